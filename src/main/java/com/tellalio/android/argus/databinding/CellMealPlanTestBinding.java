/*
 * Binds the cell_meal_plan_test layout into an object exposing an answer text view, a checkbox and
 * an inner LinearLayout. It also exposes cellGradientCategory, which is the root LinearLayout
 * itself. bind looks up the three children in order and throws a NullPointerException naming the
 * first one not found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellMealPlanTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView ansChoice;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout cellGradientCategory;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout mainLayout;

  private CellMealPlanTestBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView ansChoice, @NonNull LinearLayout cellGradientCategory,
      @NonNull CheckBox checkbox, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.ansChoice = ansChoice;
    this.cellGradientCategory = cellGradientCategory;
    this.checkbox = checkbox;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMealPlanTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMealPlanTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; the parent only supplies
    // layout params unless attachToParent adds the view next.
    View root = inflater.inflate(R.layout.cell_meal_plan_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMealPlanTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ansChoice;
      XMLTypefaceTextView ansChoice = ViewBindings.findChildViewById(rootView, id);
      if (ansChoice == null) {
        break missingId;
      }

      // No id is assigned here because nothing is searched, so a later failure still reports the
      // id of checkbox or main_layout.
      LinearLayout cellGradientCategory = (LinearLayout) rootView;

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      return new CellMealPlanTestBinding((LinearLayout) rootView, ansChoice, cellGradientCategory,
          checkbox, mainLayout);
    }
    // Example: if ansChoice and checkbox are found but main_layout is not, id equals
    // R.id.main_layout and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
