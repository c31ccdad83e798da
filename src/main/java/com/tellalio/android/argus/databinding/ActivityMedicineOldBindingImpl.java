/*
 * Connects the older medicine activity layout to the data binding runtime, using the same
 * MedicinesInputViewModel variable. The public constructor has mapBindings gather the root plus
 * five id-tagged views into a six-slot array. The private constructor passes them to the
 * superclass by slot. invalidateAll, hasPendingBindings and executeBindings share the synchronized
 * dirty-flag word: set and rebind requested, reported, then cleared with no view updates.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class ActivityMedicineOldBindingImpl extends ActivityMedicineOldBinding  {

    /**
     * No included layouts, so only the id table below decides which slots are filled.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the ids take slots 1 to 5, which is why mapBindings is asked for 6
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_menu_toolbars, 1);
        sViewsWithIds.put(R.id.toolbar_cross, 2);
        sViewsWithIds.put(R.id.activity_with_fragment_toolbar_textview, 3);
        sViewsWithIds.put(R.id.saveMedicine, 4);
        sViewsWithIds.put(R.id.activity_with_fragment_container, 5);
    }

    public ActivityMedicineOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMedicineOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with the table; for example, main_menu_toolbars sits in slot 1,
        // and bindings[1] is cast to FillingView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tellalio.android.argus.view.FillingView) bindings[1]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[4]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[2]
            );
        // setTag(null) on mainLayout comes before setRootTag ties this binding to root, and
        // invalidateAll comes last so the first pass is scheduled on a fully built object.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Non-zero marks work pending until executeBindings sets the flag back to 0.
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
        // Accepts only variable id 16 and returns false for any other, so callers can tell whether
        // this layout took the variable.
        if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.v3logger.form.meds.MedicinesInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.v3logger.form.meds.MedicinesInputViewModel ViewModel) {
        // Stores the view model without touching the dirty flag, so no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
