/*
 * Holds the views of one inflated cell_calories_nutritions layout as final fields, so callers
 * reach them without their own lookups. The layout is a LinearLayout root with three
 * XMLTypefaceTextView children and a LinearLayout. Both inflate overloads build the tree and pass
 * it to bind, which is the only caller of the private constructor. An instance therefore either
 * has every field non-null or is never created.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellCaloriesNutritionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView cellTextLabel;

  @NonNull
  public final XMLTypefaceTextView cellTextValue;

  @NonNull
  public final XMLTypefaceTextView cellValue;

  @NonNull
  public final LinearLayout separater;

  private CellCaloriesNutritionsBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView cellTextLabel, @NonNull XMLTypefaceTextView cellTextValue,
      @NonNull XMLTypefaceTextView cellValue, @NonNull LinearLayout separater) {
    this.rootView = rootView;
    this.cellTextLabel = cellTextLabel;
    this.cellTextValue = cellTextValue;
    this.cellValue = cellValue;
    this.separater = separater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCaloriesNutritionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCaloriesNutritionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while keeping attachToRoot false lets the root get layout
    // params suited to parent without being added. addView then attaches it, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_calories_nutritions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCaloriesNutritionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A failed lookup leaves id on the view just sought. For example, if cell_text_label is found
    // but cell_text_value is not, the block exits with id equal to R.id.cell_text_value and the
    // message names that entry.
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

      id = R.id.cell_value;
      XMLTypefaceTextView cellValue = ViewBindings.findChildViewById(rootView, id);
      if (cellValue == null) {
        break missingId;
      }

      id = R.id.separater;
      LinearLayout separater = ViewBindings.findChildViewById(rootView, id);
      if (separater == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new CellCaloriesNutritionsBinding((LinearLayout) rootView, cellTextLabel,
          cellTextValue, cellValue, separater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
