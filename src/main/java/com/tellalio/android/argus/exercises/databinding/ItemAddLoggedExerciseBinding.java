/*
 * Binds an item layout whose root is a ConstraintLayout holding one AppCompatButton, exposing that
 * button as a field. inflate turns the layout resource into views and passes the root to bind,
 * which looks the button up by id and throws with its resource name if it is absent.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

public final class ItemAddLoggedExerciseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton workoutLoggerAddExercise;

  private ItemAddLoggedExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton workoutLoggerAddExercise) {
    this.rootView = rootView;
    this.workoutLoggerAddExercise = workoutLoggerAddExercise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddLoggedExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddLoggedExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attaching happens
    // next, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_logged_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddLoggedExerciseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.workoutLoggerAddExercise;
      // This is the only lookup, so any missing-view exception from this class names this id.
      AppCompatButton workoutLoggerAddExercise = ViewBindings.findChildViewById(rootView, id);
      if (workoutLoggerAddExercise == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException.
      return new ItemAddLoggedExerciseBinding((ConstraintLayout) rootView,
          workoutLoggerAddExercise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
