/*
 * Holds typed references to the five required children of the workout plan check-in row, under a
 * ConstraintLayout root. The inflate overloads inflate the layout without attaching it, optionally
 * add it to the parent, and pass it to bind. Bind looks the children up one by one. It then either
 * constructs the holder or throws a NullPointerException naming the first missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ItemWorkoutPlanV2CheckinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredCustomFontView activityIcon;

  @NonNull
  public final XMLTypefaceTextView category;

  /**
   * This is a child found by id, separate from the root view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBar;

  private ItemWorkoutPlanV2CheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredCustomFontView activityIcon, @NonNull XMLTypefaceTextView category,
      @NonNull ConstraintLayout container, @NonNull View line,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.activityIcon = activityIcon;
    this.category = category;
    this.container = container;
    this.line = line;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutPlanV2CheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutPlanV2CheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workout_plan_v2_checkin, parent, false);
    // Passing true requires a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutPlanV2CheckinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: activityIcon, category, container, line, progressBar. The
    // first one that returns null breaks out while id still holds its value. Only that id is
    // reported, even if later children are also missing.
    missingId: {
      id = R.id.activityIcon;
      CenteredCustomFontView activityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.category;
      XMLTypefaceTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemWorkoutPlanV2CheckinBinding((ConstraintLayout) rootView, activityIcon, category,
          container, line, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
