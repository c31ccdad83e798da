/*
 * Implements the dialog binding with a static table that places the included dialog layout in slot
 * 2 of the view array, which the constructor reads along with two ConstraintLayouts. Changes are
 * tracked in mDirtyFlags under a lock on this object. invalidateAll marks the fixed strings as
 * pending, and requestRebind schedules executeBindings. executeBindings sets the button title,
 * subtitle and title on the included binding and then flushes that binding in the same pass.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class FixedFlexibleDosageStartUpdatingMedicinesDialogBindingImpl extends FixedFlexibleDosageStartUpdatingMedicinesDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three view slots: 0 is the root, 1 the container holding the include, and 2 the included
        // binding named dialog_title_subtitle_rounded_single_button inside view 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"dialog_title_subtitle_rounded_single_button"},
            new int[] {2},
            new int[] {com.tellalio.android.argus.R.layout.dialog_title_subtitle_rounded_single_button});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Bit 0x1 marks a change reported by the included binding and bit 0x2 marks the fixed strings;
     * the initial -1 has every bit set until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FixedFlexibleDosageStartUpdatingMedicinesDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of length 3, indexed as in
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FixedFlexibleDosageStartUpdatingMedicinesDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, layout_2, at local field id 0.
        super(bindingComponent, root, 1
            , (com.tellalio.android.argus.databinding.DialogTitleSubtitleRoundedSingleButtonBinding) bindings[2]
            );
        // Makes this binding the container of layout_2, so the child's rebinding is driven from
        // this binding's executeBindings.
        setContainedBinding(this.layout_2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup by that view returns this same
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped; layout_2.invalidateAll below
            // marks the child dirty itself.
            mDirtyFlags = 0x2L;
        }
        layout_2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to take and clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, since executeBindings flushes it.
        if (layout_2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes with the same lifecycle owner.
        layout_2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, layout_2, is observed; any other id returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayout((com.tellalio.android.argus.databinding.DialogTitleSubtitleRoundedSingleButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayout(com.tellalio.android.argus.databinding.DialogTitleSubtitleRoundedSingleButtonBinding Layout, int fieldId) {
        // fieldId 0 is the data-binding id for all properties, and only that marks bit 0x1; a
        // single-property change of the child returns false here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 sets the strings: flags 0x3 set them and flush the child, while flags 0x1
        // only flush the child.
        if ((dirtyFlags & 0x2L) != 0) {
    // action_ok is read from the core module's R, while the subtitle and title come from this
    // module's R.
    this.layout_2.setButtonTitle(getRoot().getResources().getString(com.tellalio.android.argus.core.R.string.action_ok));
    this.layout_2.setSubtitle(getRoot().getResources().getString(R.string.fixed_flexible_dosage_start_updating_subtitle));
    this.layout_2.setTitle(getRoot().getResources().getString(R.string.fixed_flexible_dosage_start_updating_title));
        }
        // Runs the child's pending bindings now, so the strings just set on layout_2 reach its
        // views in this pass.
        executeBindingsOn(layout_2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is stored; the method returns true for every variableId and value.
        boolean variableSet = true;
        
        return variableSet;
    }

}
