/*
 * Connects the health records layout to a ClientQuestionnaireViewModel through the data binding
 * framework. Five child views are found by id when the object is built and handed to the
 * superclass. A view model can be set through setViewModel or through the generic setVariable. A
 * dirty-flag field tracks whether a rebind is pending. No expressions read the view model in
 * executeBindings, which only clears that flag.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;

public class ActivityHealthRecordsBindingImpl extends ActivityHealthRecordsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot in the bindings array; the casts in the private constructor
        // depend on these slot numbers, for example slot 5 holding the RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 1);
        sViewsWithIds.put(R.id.toolbar_back_arrow, 2);
        sViewsWithIds.put(R.id.toolbar_text_view_title, 3);
        sViewsWithIds.put(R.id.recyclerViewLayout, 4);
        sViewsWithIds.put(R.id.healthRecordView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starting at all bits set means hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityHealthRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: slot 0 holds the root and slots 1 to 5 hold the ids mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHealthRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that this binding watches no observable fields, which is why
        // onFieldChange never has any ids to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's layout tag before setRootTag lets the framework record this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the single bit this binding uses to mark everything stale.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet run since the last invalidation.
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
            setViewModel((com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel) variable);
        }
        else {
            // Returning false for unknown ids lets the caller tell that this layout does not
            // declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever taken as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the same lock used by invalidateAll keeps a concurrent
            // invalidation from being lost between the two.
            mDirtyFlags = 0;
        }
    }
}
