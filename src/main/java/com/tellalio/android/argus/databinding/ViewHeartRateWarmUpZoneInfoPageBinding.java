package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

/**
 * A view binding for the {@link androidx.constraintlayout.widget.ConstraintLayout} root.
 */
public final class ViewHeartRateWarmUpZoneInfoPageBinding implements ViewBinding {

    /**
     * The root view of `view_heart_rate_warm_up_zone_info_page.xml`
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Root-only binding; the layout exposes no child fields.
     */
    private ViewHeartRateWarmUpZoneInfoPageBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate contents of `view_heart_rate_warm_up_zone_info_page.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     */
    @NonNull
    public static ViewHeartRateWarmUpZoneInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate contents of `view_heart_rate_warm_up_zone_info_page.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     * @param parent Parent {@link ViewGroup}
     * @param attachToParent `parent` must be non-null in order for this attribute to successfully attach `view_heart_rate_warm_up_zone_info_page.xml` to previously stated `parent`
     */
    @NonNull
    public static ViewHeartRateWarmUpZoneInfoPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the caller decides; parent, if given, only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.view_heart_rate_warm_up_zone_info_page, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind root view defined in `view_heart_rate_warm_up_zone_info_page.xml` as the rootView
     *
     * @param rootView View to bind to {@link ViewHeartRateWarmUpZoneInfoPageBinding}
     */
    @NonNull
    public static ViewHeartRateWarmUpZoneInfoPageBinding bind(@NonNull View rootView) {
        // A cast of null would succeed silently, so null is rejected here with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ViewHeartRateWarmUpZoneInfoPageBinding((ConstraintLayout) rootView);
    }
}
