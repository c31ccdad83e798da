/*
 * Holds typed references to the views of the activity_code_redeemed layout: a root
 * ConstraintLayout, six child views and a nested loader binding. inflate creates the layout
 * without attaching it, adds it to the parent only when asked, and then calls bind. bind looks up
 * each required id in a fixed order and fails with a NullPointerException that names the first id
 * it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

@SuppressWarnings("unchecked")
public final class ActivityCodeRedeemedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final XMLTypefaceTextView claimTrail;

    @NonNull
    public final XMLTypefaceTextView claimTrailText;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ViewCenteredLoaderBinding loader;

    @NonNull
    public final XMLTypefaceTextView notBilled;

    @NonNull
    public final XMLTypefaceTextView referralCodeText;

    @NonNull
    public final XMLTypefaceTextView unlockTrailText;

    private ActivityCodeRedeemedBinding(@NonNull ConstraintLayout rootView,
            @NonNull XMLTypefaceTextView claimTrail, @NonNull XMLTypefaceTextView claimTrailText,
            @NonNull ImageView closeIcon, @NonNull ViewCenteredLoaderBinding loader,
            @NonNull XMLTypefaceTextView notBilled, @NonNull XMLTypefaceTextView referralCodeText,
            @NonNull XMLTypefaceTextView unlockTrailText) {
        this.rootView = rootView;
        this.claimTrail = claimTrail;
        this.claimTrailText = claimTrailText;
        this.closeIcon = closeIcon;
        this.loader = loader;
        this.notBilled = notBilled;
        this.referralCodeText = referralCodeText;
        this.unlockTrailText = unlockTrailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCodeRedeemedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCodeRedeemedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so that the parent only supplies layout params, and
        // attachment happens through addView below. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_code_redeemed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCodeRedeemedBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the missing
        // resource id, which is then turned into a name for the error message.
        missingId: {
            id = R.id.claimTrail;
            XMLTypefaceTextView claimTrail = ViewBindings.findChildViewById(rootView, id);
            if (claimTrail == null) {
                break missingId;
            }

            id = R.id.claimTrailText;
            XMLTypefaceTextView claimTrailText = ViewBindings.findChildViewById(rootView, id);
            if (claimTrailText == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.loader;
            View loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            // The loader child is wrapped by its own binding, whose bind checks that layout's
            // views in turn.
            ViewCenteredLoaderBinding binding_loader = ViewCenteredLoaderBinding.bind(loader);

            id = R.id.notBilled;
            XMLTypefaceTextView notBilled = ViewBindings.findChildViewById(rootView, id);
            if (notBilled == null) {
                break missingId;
            }

            id = R.id.referralCodeText;
            XMLTypefaceTextView referralCodeText = ViewBindings.findChildViewById(rootView, id);
            if (referralCodeText == null) {
                break missingId;
            }

            id = R.id.unlockTrailText;
            XMLTypefaceTextView unlockTrailText = ViewBindings.findChildViewById(rootView, id);
            if (unlockTrailText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityCodeRedeemedBinding((ConstraintLayout) rootView, claimTrail,
                    claimTrailText, closeIcon, binding_loader, notBilled, referralCodeText,
                    unlockTrailText);
        }
        // Only reached after a break, so id is the first required view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
