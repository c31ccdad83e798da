/*
 * Binds a layout with a ConstraintLayout root, an expand icon, a text view and a RecyclerView to a
 * LoggingViewModel through Android data binding. Changes reach the views through bits in
 * mDirtyFlags. setViewModel and the observable callbacks set bits, requestRebind schedules
 * executeBindings, and executeBindings clears the bits under a lock, re-reads only the observables
 * whose bits are set and pushes their values to the views. The four observables drawerExpanded,
 * drawerItems, drawerText and drawerVisible are registered in slots 0 to 3, so their changes route
 * through onFieldChange. Clicks on the root and on the expand icon both end in onDrawerToggle on
 * the current view model.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;

/**
 * Implements the callback listener so that the two OnClickListener instances, tagged 1 and 2, can
 * forward clicks to _internalCallbackOnClick.
 */
@SuppressWarnings("unchecked")
public class FragmentBottomDrawerBindingImpl extends FragmentBottomDrawerBinding implements com.tellalio.android.argus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnClickListener Callbacks
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each click listener carries a source id, 1 for the root and 2 for the expand icon, which
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback2;

    public FragmentBottomDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four bound views into an array: index 0 is the root, 1 the
        // expand icon, 2 the text view and 3 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBottomDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to the superclass sizes the observer slots for the four observables
        // registered at indices 0 to 3 in executeBindings.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.drawerItems.setTag(null);
        this.expandIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textAdeedItems.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tellalio.android.argus.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.tellalio.android.argus.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with only bit 5 (0x20). Because 0x20 is
                // part of every mask in executeBindings, a full invalidation refreshes every view
                // and also runs the one-time setup of the layout manager and click listeners.
                mDirtyFlags = 0x20L;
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
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was ignored; 16 is the id of viewModel.
        boolean variableSet = true;
        // 16: viewModel
        if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.v3logger.LoggingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tellalio.android.argus.v3logger.LoggingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 (0x10) is included in the 0x31, 0x32, 0x34 and 0x38 masks. A new view model
            // therefore re-reads all four observables and moves their registrations to it, without
            // redoing the setup that only 0x20 triggers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is drawerExpanded, 1
        // drawerItems, 2 drawerText and 3 drawerVisible. Any other slot returns false and changes
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDrawerExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDrawerItems((androidx.databinding.ObservableArrayList<com.tellalio.android.argus.v3logger.CategoryModel>) object, fieldId);
            case 2 :
                return onChangeViewModelDrawerText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDrawerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDrawerExpanded(androidx.databinding.ObservableBoolean ViewModelDrawerExpanded, int fieldId) {
        // fieldId 0 is the catch-all property id, meaning the whole observable changed. Only then
        // is the matching dirty bit set and true returned, so that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same fieldId 0 rule, marking bit 1 (0x2) for drawerItems.
     */
    private boolean onChangeViewModelDrawerItems(androidx.databinding.ObservableArrayList<com.tellalio.android.argus.v3logger.CategoryModel> ViewModelDrawerItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrawerText(androidx.databinding.ObservableField<java.lang.String> ViewModelDrawerText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrawerVisible(androidx.databinding.ObservableBoolean ViewModelDrawerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means that changes arriving while the
        // views are being updated set fresh bits and are handled by the next pass rather than
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null or false. With a null view model, the drawer items and the root
        // get false, the icon gets ic_expand_less, and the text and adapter inputs get null.
        java.lang.String viewModelDrawerTextGet = null;
        boolean viewModelDrawerVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelDrawerExpanded = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDrawerText = null;
        androidx.databinding.ObservableBoolean viewModelDrawerVisible = null;
        androidx.databinding.ObservableArrayList<com.tellalio.android.argus.v3logger.CategoryModel> viewModelDrawerItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelDrawerItemBinding = null;
        android.graphics.drawable.Drawable viewModelDrawerExpandedBooleanBooleanDrawableDrawableViewExpandIconJavaLangObjectNull = null;
        com.tellalio.android.argus.v3logger.LoggingViewModel viewModel = mViewModel;
        boolean viewModelDrawerExpandedGet = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 covers drawerExpanded (0x1), a new viewModel (0x10) and full invalidation
            // (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.drawerExpanded
                    viewModelDrawerExpanded = viewModel.getDrawerExpanded();
                }
                // updateRegistration moves the slot-0 listener to the current observable, or drops
                // it when that observable is null, so later toggles of drawerExpanded call
                // onFieldChange with slot 0.
                updateRegistration(0, viewModelDrawerExpanded);


                if (viewModelDrawerExpanded != null) {
                    // read viewModel.drawerExpanded.get()
                    viewModelDrawerExpandedGet = viewModelDrawerExpanded.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelDrawerExpandedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.drawerExpanded ? R.drawable.ic_expand_more : R.drawable.ic_expand_less
                viewModelDrawerExpandedBooleanBooleanDrawableDrawableViewExpandIconJavaLangObjectNull = androidx.appcompat.content.res.AppCompatResources.getDrawable(expandIcon.getContext(), viewModelDrawerExpandedGet ? R.drawable.ic_expand_more : R.drawable.ic_expand_less);
            }

            // Mask 0x32 covers drawerItems, a new view model or full invalidation. The item
            // binding is read alongside the list, but only the list is observed.
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.drawerItems
                    viewModelDrawerItems = viewModel.getDrawerItems();
                    // read viewModel.drawerItemBinding
                    viewModelDrawerItemBinding = viewModel.getDrawerItemBinding();
                }
                updateRegistration(1, viewModelDrawerItems);
            }
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.drawerText
                    viewModelDrawerText = viewModel.getDrawerText();
                }
                updateRegistration(2, viewModelDrawerText);


                if (viewModelDrawerText != null) {
                    // read viewModel.drawerText.get()
                    viewModelDrawerTextGet = viewModelDrawerText.get();
                }
            }
            // Mask 0x38 covers drawerVisible, whose value is passed to isVisible for the root
            // view.
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.drawerVisible
                    viewModelDrawerVisible = viewModel.getDrawerVisible();
                }
                updateRegistration(3, viewModelDrawerVisible);


                if (viewModelDrawerVisible != null) {
                    // read viewModel.drawerVisible.get()
                    viewModelDrawerVisibleGet = viewModelDrawerVisible.get();
                }
            }
        }
        // Example: setting drawerExpanded to true sets only bit 0x1, so this block runs while the
        // 0x32, 0x38 and 0x34 blocks are skipped. drawerItems is passed true, and the icon becomes
        // ic_expand_more; false gives ic_expand_less.
        if ((dirtyFlags & 0x31L) != 0) {

            com.tellalio.android.argus.databinding.CustomBindingsKt.isVisible(this.drawerItems, viewModelDrawerExpandedGet);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.expandIcon, viewModelDrawerExpandedBooleanBooleanDrawableDrawableViewExpandIconJavaLangObjectNull);
        }
        // Bit 0x20 is set only by invalidateAll, so the linear layout manager and both click
        // listeners are applied on full rebinds, not on each data change.
        if ((dirtyFlags & 0x20L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.drawerItems, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            this.expandIcon.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // setAdapter receives the item binding and the observed list; both are null when there
            // is no view model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.drawerItems, viewModelDrawerItemBinding, viewModelDrawerItems, null, null, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.tellalio.android.argus.databinding.CustomBindingsKt.isVisible(this.mboundView0, viewModelDrawerVisibleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAdeedItems, viewModelDrawerTextGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.tellalio.android.argus.v3logger.LoggingViewModel viewModel = mViewModel;



        // Both sources, 1 for the root and 2 for the expand icon, call onDrawerToggle. A click
        // with no view model set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDrawerToggle();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDrawerToggle();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.drawerExpanded
        flag 1 (0x2L): viewModel.drawerItems
        flag 2 (0x4L): viewModel.drawerText
        flag 3 (0x8L): viewModel.drawerVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(expandIcon, viewModel.drawerExpanded ? R.drawable.ic_expand_more : R.drawable.ic_expand_less)
        flag 7 (0x80L): androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(expandIcon, viewModel.drawerExpanded ? R.drawable.ic_expand_more : R.drawable.ic_expand_less)
    flag mapping end*/
}
