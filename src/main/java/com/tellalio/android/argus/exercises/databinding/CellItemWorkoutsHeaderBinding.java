/*
 * Binds the header cell, a ConstraintLayout root with one XMLTypefaceTextView stored as
 * workoutCategory. inflate builds it unattached, adds it to a parent if asked, and calls bind.
 * bind either returns the binding or throws with the name workout_category.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellItemWorkoutsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView workoutCategory;

  private CellItemWorkoutsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView workoutCategory) {
    this.rootView = rootView;
    this.workoutCategory = workoutCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemWorkoutsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemWorkoutsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the header root and not parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_item_workouts_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemWorkoutsHeaderBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing view in the exception.
    int id;
    missingId: {
      // The same id is used in the workout categories cell, but the search runs only under this
      // rootView, so each binding gets the view from its own tree.
      id = R.id.workout_category;
      XMLTypefaceTextView workoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (workoutCategory == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the header's ConstraintLayout root.
      return new CellItemWorkoutsHeaderBinding((ConstraintLayout) rootView, workoutCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
