/*
 * Binds a footer layout whose root is a CardView rather than a ConstraintLayout, and exposes its
 * single TextView. inflate builds the tree and calls bind, which finds that TextView by id or
 * throws with its resource name.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

public final class ItemCustomWorkoutLoggerFooterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView workoutLoggerAddExercise;

  private ItemCustomWorkoutLoggerFooterBinding(@NonNull CardView rootView,
      @NonNull TextView workoutLoggerAddExercise) {
    this.rootView = rootView;
    this.workoutLoggerAddExercise = workoutLoggerAddExercise;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns CardView, narrowing the ViewBinding return type, so callers can use card methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemCustomWorkoutLoggerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomWorkoutLoggerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_custom_workout_logger_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomWorkoutLoggerFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.workoutLoggerAddExercise;
      TextView workoutLoggerAddExercise = ViewBindings.findChildViewById(rootView, id);
      if (workoutLoggerAddExercise == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; any other root class throws
      // ClassCastException.
      return new ItemCustomWorkoutLoggerFooterBinding((CardView) rootView,
          workoutLoggerAddExercise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
