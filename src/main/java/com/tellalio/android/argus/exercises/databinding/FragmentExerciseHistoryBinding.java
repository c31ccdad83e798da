/*
 * Holds typed references to the five child views of the exercise history layout, whose root is a
 * LinearLayout. Both inflate methods inflate the layout and hand its root to bind. bind looks up
 * the header, the list and three text views in order, throwing a NullPointerException that names
 * the first one absent. The fields are final, so an instance stays tied to that single view tree.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentExerciseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView exerciseName;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final XMLTypefaceTextView numberOfWorkouts;

  @NonNull
  public final XMLTypefaceTextView totalVolume;

  private FragmentExerciseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView exerciseName, @NonNull ConstraintLayout headerView,
      @NonNull RecyclerView historyRecyclerView, @NonNull XMLTypefaceTextView numberOfWorkouts,
      @NonNull XMLTypefaceTextView totalVolume) {
    this.rootView = rootView;
    this.exerciseName = exerciseName;
    this.headerView = headerView;
    this.historyRecyclerView = historyRecyclerView;
    this.numberOfWorkouts = numberOfWorkouts;
    this.totalVolume = totalVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back for bind. parent, when given,
    // only supplies layout params until the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exercise_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so the message names
    // exactly the first missing view. For example, it reports total_volume when only the last
    // lookup fails.
    missingId: {
      id = R.id.exercise_name;
      XMLTypefaceTextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.headerView;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.history_recyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.number_of_workouts;
      XMLTypefaceTextView numberOfWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (numberOfWorkouts == null) {
        break missingId;
      }

      id = R.id.total_volume;
      XMLTypefaceTextView totalVolume = ViewBindings.findChildViewById(rootView, id);
      if (totalVolume == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentExerciseHistoryBinding((LinearLayout) rootView, exerciseName, headerView,
          historyRecyclerView, numberOfWorkouts, totalVolume);
    }
    // Resolves the numeric ID to its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
