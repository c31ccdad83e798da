/*
 * Binds the activity_mealplan_recipe_details layout to a holder of twelve view fields under a
 * RelativeLayout root: an ExpandableListView, two LinearLayouts, eight XMLTypefaceTextViews and
 * mainLayout. inflate builds the tree and hands it to bind. bind resolves eleven children by id in
 * a fixed order and takes mainLayout from the root itself. The holder is built only when every
 * lookup succeeds; otherwise bind throws and names the first missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityMealplanRecipeDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomview;

  @NonNull
  public final XMLTypefaceTextView caloriesBottomText;

  @NonNull
  public final XMLTypefaceTextView carbsBottomText;

  @NonNull
  public final XMLTypefaceTextView fatBottomText;

  @NonNull
  public final XMLTypefaceTextView lblTotalCalories;

  @NonNull
  public final XMLTypefaceTextView lblTotalCarbs;

  @NonNull
  public final XMLTypefaceTextView lblTotalFat;

  @NonNull
  public final XMLTypefaceTextView lblTotalProtien;

  /**
   * Refers to the same object as rootView, so mainLayout and getRoot() are interchangeable; it has
   * no lookup of its own.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final XMLTypefaceTextView proteinBottomText;

  @NonNull
  public final ExpandableListView recipeDetailedList;

  private ActivityMealplanRecipeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout bottomview,
      @NonNull XMLTypefaceTextView caloriesBottomText, @NonNull XMLTypefaceTextView carbsBottomText,
      @NonNull XMLTypefaceTextView fatBottomText, @NonNull XMLTypefaceTextView lblTotalCalories,
      @NonNull XMLTypefaceTextView lblTotalCarbs, @NonNull XMLTypefaceTextView lblTotalFat,
      @NonNull XMLTypefaceTextView lblTotalProtien, @NonNull RelativeLayout mainLayout,
      @NonNull XMLTypefaceTextView proteinBottomText,
      @NonNull ExpandableListView recipeDetailedList) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomview = bottomview;
    this.caloriesBottomText = caloriesBottomText;
    this.carbsBottomText = carbsBottomText;
    this.fatBottomText = fatBottomText;
    this.lblTotalCalories = lblTotalCalories;
    this.lblTotalCarbs = lblTotalCarbs;
    this.lblTotalFat = lblTotalFat;
    this.lblTotalProtien = lblTotalProtien;
    this.mainLayout = mainLayout;
    this.proteinBottomText = proteinBottomText;
    this.recipeDetailedList = recipeDetailedList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealplanRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealplanRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_mealplan_recipe_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealplanRecipeDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and each assigns id first, so on a break id holds the missing
    // view. If bottomview is absent, bottomLayout has already been found, the exception names
    // bottomview, and later ids such as recipe_detailed_list are never checked.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomview;
      LinearLayout bottomview = ViewBindings.findChildViewById(rootView, id);
      if (bottomview == null) {
        break missingId;
      }

      id = R.id.caloriesBottomText;
      XMLTypefaceTextView caloriesBottomText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesBottomText == null) {
        break missingId;
      }

      id = R.id.carbsBottomText;
      XMLTypefaceTextView carbsBottomText = ViewBindings.findChildViewById(rootView, id);
      if (carbsBottomText == null) {
        break missingId;
      }

      id = R.id.fatBottomText;
      XMLTypefaceTextView fatBottomText = ViewBindings.findChildViewById(rootView, id);
      if (fatBottomText == null) {
        break missingId;
      }

      id = R.id.lblTotalCalories;
      XMLTypefaceTextView lblTotalCalories = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCalories == null) {
        break missingId;
      }

      id = R.id.lblTotalCarbs;
      XMLTypefaceTextView lblTotalCarbs = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCarbs == null) {
        break missingId;
      }

      id = R.id.lblTotalFat;
      XMLTypefaceTextView lblTotalFat = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalFat == null) {
        break missingId;
      }

      id = R.id.lblTotalProtien;
      XMLTypefaceTextView lblTotalProtien = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalProtien == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than searched for. If the root is
      // not a RelativeLayout, this throws ClassCastException before the remaining lookups run.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // id is reassigned after the cast, so a missing proteinBottomText is reported under its own
      // name rather than the previous lookup's.
      id = R.id.proteinBottomText;
      XMLTypefaceTextView proteinBottomText = ViewBindings.findChildViewById(rootView, id);
      if (proteinBottomText == null) {
        break missingId;
      }

      id = R.id.recipe_detailed_list;
      ExpandableListView recipeDetailedList = ViewBindings.findChildViewById(rootView, id);
      if (recipeDetailedList == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainLayout.
      return new ActivityMealplanRecipeDetailsBinding((RelativeLayout) rootView, bottomLayout,
          bottomview, caloriesBottomText, carbsBottomText, fatBottomText, lblTotalCalories,
          lblTotalCarbs, lblTotalFat, lblTotalProtien, mainLayout, proteinBottomText,
          recipeDetailedList);
    }
    // getResourceName turns the int id into its package-qualified entry name, which the message
    // appends after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
