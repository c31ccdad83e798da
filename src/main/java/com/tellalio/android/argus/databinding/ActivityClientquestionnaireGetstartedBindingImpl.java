/*
 * Binds the questionnaire get-started screen to a view model: a title and description come from
 * the view model's questionnaire LiveData, the back arrow is configured from its segment counter,
 * and two clicks are routed back to it. Setters, observable callbacks and invalidateAll only set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and
 * updates just the view groups whose mask matches. Click listeners are attached once and read the
 * current view model when clicked, so a model can be swapped without re-wiring them.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.BR;
import com.tellalio.android.argus.R;

public class ActivityClientquestionnaireGetstartedBindingImpl extends ActivityClientquestionnaireGetstartedBinding implements com.tellalio.android.argus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so sIncludes stays null; the three views named here hold
        // only ids and fill slots 5 to 7 of the binding array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.toolbar_main, 6);
        sViewsWithIds.put(R.id.toolbar_text_view_title, 7);
    }
    /**
     * The root layout is held here rather than in the superclass fields, and is used only to clear
     * its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Both listeners are built once and reused; each carries the source id that
     * _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    public ActivityClientquestionnaireGetstartedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 4 are tagged bound views, and 5 to 7 are the id-only
        // views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityClientquestionnaireGetstartedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observable field count: local id 0 for the questionnaire LiveData, 1 for the
        // segments counter.
        super(bindingComponent, root, 2
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[2]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Tags were needed only to locate the bound views during mapBindings, so they are cleared
        // afterwards.
        this.getstartedbtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionnaireDescription.setTag(null);
        this.questionnaireTitle.setTag(null);
        this.toolbarBackArrow.setTag(null);
        setRootTag(root);
        // Source id 1 is routed to the back-arrow handler and 2 to the get-started handler;
        // executeBindings attaches mCallback3 to the back arrow and mCallback4 to the button.
        mCallback3 = new com.tellalio.android.argus.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.tellalio.android.argus.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks checked in executeBindings (0x8, 0xd, 0xe), so an
                // invalidate refreshes the texts, the back arrow and the click listeners.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted; any other id returns false and leaves state unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel ViewModel) {
        // Stored before 0x4 is marked, so the pending pass reads the new model. With flags 0x4,
        // both 0xd and 0xe match, refreshing the texts and back arrow but not the listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding, then schedules rather than runs the rebind, so
        // several setter calls can share one pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The return value tells the base class whether a rebind is needed; an unknown local id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClientQuestionnaireData((androidx.lifecycle.MutableLiveData<com.tellalio.android.argus.api.model.ClientQuestionnaireModel>) object, fieldId);
            case 1 :
                return onChangeViewModelSegmentsCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClientQuestionnaireData(androidx.lifecycle.MutableLiveData<com.tellalio.android.argus.api.model.ClientQuestionnaireModel> ViewModelClientQuestionnaireData, int fieldId) {
        // Only BR._all marks the questionnaire data dirty (0x1); any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSegmentsCount(androidx.databinding.ObservableInt ViewModelSegmentsCount, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change during execution sets fresh
            // bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel viewModel = mViewModel;
        java.lang.String viewModelGetStartedTitle = null;
        java.lang.String viewModelGetStarted = null;
        androidx.lifecycle.MutableLiveData<com.tellalio.android.argus.api.model.ClientQuestionnaireModel> viewModelClientQuestionnaireData = null;
        int viewModelSegmentsCount = 0;
        com.tellalio.android.argus.api.model.GlucoseGetStartedModel viewModelClientQuestionnaireDataGetValueGetStarted = null;
        com.tellalio.android.argus.api.model.ClientQuestionnaireModel viewModelClientQuestionnaireDataGetValue = null;
        androidx.databinding.ObservableInt viewModelSegmentsCount1 = null;

        // 0xe is 0x2 | 0x4 | 0x8: a counter change, a new view model or the initial pass. For
        // example, a counter change alone (0x2) runs only this block and the initBackArrow call.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.segmentsCount
                    viewModelSegmentsCount1 = viewModel.getSegmentsCount();
                }
                // Re-registers local field 1 on the current counter, so the counter of a replaced
                // view model no longer triggers rebinds; with null the listener is removed.
                updateRegistration(1, viewModelSegmentsCount1);


                // With no view model or no counter, the count stays 0, and that value is still
                // passed to initBackArrow.
                if (viewModelSegmentsCount1 != null) {
                    // read viewModel.segmentsCount.get()
                    viewModelSegmentsCount = viewModelSegmentsCount1.get();
                }
        }
        // 0xd is 0x1 | 0x4 | 0x8: new questionnaire data, a new view model or the initial pass.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.clientQuestionnaireData
                    viewModelClientQuestionnaireData = viewModel.getClientQuestionnaireData();
                }
                // Observes the current LiveData under local id 0, so a new value sets 0x1 through
                // onFieldChange and schedules this block again.
                updateLiveDataRegistration(0, viewModelClientQuestionnaireData);


                if (viewModelClientQuestionnaireData != null) {
                    // read viewModel.clientQuestionnaireData.getValue()
                    viewModelClientQuestionnaireDataGetValue = viewModelClientQuestionnaireData.getValue();
                }


                // Each link is checked in turn; if the LiveData, its value or GetStarted is null,
                // both texts stay null and are passed to the text views as null.
                if (viewModelClientQuestionnaireDataGetValue != null) {
                    // read viewModel.clientQuestionnaireData.getValue().GetStarted
                    viewModelClientQuestionnaireDataGetValueGetStarted = viewModelClientQuestionnaireDataGetValue.getGetStarted();
                }


                if (viewModelClientQuestionnaireDataGetValueGetStarted != null) {
                    // read viewModel.clientQuestionnaireData.getValue().GetStarted.title
                    viewModelGetStartedTitle = viewModelClientQuestionnaireDataGetValueGetStarted.getTitle();
                    // read viewModel.clientQuestionnaireData.getValue().GetStarted.description
                    viewModelGetStarted = viewModelClientQuestionnaireDataGetValueGetStarted.getDescription();
                }
        }
        // Set only on the initial or invalidate pass; they need no rebinding on a model change
        // because they look up mViewModel when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.getstartedbtn.setOnClickListener(mCallback4);
            this.toolbarBackArrow.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionnaireDescription, viewModelGetStarted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionnaireTitle, viewModelGetStartedTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel.initBackArrow(this.toolbarBackArrow, viewModelSegmentsCount);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so a click after setViewModel uses the newer model; with no model
        // set, the click does nothing.
        com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackArrowClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onStartedClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.clientQuestionnaireData
        flag 1 (0x2L): viewModel.segmentsCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
