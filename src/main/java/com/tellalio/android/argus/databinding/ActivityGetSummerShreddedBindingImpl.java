/*
 * Holds the view references for one layout and tracks whether a rebind is pending. The public
 * constructor has mapBindings walk the inflated tree into a 21-slot array: sViewsWithIds places
 * each listed view at its slot, and slot 0 holds the root. The private constructor casts those
 * slots into the parent class's fields, then marks the binding dirty so a rebind is requested. The
 * view model is the only accepted variable, and it is stored without being written to any view.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class ActivityGetSummerShreddedBindingImpl extends ActivityGetSummerShreddedBinding  {

    /**
     * Null, so mapBindings treats no slot as an included layout; slot 1 becomes a
     * ViewCenteredLoaderBinding in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must be below the 21 passed to mapBindings and must match the index the
        // private constructor reads; for example, R.id.cross goes to slot 2 and is cast to
        // CenteredCustomFontView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader, 1);
        sViewsWithIds.put(R.id.cross, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.fitnessBuddyPremiumText, 4);
        sViewsWithIds.put(R.id.trialLayout, 5);
        sViewsWithIds.put(R.id.featureTitle, 6);
        sViewsWithIds.put(R.id.premiumFeatureView, 7);
        sViewsWithIds.put(R.id.premiumIcon, 8);
        sViewsWithIds.put(R.id.all_premium_features, 9);
        sViewsWithIds.put(R.id.trialView, 10);
        sViewsWithIds.put(R.id.trialIcon, 11);
        sViewsWithIds.put(R.id.free_trial, 12);
        sViewsWithIds.put(R.id.cancelView, 13);
        sViewsWithIds.put(R.id.cancelIcon, 14);
        sViewsWithIds.put(R.id.cancel_at_anytime, 15);
        sViewsWithIds.put(R.id.trialText, 16);
        sViewsWithIds.put(R.id.premiumText, 17);
        sViewsWithIds.put(R.id.nextBtnView, 18);
        sViewsWithIds.put(R.id.claimTrail, 19);
        sViewsWithIds.put(R.id.termsAndService, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGetSummerShreddedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is slot 0 for the root plus the 20 id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityGetSummerShreddedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange has nothing to react to.
        // Arguments follow the parent constructor's order, not slot order. A missing loader view
        // gives a null loader binding rather than an exception.
        super(bindingComponent, root, 0
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[9]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[15]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[19]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[2]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[6]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[4]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[12]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            , (bindings[1] != null) ? com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[8]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[17]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[20]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Slot 0 is the root. setRootTag records this binding on the root view so the binding can
        // later be found from that view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value; any non-zero value keeps hasPendingBindings
                // true until executeBindings clears it.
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
        // Only variable id 16 is handled; any other id returns false.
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
        // Sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(final int mLocalFielId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit under the same lock as invalidateAll, and updates no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
