/*
 * Binds the fragment_workout_logger layout, whose only required child is a RecyclerView, to a
 * typed holder. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * that single view and wraps it together with the root, cast to ConstraintLayout.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

public final class FragmentWorkoutLoggerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView workoutRecyclerView;

  private FragmentWorkoutLoggerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView workoutRecyclerView) {
    this.rootView = rootView;
    this.workoutRecyclerView = workoutRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutLoggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutLoggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; addView does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_workout_logger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutLoggerBinding bind(@NonNull View rootView) {
    // With just one required view, a plain null check replaces a labeled block, and the error
    // message uses the same id directly.
    RecyclerView workoutRecyclerView = ViewBindings.findChildViewById(rootView, R.id.workoutRecyclerView);
    if (workoutRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.workoutRecyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout, even though the list view
    // was found.
    return new FragmentWorkoutLoggerBinding((ConstraintLayout) rootView, workoutRecyclerView);
  }
}
