package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.BR;
import com.tellalio.android.argus.R;

/**
 * Binding for the fixed-dosage input: the included view_dialog_input_field and a done button.
 * It has no variables of its own; invalidation, pending checks and the lifecycle owner are passed
 * on to the include.
 */
public class ViewFixedDosageBindingImpl extends ViewFixedDosageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits directly under the root (slot 0) and its binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"view_dialog_input_field"},
            new int[] {1},
            new int[] {R.layout.view_dialog_input_field});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.doneButton, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewFixedDosageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFixedDosageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, 0, which is the included fixedDosageInput.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.tellalio.android.argus.databinding.ViewDialogInputFieldBinding) bindings[1]
            );
        setContainedBinding(this.fixedDosageInput);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        fixedDosageInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fixedDosageInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so there is nothing to store.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fixedDosageInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFixedDosageInput((com.tellalio.android.argus.databinding.ViewDialogInputFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFixedDosageInput(com.tellalio.android.argus.databinding.ViewDialogInputFieldBinding FixedDosageInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(fixedDosageInput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fixedDosageInput
        flag 1 (0x2L): null
    flag mapping end*/
}
