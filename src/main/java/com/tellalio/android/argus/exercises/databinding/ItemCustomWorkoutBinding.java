/*
 * Binds an item layout with a ConstraintLayout root holding an ImageView, a TextView and a
 * CenteredCustomFontView, each exposed as a final field. inflate turns the layout resource into
 * views and hands the root to bind, which checks the three ids in field order and throws with the
 * first absent one's resource name, so an instance exists only when all three were found.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ItemCustomWorkoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customExerciseImage;

  @NonNull
  public final TextView customExerciseName;

  /**
   * Typed as CenteredCustomFontView, so a view of another class carrying this id fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final CenteredCustomFontView menuButton;

  private ItemCustomWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customExerciseImage, @NonNull TextView customExerciseName,
      @NonNull CenteredCustomFontView menuButton) {
    this.rootView = rootView;
    this.customExerciseImage = customExerciseImage;
    this.customExerciseName = customExerciseName;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching; addView then attaches only when asked, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_custom_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomWorkoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customExerciseImage;
      ImageView customExerciseImage = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseImage == null) {
        break missingId;
      }

      id = R.id.customExerciseName;
      TextView customExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseName == null) {
        break missingId;
      }

      id = R.id.menuButton;
      // The last check; passing it means all three views exist and the constructor can run.
      CenteredCustomFontView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      return new ItemCustomWorkoutBinding((ConstraintLayout) rootView, customExerciseImage,
          customExerciseName, menuButton);
    }
    // The message carries the resource name of whichever id was being looked up when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
