/*
 * Binds a LoggingViewModel to the activity_log view tree: the model's categories list feeds a
 * horizontal RecyclerView adapter, its saveButtonText fills nextbtn, and a tap on toolbarCross
 * calls the model's onBack. A change arrives either through setViewModel or through an observer on
 * one of the two observable fields, and each such change only ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock and updates only
 * the views whose masks match, so several changes between passes collapse into one update.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.generated.callback.OnClickListener;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Implements the click-listener callback interface so the single OnClickListener built in the
 * constructor routes taps back into _internalCallbackOnClick.
 */
public class ActivityLogBindingImpl extends ActivityLogBinding implements com.tellalio.android.argus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array.
        // Slots 0 to 5 are the views touched by bindings and slots 6 to 16 are these id-only
        // views, which gives the 17 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.floatingSaveButton, 6);
        sViewsWithIds.put(R.id.dateTimeInputField, 7);
        sViewsWithIds.put(R.id.headerView, 8);
        sViewsWithIds.put(R.id.main_menu_toolbars, 9);
        sViewsWithIds.put(R.id.activity_with_fragment_toolbar_textview, 10);
        sViewsWithIds.put(R.id.toolbarDarkenLayout, 11);
        sViewsWithIds.put(R.id.darkenLayout, 12);
        sViewsWithIds.put(R.id.layoutBlocker, 13);
        sViewsWithIds.put(R.id.inputContainer, 14);
        sViewsWithIds.put(R.id.bottomDrawerContainer, 15);
        sViewsWithIds.put(R.id.loader, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback9;

    public ActivityLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 17-entry array, placing views by
        // their binding tags and by the sViewsWithIds table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, matching local ids 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[15]
            , (ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , bindings[7] != null ? DateTimeInputFieldBinding.bind((android.view.View) bindings[7]) : null
            , bindings[6] != null ? ViewFloatingSaveButtonBinding.bind((android.view.View) bindings[6]) : null
            , (ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (com.tellalio.android.argus.view.FillingView) bindings[9]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            );
        // Bound views carry marker tags that mapBindings uses to place them in the array, and
        // those tags are cleared here once mapping is done.
        this.categoryDateTimeContainer.setTag(null);
        this.categoryRecylerView.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nextbtn.setTag(null);
        this.toolbarCross.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        // Marks only the one-time setup bit. Because both data masks include that bit, the first
        // executeBindings also installs the layout manager and click listener and runs every other
        // branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value, and 0x8 alone
                // still matches the 0xd and 0xe masks, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id for viewModel; any other id is rejected with false so the caller
        // knows the value was not taken.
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
            // Bit 0x4 falls inside both 0xd and 0xe, so a new model causes the list, the adapter
            // item binding and the button text to be read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the categories list and 1 is the save-button text, the same ids given to
        // updateRegistration in executeBindings. Returning true tells the base class that a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCategories((androidx.databinding.ObservableArrayList<com.tellalio.android.argus.v3logger.LogCategory>) object, fieldId);
            case 1 :
                return onChangeViewModelSaveButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCategories(androidx.databinding.ObservableArrayList<com.tellalio.android.argus.v3logger.LogCategory> ViewModelCategories, int fieldId) {
        // Only a change reported with field id 0 counts; any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelSaveButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that lands during this
        // pass sets fresh bits, which the next pass then handles.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tellalio.android.argus.v3logger.LoggingViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSaveButtonText = null;
        androidx.databinding.ObservableArrayList<com.tellalio.android.argus.v3logger.LogCategory> viewModelCategories = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelCategoriesBinding = null;
        java.lang.String viewModelSaveButtonTextGet = null;

        // 0xf covers all four bits, and if none is set there is nothing to read from the model.
        if ((dirtyFlags & 0xf) != 0) {

            // 0xd is bits 0, 2 and 3: a list change, a new model or the first pass. For example, a
            // save-text change alone sets 0x2, and 0x2 & 0xd is 0, so the list is neither read
            // again nor rebound.
            if ((dirtyFlags & 0xd) != 0) {

                if (viewModel != null) {
                    // read viewModel.categories
                    viewModelCategories = viewModel.getCategories();
                    // read viewModel.categoriesBinding
                    viewModelCategoriesBinding = viewModel.getCategoriesBinding();
                }
                // Moves the local id 0 observer onto the current list. When the model is null the
                // list is null, which drops the old observer so the earlier list stops triggering
                // rebinds.
                updateRegistration(0, viewModelCategories);
            }
            // 0xe is bits 1, 2 and 3. In this branch the observable field itself is registered
            // again and its current string is read, and the text stays null when the model or the
            // field is null.
            if ((dirtyFlags & 0xe) != 0) {

                if (viewModel != null) {
                    // read viewModel.saveButtonText
                    viewModelSaveButtonText = viewModel.getSaveButtonText();
                }
                updateRegistration(1, viewModelSaveButtonText);


                if (viewModelSaveButtonText != null) {
                    // read viewModel.saveButtonText.get()
                    viewModelSaveButtonTextGet = viewModelSaveButtonText.get();
                }
            }
        }
        // The layout manager and the click listener depend on no model data, so they are set only
        // on a pass that carries the setup bit.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.categoryRecylerView, LayoutManagers.linear(RecyclerView.HORIZONTAL, false));
            this.toolbarCross.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xd) != 0) {

            // Passes the item binding and the list read above; both are null when the model is
            // null.
            BindingRecyclerViewAdapters.setAdapter(this.categoryRecylerView, viewModelCategoriesBinding, viewModelCategories, null, null, null);
        }
        if ((dirtyFlags & 0xe) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextbtn, viewModelSaveButtonTextGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.tellalio.android.argus.v3logger.LoggingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is copied into a local first so that the null check and the onBack call use
        // the same object even if setViewModel runs in between. sourceId is not checked because
        // this binding creates only one callback, with id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.categories
        flag 1 (0x2L): viewModel.saveButtonText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
