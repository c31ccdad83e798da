/*
 * Binds the training-program recommendation cell layout, exposing a lock image and a main image
 * under a RelativeLayout root. inflate produces the view and passes it to bind. bind finds both
 * images by id, lockImg first, and throws NullPointerException naming the first missing one.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CellTpRecommendationProgramBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView lockImg;
    @NonNull
    public final ImageView mainImg;

    private CellTpRecommendationProgramBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView lockImg,
            @NonNull ImageView mainImg
    ) {
        this.rootView = rootView;
        this.lockImg = lockImg;
        this.mainImg = mainImg;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull CellTpRecommendationProgramBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull CellTpRecommendationProgramBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachment is not left to the inflater, the parent only provides layout params;
        // addView does the attaching and throws for a null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.cell_tp_recommendation_program, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static @NonNull CellTpRecommendationProgramBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // If both images are absent, lockImg is reported, because it is checked before
            // mainImg.
            id = R.id.lockImg;
            ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
            if (lockImg == null) {
                break missingId;
            }

            id = R.id.mainImg;
            ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
            if (mainImg == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root and is reached only after both lookups
            // succeed.
            return new CellTpRecommendationProgramBinding((RelativeLayout) rootView, lockImg,
                    mainImg);
        }
        // Turns the failed id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
