/*
 * Wraps the end_gravity_spinner_item layout, whose root is itself the only view, an
 * XMLTypefaceTextView. Both inflate overloads end in bind, which casts the root and stores that
 * one view as both root and item.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class EndGravitySpinnerItemBinding implements ViewBinding {

    @NonNull
    private final XMLTypefaceTextView rootView;

    @NonNull
    public final XMLTypefaceTextView item;

    private EndGravitySpinnerItemBinding(@NonNull XMLTypefaceTextView rootView,
            @NonNull XMLTypefaceTextView item) {
        this.rootView = rootView;
        this.item = item;
    }

    @Override
    @NonNull
    public XMLTypefaceTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EndGravitySpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EndGravitySpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.end_gravity_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static EndGravitySpinnerItemBinding bind(@NonNull View rootView) {
        // The annotation does not stop a null at run time, so the check gives a clear error before
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not an XMLTypefaceTextView throws ClassCastException here.
        XMLTypefaceTextView view = (XMLTypefaceTextView) rootView;

        // rootView and item refer to the same view object.
        return new EndGravitySpinnerItemBinding(view, view);
    }

}
