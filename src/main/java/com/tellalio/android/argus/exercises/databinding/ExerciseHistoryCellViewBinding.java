/*
 * Binds one exercise_history_cell_view row: a ConstraintLayout root with a nested header layout,
 * four styled text views for set count, reps, weight and duration, and an image button for notes.
 * inflate inflates the row, optionally under a parent, and hands the root to bind. bind looks up
 * the six children in alphabetical order of their fields. It throws a NullPointerException naming
 * the first ID not found, so callers get either a fully populated binding or no binding at all.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ExerciseHistoryCellViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView durationValue;

  @NonNull
  public final ConstraintLayout headerView;

  /**
   * Unlike the other values, notes are shown through an ImageButton, not a text view.
   */
  @NonNull
  public final ImageButton notesValue;

  @NonNull
  public final XMLTypefaceTextView repsValue;

  @NonNull
  public final XMLTypefaceTextView setCount;

  @NonNull
  public final XMLTypefaceTextView weightValue;

  private ExerciseHistoryCellViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView durationValue, @NonNull ConstraintLayout headerView,
      @NonNull ImageButton notesValue, @NonNull XMLTypefaceTextView repsValue,
      @NonNull XMLTypefaceTextView setCount, @NonNull XMLTypefaceTextView weightValue) {
    this.rootView = rootView;
    this.durationValue = durationValue;
    this.headerView = headerView;
    this.notesValue = notesValue;
    this.repsValue = repsValue;
    this.setCount = setCount;
    this.weightValue = weightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseHistoryCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseHistoryCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets the row pick up layout params from a container such as a list,
    // while attachToParent false leaves adding the row to the caller.
    View root = inflater.inflate(R.layout.exercise_history_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseHistoryCellViewBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes right before its lookup. If durationValue and weightValue are
    // both missing, the break at durationValue makes the message name durationValue only.
    missingId: {
      id = R.id.durationValue;
      XMLTypefaceTextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.headerView;
      // headerView is a child found by ID, not the root, so it gets the same null check as the
      // text views.
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.notesValue;
      ImageButton notesValue = ViewBindings.findChildViewById(rootView, id);
      if (notesValue == null) {
        break missingId;
      }

      id = R.id.repsValue;
      XMLTypefaceTextView repsValue = ViewBindings.findChildViewById(rootView, id);
      if (repsValue == null) {
        break missingId;
      }

      id = R.id.setCount;
      XMLTypefaceTextView setCount = ViewBindings.findChildViewById(rootView, id);
      if (setCount == null) {
        break missingId;
      }

      id = R.id.weightValue;
      XMLTypefaceTextView weightValue = ViewBindings.findChildViewById(rootView, id);
      if (weightValue == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a different root type fails with ClassCastException
      // rather than the missing-view message.
      return new ExerciseHistoryCellViewBinding((ConstraintLayout) rootView, durationValue,
          headerView, notesValue, repsValue, setCount, weightValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
