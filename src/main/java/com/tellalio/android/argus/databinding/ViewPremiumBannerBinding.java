/*
 * Holds typed references to a premium banner layout whose root is a RelativeLayout, also exposed
 * as bannerView. inflate builds the tree without attaching it, optionally adds it to a parent, and
 * binds the new root. bind requires a button and a message TextView under the root and throws a
 * NullPointerException naming the first missing ID.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ViewPremiumBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bannerView;

    @NonNull
    public final Button goPremiumBtn;

    @NonNull
    public final TextView premiummsg;

    private ViewPremiumBannerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bannerView, @NonNull Button goPremiumBtn,
            @NonNull TextView premiummsg) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.goPremiumBtn = goPremiumBtn;
        this.premiummsg = premiummsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPremiumBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, and parent only shapes the layout params; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.view_premium_banner, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPremiumBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // bannerView is the root itself rather than a looked-up child, so it needs no null
            // check, and getRoot and bannerView return the same view. A root that is not a
            // RelativeLayout throws ClassCastException here, before any lookup.
            RelativeLayout bannerView = (RelativeLayout) rootView;

            id = R.id.go_premium_btn;
            // Only children of rootView are searched. A view with this ID but a class other than
            // Button throws ClassCastException on assignment.
            Button goPremiumBtn = ViewBindings.findChildViewById(rootView, id);
            if (goPremiumBtn == null) {
                break missingId;
            }

            id = R.id.premiummsg;
            TextView premiummsg = ViewBindings.findChildViewById(rootView, id);
            if (premiummsg == null) {
                break missingId;
            }

            return new ViewPremiumBannerBinding((RelativeLayout) rootView, bannerView, goPremiumBtn,
                    premiummsg);
        }
        // The failed ID is turned into its package:type/name form, for example ending in
        // :id/premiummsg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
