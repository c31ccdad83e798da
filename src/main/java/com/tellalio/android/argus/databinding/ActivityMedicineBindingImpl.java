/*
 * Connects the medicine activity layout to the data binding runtime and keeps a
 * MedicinesInputViewModel. The public constructor has mapBindings collect the root plus seven
 * id-tagged views into an eight-slot array. The private constructor then hands those views to the
 * superclass in the order its parameters expect. A dirty-flag word tracks pending work:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without writing to any view.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class ActivityMedicineBindingImpl extends ActivityMedicineBinding  {

    /**
     * There are no included layouts, so mapBindings fills slots only from the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
        // highest slot, 7, gives the array size of 8 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarBackground, 2);
        sViewsWithIds.put(R.id.main_menu_toolbars, 3);
        sViewsWithIds.put(R.id.toolbar_cross, 4);
        sViewsWithIds.put(R.id.activity_with_fragment_toolbar_textview, 5);
        sViewsWithIds.put(R.id.saveMedicine, 6);
        sViewsWithIds.put(R.id.activity_with_fragment_container, 7);
    }

    public ActivityMedicineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMedicineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must match the table above; for example, R.id.saveMedicine is put in slot 6, and
        // bindings[6] is cast to CenteredCustomFontView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[4]
            );
        // Clears the tag on mainLayout, then setRootTag records this binding on root before
        // invalidateAll schedules the first pass.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use when they
        // write it.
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
        // Only variable id 16 is accepted; any other id leaves the view model alone and returns
        // false. A value of another type throws ClassCastException in the cast.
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
        // Only stores the reference; it neither sets the dirty flag nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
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
