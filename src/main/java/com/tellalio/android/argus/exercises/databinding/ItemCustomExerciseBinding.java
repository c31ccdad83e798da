/*
 * Binds an item layout with a ConstraintLayout root that holds an ImageView and a TextView,
 * exposing both as fields next to the root. inflate produces the tree from the layout resource and
 * passes its root to bind, which looks up the image first, then the text view, and throws with the
 * resource name of the first one that is absent.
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

public final class ItemCustomExerciseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customExerciseImage;

  @NonNull
  public final TextView customExerciseName;

  private ItemCustomExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customExerciseImage, @NonNull TextView customExerciseName) {
    this.rootView = rootView;
    this.customExerciseImage = customExerciseImage;
    this.customExerciseName = customExerciseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the root only receives layout parameters suited to the parent;
    // when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_custom_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomExerciseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customExerciseImage;
      ImageView customExerciseImage = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseImage == null) {
        break missingId;
      }

      id = R.id.customExerciseName;
      // Reached only once the image was found, so a layout lacking both views reports
      // customExerciseImage.
      TextView customExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseName == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new ItemCustomExerciseBinding((ConstraintLayout) rootView, customExerciseImage,
          customExerciseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
