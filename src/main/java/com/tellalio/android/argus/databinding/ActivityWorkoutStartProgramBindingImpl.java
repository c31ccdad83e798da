/*
 * Concrete binding for the workout start program layout: it finds the layout's views by id and
 * gives them to the abstract parent. The static block assigns each view id a slot in the bindings
 * array. The constructor asks mapBindings for 27 slots and casts each slot to its field type. Slot
 * 1 is wrapped in a ViewCenteredLoaderBinding only when it was found. mDirtyFlags records pending
 * work and is read and written only inside synchronized(this). invalidateAll sets it and requests
 * a rebind, and executeBindings just clears it. setViewModel only stores the model, so nothing in
 * this class writes model data into the views.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;

public class ActivityWorkoutStartProgramBindingImpl extends ActivityWorkoutStartProgramBinding  {

    /**
     * Null means no include table is passed to mapBindings. The loader in slot 1 is instead found
     * by id and wrapped by hand in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. For example, R.id.cross maps to 4,
        // so bindings[4] is passed as the cross argument. Changing an index here requires the
        // matching bindings[...] in the constructor to change too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loader, 1);
        sViewsWithIds.put(R.id.startProgramImage, 2);
        sViewsWithIds.put(R.id.main_menu_toolbars, 3);
        sViewsWithIds.put(R.id.cross, 4);
        sViewsWithIds.put(R.id.mainlayout, 5);
        sViewsWithIds.put(R.id.startProgram, 6);
        sViewsWithIds.put(R.id.checkView1, 7);
        sViewsWithIds.put(R.id.checkMark1, 8);
        sViewsWithIds.put(R.id.programDesignedIcon, 9);
        sViewsWithIds.put(R.id.designedWorkoutProgram, 10);
        sViewsWithIds.put(R.id.checkView2, 11);
        sViewsWithIds.put(R.id.checkMark2, 12);
        sViewsWithIds.put(R.id.workoutAccessIcon, 13);
        sViewsWithIds.put(R.id.workoutAccess, 14);
        sViewsWithIds.put(R.id.checkView3, 15);
        sViewsWithIds.put(R.id.checkMark3, 16);
        sViewsWithIds.put(R.id.workoutWeekIcon, 17);
        sViewsWithIds.put(R.id.workoutsEveryWeek, 18);
        sViewsWithIds.put(R.id.checkView4, 19);
        sViewsWithIds.put(R.id.checkMark4, 20);
        sViewsWithIds.put(R.id.cancelIcon, 21);
        sViewsWithIds.put(R.id.cancelAnytime, 22);
        sViewsWithIds.put(R.id.nextBtnView, 23);
        sViewsWithIds.put(R.id.purchasebtn, 24);
        sViewsWithIds.put(R.id.purchaseDetails, 25);
        sViewsWithIds.put(R.id.termsAndService, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWorkoutStartProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots means slot 0 for the root view plus the 26 id slots numbered 1 to 26 below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityWorkoutStartProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which matches
        // onFieldChange always returning false. The casts follow the parent constructor's
        // parameter order, not slot order. The first argument is bindings[22], which holds
        // cancelAnytime.
        super(bindingComponent, root, 0
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[22]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[4]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[10]
            , bindings[1] != null ? com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding.bind((android.view.View) bindings[1]) : null
            , (com.tellalio.android.argus.view.FillingView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[9]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[25]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[24]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[26]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[14]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[13]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[17]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[18]
            );
        // Slot 0 is the layout's root view. It is cast to RelativeLayout, so a root of any other
        // type fails here with ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that the next line can use the view's tag slot.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can later find it from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flag value with the single bit 0x2 rather than adding to
                // it. The bit is reset to 0 when executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. The check runs under the same lock that
            // invalidateAll and executeBindings use when they write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 is the only variable id accepted, and it goes to setViewModel. Any other id
        // returns false so the caller knows nothing was set. An id-16 value that is not an
        // OnBoardingViewModel throws ClassCastException at the cast.
        if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.onboardings.OnBoardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.onboardings.OnBoardingViewModel ViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so a new model
        // alone does not update any view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
