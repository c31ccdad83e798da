/*
 * Binds the workout plan date row: a ConstraintLayout root with one required text child for the
 * schedule date. Inflation feeds bind, which fails with a NullPointerException naming the id if
 * that child is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ItemWorkoutPlanV2DateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView scheduleDate;

  private ItemWorkoutPlanV2DateBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView scheduleDate) {
    this.rootView = rootView;
    this.scheduleDate = scheduleDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutPlanV2DateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutPlanV2DateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view is not attached here, yet a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_workout_plan_v2_date, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutPlanV2DateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Since this is the only lookup, any failure reports this id.
      id = R.id.scheduleDate;
      XMLTypefaceTextView scheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a missing child is reported before a
      // wrong root type would be.
      return new ItemWorkoutPlanV2DateBinding((ConstraintLayout) rootView, scheduleDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
