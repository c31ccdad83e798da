/*
 * Data binding for the profile layout: the constructor has mapBindings collect the root and
 * fifteen id-tagged views into a 16-slot array, guided by sViewsWithIds, and then passes the slots
 * to the superclass fields. The class keeps a dirty bit mask. invalidateAll marks work and
 * requests a rebind, hasPendingBindings reports a nonzero mask, and executeBindings clears the
 * mask without touching any view. The one variable, a DiabetesCalendarViewModel, is only stored by
 * setViewModel.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids use slots 1 to 15 and the array needs 16 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profileView, 1);
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.userprofile_name, 3);
        sViewsWithIds.put(R.id.diabetesTools, 4);
        sViewsWithIds.put(R.id.healthRecordLayout, 5);
        sViewsWithIds.put(R.id.healthRecordImg, 6);
        sViewsWithIds.put(R.id.medicationLayout, 7);
        sViewsWithIds.put(R.id.medicationImg, 8);
        sViewsWithIds.put(R.id.goalLayout, 9);
        sViewsWithIds.put(R.id.goalsFrame, 10);
        sViewsWithIds.put(R.id.reminderLayout, 11);
        sViewsWithIds.put(R.id.reminderImage, 12);
        sViewsWithIds.put(R.id.lessonLayout, 13);
        sViewsWithIds.put(R.id.lessonBookImg, 14);
        sViewsWithIds.put(R.id.text, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set (-1L). The constructor's invalidateAll then replaces this with 0x2,
     * so a new binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange handling none.
        // The slots are not passed in slot order: slot 4, diabetesTools, comes first and slot 1,
        // profileView, is eleventh. Each one must line up with the matching superclass parameter
        // and its cast.
        super(bindingComponent, root, 0
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[15]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            );
        // Slot 0 holds the root LinearLayout. Its tag is cleared after mapping, and setRootTag
        // then records this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of the mask share the instance lock, so hasPendingBindings sees the
        // value either before or after a reset, never a half-written long.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind asks the library to run executeBindings later rather than binding inline.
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
        // 16 is the binding id of the viewModel variable
        if (16 == variableId) {
            // An argument of another type makes this cast throw ClassCastException; null passes
            // through and is stored.
            setViewModel((com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarViewModel) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarViewModel ViewModel) {
        // Only the reference is stored: the dirty mask is left as it is, and executeBindings does
        // not read the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every dirty bit; with no bound expressions there is nothing else to apply.
            mDirtyFlags = 0;
        }
    }
}
