/*
 * Binds a workout detail list row, inflated from R.layout.listview_workout_detail, to its
 * ConstraintLayout root and seven children: an ImageView, a LinearLayout named divider, a
 * RelativeLayout named mainlayout and four XMLTypefaceTextView text views. Both inflate overloads
 * pass their new root to bind, which looks each child up once by ID and either returns a binding
 * with all seven fields set or throws, so callers can read the fields without null checks.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ListviewWorkoutDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it without a cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellExerciseIconImage;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final XMLTypefaceTextView exerciseLogged;

  @NonNull
  public final XMLTypefaceTextView exerciseName;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final XMLTypefaceTextView notes;

  @NonNull
  public final XMLTypefaceTextView sets;

  private ListviewWorkoutDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellExerciseIconImage, @NonNull LinearLayout divider,
      @NonNull XMLTypefaceTextView exerciseLogged, @NonNull XMLTypefaceTextView exerciseName,
      @NonNull RelativeLayout mainlayout, @NonNull XMLTypefaceTextView notes,
      @NonNull XMLTypefaceTextView sets) {
    this.rootView = rootView;
    this.cellExerciseIconImage = cellExerciseIconImage;
    this.divider = divider;
    this.exerciseLogged = exerciseLogged;
    this.exerciseName = exerciseName;
    this.mainlayout = mainlayout;
    this.notes = notes;
    this.sets = sets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the row detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is a separate step so
    // bind runs on the same root either way. A true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.listview_workout_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewWorkoutDetailBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order, and id always holds the one being tried. For example, if
    // mainlayout and sets were both missing, the break happens at mainlayout, the fifth lookup, so
    // only that ID is reported and sets is never searched.
    missingId: {
      id = R.id.cell_exercise_icon_image;
      ImageView cellExerciseIconImage = ViewBindings.findChildViewById(rootView, id);
      if (cellExerciseIconImage == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exercise_logged;
      XMLTypefaceTextView exerciseLogged = ViewBindings.findChildViewById(rootView, id);
      if (exerciseLogged == null) {
        break missingId;
      }

      id = R.id.exercise_name;
      XMLTypefaceTextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.notes;
      XMLTypefaceTextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.sets;
      XMLTypefaceTextView sets = ViewBindings.findChildViewById(rootView, id);
      if (sets == null) {
        break missingId;
      }

      // All seven children are known non-null here; the cast to ConstraintLayout is the only step
      // left that can fail, with ClassCastException.
      return new ListviewWorkoutDetailBinding((ConstraintLayout) rootView, cellExerciseIconImage,
          divider, exerciseLogged, exerciseName, mainlayout, notes, sets);
    }
    // Reports the first missing view by its resource name inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
