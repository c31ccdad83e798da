/*
 * Holds typed references to the two text views of the element_details_grid layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up each child by id. It either
 * returns a binding or throws, naming the first id it could not find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ElementDetailsGridBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView elementDetailsGridTitle;

    @NonNull
    public final TextView elementDetailsGridValue;

    /**
     * Private, so instances exist only through bind, after both children have been found.
     */
    private ElementDetailsGridBinding(@NonNull LinearLayout rootView,
            @NonNull TextView elementDetailsGridTitle, @NonNull TextView elementDetailsGridValue) {
        this.rootView = rootView;
        this.elementDetailsGridTitle = elementDetailsGridTitle;
        this.elementDetailsGridValue = elementDetailsGridValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementDetailsGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementDetailsGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the view is added by hand only when requested. A
        // true attachToParent needs a non-null parent, because parent.addView is then called.
        View root = inflater.inflate(R.layout.element_details_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementDetailsGridBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Each lookup sets id before searching, so when the block is left early, id holds the
        // first missing view. The title is checked before the value.
        missingId: {
            id = R.id.element_details_grid_title;
            TextView elementDetailsGridTitle = ViewBindings.findChildViewById(rootView, id);
            if (elementDetailsGridTitle == null) {
                break missingId;
            }

            id = R.id.element_details_grid_value;
            TextView elementDetailsGridValue = ViewBindings.findChildViewById(rootView, id);
            if (elementDetailsGridValue == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. Any other root type throws
            // ClassCastException here.
            return new ElementDetailsGridBinding((LinearLayout) rootView, elementDetailsGridTitle,
                    elementDetailsGridValue);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
