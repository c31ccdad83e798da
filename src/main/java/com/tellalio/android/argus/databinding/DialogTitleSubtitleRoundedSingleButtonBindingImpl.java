/*
 * Binds three nullable strings to a rounded dialog: one to the title text, one to the subtitle
 * text and one to the button label. Each setter stores its value, sets its own dirty bit under the
 * object's lock, notifies listeners and asks for a rebind. executeBindings later takes and clears
 * the bits and rewrites only the views whose bits are set. Bit 0x8 means a full refresh;
 * invalidateAll sets it, and the constructor calls invalidateAll so that the first pass writes all
 * three texts.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the rounded dialog with a title, a subtitle and one button. Each of the three
 * String variables sets the text of one view.
 */
public class DialogTitleSubtitleRoundedSingleButtonBindingImpl extends DialogTitleSubtitleRoundedSingleButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view has an expression, so all are found by their binding_N tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.tellalio.android.argus.view.XMLTypefaceTextView mboundView1;
    @NonNull
    private final com.tellalio.android.argus.view.XMLTypefaceTextView mboundView2;

    public DialogTitleSubtitleRoundedSingleButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of slots mapBindings fills: the root at index 0, the two text views
        // at 1 and 2, and the button at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogTitleSubtitleRoundedSingleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] becomes the inherited okButton field, so the button is reached through the
        // base class rather than a field here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag was only needed to find the view during mapping; clearing it leaves the view's
        // tag unset for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.okButton.setTag(null);
        // Stores this binding on the root view so that a later bind or lookup on the same view
        // finds this instance.
        setRootTag(root);
        // Overwrites the all-ones field initializer with 0x8, so the first executeBindings passes
        // every mask test and sets all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Each known id goes to its setter, and an unlisted id returns false with nothing stored.
        // A non-String value for a known id throws ClassCastException at the cast.
        if (14 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setButtonTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Only the dirty bit is guarded by the lock; the field itself is written outside it.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This is the same id that setVariable routes to setTitle.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setButtonTitle(@Nullable java.lang.String ButtonTitle) {
        this.mButtonTitle = ButtonTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setter that runs after this
        // point sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        java.lang.String buttonTitle = mButtonTitle;

        // Mask 0x9 is the title bit or the full-refresh bit. Example: after only setSubtitle the
        // flags are 0x2, so only the 0xa test passes and just the subtitle view is rewritten.
        // After invalidateAll the flags are 0x8, which passes all three tests.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, subtitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.okButton, buttonTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): buttonTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
