/*
 * Binds the cell_edit_nutrition layout: a LinearLayout root holding two text labels and an
 * EditText, each required. inflate creates the tree and passes it to bind, which looks up the
 * three children in order and builds the binding only when all are present, throwing for the first
 * absent id otherwise.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellEditNutritionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView cellTextLabel;

  /**
   * Bound from R.id.goalValue; the only EditText among the bound views.
   */
  @NonNull
  public final EditText goalValue;

  @NonNull
  public final XMLTypefaceTextView textViewUnits;

  private CellEditNutritionBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView cellTextLabel, @NonNull EditText goalValue,
      @NonNull XMLTypefaceTextView textViewUnits) {
    this.rootView = rootView;
    this.cellTextLabel = cellTextLabel;
    this.goalValue = goalValue;
    this.textViewUnits = textViewUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEditNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEditNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root gets layout params for parent's type;
    // addView next attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.cell_edit_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEditNutritionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cell_text_label;
      XMLTypefaceTextView cellTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellTextLabel == null) {
        break missingId;
      }

      id = R.id.goalValue;
      // Declared as EditText, so the view found must be an EditText or a subclass; otherwise the
      // assignment throws ClassCastException.
      EditText goalValue = ViewBindings.findChildViewById(rootView, id);
      if (goalValue == null) {
        break missingId;
      }

      id = R.id.text_view_units;
      XMLTypefaceTextView textViewUnits = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnits == null) {
        break missingId;
      }

      return new CellEditNutritionBinding((LinearLayout) rootView, cellTextLabel, goalValue,
          textViewUnits);
    }
    // id still names the lookup that broke out: with only text_view_units absent, the message
    // names that id after the label and goalValue were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
