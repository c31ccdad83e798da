/*
 * Concrete binding for the workout-program layout. mapBindings places the root in slot 0 and the
 * 22 id-mapped views in slots 1 to 22, and the constructor casts each slot into the base-class
 * fields. Pending work is tracked in one dirty-flag word that invalidateAll sets and
 * executeBindings clears; nothing here reads mViewModel.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class ActivityWorkoutProgramBindingImpl extends ActivityWorkoutProgramBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers must match the constructor's casts, e.g. R.id.argus_logo is put at 3 and read
     * back as bindings[3] for argusLogo.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader, 1);
        sViewsWithIds.put(R.id.toolbar_back_arrow, 2);
        sViewsWithIds.put(R.id.argus_logo, 3);
        sViewsWithIds.put(R.id.mainlayout, 4);
        sViewsWithIds.put(R.id.gymWorkout, 5);
        sViewsWithIds.put(R.id.imageLayout, 6);
        sViewsWithIds.put(R.id.tonnedBodyImage, 7);
        sViewsWithIds.put(R.id.programText, 8);
        sViewsWithIds.put(R.id.tonedText, 9);
        sViewsWithIds.put(R.id.innerView, 10);
        sViewsWithIds.put(R.id.weightLossText, 11);
        sViewsWithIds.put(R.id.separator, 12);
        sViewsWithIds.put(R.id.gymText, 13);
        sViewsWithIds.put(R.id.checkView1, 14);
        sViewsWithIds.put(R.id.checkMark1, 15);
        sViewsWithIds.put(R.id.desc1, 16);
        sViewsWithIds.put(R.id.checkView2, 17);
        sViewsWithIds.put(R.id.checkMark2, 18);
        sViewsWithIds.put(R.id.desc2, 19);
        sViewsWithIds.put(R.id.nextBtnView, 20);
        sViewsWithIds.put(R.id.nextbtn, 21);
        sViewsWithIds.put(R.id.ignoreProgram, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * The 23 slots are root slot 0 plus the 22 mapped ids; mapBindings fills each slot whose view
     * it finds under root.
     */
    public ActivityWorkoutProgramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityWorkoutProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked. Slot 1 is wrapped by
        // ViewCenteredLoaderBinding.bind when its view was found; if that slot stayed empty,
        // loader is passed as null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[16]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[19]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , bindings[1] != null ? com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[21]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[8]
            , (android.view.View) bindings[12]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[2]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[11]
            );
        // The root's tag is cleared once mapping has used it, then setRootTag stores this binding
        // on root so the library can return it for that view later.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any earlier bits are replaced by 0x2 before requestRebind
        // schedules executeBindings.
        synchronized(this) {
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
        boolean variableSet = false;
        // Only id 16 is accepted; any other id returns false and stores nothing, and an object
        // that is not an OnBoardingViewModel throws ClassCastException on the cast.
        if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.onboardings.OnBoardingViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.onboardings.OnBoardingViewModel ViewModel) {
        // Assigns the field only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 ends the pending state: the flags start with every bit set, become 0x2
            // in the constructor's invalidateAll, and hasPendingBindings reports true until this
            // line runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
