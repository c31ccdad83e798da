/*
 * Holds typed references to the six children of the element_split layout: five text views for
 * distance, duration, number, pace and speed, and a RoundedCornersProgressBar, all under a
 * RelativeLayout root. Both inflate overloads end in bind. bind looks the children up in a fixed
 * order and fails on the first one missing, so a constructed binding always has every field
 * non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.RoundedCornersProgressBar;

public final class ElementSplitBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView elementSplitDistanceTextview;

    @NonNull
    public final TextView elementSplitDurationTextview;

    @NonNull
    public final TextView elementSplitNumberTextview;

    @NonNull
    public final TextView elementSplitPaceTextview;

    @NonNull
    public final RoundedCornersProgressBar elementSplitProgressBar;

    @NonNull
    public final TextView elementSplitSpeedTextview;

    /**
     * Private, so only bind creates instances, and only after all six lookups have succeeded.
     */
    private ElementSplitBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView elementSplitDistanceTextview,
            @NonNull TextView elementSplitDurationTextview,
            @NonNull TextView elementSplitNumberTextview, @NonNull TextView elementSplitPaceTextview,
            @NonNull RoundedCornersProgressBar elementSplitProgressBar,
            @NonNull TextView elementSplitSpeedTextview) {
        this.rootView = rootView;
        this.elementSplitDistanceTextview = elementSplitDistanceTextview;
        this.elementSplitDurationTextview = elementSplitDurationTextview;
        this.elementSplitNumberTextview = elementSplitNumberTextview;
        this.elementSplitPaceTextview = elementSplitPaceTextview;
        this.elementSplitProgressBar = elementSplitProgressBar;
        this.elementSplitSpeedTextview = elementSplitSpeedTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementSplitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementSplitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches; the view is added afterwards only on request, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.element_split, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementSplitBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Lookups run distance, duration, number, pace, progress bar, speed. If, for example, both
        // pace and speed are absent, id still holds the pace id when the block is left, because
        // the search stops at the first null.
        missingId: {
            id = R.id.element_split_distance_textview;
            TextView elementSplitDistanceTextview = ViewBindings.findChildViewById(rootView, id);
            if (elementSplitDistanceTextview == null) {
                break missingId;
            }

            id = R.id.element_split_duration_textview;
            TextView elementSplitDurationTextview = ViewBindings.findChildViewById(rootView, id);
            if (elementSplitDurationTextview == null) {
                break missingId;
            }

            id = R.id.element_split_number_textview;
            TextView elementSplitNumberTextview = ViewBindings.findChildViewById(rootView, id);
            if (elementSplitNumberTextview == null) {
                break missingId;
            }

            id = R.id.element_split_pace_textview;
            TextView elementSplitPaceTextview = ViewBindings.findChildViewById(rootView, id);
            if (elementSplitPaceTextview == null) {
                break missingId;
            }

            id = R.id.element_split_progress_bar;
            // findChildViewById is generic, so the progress bar's type comes from the variable it
            // is assigned to.
            RoundedCornersProgressBar elementSplitProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (elementSplitProgressBar == null) {
                break missingId;
            }

            id = R.id.element_split_speed_textview;
            TextView elementSplitSpeedTextview = ViewBindings.findChildViewById(rootView, id);
            if (elementSplitSpeedTextview == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; any other root type throws ClassCastException.
            return new ElementSplitBinding((RelativeLayout) rootView, elementSplitDistanceTextview,
                    elementSplitDurationTextview, elementSplitNumberTextview,
                    elementSplitPaceTextview, elementSplitProgressBar, elementSplitSpeedTextview);
        }
        // The message names the missing view's resource entry, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
