/*
 * Binds the reminder settings layout to a view model through the data-binding base class. A static
 * table gives eight view IDs their slots, 1 to 8, in the bindings array, and slot 0 holds the root
 * LinearLayout. The private constructor passes those slots to the superclass in the order it
 * expects. A long of dirty flags tracks pending work: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero. Setting the
 * view model only stores it, and no view is written from it here.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;

public class FragmentReminderSettingsBindingImpl extends FragmentReminderSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot that mapBindings fills for that ID, and the constructor reads
        // bindings[n] by the same numbers, so changing a slot means changing both places.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.healthRecordLayout, 1);
        sViewsWithIds.put(R.id.dailtTitle, 2);
        sViewsWithIds.put(R.id.dailyReminderText, 3);
        sViewsWithIds.put(R.id.toggleButton, 4);
        sViewsWithIds.put(R.id.timeLayoutView, 5);
        sViewsWithIds.put(R.id.atWhatTime, 6);
        sViewsWithIds.put(R.id.timeValue, 7);
        sViewsWithIds.put(R.id.timePicker, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReminderSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: slot 0 for the root plus the eight mapped views, so it must grow
        // if a view is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentReminderSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[6]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[2]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TimePicker) bindings[8]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[7]
            , (android.widget.CheckBox) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty flags are set before the first frame, so the initial rebind runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and no field observer reads individual bits, so any
                // non-zero value makes hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the only variable ID accepted. Any other ID returns false so the caller can tell
        // the variable was not taken.
        if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarViewModel ViewModel) {
        // The value is stored without requesting a rebind, so views are not refreshed by this
        // call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done, and it turns hasPendingBindings back to
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
