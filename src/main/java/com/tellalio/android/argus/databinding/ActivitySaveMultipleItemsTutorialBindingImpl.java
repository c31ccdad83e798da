/*
 * Holds the data-binding glue for a layout whose root ConstraintLayout embeds the activity_log
 * layout as a nested binding, along with four views that have ids. Static tables assign each view
 * to one of six slots, and the private constructor hands those slots to the superclass in a fixed
 * order. A dirty-flag word, guarded by the instance lock, records pending work. invalidateAll and
 * onChangeLogView set bits in it, hasPendingBindings reads it together with the nested binding's
 * state, and executeBindings clears it and rebinds the nested log view.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tellalio.android.argus.R;

public class ActivitySaveMultipleItemsTutorialBindingImpl extends ActivitySaveMultipleItemsTutorialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root in slot 0 declares one include, activity_log, which goes into slot
        // 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"activity_log"},
            new int[] {1},
            new int[] {R.layout.activity_log});
        // These ids go into slots 2 to 5, and the constructor's casts depend on those positions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.darkenPanel1, 2);
        sViewsWithIds.put(R.id.darkenPanel, 3);
        sViewsWithIds.put(R.id.filterBubble, 4);
        sViewsWithIds.put(R.id.bottomDrawerContainer, 5);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySaveMultipleItemsTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySaveMultipleItemsTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which matches the single case in
        // onFieldChange. The slot casts must follow the superclass parameter order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.tellalio.android.argus.tutorial.widget.TextBubbleWidget) bindings[4]
            , (com.tellalio.android.argus.databinding.ActivityLogBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mainLayout.setTag(null);
        setContainedBinding(this.logView);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word instead of ORing into it, so earlier bits are dropped. Any
                // nonzero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        logView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (logView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id of the viewModel variable
        if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.v3logger.LoggingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.v3logger.LoggingViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested log binding follows the same lifecycle as this one.
        logView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLogView((com.tellalio.android.argus.databinding.ActivityLogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLogView(com.tellalio.android.argus.databinding.ActivityLogBinding LogView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 from the log view sets bit 0x1, and returning true tells the
                        // caller a rebind is needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before rebinding, under the same lock the setters use, so a change that
            // arrives during execution sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(logView);
    }
}
