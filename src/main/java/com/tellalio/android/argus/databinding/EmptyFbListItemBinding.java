/*
 * Holds typed references to the three children of the empty_fb_list_item layout, whose root is a
 * RelativeLayout: a text view, an image and a ConstraintLayout. inflate always ends in bind. bind
 * finds each child by id and either builds the binding or throws with the name of the first id it
 * could not find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class EmptyFbListItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final XMLTypefaceTextView dumbelText;

    @NonNull
    public final ImageView dumbellImage;

    @NonNull
    public final ConstraintLayout emptyTextMessage;

    /**
     * Private, so a binding exists only after bind has found all three children.
     */
    private EmptyFbListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull XMLTypefaceTextView dumbelText, @NonNull ImageView dumbellImage,
            @NonNull ConstraintLayout emptyTextMessage) {
        this.rootView = rootView;
        this.dumbelText = dumbelText;
        this.dumbellImage = dumbellImage;
        this.emptyTextMessage = emptyTextMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyFbListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyFbListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A true attachToParent adds the root by hand and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.empty_fb_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyFbListItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // The order is dumbelText, dumbellImage, emptyTextMessage. id is set before each search,
        // so the error names the first child found missing.
        missingId: {
            id = R.id.dumbelText;
            XMLTypefaceTextView dumbelText = ViewBindings.findChildViewById(rootView, id);
            if (dumbelText == null) {
                break missingId;
            }

            id = R.id.dumbellImage;
            ImageView dumbellImage = ViewBindings.findChildViewById(rootView, id);
            if (dumbellImage == null) {
                break missingId;
            }

            id = R.id.emptyTextMessage;
            // The child here is a ConstraintLayout, which is a view group that does not wrap the
            // root.
            ConstraintLayout emptyTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyTextMessage == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout.
            return new EmptyFbListItemBinding((RelativeLayout) rootView, dumbelText, dumbellImage,
                    emptyTextMessage);
        }
        // Turns the id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
