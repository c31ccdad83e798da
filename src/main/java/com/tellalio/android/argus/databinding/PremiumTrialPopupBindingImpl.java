/*
 * Implements the premium trial popup binding. Static tables map each child id to a slot, the
 * constructor gathers the views into an eight-slot array and hands them to the parent constructor,
 * and a dirty-flag word tracks whether a rebind is pending. The view model is stored, but
 * executeBindings writes nothing to the views and only clears the flags. hasPendingBindings
 * therefore turns false after each rebind.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class PremiumTrialPopupBindingImpl extends PremiumTrialPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root (mainLayout), so ids take slots 1 to 7. The constructor
        // reads bindings[1] as the loader and bindings[2] as week_free_trial.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader, 1);
        sViewsWithIds.put(R.id.week_free_trial, 2);
        sViewsWithIds.put(R.id.all_premium_features, 3);
        sViewsWithIds.put(R.id.cancel_anytime, 4);
        sViewsWithIds.put(R.id.okButton, 5);
        sViewsWithIds.put(R.id.terms, 6);
        sViewsWithIds.put(R.id.termsAndService, 7);
    }

    public PremiumTrialPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8: the root at slot 0 plus one slot per entry of
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PremiumTrialPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[4]
            , (bindings[1] != null) ? com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[5]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[6]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[7]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[2]
            );
        // Clears the tag on the root layout before setRootTag stores this binding on root.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts as all ones from its initializer, which runs after the super
                // constructor returns. invalidateAll in the constructor then sets it to 0x2, so a
                // new binding reports pending bindings until executeBindings sets it to 0.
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
        // Only variable id 16 is recognised, and it is routed to setViewModel with a cast. Any
        // other id leaves the model untouched and returns false.
        if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.main_menu.TrialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.main_menu.TrialViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
