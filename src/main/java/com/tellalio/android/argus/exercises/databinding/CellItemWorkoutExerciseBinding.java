/*
 * Binds a workout exercise row: a ConstraintLayout root holding two ImageViews (arrow,
 * exerciseImage) and three XMLTypefaceTextViews. Views come from inflate, which creates the layout
 * unattached and adds it to a given parent if asked. bind resolves them in the order arrow, count,
 * exercise_image, exercise_name, exercise_reps_sets. The first id that cannot be found stops the
 * search and is named in the exception, so a returned binding always has every field set.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellItemWorkoutExerciseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final XMLTypefaceTextView count;

  @NonNull
  public final ImageView exerciseImage;

  @NonNull
  public final XMLTypefaceTextView exerciseName;

  @NonNull
  public final XMLTypefaceTextView exerciseRepsSets;

  private CellItemWorkoutExerciseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull XMLTypefaceTextView count, @NonNull ImageView exerciseImage,
      @NonNull XMLTypefaceTextView exerciseName, @NonNull XMLTypefaceTextView exerciseRepsSets) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.count = count;
    this.exerciseImage = exerciseImage;
    this.exerciseName = exerciseName;
    this.exerciseRepsSets = exerciseRepsSets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemWorkoutExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemWorkoutExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row root that bind expects, even when parent is
    // given.
    View root = inflater.inflate(R.layout.cell_item_workout_exercise, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemWorkoutExerciseBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing view in the exception.
    int id;
    // For example, if exercise_name and exercise_reps_sets are both missing, the block breaks with
    // id equal to R.id.exercise_name. The exception names only that one, and the three views found
    // earlier are discarded.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.count;
      // The lookup's result type follows the variable, so the view under R.id.count must be an
      // XMLTypefaceTextView or this assignment throws ClassCastException.
      XMLTypefaceTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.exercise_image;
      ImageView exerciseImage = ViewBindings.findChildViewById(rootView, id);
      if (exerciseImage == null) {
        break missingId;
      }

      id = R.id.exercise_name;
      XMLTypefaceTextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.exercise_reps_sets;
      XMLTypefaceTextView exerciseRepsSets = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRepsSets == null) {
        break missingId;
      }

      // The root is cast, not searched, so bind must be given this layout's ConstraintLayout root.
      return new CellItemWorkoutExerciseBinding((ConstraintLayout) rootView, arrow, count,
          exerciseImage, exerciseName, exerciseRepsSets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
