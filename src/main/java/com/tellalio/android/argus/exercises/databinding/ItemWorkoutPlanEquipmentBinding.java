/*
 * Gives typed access to the single equipment text view in the item_workout_plan_equipment layout.
 * inflate creates the tree and passes its root to bind. bind returns a binding wrapping the
 * ConstraintLayout root and that view, or throws a NullPointerException naming the ID if the view
 * is not found.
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

public final class ItemWorkoutPlanEquipmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView equipment;

  private ItemWorkoutPlanEquipmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView equipment) {
    this.rootView = rootView;
    this.equipment = equipment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutPlanEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutPlanEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout's root is returned, and the attach is done below; a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_workout_plan_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutPlanEquipmentBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before the lookup so the failure path can report it.
    missingId: {
      id = R.id.equipment;
      XMLTypefaceTextView equipment = ViewBindings.findChildViewById(rootView, id);
      if (equipment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemWorkoutPlanEquipmentBinding((ConstraintLayout) rootView, equipment);
    }
    // Builds the message from the resource name, e.g. one ending in id/equipment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
