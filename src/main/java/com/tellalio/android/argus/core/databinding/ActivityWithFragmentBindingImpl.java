/*
 * Concrete binding for activity_with_fragment that finds the layout's views once, stores them
 * through the parent constructor, and tracks whether a rebind is pending. The layout declares no
 * binding variables or observed fields, so setVariable, onFieldChange and executeBindings write
 * nothing to views. The only mutable state is mDirtyFlags, and every read or write of it happens
 * under synchronized(this). Construction tags the root and then calls invalidateAll, which marks
 * the binding dirty and requests a rebind; executeBindings later clears the flag.
 */
package com.tellalio.android.argus.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public class ActivityWithFragmentBindingImpl extends ActivityWithFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts go through the include mechanism; the loader is found by id instead
        // and bound separately in the constructor.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
        // and needs no entry, and these numbers must match the indexes read in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader, 1);
        sViewsWithIds.put(R.id.main_menu_toolbar, 2);
        sViewsWithIds.put(R.id.activity_with_fragment_toolbar_textview, 3);
        sViewsWithIds.put(R.id.activity_with_fragment_progressbar, 4);
        sViewsWithIds.put(R.id.toolbar_done, 5);
        sViewsWithIds.put(R.id.activity_with_fragment_container, 6);
        sViewsWithIds.put(R.id.transparentLayout, 7);
    }

    public ActivityWithFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root in slot 0 plus the seven mapped ids in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its field's view type; slot 1 is wrapped in ViewCenteredLoaderBinding
     * only when it is non-null, which is what makes loader nullable. The 0 means no observed local
     * fields.
     */
    private ActivityWithFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[3]
            , bindings[1] != null ? ViewCenteredLoaderBinding.bind((View) bindings[1]) : null
            , (RelativeLayout) bindings[0]
            , (Toolbar) bindings[2]
            , (CenteredCustomFontView) bindings[5]
            , (RelativeLayout) bindings[7]
            );
        // mainLayout is slot 0, the root. Its tag is cleared before setRootTag attaches this
        // binding to root.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Leaves the dirty flag set, so the first pending-bindings pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used here; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          // The variable is ignored; the method returns true whatever id is passed.
          boolean variableSet = true;

          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending flag only; there are no expression values to push into views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
