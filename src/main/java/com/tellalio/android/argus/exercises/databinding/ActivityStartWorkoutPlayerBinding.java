/*
 * Binds the activity_start_workout_player layout without any id lookups; the root view itself is
 * the only bound view. bind checks rootView for null, casts it to ConstraintLayout, and stores the
 * same object both as the private root and as the public container field.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.exercises.R;

public final class ActivityStartWorkoutPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private ActivityStartWorkoutPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartWorkoutPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartWorkoutPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives this layout's root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_start_workout_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartWorkoutPlayerBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without this check a binding with null fields would
    // be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are one object, so getRoot() and container return the same view; the
    // cast throws ClassCastException if the root is another type.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new ActivityStartWorkoutPlayerBinding((ConstraintLayout) rootView, container);
  }
}
