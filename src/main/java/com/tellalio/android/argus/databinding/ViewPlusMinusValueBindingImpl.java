/*
 * Data binding for a plus/minus value layout with a single variable, a Float margin applied to
 * both the start and end sides of the value TextView. Setting the variable stores it, marks dirty
 * flag 0x1 and requests a rebind; invalidateAll sets flag 0x2 instead. executeBindings later reads
 * and clears the flags under the instance lock. If either bit of 0x3 is set, it unboxes the
 * margin, with null becoming 0, and passes it to BindingAdapters. The minus and plus image views
 * are only looked up by ID and have no bound expressions.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.BindingAdapters;

public class ViewPlusMinusValueBindingImpl extends ViewPlusMinusValueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of views without binding expressions to their slots in the bindings array:
        // minus to 2 and plus to 3. Slots 0 and 1, the root and the value TextView, are found
        // through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.minus, 2);
        sViewsWithIds.put(R.id.plus, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPlusMinusValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 4 views, one for each slot from 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewPlusMinusValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order minus (slot 2), plus (slot 3), value (slot
        // 1).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these two views.
        this.mboundView0.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first executeBindings apply the margin even if it was never
        // set, in which case the margin is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits. executeBindings treats either bit of 0x3
                // the same way, so the rebind still happens.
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
        // 15 is the ID of the margin variable, the same ID passed to notifyPropertyChanged. Any
        // other ID leaves the binding unchanged and returns false.
        if (15 == variableId) {
            // A non-Float value throws ClassCastException here, while null is stored as is.
            setVerticalValueMargin((Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVerticalValueMargin(@Nullable Float VerticalValueMargin) {
        this.mVerticalValueMargin = VerticalValueMargin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        // requestRebind schedules executeBindings, which reads the value stored above.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout binds no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs at the same
        // time either lands in this pass or sets a fresh flag for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float verticalValueMargin = mVerticalValueMargin;
        float androidxDatabindingViewDataBindingSafeUnboxVerticalValueMargin = 0.0f;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox returns 0 for null. For example, setVerticalValueMargin(8f) sets
                    // flag 0x1, and 8.0f is passed to both margin adapters below; a null value
                    // sets both margins to 0.
                    androidxDatabindingViewDataBindingSafeUnboxVerticalValueMargin = androidx.databinding.ViewDataBinding.safeUnbox(verticalValueMargin);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setLayoutMarginStart(this.value, androidxDatabindingViewDataBindingSafeUnboxVerticalValueMargin);
            BindingAdapters.setLayoutMarginEnd(this.value, androidxDatabindingViewDataBindingSafeUnboxVerticalValueMargin);
        }
    }
    /**
     * The all-ones start value is overwritten with 0x2 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): verticalValueMargin
        flag 1 (0x2L): null
    flag mapping end*/
}
