/*
 * Holds the five child views of an exercise description cell under a ConstraintLayout root, found
 * once so later updates need no lookups. inflate creates the layout without attaching it, adds it
 * to a parent if asked, then hands it to bind. bind fetches each child by id in a fixed order. It
 * either returns a binding whose fields are all non-null or throws on the first view it cannot
 * find.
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

public final class CellExerciseDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparater;

  @NonNull
  public final TextView descCount;

  @NonNull
  public final TextView exerciseDescription;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View topSeparater;

  private CellExerciseDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparater, @NonNull TextView descCount,
      @NonNull TextView exerciseDescription, @NonNull ImageView iconImage,
      @NonNull View topSeparater) {
    this.rootView = rootView;
    this.bottomSeparater = bottomSeparater;
    this.descCount = descCount;
    this.exerciseDescription = exerciseDescription;
    this.iconImage = iconImage;
    this.topSeparater = topSeparater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellExerciseDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellExerciseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the cell's root and not parent; attaching
    // happens in the next step instead.
    View root = inflater.inflate(R.layout.cell_exercise_desc, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellExerciseDescBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing view in the exception.
    int id;
    // The lookup order decides which id is reported. For example, if both descCount and iconImage
    // are absent, the break happens at descCount. id then still holds R.id.descCount, so only that
    // name appears in the message, and bottomSeparater, already found, is simply dropped.
    missingId: {
      id = R.id.bottomSeparater;
      View bottomSeparater = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparater == null) {
        break missingId;
      }

      id = R.id.descCount;
      TextView descCount = ViewBindings.findChildViewById(rootView, id);
      if (descCount == null) {
        break missingId;
      }

      id = R.id.exercise_description;
      TextView exerciseDescription = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDescription == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.topSeparater;
      View topSeparater = ViewBindings.findChildViewById(rootView, id);
      if (topSeparater == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind must receive the ConstraintLayout root of
      // this layout or a ClassCastException follows.
      return new CellExerciseDescBinding((ConstraintLayout) rootView, bottomSeparater, descCount,
          exerciseDescription, iconImage, topSeparater);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
