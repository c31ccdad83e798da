package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;

/**
 * Implements the lessons book item binding on the data-binding library, which holds no variables
 * or expressions. A static table maps eleven view ids to slots in an array that mapBindings fills
 * from the root. The private constructor then passes those slots to the superclass. Dirty flags
 * track pending work: invalidateAll marks one bit and requests a rebind, and executeBindings only
 * clears the flags.
 */
public class LessonsBookItemBindingImpl extends LessonsBookItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is a slot index in the bindings array; slot 0 is reserved for the root container,
     * hence indexes start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerView, 1);
        sViewsWithIds.put(R.id.containerViewChild, 2);
        sViewsWithIds.put(R.id.itemTitle, 3);
        sViewsWithIds.put(R.id.progressLayout, 4);
        sViewsWithIds.put(R.id.progressText, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.completionIndicator, 7);
        sViewsWithIds.put(R.id.lockButton, 8);
        sViewsWithIds.put(R.id.itemDotView, 9);
        sViewsWithIds.put(R.id.gb_cell_dot1, 10);
        sViewsWithIds.put(R.id.gb_cell_dot2, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    public LessonsBookItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root at index 0 plus the eleven ids mapped above at indexes 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LessonsBookItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange, which never reacts.
        // The order of the casts follows the superclass constructor, not slot order: for example,
        // slot 7 comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[8]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[5]
            );
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag leaves the root container without the layout tag used during inflation.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // This sets the dirty flag so the first frame runs executeBindings, which for this layout
        // only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are shared with the binding pass, so writes happen under the instance lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. The field starts with all bits set, and the
            // constructor's invalidateAll narrows it to 0x1 until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only resets the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
