/*
 * Binds one exercise_history_set_view row: a ConstraintLayout root with a header layout and five
 * styled text views for set, reps, weight, duration and notes. inflate inflates the row and passes
 * it to bind, and bind finds each child by ID in a fixed order. If any lookup fails, bind throws a
 * NullPointerException naming that ID. The returned instance therefore always carries all six
 * views together with the root.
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

public final class ExerciseHistorySetViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView duration;

  @NonNull
  public final ConstraintLayout headerView;

  /**
   * Notes appear here as text, while the cell view layout shows them as an ImageButton.
   */
  @NonNull
  public final XMLTypefaceTextView notes;

  @NonNull
  public final XMLTypefaceTextView reps;

  @NonNull
  public final XMLTypefaceTextView set;

  @NonNull
  public final XMLTypefaceTextView weight;

  private ExerciseHistorySetViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView duration, @NonNull ConstraintLayout headerView,
      @NonNull XMLTypefaceTextView notes, @NonNull XMLTypefaceTextView reps,
      @NonNull XMLTypefaceTextView set, @NonNull XMLTypefaceTextView weight) {
    this.rootView = rootView;
    this.duration = duration;
    this.headerView = headerView;
    this.notes = notes;
    this.reps = reps;
    this.set = set;
    this.weight = weight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseHistorySetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseHistorySetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this row's root, which bind casts; attaching is left
    // to the separate addView step.
    View root = inflater.inflate(R.layout.exercise_history_set_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseHistorySetViewBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookup in progress, so a break leaves it at the first missing view; for
    // example, a missing reps view after duration, headerView and notes were found gives a message
    // naming reps.
    missingId: {
      id = R.id.duration;
      XMLTypefaceTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.headerView;
      // headerView is found as a child like the text views, so the root itself never fills this
      // field.
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.notes;
      XMLTypefaceTextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.reps;
      XMLTypefaceTextView reps = ViewBindings.findChildViewById(rootView, id);
      if (reps == null) {
        break missingId;
      }

      id = R.id.set;
      XMLTypefaceTextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.weight;
      XMLTypefaceTextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ExerciseHistorySetViewBinding((ConstraintLayout) rootView, duration, headerView,
          notes, reps, set, weight);
    }
    // Only reached by a break, and getResourceName converts the stored integer ID into a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
