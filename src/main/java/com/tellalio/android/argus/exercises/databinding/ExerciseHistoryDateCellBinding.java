/*
 * Binds the exercise_history_date_cell layout, a ConstraintLayout root with a single styled text
 * view named date. inflate inflates the layout and calls bind, which fails with a
 * NullPointerException naming the ID when the date view is absent.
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

public final class ExerciseHistoryDateCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView date;

  private ExerciseHistoryDateCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseHistoryDateCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its XML until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseHistoryDateCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because it never attaches; addView does that when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.exercise_history_date_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseHistoryDateCellBinding bind(@NonNull View rootView) {
    // With only one required child, a plain null check replaces the labelled block, and id is read
    // directly in the error branch.
    int id = R.id.date;
    XMLTypefaceTextView date = ViewBindings.findChildViewById(rootView, id);
    if (date == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ExerciseHistoryDateCellBinding((ConstraintLayout) rootView, date);
  }
}
