/*
 * Binds a RelativeLayout cell holding two ImageViews, exerciseImage and videoIcon, so callers get
 * typed references. inflate builds the layout unattached, adds it to a parent if asked, and passes
 * it to bind. bind looks up exerciseImage first and videoIcon second and throws if either one is
 * absent.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

public final class CellExerciseImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exerciseImage;

  @NonNull
  public final ImageView videoIcon;

  private CellExerciseImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView exerciseImage, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.exerciseImage = exerciseImage;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellExerciseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellExerciseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the cell's own root; attaching to parent is handled
    // by the next lines.
    View root = inflater.inflate(R.layout.cell_exercise_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellExerciseImageBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.exerciseImage;
      ImageView exerciseImage = ViewBindings.findChildViewById(rootView, id);
      if (exerciseImage == null) {
        break missingId;
      }

      // This line is reached only after exerciseImage was found. If videoIcon is missing, id now
      // holds R.id.videoIcon and the message reports that view, not the first one.
      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout; the cast throws ClassCastException otherwise.
      return new CellExerciseImageBinding((RelativeLayout) rootView, exerciseImage, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
