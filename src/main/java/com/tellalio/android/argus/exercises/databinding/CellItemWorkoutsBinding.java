/*
 * Binds a workout list row whose ConstraintLayout root holds two ImageViews and two
 * XMLTypefaceTextViews. It uses the ids arrow, count, exercise_image and exercise_name but
 * inflates its own layout. inflate creates the row unattached, adds it to a parent if asked, and
 * calls bind. bind looks the views up in that order and either returns a fully set binding or
 * throws naming the first missing id.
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

public final class CellItemWorkoutsBinding implements ViewBinding {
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

  private CellItemWorkoutsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull XMLTypefaceTextView count, @NonNull ImageView exerciseImage,
      @NonNull XMLTypefaceTextView exerciseName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.count = count;
    this.exerciseImage = exerciseImage;
    this.exerciseName = exerciseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row's root, which bind needs; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.cell_item_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemWorkoutsBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing view in the exception.
    int id;
    // For example, if only exercise_image is absent, arrow and count are found, then the break
    // leaves id at R.id.exercise_image. The message therefore names exercise_image, and
    // exercise_name is never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.count;
      // The view under R.id.count must be an XMLTypefaceTextView; a different type throws
      // ClassCastException on assignment.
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

      // The cast requires bind's argument to be this row's ConstraintLayout root.
      return new CellItemWorkoutsBinding((ConstraintLayout) rootView, arrow, count, exerciseImage,
          exerciseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
