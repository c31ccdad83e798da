/*
 * Binds the fragment_workout_details layout, a ConstraintLayout root holding a divider and the
 * exercise detail list, to typed fields. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks up both children by id and fails with a NullPointerException naming
 * the first one that is absent.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

public final class FragmentWorkoutDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final ListView listviewExerciseDetail;

  private FragmentWorkoutDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout divider, @NonNull ListView listviewExerciseDetail) {
    this.rootView = rootView;
    this.divider = divider;
    this.listviewExerciseDetail = listviewExerciseDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_workout_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, divider then list, so if both are missing the error names divider
    // only.
    missingId: {
      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.listview_exercise_detail;
      ListView listviewExerciseDetail = ViewBindings.findChildViewById(rootView, id);
      if (listviewExerciseDetail == null) {
        break missingId;
      }

      // Reached only when both views were found, so neither field is ever null; a root that is not
      // a ConstraintLayout throws ClassCastException here.
      return new FragmentWorkoutDetailsBinding((ConstraintLayout) rootView, divider,
          listviewExerciseDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
