/*
 * Binds the free-trial info cell layout, exposing an image, a header title and three
 * title/subtitle pairs of text views under a ConstraintLayout root. Both inflate overloads lead to
 * bind, which looks up the eight children by id in a fixed order. Once all are found, the root is
 * cast and stored both as rootView and as trialInfoLayout. A missing child stops bind with a
 * NullPointerException naming the first absent id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CellTrialInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView freeTrialImage;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final TextView step1Subtitle;
    @NonNull
    public final TextView step1Title;
    @NonNull
    public final TextView step2Subtitle;
    @NonNull
    public final TextView step2Title;
    @NonNull
    public final TextView step3Subtitle;
    @NonNull
    public final TextView step3Title;
    /**
     * This is the root view itself, not a child found by id, so getRoot() and trialInfoLayout
     * always refer to the same object.
     */
    @NonNull
    public final ConstraintLayout trialInfoLayout;

    private CellTrialInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView freeTrialImage,
            @NonNull TextView headerTitle,
            @NonNull TextView step1Subtitle,
            @NonNull TextView step1Title,
            @NonNull TextView step2Subtitle,
            @NonNull TextView step2Title,
            @NonNull TextView step3Subtitle,
            @NonNull TextView step3Title,
            @NonNull ConstraintLayout trialInfoLayout
    ) {
        this.rootView = rootView;
        this.freeTrialImage = freeTrialImage;
        this.headerTitle = headerTitle;
        this.step1Subtitle = step1Subtitle;
        this.step1Title = step1Title;
        this.step2Subtitle = step2Subtitle;
        this.step2Title = step2Title;
        this.step3Subtitle = step3Subtitle;
        this.step3Title = step3Title;
        this.trialInfoLayout = trialInfoLayout;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull CellTrialInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull CellTrialInfoBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only uses the parent for layout params; addView does the attaching and
        // throws NullPointerException if attachToParent is true with a null parent.
        View view = inflater.inflate(R.layout.cell_trial_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static @NonNull CellTrialInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookup order is the image, the header, then each step's subtitle before its title;
            // e.g. if step_2_title and step_3_subtitle are both missing, the error names
            // step_2_title.
            id = R.id.free_trial_image;
            ImageView freeTrialImage = ViewBindings.findChildViewById(rootView, id);
            if (freeTrialImage == null) {
                break missingId;
            }

            id = R.id.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.step_1_subtitle;
            TextView step1Subtitle = ViewBindings.findChildViewById(rootView, id);
            if (step1Subtitle == null) {
                break missingId;
            }

            id = R.id.step_1_title;
            TextView step1Title = ViewBindings.findChildViewById(rootView, id);
            if (step1Title == null) {
                break missingId;
            }

            id = R.id.step_2_subtitle;
            TextView step2Subtitle = ViewBindings.findChildViewById(rootView, id);
            if (step2Subtitle == null) {
                break missingId;
            }

            id = R.id.step_2_title;
            TextView step2Title = ViewBindings.findChildViewById(rootView, id);
            if (step2Title == null) {
                break missingId;
            }

            id = R.id.step_3_subtitle;
            TextView step3Subtitle = ViewBindings.findChildViewById(rootView, id);
            if (step3Subtitle == null) {
                break missingId;
            }

            id = R.id.step_3_title;
            TextView step3Title = ViewBindings.findChildViewById(rootView, id);
            if (step3Title == null) {
                break missingId;
            }

            // The root is cast only after all eight lookups, so a root that is not a
            // ConstraintLayout shows up as ClassCastException only when every child exists.
            ConstraintLayout trialInfoLayout = (ConstraintLayout) rootView;

            // The same root object is passed twice: as the binding root and as trialInfoLayout.
            return new CellTrialInfoBinding((ConstraintLayout) rootView, freeTrialImage, headerTitle,
                    step1Subtitle, step1Title, step2Subtitle, step2Title, step3Subtitle, step3Title,
                    trialInfoLayout);
        }
        // id still holds the lookup that returned null; its resource name becomes the message
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
