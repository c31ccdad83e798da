/*
 * Connects the client questionnaire screen's views to a ClientQuestionnaireViewModel and keeps the
 * toolbar back arrow in step with the model's segment count. The constructor maps the views,
 * creates two click callbacks and marks all bindings dirty. After that, setting a new view model
 * or a change in its observed segmentsCount sets a dirty bit and asks for a rebind.
 * executeBindings consumes those bits under the same lock: it re-reads and re-observes the count,
 * attaches the click listeners on a full pass and hands the count to initBackArrow. Both the
 * toolbar arrow and the back button call the model's onBackArrowClick, and a click does nothing
 * while no model is set.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;

public class ActivityClientquestionnairesBindingImpl extends ActivityClientquestionnairesBinding implements com.tellalio.android.argus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id land in slots 3 to 7 of the bindings array; slots 0 to 2 (root,
        // toolbarBackArrow, backButton) are filled from the tags cleared in the constructor.
        sViewsWithIds.put(R.id.llDots, 3);
        sViewsWithIds.put(R.id.toolbar_main, 4);
        sViewsWithIds.put(R.id.toolbar_text_view_title, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.nextButton, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ActivityClientquestionnairesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers slots 0 through 7, which the private constructor casts one by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityClientquestionnairesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the number of observable fields this binding tracks; only local
        // field id 0, segmentsCount, is used.
        super(bindingComponent, root, 1
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        // The tags that located these views during mapping are no longer needed once the
        // references are held.
        this.backButton.setTag(null);
        this.rootView.setTag(null);
        this.toolbarBackArrow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.tellalio.android.argus.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.tellalio.android.argus.generated.callback.OnClickListener(this, 2);
        // Sets only bit 0x4, which still falls inside the 0x7 mask, so the first pass both
        // attaches the listeners and runs initBackArrow.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so any bits already pending are
                // replaced by the full-rebind bit.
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
        boolean variableSet = true;
        // Only variable id 16 is accepted. For any other id the method returns false, so the
        // caller can see that nothing was applied.
        if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read segmentsCount from the new model. For a null
            // model the count becomes 0 and the old observation is dropped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableInt registered by updateRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelSegmentsCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSegmentsCount(androidx.databinding.ObservableInt ViewModelSegmentsCount, int fieldId) {
        // Only fieldId 0 marks the count dirty. Any other field id returns false and schedules no
        // rebind.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelSegmentsCount = null;
        int viewModelSegmentsCountGet = 0;

        // The mask 0x7 matches any of the three bits, so every kind of change re-reads the count.
        // For example, setViewModel(null) sets 0x2: the count stays null, it is unregistered, and
        // initBackArrow receives 0.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.segmentsCount
                    viewModelSegmentsCount = viewModel.getSegmentsCount();
                }
                // This call moves the observer to whatever ObservableInt the current model
                // exposes, or releases it when that is null.
                updateRegistration(0, viewModelSegmentsCount);


                if (viewModelSegmentsCount != null) {
                    // read viewModel.segmentsCount.get()
                    viewModelSegmentsCountGet = viewModelSegmentsCount.get();
                }
        }
        // The listeners are attached only on a full invalidation, because the callback objects
        // never change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(mCallback6);
            this.toolbarBackArrow.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel.initBackArrow(this.toolbarBackArrow, viewModelSegmentsCountGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids lead to the same onBackArrowClick. The model is read into a local once
        // per click, and the click is skipped if the model is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackArrowClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackArrowClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.segmentsCount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
