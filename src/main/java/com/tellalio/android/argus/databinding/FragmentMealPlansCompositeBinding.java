/*
 * Binds ten views of the fragment_meal_plans_composite layout under a RelativeLayout root: two
 * FrameLayouts, three RelativeLayouts, two CenteredCustomFontViews, two XMLTypefaceTextViews and
 * one LinearLayout. Both inflate overloads end in bind. bind checks each ID in a fixed order and
 * either builds the binding from all ten views or throws a NullPointerException naming the first
 * one missing. After that the instance only holds final references and keeps no other state.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentMealPlansCompositeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout exposed as is; the binding only holds the reference and adds no children to it.
   */
  @NonNull
  public final FrameLayout activityWithMealplanFragmentContainer;

  @NonNull
  public final FrameLayout activityWithRecipeFragmentContainer;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final RelativeLayout crossHeader;

  /**
   * Bound from R.id.layout rather than an ID named layout_2, so search the layout for layout when
   * tracing this field.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final XMLTypefaceTextView mealPlansButton;

  @NonNull
  public final RelativeLayout mealPlansView;

  @NonNull
  public final CenteredCustomFontView recipes;

  @NonNull
  public final XMLTypefaceTextView recipesButton;

  @NonNull
  public final RelativeLayout recipesView;

  /**
   * Private, so instances come only from bind with every argument already checked; parameter order
   * matches the lookup order in bind.
   */
  private FragmentMealPlansCompositeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityWithMealplanFragmentContainer,
      @NonNull FrameLayout activityWithRecipeFragmentContainer, @NonNull CenteredCustomFontView cross,
      @NonNull RelativeLayout crossHeader, @NonNull LinearLayout layout_2,
      @NonNull XMLTypefaceTextView mealPlansButton, @NonNull RelativeLayout mealPlansView,
      @NonNull CenteredCustomFontView recipes, @NonNull XMLTypefaceTextView recipesButton,
      @NonNull RelativeLayout recipesView) {
    this.rootView = rootView;
    this.activityWithMealplanFragmentContainer = activityWithMealplanFragmentContainer;
    this.activityWithRecipeFragmentContainer = activityWithRecipeFragmentContainer;
    this.cross = cross;
    this.crossHeader = crossHeader;
    this.layout_2 = layout_2;
    this.mealPlansButton = mealPlansButton;
    this.mealPlansView = mealPlansView;
    this.recipes = recipes;
    this.recipesButton = recipesButton;
    this.recipesView = recipesView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPlansCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPlansCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root while parent still supplies layout
    // params; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_meal_plans_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPlansCompositeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept in id for the error message.
    int id;
    // A null lookup breaks to the throw with id naming that view, e.g. R.id.cross if the first two
    // containers were found and the cross view was not.
    missingId: {
      id = R.id.activity_with_mealplan_fragment_container;
      // findChildViewById returns null when no view under the root has the ID; a view of another
      // class here makes the assignment throw ClassCastException.
      FrameLayout activityWithMealplanFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithMealplanFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activity_with_recipe_fragment_container;
      FrameLayout activityWithRecipeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithRecipeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.crossHeader;
      RelativeLayout crossHeader = ViewBindings.findChildViewById(rootView, id);
      if (crossHeader == null) {
        break missingId;
      }

      // The local is layout_2 but the ID is layout, so a missing view here gives a message ending
      // in id/layout.
      id = R.id.layout;
      LinearLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
      if (layout_2 == null) {
        break missingId;
      }

      id = R.id.mealPlansButton;
      XMLTypefaceTextView mealPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (mealPlansButton == null) {
        break missingId;
      }

      id = R.id.mealPlansView;
      RelativeLayout mealPlansView = ViewBindings.findChildViewById(rootView, id);
      if (mealPlansView == null) {
        break missingId;
      }

      id = R.id.recipes;
      CenteredCustomFontView recipes = ViewBindings.findChildViewById(rootView, id);
      if (recipes == null) {
        break missingId;
      }

      id = R.id.recipesButton;
      XMLTypefaceTextView recipesButton = ViewBindings.findChildViewById(rootView, id);
      if (recipesButton == null) {
        break missingId;
      }

      id = R.id.recipesView;
      RelativeLayout recipesView = ViewBindings.findChildViewById(rootView, id);
      if (recipesView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentMealPlansCompositeBinding((RelativeLayout) rootView,
          activityWithMealplanFragmentContainer, activityWithRecipeFragmentContainer, cross,
          crossHeader, layout_2, mealPlansButton, mealPlansView, recipes, recipesButton, recipesView);
    }
    // getResourceName gives the package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
