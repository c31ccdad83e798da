/*
 * Wraps the item_custom_workout_preview layout. inflate builds the view tree and hands its root to
 * bind. bind finds one image and two text views under that root and stores them, with the root, in
 * a single holder whose fields never change. Callers then reach those views through the public
 * fields instead of searching the tree again, and getRoot returns the top-level view to place on
 * screen.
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

public final class ItemCustomWorkoutPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customExerciseImage;

  @NonNull
  public final TextView customExerciseName;

  @NonNull
  public final TextView customExerciseSet;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument.
   */
  private ItemCustomWorkoutPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customExerciseImage, @NonNull TextView customExerciseName,
      @NonNull TextView customExerciseSet) {
    this.rootView = rootView;
    this.customExerciseImage = customExerciseImage;
    this.customExerciseName = customExerciseName;
    this.customExerciseSet = customExerciseSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomWorkoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, and its own layout attributes have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomWorkoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so here parent only supplies layout
    // parameters. Attaching, when asked for, happens through addView below. If attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_custom_workout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomWorkoutPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still names the
    // first absent view and later views are never searched. For example, if the image is found but
    // customExerciseName is not, the message names customExerciseName and customExerciseSet is
    // never looked up.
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

      id = R.id.customExerciseSet;
      TextView customExerciseSet = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseSet == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if rootView is not a ConstraintLayout.
      return new ItemCustomWorkoutPreviewBinding((ConstraintLayout) rootView, customExerciseImage,
          customExerciseName, customExerciseSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
