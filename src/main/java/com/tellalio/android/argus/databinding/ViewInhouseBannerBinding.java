package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.ads.CustomViewPager;
import com.tellalio.android.argus.utils.viewpagerindicator.CirclePageIndicator;

/**
 * A view binding for the {@link android.widget.FrameLayout} root and a group of fields.
 */
public final class ViewInhouseBannerBinding implements ViewBinding {

    /**
     * The root view of `view_inhouse_banner.xml`
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * View: R.id.inhouse_ad_page_indicator
     */
    @NonNull
    public final CirclePageIndicator inhouseAdPageIndicator;

    /**
     * View: R.id.inhouse_ad_pager
     */
    @NonNull
    public final CustomViewPager inhouseAdPager;

    /**
     * Called only from bind, once both child views are found.
     */
    private ViewInhouseBannerBinding(@NonNull FrameLayout rootView,
            @NonNull CirclePageIndicator inhouseAdPageIndicator,
            @NonNull CustomViewPager inhouseAdPager) {
        this.rootView = rootView;
        this.inhouseAdPageIndicator = inhouseAdPageIndicator;
        this.inhouseAdPager = inhouseAdPager;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate contents of `view_inhouse_banner.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     */
    @NonNull
    public static ViewInhouseBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the returned root is detached, and its layout_* attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate contents of `view_inhouse_banner.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     * @param parent Parent {@link ViewGroup}
     * @param attachToParent `parent` must be non-null in order for this attribute to successfully attach `view_inhouse_banner.xml` to previously stated `parent`
     */
    @NonNull
    public static ViewInhouseBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; the inflater does not attach.
        View root = inflater.inflate(R.layout.view_inhouse_banner, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind root view defined in `view_inhouse_banner.xml` as the rootView
     * <p>
     * Currently binds the following defined fields:
     * * {@link #inhouseAdPageIndicator} = R.id.inhouse_ad_page_indicator
     * * {@link #inhouseAdPager} = R.id.inhouse_ad_pager
     *
     * @param rootView View to bind to {@link ViewInhouseBannerBinding}
     */
    @NonNull
    public static ViewInhouseBannerBinding bind(@NonNull View rootView) {
        int id;
        // The indicator is looked up before the pager, so if both are missing the error names the
        // indicator.
        missingId: {
            id = R.id.inhouse_ad_page_indicator;
            CirclePageIndicator inhouseAdPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (inhouseAdPageIndicator == null) {
                break missingId;
            }

            id = R.id.inhouse_ad_pager;
            // The view with this ID must be a CustomViewPager; another type throws
            // ClassCastException on assignment.
            CustomViewPager inhouseAdPager = ViewBindings.findChildViewById(rootView, id);
            if (inhouseAdPager == null) {
                break missingId;
            }

            // A root other than a FrameLayout throws ClassCastException.
            return new ViewInhouseBannerBinding((FrameLayout) rootView, inhouseAdPageIndicator,
                    inhouseAdPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
