package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

import java.util.Objects;

/**
 * A view binding for the {@link android.view.View} root and a group of fields.
 */
public final class ViewHeartRateStartMeasurementZoneInfoBinding implements ViewBinding {

    /**
     * The root view of `view_heart_rate_start_measurement_zone_info.xml`
     */
    @NonNull
    private final android.view.View rootView;

    /**
     * View: R.id.intro_image
     */
    @NonNull
    public final ImageView introImage;

    /**
     * View: R.id.sleeptimegraphtxt
     */
    @NonNull
    public final XMLTypefaceTextView sleeptimegraphtxt;

    /**
     * View: R.id.sleeptimetxt
     */
    @NonNull
    public final XMLTypefaceTextView sleeptimetxt;

    /**
     * View: R.id.welcometxt
     */
    @NonNull
    public final XMLTypefaceTextView welcometxt;

    /**
     * Fields are only set from bind, after each lookup has returned a view.
     */
    private ViewHeartRateStartMeasurementZoneInfoBinding(@NonNull android.view.View rootView,
            @NonNull ImageView introImage, @NonNull XMLTypefaceTextView sleeptimegraphtxt,
            @NonNull XMLTypefaceTextView sleeptimetxt, @NonNull XMLTypefaceTextView welcometxt) {
        this.rootView = rootView;
        this.introImage = introImage;
        this.sleeptimegraphtxt = sleeptimegraphtxt;
        this.sleeptimetxt = sleeptimetxt;
        this.welcometxt = welcometxt;
    }

    @NonNull
    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into 'parent' and return
     * the corresponding {@link ViewHeartRateStartMeasurementZoneInfoBinding} bound to 'parent'
     *
     * @param inflater {@link LayoutInflater}
     * @param parent Parent {@link ViewGroup} to perform operation in
     */
    @NonNull
    public static ViewHeartRateStartMeasurementZoneInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked up front because the layout's views are inflated straight into parent, and
        // parent becomes the binding's root.
        Objects.requireNonNull(parent, "parent");
        // This two-argument inflate attaches to a non-null parent, so the layout's views become
        // children of parent and the returned view is not kept.
        inflater.inflate(R.layout.view_heart_rate_start_measurement_zone_info, parent);
        // bind searches parent, the view that now holds the inflated children; getRoot later
        // returns that same parent, which this binding did not create.
        return bind(parent);
    }

    /**
     * Bind root view defined in `view_heart_rate_start_measurement_zone_info.xml` as the rootView
     * <p>
     * Currently binds the following defined fields:
     * * {@link #introImage} = R.id.intro_image
     * * {@link #sleeptimegraphtxt} = R.id.sleeptimegraphtxt
     * * {@link #sleeptimetxt} = R.id.sleeptimetxt
     * * {@link #welcometxt} = R.id.welcometxt
     *
     * @param rootView View to bind to {@link ViewHeartRateStartMeasurementZoneInfoBinding}
     */
    @NonNull
    public static ViewHeartRateStartMeasurementZoneInfoBinding bind(@NonNull android.view.View rootView) {
        int id;
        // Lookups run in field order and stop at the first one that returns null, so only that
        // first missing ID is reported even if several are absent.
        missingId: {
            id = R.id.intro_image;
            ImageView introImage = ViewBindings.findChildViewById(rootView, id);
            if (introImage == null) {
                break missingId;
            }

            id = R.id.sleeptimegraphtxt;
            XMLTypefaceTextView sleeptimegraphtxt = ViewBindings.findChildViewById(rootView, id);
            if (sleeptimegraphtxt == null) {
                break missingId;
            }

            id = R.id.sleeptimetxt;
            XMLTypefaceTextView sleeptimetxt = ViewBindings.findChildViewById(rootView, id);
            if (sleeptimetxt == null) {
                break missingId;
            }

            id = R.id.welcometxt;
            XMLTypefaceTextView welcometxt = ViewBindings.findChildViewById(rootView, id);
            if (welcometxt == null) {
                break missingId;
            }

            // The root is not cast here, so any View holding the four children is accepted.
            return new ViewHeartRateStartMeasurementZoneInfoBinding(rootView, introImage,
                    sleeptimegraphtxt, sleeptimetxt, welcometxt);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
