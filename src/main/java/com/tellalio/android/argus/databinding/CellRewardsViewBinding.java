/*
 * Binds the rewards cell layout and exposes its activate LinearLayout and membership text view
 * under a RelativeLayout root. inflate creates the view tree and hands it to bind. bind finds both
 * children by id, activateView first, and throws NullPointerException with the resource name of
 * whichever lookup fails first.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellRewardsViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout activateView;
    @NonNull
    public final XMLTypefaceTextView membershipText;

    private CellRewardsViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout activateView,
            @NonNull XMLTypefaceTextView membershipText
    ) {
        this.rootView = rootView;
        this.activateView = activateView;
        this.membershipText = membershipText;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull CellRewardsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull CellRewardsViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater call so that bind runs on the inflated root,
        // whether or not it is added to the parent; a null parent with attachToParent true throws
        // in addView.
        View view = inflater.inflate(R.layout.cell_rewards_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static @NonNull CellRewardsViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // When both views are missing, activateView is the id reported, since the block exits
            // at the first null.
            id = R.id.activateView;
            LinearLayout activateView = ViewBindings.findChildViewById(rootView, id);
            if (activateView == null) {
                break missingId;
            }

            id = R.id.membershipText;
            XMLTypefaceTextView membershipText = ViewBindings.findChildViewById(rootView, id);
            if (membershipText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; this cast is reached only when both children were
            // found.
            return new CellRewardsViewBinding((RelativeLayout) rootView, activateView,
                    membershipText);
        }
        // Builds the message from the resource name of the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
