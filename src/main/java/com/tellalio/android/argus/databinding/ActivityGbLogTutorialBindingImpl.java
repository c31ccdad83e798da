/*
 * Binds the activity_gb_log_tutorial layout, which includes activity_log as a nested binding, and
 * keeps that nested binding in step with its own state. The static tables tell mapBindings which
 * slot of a four-slot array each view goes in, and the constructor unpacks that array into the
 * parent class's fields. mDirtyFlags is guarded by synchronized(this) and records pending work:
 * invalidateAll sets bit 0x4, a change reported by logView sets bit 0x1, and executeBindings
 * clears every bit before re-running logView. Lifecycle owners and pending-state checks are passed
 * on to logView as well.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class ActivityGbLogTutorialBindingImpl extends ActivityGbLogTutorialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes activity_log; that layout's binding goes to slot 1,
        // and darkenPanel and logBubble take slots 2 and 3, for four slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"activity_log"},
            new int[] {1},
            new int[] {R.layout.activity_log});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.darkenPanel, 2);
        sViewsWithIds.put(R.id.logBubble, 3);
    }

    public ActivityGbLogTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGbLogTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 covers the one observed field, logView, which comes back through
        // onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.tellalio.android.argus.tutorial.widget.TextBubbleWidget) bindings[3]
            , (com.tellalio.android.argus.databinding.ActivityLogBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Registers logView as a child binding so that it rebinds together with this one.
        setContainedBinding(this.logView);
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer has already run before the constructor body, so this call
                // replaces its all-ones value with 0x4.
                mDirtyFlags = 0x4L;
        }
        logView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, under the lock; logView is asked only
            // when they are clear, and outside the lock.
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
        // Only variable id 16 is accepted; any other id returns false and changes nothing.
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
        // Only stores the reference; mDirtyFlags is not changed.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
                        // Field 0 of logView sets bit 0x1 and returns true; any other field id
                        // returns false and marks nothing.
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
            // Flags are cleared under the lock before the nested binding runs, so a change
            // reported during that run sets a new bit rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(logView);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
