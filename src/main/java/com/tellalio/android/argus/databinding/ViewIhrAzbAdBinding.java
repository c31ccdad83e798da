package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * A view binding for the {@link android.widget.RelativeLayout} root and a group of fields.
 */
public final class ViewIhrAzbAdBinding implements ViewBinding {

    /**
     * The root view of `view_ihr_azb_ad.xml`
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * View: R.id.ad_imageView
     */
    @NonNull
    public final ImageView adImageView;

    /**
     * View: R.id.ad_text
     */
    @NonNull
    public final TextView adText;

    /**
     * View: R.id.ad_title
     */
    @NonNull
    public final TextView adTitle;

    /**
     * View: R.id.ad_view_banner_close
     */
    @NonNull
    public final CenteredCustomFontView adViewBannerClose;

    /**
     * View: R.id.ad_view_banner_container
     */
    @NonNull
    public final RelativeLayout adViewBannerContainer;

    /**
     * View: R.id.btnView
     */
    @NonNull
    public final RelativeLayout btnView;

    /**
     * View: R.id.btntext
     */
    @NonNull
    public final TextView btntext;

    /**
     * View: R.id.housead_calltoaction
     */
    @NonNull
    public final TextView houseadCalltoaction;

    /**
     * Constructed only from bind, after all eight lookups have returned views.
     */
    private ViewIhrAzbAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adImageView,
            @NonNull TextView adText, @NonNull TextView adTitle,
            @NonNull CenteredCustomFontView adViewBannerClose,
            @NonNull RelativeLayout adViewBannerContainer, @NonNull RelativeLayout btnView,
            @NonNull TextView btntext, @NonNull TextView houseadCalltoaction) {
        this.rootView = rootView;
        this.adImageView = adImageView;
        this.adText = adText;
        this.adTitle = adTitle;
        this.adViewBannerClose = adViewBannerClose;
        this.adViewBannerContainer = adViewBannerContainer;
        this.btnView = btnView;
        this.btntext = btntext;
        this.houseadCalltoaction = houseadCalltoaction;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate contents of `view_ihr_azb_ad.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     */
    @NonNull
    public static ViewIhrAzbAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds the root wherever it is
        // needed.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate contents of `view_ihr_azb_ad.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     * @param parent Parent {@link ViewGroup}
     * @param attachToParent `parent` must be non-null in order for this attribute to successfully attach `view_ihr_azb_ad.xml` to previously stated `parent`
     */
    @NonNull
    public static ViewIhrAzbAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false resolves the root's layout parameters without attaching;
        // attaching is left to the next step.
        View root = inflater.inflate(R.layout.view_ihr_azb_ad, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind root view defined in `view_ihr_azb_ad.xml` as the rootView
     * <p>
     * Currently binds the following defined fields:
     * * {@link #adImageView} = R.id.ad_imageView
     * * {@link #adText} = R.id.ad_text
     * * {@link #adTitle} = R.id.ad_title
     * * {@link #adViewBannerClose} = R.id.ad_view_banner_close
     * * {@link #adViewBannerContainer} = R.id.ad_view_banner_container
     * * {@link #btnView} = R.id.btnView
     * * {@link #btntext} = R.id.btntext
     * * {@link #houseadCalltoaction} = R.id.housead_calltoaction
     *
     * @param rootView View to bind to {@link ViewIhrAzbAdBinding}
     */
    @NonNull
    public static ViewIhrAzbAdBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in field order and stop at the first missing view; id then names that view
        // for the error below. The constructor takes the found views in this same order.
        missingId: {
            id = R.id.ad_imageView;
            ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
            if (adImageView == null) {
                break missingId;
            }

            id = R.id.ad_text;
            TextView adText = ViewBindings.findChildViewById(rootView, id);
            if (adText == null) {
                break missingId;
            }

            id = R.id.ad_title;
            TextView adTitle = ViewBindings.findChildViewById(rootView, id);
            if (adTitle == null) {
                break missingId;
            }

            id = R.id.ad_view_banner_close;
            // Here the close control is bound as a CenteredCustomFontView, not an ImageButton as
            // in ViewHouseAdBinding; the layout's view type must match or this assignment throws
            // ClassCastException.
            CenteredCustomFontView adViewBannerClose = ViewBindings.findChildViewById(rootView, id);
            if (adViewBannerClose == null) {
                break missingId;
            }

            id = R.id.ad_view_banner_container;
            RelativeLayout adViewBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewBannerContainer == null) {
                break missingId;
            }

            id = R.id.btnView;
            // btnView is bound as a RelativeLayout, so the view with this ID must be one.
            RelativeLayout btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.btntext;
            TextView btntext = ViewBindings.findChildViewById(rootView, id);
            if (btntext == null) {
                break missingId;
            }

            // ViewHouseAdBinding binds the same ID name; each binding searches only under its own
            // root.
            id = R.id.housead_calltoaction;
            TextView houseadCalltoaction = ViewBindings.findChildViewById(rootView, id);
            if (houseadCalltoaction == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new ViewIhrAzbAdBinding((RelativeLayout) rootView, adImageView, adText, adTitle,
                    adViewBannerClose, adViewBannerContainer, btnView, btntext,
                    houseadCalltoaction);
        }
        // getResourceName turns the failed ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
