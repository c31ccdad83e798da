/*
 * Gives typed access to the views of the insight details overlay layout. The inflate methods
 * create the layout and pass its root to bind. bind looks up each required child by id in turn,
 * then either returns a single instance holding all of them or throws naming the first one
 * missing. The root must be a RelativeLayout and also serves as the transparent field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentInsightdetailsOverlayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final ImageView borderView;

    @NonNull
    public final RelativeLayout mealplanTestHint;

    @NonNull
    public final RelativeLayout nextBtnView;

    @NonNull
    public final XMLTypefaceTextView nextbtn;

    /**
     * Same object as the root returned by getRoot, not a child view.
     */
    @NonNull
    public final RelativeLayout transparent;

    /**
     * Private, so the only way to get an instance is through bind, after every view has been
     * found.
     */
    private FragmentInsightdetailsOverlayBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView arrow, @NonNull ImageView borderView,
            @NonNull RelativeLayout mealplanTestHint, @NonNull RelativeLayout nextBtnView,
            @NonNull XMLTypefaceTextView nextbtn, @NonNull RelativeLayout transparent) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.borderView = borderView;
        this.mealplanTestHint = mealplanTestHint;
        this.nextBtnView = nextBtnView;
        this.nextbtn = nextbtn;
        this.transparent = transparent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInsightdetailsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the returned root stands alone until the caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInsightdetailsOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_insightdetails_overlay, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must supply the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInsightdetailsOverlayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.arrow;
            // Checks go in field order and stop at the first miss. If arrow is found but
            // borderView is not, the thrown message names borderView and mealplanTestHint is never
            // searched.
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.borderView;
            ImageView borderView = ViewBindings.findChildViewById(rootView, id);
            if (borderView == null) {
                break missingId;
            }

            id = R.id.mealplanTestHint;
            RelativeLayout mealplanTestHint = ViewBindings.findChildViewById(rootView, id);
            if (mealplanTestHint == null) {
                break missingId;
            }

            id = R.id.nextBtnView;
            RelativeLayout nextBtnView = ViewBindings.findChildViewById(rootView, id);
            if (nextBtnView == null) {
                break missingId;
            }

            id = R.id.nextbtn;
            XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
            if (nextbtn == null) {
                break missingId;
            }

            // Taken from the root rather than looked up by id, so this view cannot be reported
            // missing. A root of another type throws ClassCastException here.
            RelativeLayout transparent = (RelativeLayout) rootView;

            return new FragmentInsightdetailsOverlayBinding((RelativeLayout) rootView, arrow,
                    borderView, mealplanTestHint, nextBtnView, nextbtn, transparent);
        }
        // Builds a message like "com.tellalio.android.argus:id/borderView" for the first view not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here keeps any caller from receiving a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
