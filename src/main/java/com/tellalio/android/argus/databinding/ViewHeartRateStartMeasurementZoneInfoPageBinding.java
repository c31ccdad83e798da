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
public final class ViewHeartRateStartMeasurementZoneInfoPageBinding implements ViewBinding {

    /**
     * The root view of `view_heart_rate_start_measurement_zone_info_page.xml`
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds only the root; this layout has no bound child views.
     */
    private ViewHeartRateStartMeasurementZoneInfoPageBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate contents of `view_heart_rate_start_measurement_zone_info_page.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     */
    @NonNull
    public static ViewHeartRateStartMeasurementZoneInfoPageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate contents of `view_heart_rate_start_measurement_zone_info_page.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     * @param parent Parent {@link ViewGroup}
     * @param attachToParent `parent` must be non-null in order for this attribute to successfully attach `view_heart_rate_start_measurement_zone_info_page.xml` to previously stated `parent`
     */
    @NonNull
    public static ViewHeartRateStartMeasurementZoneInfoPageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters for the root; attaching happens in the next step
        // when asked.
        View root = inflater.inflate(R.layout.view_heart_rate_start_measurement_zone_info_page, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind root view defined in `view_heart_rate_start_measurement_zone_info_page.xml` as the rootView
     *
     * @param rootView View to bind to {@link ViewHeartRateStartMeasurementZoneInfoPageBinding}
     */
    @NonNull
    public static ViewHeartRateStartMeasurementZoneInfoPageBinding bind(@NonNull View rootView) {
        // A cast of null would succeed and store null, so null is rejected here with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null root that is not a ConstraintLayout throws ClassCastException here.
        return new ViewHeartRateStartMeasurementZoneInfoPageBinding((ConstraintLayout) rootView);
    }
}
