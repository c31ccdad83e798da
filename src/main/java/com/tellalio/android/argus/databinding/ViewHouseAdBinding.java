package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * A view binding for the {@link android.widget.RelativeLayout} root and a group of fields.
 */
public final class ViewHouseAdBinding implements ViewBinding {

    /**
     * The root view of `view_house_ad.xml`
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * View: R.id.ad_view_banner_close
     */
    @NonNull
    public final ImageButton adViewBannerClose;

    /**
     * View: R.id.ad_view_banner_container
     */
    @NonNull
    public final RelativeLayout adViewBannerContainer;

    /**
     * View: R.id.housead_body
     */
    @NonNull
    public final TextView houseadBody;

    /**
     * View: R.id.housead_calltoaction
     */
    @NonNull
    public final TextView houseadCalltoaction;

    /**
     * View: R.id.housead_headline
     */
    @NonNull
    public final TextView houseadHeadline;

    /**
     * View: R.id.housead_imageView
     */
    @NonNull
    public final ImageView houseadImageView;

    /**
     * Private so that instances come only from bind, which has already found all six views.
     */
    private ViewHouseAdBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton adViewBannerClose, @NonNull RelativeLayout adViewBannerContainer,
            @NonNull TextView houseadBody, @NonNull TextView houseadCalltoaction,
            @NonNull TextView houseadHeadline, @NonNull ImageView houseadImageView) {
        this.rootView = rootView;
        this.adViewBannerClose = adViewBannerClose;
        this.adViewBannerContainer = adViewBannerContainer;
        this.houseadBody = houseadBody;
        this.houseadCalltoaction = houseadCalltoaction;
        this.houseadHeadline = houseadHeadline;
        this.houseadImageView = houseadImageView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate contents of `view_house_ad.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     */
    @NonNull
    public static ViewHouseAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root's layout_* attributes have nothing to resolve
        // against, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate contents of `view_house_ad.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     * @param parent Parent {@link ViewGroup}
     * @param attachToParent `parent` must be non-null in order for this attribute to successfully attach `view_house_ad.xml` to previously stated `parent`
     */
    @NonNull
    public static ViewHouseAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed for layout parameters only; false keeps the inflater from attaching, so
        // the addView below is the only attachment.
        View root = inflater.inflate(R.layout.view_house_ad, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind root view defined in `view_house_ad.xml` as the rootView
     * <p>
     * Currently binds the following defined fields:
     * * {@link #adViewBannerClose} = R.id.ad_view_banner_close
     * * {@link #adViewBannerContainer} = R.id.ad_view_banner_container
     * * {@link #houseadBody} = R.id.housead_body
     * * {@link #houseadCalltoaction} = R.id.housead_calltoaction
     * * {@link #houseadHeadline} = R.id.housead_headline
     * * {@link #houseadImageView} = R.id.housead_imageView
     *
     * @param rootView View to bind to {@link ViewHouseAdBinding}
     */
    @NonNull
    public static ViewHouseAdBinding bind(@NonNull View rootView) {
        int id;
        // Each block sets id before its lookup, so the message after the block names the view that
        // was missing; reaching the return means all six were found.
        missingId: {
            id = R.id.ad_view_banner_close;
            ImageButton adViewBannerClose = ViewBindings.findChildViewById(rootView, id);
            if (adViewBannerClose == null) {
                break missingId;
            }

            id = R.id.ad_view_banner_container;
            // The container is bound as a RelativeLayout, so the view with this ID in the layout
            // must be one, or this assignment throws ClassCastException.
            RelativeLayout adViewBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewBannerContainer == null) {
                break missingId;
            }

            id = R.id.housead_body;
            TextView houseadBody = ViewBindings.findChildViewById(rootView, id);
            if (houseadBody == null) {
                break missingId;
            }

            id = R.id.housead_calltoaction;
            TextView houseadCalltoaction = ViewBindings.findChildViewById(rootView, id);
            if (houseadCalltoaction == null) {
                break missingId;
            }

            id = R.id.housead_headline;
            TextView houseadHeadline = ViewBindings.findChildViewById(rootView, id);
            if (houseadHeadline == null) {
                break missingId;
            }

            // The ID keeps its mixed case, housead_imageView, and must match the layout exactly.
            id = R.id.housead_imageView;
            ImageView houseadImageView = ViewBindings.findChildViewById(rootView, id);
            if (houseadImageView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; a different root type throws ClassCastException.
            return new ViewHouseAdBinding((RelativeLayout) rootView, adViewBannerClose,
                    adViewBannerContainer, houseadBody, houseadCalltoaction, houseadHeadline,
                    houseadImageView);
        }
        // Runs only when a lookup returned null; the thrown NullPointerException carries that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
