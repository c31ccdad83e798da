/*
 * Concrete binding for the reach-goal layout. mapBindings places the root in slot 0 and the six
 * id-mapped views in slots 1 to 6, and the constructor casts each slot into the base-class fields.
 * A single dirty-flag word records pending work: invalidateAll sets it and executeBindings clears
 * it without reading the view model.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class ActivityWorkoutReachGoalBindingImpl extends ActivityWorkoutReachGoalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers must line up with the constructor's casts, e.g. R.id.cross is slot 1 and
     * becomes the cross field through bindings[1].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cross, 1);
        sViewsWithIds.put(R.id.argus_logo, 2);
        sViewsWithIds.put(R.id.mainlayout, 3);
        sViewsWithIds.put(R.id.nextBtnView, 4);
        sViewsWithIds.put(R.id.nextbtn, 5);
        sViewsWithIds.put(R.id.skip, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityWorkoutReachGoalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWorkoutReachGoalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The root's tag is cleared after mapping, and setRootTag stores this binding on root for
        // later lookups of that view's binding.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Only id 16 is accepted; any other id returns false, and an object that is not an
        // OnBoardingViewModel throws ClassCastException on the cast.
        if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.onboardings.OnBoardingViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.onboardings.OnBoardingViewModel ViewModel) {
        // Assigns the field only; no dirty bit is set and no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 ends the pending state: the flags start all set, become 0x2 in the
            // constructor's invalidateAll, and hasPendingBindings reports true until this line
            // runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
