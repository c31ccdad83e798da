/*
 * Concrete binding for the registration gift popup. mapBindings walks the root view and fills a
 * twelve-slot array: slot 0 holds the root, and slots 1 to 11 hold views located through the
 * sViewsWithIds table. The private constructor casts each slot in the order the base constructor
 * expects and wraps the loader slot in its own binding. Dirty flags are read and written under
 * synchronized(this). invalidateAll sets a flag and requests a rebind, and executeBindings clears
 * the flags without touching any view, so the stored view model is not written to any view here.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;
import com.tellalio.android.argus.main_menu.TrialViewModel;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public class RegistrationGiftPopupBindingImpl extends RegistrationGiftPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are registered as includes, so the loader is located by its ID like any other
        // view and wrapped separately in the constructor.
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 has no entry because
        // mapBindings reserves it for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader, 1);
        sViewsWithIds.put(R.id.giftImage, 2);
        sViewsWithIds.put(R.id.thanksMsg, 3);
        sViewsWithIds.put(R.id.measurementGift, 4);
        sViewsWithIds.put(R.id.getUnlimited, 5);
        sViewsWithIds.put(R.id.startMeasurements, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.freeTrial, 8);
        sViewsWithIds.put(R.id.cancel_anytime, 9);
        sViewsWithIds.put(R.id.terms, 10);
        sViewsWithIds.put(R.id.termsAndService, 11);
    }

    public RegistrationGiftPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the eleven ID slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RegistrationGiftPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (XMLTypefaceTextView) bindings[9]
            , (XMLTypefaceTextView) bindings[8]
            , (XMLTypefaceTextView) bindings[5]
            , (ImageView) bindings[2]
            , (bindings[1] != null) ? ViewCenteredLoaderBinding.bind((View) bindings[1]) : null
            , (ConstraintLayout) bindings[0]
            , (XMLTypefaceTextView) bindings[4]
            , (RelativeLayout) bindings[7]
            , (XMLTypefaceTextView) bindings[6]
            , (XMLTypefaceTextView) bindings[10]
            , (XMLTypefaceTextView) bindings[11]
            , (XMLTypefaceTextView) bindings[3]
            );
        // mainLayout is the root from slot 0; clearing its tag removes the marker mapBindings
        // used, before setRootTag stores this binding on the root.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value overwrites the flags rather than OR-ing into them, so 0x2 is the only
                // bit set afterward.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from invalidateAll until executeBindings clears the flags, and also at
            // construction, where the field starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 16 is accepted, and it is routed to setViewModel. Any other ID leaves
        // the binding untouched and returns false.
        if (16 == variableId) {
            setViewModel((TrialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrialViewModel ViewModel) {
        // Only stores the reference. No dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every dirty bit. There are no view expressions to evaluate, so nothing else
            // happens.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
