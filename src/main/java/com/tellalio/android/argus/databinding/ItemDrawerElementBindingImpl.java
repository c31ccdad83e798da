/*
 * Connects a CategoryModel drawer item to two XMLTypefaceTextView children of a FrameLayout row
 * using dirty bits. A setter stores its value, sets a bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later snapshots and clears the bits. When the item bit or the
 * full-refresh bit is set, it pushes the item into both text views through DrawerBinderKt. The
 * view model is accepted but drives no binding here.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.v3logger.CategoryModel;
import com.tellalio.android.argus.v3logger.LoggingViewModel;

public class ItemDrawerElementBindingImpl extends ItemDrawerElementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps drawerItemContent to slot 4 of the five-slot bindings array, which the constructor
        // passes to the superclass as the ConstraintLayout.
        sViewsWithIds.put(R.id.drawerItemContent, 4);
    }
    // views
    @Nullable
    private final com.tellalio.android.argus.databinding.ItemSwipeDeleteBackgroundBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @NonNull
    private final com.tellalio.android.argus.view.XMLTypefaceTextView mboundView1;
    @NonNull
    private final com.tellalio.android.argus.view.XMLTypefaceTextView mboundView2;

    public ItemDrawerElementBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDrawerElementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Slot 3 may be empty, in which case the included swipe-background binding stays null.
        this.mboundView0 = bindings[3] != null ? com.tellalio.android.argus.databinding.ItemSwipeDeleteBackgroundBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, so the first executeBindings binds both text views even before
        // any drawer item is set, passing them a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending item bit. This is harmless
                // because 0x4 alone already satisfies the 0x5 mask in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Returns false for any ID other than 3 and 16, telling the caller the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 3: drawerItem
        if (3 == variableId) {
            setDrawerItem((CategoryModel) variable);
        }
        // 16: viewModel
        else if (16 == variableId) {
            setViewModel((LoggingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawerItem(@Nullable CategoryModel DrawerItem) {
        this.mDrawerItem = DrawerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.v3logger.LoggingViewModel ViewModel) {
        // Only stores the reference: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under the same lock. A setter racing with this
            // pass therefore sets its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tellalio.android.argus.v3logger.CategoryModel drawerItem = mDrawerItem;

        // Example: after setDrawerItem the flags are 0x1, and 0x1 & 0x5 = 1, so both views rebind.
        // A state holding only 0x2 would skip them.
        if ((dirtyFlags & 0x5L) != 0) {
                com.tellalio.android.argus.v3logger.drawer.DrawerBinderKt.bindItemName(this.mboundView1, drawerItem);
                com.tellalio.android.argus.v3logger.drawer.DrawerBinderKt.bindItemValue(this.mboundView2, drawerItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawerItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
