/*
 * Collects a data-binding layout's views and passes them to the superclass, then tracks whether a
 * rebind is pending. The public constructor has mapBindings fill a six-slot array, which the
 * private constructor splits between the superclass and the root field. The constructor then marks
 * everything dirty. Flag reads and writes are guarded by synchronized(this).
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class ActivityEditQuickFoodBindingImpl extends ActivityEditQuickFoodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 holds the root
        // view, so these ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_menu_toolbars, 1);
        sViewsWithIds.put(R.id.toolbar_back_arrow, 2);
        sViewsWithIds.put(R.id.activity_with_fragment_toolbar_textview, 3);
        sViewsWithIds.put(R.id.activity_save, 4);
        sViewsWithIds.put(R.id.activity_with_fragment_container, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditQuickFoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEditQuickFoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the superclass constructor's parameter order, not slot order,
        // so 4 and 5 come before 3, 1 and 2.
        super(bindingComponent, root, 0
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            , (com.tellalio.android.argus.view.FillingView) bindings[1]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // resets the flags to zero.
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
        // 16 is the generated id of the viewModel variable
        if (16 == variableId) {
            // A value that is not a CaloriesViewModel throws ClassCastException in this cast.
            setViewModel((com.tellalio.android.argus.calories.activity.CaloriesViewModel) variable);
        }
        else {
            // Unknown ids report false, so the caller can tell nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.calories.activity.CaloriesViewModel ViewModel) {
        // Only stores the model; it neither marks flags dirty nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written from the model here; the pass just clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
