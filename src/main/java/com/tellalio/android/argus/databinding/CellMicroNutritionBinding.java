/*
 * Holds typed references to the views of the micro-nutrition cell layout, rooted at a
 * LinearLayout. Both inflate overloads inflate the layout and hand the root to bind. bind looks up
 * five required children by id and returns an immutable holder. If any child is absent, it throws
 * a NullPointerException that names the first missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellMicroNutritionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView cellTextLabel;

  @NonNull
  public final XMLTypefaceTextView cellTextValue;

  @NonNull
  public final XMLTypefaceTextView goalValue;

  @NonNull
  public final XMLTypefaceTextView leftValue;

  @NonNull
  public final ProgressBar progressbar;

  private CellMicroNutritionBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView cellTextLabel, @NonNull XMLTypefaceTextView cellTextValue,
      @NonNull XMLTypefaceTextView goalValue, @NonNull XMLTypefaceTextView leftValue,
      @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.cellTextLabel = cellTextLabel;
    this.cellTextValue = cellTextValue;
    this.goalValue = goalValue;
    this.leftValue = leftValue;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMicroNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, so layout params from a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMicroNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater does not attach. Adding happens explicitly below, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_micro_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMicroNutritionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. Only complete success reaches the return.
    missingId: {
      id = R.id.cell_text_label;
      XMLTypefaceTextView cellTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellTextLabel == null) {
        break missingId;
      }

      id = R.id.cell_text_value;
      XMLTypefaceTextView cellTextValue = ViewBindings.findChildViewById(rootView, id);
      if (cellTextValue == null) {
        break missingId;
      }

      id = R.id.goalValue;
      XMLTypefaceTextView goalValue = ViewBindings.findChildViewById(rootView, id);
      if (goalValue == null) {
        break missingId;
      }

      id = R.id.leftValue;
      XMLTypefaceTextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // Casts the root without checking. A layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new CellMicroNutritionBinding((LinearLayout) rootView, cellTextLabel, cellTextValue,
          goalValue, leftValue, progressbar);
    }
    // The resource name comes from the last id assigned. For example, if goalValue is absent, id
    // is R.id.goalValue and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
