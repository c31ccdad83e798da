/*
 * Connects the questionnaire layout to ActivityQuestionnaireBinding. The public constructor maps
 * the inflated tree into a five-slot array, and the private one hands the four views with ids to
 * the base class by slot. The dirty flags are the only mutable binding state. invalidateAll,
 * hasPendingBindings and executeBindings each lock on this instance while touching them, and
 * requestRebind asks for the pass that clears them.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.BR;
import com.tellalio.android.argus.R;

/**
 * Binding for the questionnaire screen. viewModel is stored for the activity but read by no
 * expression, so a binding pass only clears the dirty flags.
 */
public class ActivityQuestionnaireBindingImpl extends ActivityQuestionnaireBinding  {

    /**
     * Null because no included layout needs its own nested binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids take
     * slots 1 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_cross, 1);
        sViewsWithIds.put(R.id.activity_with_fragment_container, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityQuestionnaireBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root in slot 0 plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionnaireBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are unpacked to match sViewsWithIds. For example, bindings[1] is toolbar_cross and
        // becomes the base class's last argument.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[4]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried while mapBindings located the views.
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only flag 1 (0x2L). Any nonzero value
                // makes hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The flags stay set until the requested pass reaches executeBindings.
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
        // Only the viewModel id is accepted. Any other id returns false and changes nothing, and a
        // non-matching type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel ViewModel) {
        // No expression reads the model, so it is only stored.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields observed, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no view here reads viewModel.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
