/*
 * Implements the chat toolbar binding by mapping the inflated layout into four slots and keeping a
 * dirty-flag word that records which of rightImage and text changed since the last refresh. Each
 * setter stores its value in the base field, sets its flag, raises a property-change notification
 * and asks for a rebind. executeBindings later takes and clears the flags under the object lock
 * and pushes only the flagged values into the views. invalidateAll sets a separate flag that
 * forces both values out, and the constructor calls it so the first pass fills every view.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;

/**
 * Binding for the chat toolbar. text goes to the title view and rightImage to the image at the
 * right end; the back arrow is found by id only.
 */
public class ChatBackgroundToolbarBindingImpl extends ChatBackgroundToolbarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are the tagged views with expressions (binding_1, binding_2).
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the back arrow is found by id, and it goes into slot 3. mapBindings is told there
        // are 4 slots (0 to 3), and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar_back_arrow, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ChatBackgroundToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatBackgroundToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[3]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[1]
            );
        // The tags on the root, image and title are cleared once the views are captured;
        // setRootTag then attaches this binding to the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbarTextViewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing into them. 0x4 alone is enough because
                // both masks in executeBindings include it, so both views are refreshed.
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
        // The ids 11 and 13 are the same ones each setter passes to notifyPropertyChanged. A value
        // of the wrong type throws ClassCastException at the cast. Any other id returns false and
        // changes nothing.
        if (11 == variableId) {
            setRightImage((android.graphics.drawable.Drawable) variable);
        }
        else if (13 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRightImage(@Nullable android.graphics.drawable.Drawable RightImage) {
        this.mRightImage = RightImage;
        // The flag is set under the lock because executeBindings reads and clears mDirtyFlags in
        // one locked step.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that runs during this pass
            // sets a new flag and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable rightImage = mRightImage;
        java.lang.String text = mText;

        // 0x5 is rightImage (0x1) plus invalidate-all (0x4). For example, after only setText the
        // flags are 0x2. 0x2 & 0x5 is 0, so the image is left alone, while 0x2 & 0x6 is 0x2, so
        // the title is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, rightImage);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTextViewTitle, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightImage
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
