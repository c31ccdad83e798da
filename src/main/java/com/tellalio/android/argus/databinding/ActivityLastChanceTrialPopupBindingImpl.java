/*
 * Concrete binding for the trial popup layout: it resolves the layout's sixteen views into an
 * array and hands them to the base constructor, then tracks pending work in a dirty-flag word.
 * After construction, invalidateAll marks the binding dirty and requests a rebind; executeBindings
 * then only clears the flags, because no view property depends on the view model here.
 * setViewModel stores the model without marking anything dirty, and setVariable routes variable ID
 * 16 to it.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;

public class ActivityLastChanceTrialPopupBindingImpl extends ActivityLastChanceTrialPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to its slot in the bindings array; slot 0 is left for the
        // root, so these fifteen IDs fill slots 1 to 15 and mapBindings is asked for 16 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loader, 1);
        sViewsWithIds.put(R.id.premiumFeatureView, 2);
        sViewsWithIds.put(R.id.premiumIcon, 3);
        sViewsWithIds.put(R.id.all_premium_features, 4);
        sViewsWithIds.put(R.id.trialView, 5);
        sViewsWithIds.put(R.id.trialIcon, 6);
        sViewsWithIds.put(R.id.free_trial, 7);
        sViewsWithIds.put(R.id.cancelView, 8);
        sViewsWithIds.put(R.id.cancelIcon, 9);
        sViewsWithIds.put(R.id.cancel_at_anytime, 10);
        sViewsWithIds.put(R.id.lastChanceTrial, 11);
        sViewsWithIds.put(R.id.claimTrail, 12);
        sViewsWithIds.put(R.id.renewText, 13);
        sViewsWithIds.put(R.id.terms, 14);
        sViewsWithIds.put(R.id.termsAndService, 15);
    }

    public ActivityLastChanceTrialPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array using sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLastChanceTrialPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked. Slot 0, the root
        // ConstraintLayout, becomes mainLayout, and the loader slot is wrapped in its own binding
        // only when it is present.
        super(bindingComponent, root, 0
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[4]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[10]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[12]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[7]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[11]
            , bindings[1] != null ? ViewCenteredLoaderBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[3]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[13]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[14]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[15]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Clears the root view's tag once the views are mapped; setRootTag then associates the
        // root with this binding.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this binding uses, replacing the all-ones start value;
                // hasPendingBindings reports true for any nonzero value.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use when writing
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id of the view model
        if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.main_menu.TrialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tellalio.android.argus.main_menu.TrialViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so this call
        // does not refresh any views.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Binding here consists only of clearing pending work, because there are no view
            // updates to perform.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
