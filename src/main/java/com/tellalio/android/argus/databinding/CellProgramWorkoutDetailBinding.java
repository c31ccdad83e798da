/*
 * Inflates or wraps the workout-detail cell layout and exposes its title, sets, icon, thumbnail
 * holder and top layout views as final fields. Both inflate overloads end in bind, which looks up
 * each required child view by resource id and builds the binding only when all five are present.
 * The first id that cannot be found stops the lookups, and its resource name is put in a
 * NullPointerException. The root RelativeLayout is stored twice: once as rootView and once as
 * cellGradientCategory.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CellProgramWorkoutDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; it holds the same object as cellGradientCategory, because bind casts
     * the one root view for both.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView cellGradientExerciseTitle;
    @NonNull
    public final TextView cellGradientExerciseSets;
    @NonNull
    public final ImageView cellGradientExerciseIconImage;
    /**
     * This is the inflated root itself, not a child found by id, so getRoot() ==
     * cellGradientCategory holds for every instance.
     */
    @NonNull
    public final RelativeLayout cellGradientCategory;
    @NonNull
    public final RelativeLayout cellThumbnailHolder;
    @NonNull
    public final LinearLayout topLayout;
    private CellProgramWorkoutDetailBinding(@NonNull RelativeLayout root,
                                            @NonNull TextView cellGradientExerciseTitle,
                                            @NonNull TextView cellGradientExerciseSets,
                                            @NonNull ImageView cellGradientExerciseIconImage,
                                            @NonNull RelativeLayout cellGradientCategory,
                                            @NonNull RelativeLayout cellThumbnailHolder,
                                            @NonNull LinearLayout topLayout) {
        this.rootView = root;
        this.cellGradientExerciseTitle = cellGradientExerciseTitle;
        this.cellGradientExerciseSets = cellGradientExerciseSets;
        this.cellGradientExerciseIconImage = cellGradientExerciseIconImage;
        this.cellGradientCategory = cellGradientCategory;
        this.cellThumbnailHolder = cellThumbnailHolder;
        this.topLayout = topLayout;
    }

    @NonNull
    public static CellProgramWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and the caller
        // must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellProgramWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent only supplies layout
        // params; attaching is done by addView below, and a true flag with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.cell_program_workout_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellProgramWorkoutDetailBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a layout whose root is not a RelativeLayout
            // fails with ClassCastException instead of the missing-id error.
            final RelativeLayout cellGradientCategory = (RelativeLayout) root;
            // The lookup order decides which id is reported: if both the sets and title views are
            // absent, only the sets id appears in the message, because it is checked first.
            id = R.id.cell_gradient_exercise_icon_image;
            final ImageView cell_gradient_exercise_icon_image = ViewBindings.findChildViewById(root, id);
            if (cell_gradient_exercise_icon_image == null) {
                break missingId;
            }
            id = R.id.cell_gradient_exercise_sets;
            final TextView cell_gradient_exercise_sets = ViewBindings.findChildViewById(root, id);
            if (cell_gradient_exercise_sets == null) {
                break missingId;
            }
            id = R.id.cell_gradient_exercise_title;
            final TextView cell_gradient_exercise_title = ViewBindings.findChildViewById(root, id);
            if (cell_gradient_exercise_title == null) {
                break missingId;
            }
            id = R.id.cell_thumbnail_holder;
            final RelativeLayout cell_thumbnail_holder = ViewBindings.findChildViewById(root, id);
            if (cell_thumbnail_holder == null) {
                break missingId;
            }
            id = R.id.topLayout;
            final LinearLayout topLayout = ViewBindings.findChildViewById(root, id);
            if (topLayout == null) {
                break missingId;
            }
            return new CellProgramWorkoutDetailBinding(
                    (RelativeLayout) root,
                    cell_gradient_exercise_title,
                    cell_gradient_exercise_sets,
                    cell_gradient_exercise_icon_image,
                    cellGradientCategory,
                    cell_thumbnail_holder,
                    topLayout
            );
        }
        // id still holds the value from the lookup that failed, so getResourceName turns that
        // number into the readable name used in the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
