/*
 * Connects a layout to its data-binding object. The layout's root ConstraintLayout holds an
 * included activity_log layout, three FrameLayout panels and a TextBubbleWidget. The static tables
 * tell mapBindings which slot each view goes into, and the constructor hands those slots to the
 * superclass. The rest of the class keeps a dirty-bit word and passes invalidation,
 * pending-binding checks, the lifecycle owner and execution on to the nested log binding. The view
 * model set here is only stored.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tellalio.android.argus.R;

public class ActivityDeleteItemsTutorialBindingImpl extends ActivityDeleteItemsTutorialBinding {

    /**
     * Six slots in all: slot 0 is the root, slot 1 is the included layout, and slots 2 to 5 are
     * the views listed in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Inside the view in slot 0, the include tagged activity_log is inflated from
        // R.layout.activity_log, and its binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"activity_log"},
            new int[] {1},
            new int[] {R.layout.activity_log});
        // Maps each view ID to its slot in the bindings array; these numbers must match the casts
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.darkenPanel1, 2);
        sViewsWithIds.put(R.id.darkenPanel, 3);
        sViewsWithIds.put(R.id.filterBubble, 4);
        sViewsWithIds.put(R.id.bottomDrawerContainer, 5);
    }

    public ActivityDeleteItemsTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[6] filled according to the two tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDeleteItemsTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is logView, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.tellalio.android.argus.tutorial.widget.TextBubbleWidget) bindings[4]
            , (com.tellalio.android.argus.databinding.ActivityLogBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Makes this binding the container of logView.
        setContainedBinding(this.logView);
        // Clears the root's tag, which mapBindings used while mapping.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit used for a full invalidation, separate from 0x1, the logView
                // change bit that onChangeLogView sets.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so both refresh on the next pass.
        logView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True when this binding has any dirty bit set or when the included log binding still
            // has work pending.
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
            // Any other ID is not a variable of this layout and is reported back as false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.v3logger.LoggingViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included layout uses the same lifecycle owner as this one.
        logView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is logView; any other ID returns false, meaning no rebind is needed.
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
                        // Records the change as bit 0x1 and returns true, which tells the caller
                        // that a rebind is wanted.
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
            // Flags are cleared before the nested call, so a change raised while logView executes
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(logView);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x4. It is read
     * and written only inside synchronized blocks on this object.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
