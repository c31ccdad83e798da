/*
 * Gives typed access to three views of the listview_workout_detail_header layout: the workout name
 * text, the equipment container and the equipment text. inflate creates the tree and passes its
 * root to bind. bind finds the three by ID in order and wraps them with the ConstraintLayout root,
 * or throws a NullPointerException naming the first missing ID.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

public final class ListviewWorkoutDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellWorkoutName;

  @NonNull
  public final LinearLayout equipmentLayout;

  @NonNull
  public final TextView equipmentUsed;

  private ListviewWorkoutDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cellWorkoutName, @NonNull LinearLayout equipmentLayout,
      @NonNull TextView equipmentUsed) {
    this.rootView = rootView;
    this.cellWorkoutName = cellWorkoutName;
    this.equipmentLayout = equipmentLayout;
    this.equipmentUsed = equipmentUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewWorkoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewWorkoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned, and the attach is done below; a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.listview_workout_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewWorkoutDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is recorded before its lookup, so a break leaves id on the view that was missing.
    missingId: {
      // Resource name cell_workout_name maps to the field cellWorkoutName; the error message uses
      // the resource spelling.
      id = R.id.cell_workout_name;
      TextView cellWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (cellWorkoutName == null) {
        break missingId;
      }

      id = R.id.equipmentLayout;
      LinearLayout equipmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipmentLayout == null) {
        break missingId;
      }

      id = R.id.equipmentUsed;
      TextView equipmentUsed = ViewBindings.findChildViewById(rootView, id);
      if (equipmentUsed == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ListviewWorkoutDetailHeaderBinding((ConstraintLayout) rootView, cellWorkoutName,
          equipmentLayout, equipmentUsed);
    }
    // getResourceName gives the package:type/name form, e.g. ending in id/equipmentUsed if that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
