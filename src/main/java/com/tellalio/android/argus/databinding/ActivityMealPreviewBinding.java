/*
 * Binds the activity_meal_preview layout to a holder exposing seven of its children under a
 * LinearLayout root, among them a RecyclerView, a ViewSwitcher and two TextViews. inflate creates
 * the tree and passes it to bind. bind resolves every child in a fixed order, then either returns
 * the complete holder or throws for the first child it could not find. Trees inflated by other
 * code go through the same bind path.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ActivityMealPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView foodRecyclerView;

  @NonNull
  public final TextView mealTypeText;

  @NonNull
  public final CenteredCustomFontView menuButton;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup; bind checks only
   * that it is present.
   */
  @NonNull
  public final View selectedFoodSeparator;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final TextView totalMealCaloriesCount;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  private ActivityMealPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView foodRecyclerView, @NonNull TextView mealTypeText,
      @NonNull CenteredCustomFontView menuButton, @NonNull View selectedFoodSeparator,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull TextView totalMealCaloriesCount,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.foodRecyclerView = foodRecyclerView;
    this.mealTypeText = mealTypeText;
    this.menuButton = menuButton;
    this.selectedFoodSeparator = selectedFoodSeparator;
    this.toolbarBackArrow = toolbarBackArrow;
    this.totalMealCaloriesCount = totalMealCaloriesCount;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params for that container,
    // while false keeps the root detached until the addView below. A true flag with a null parent
    // throws at that addView.
    View root = inflater.inflate(R.layout.activity_meal_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup and read only after a break, so the thrown message
    // names the view that was not found. For example, if meal_type_text is the first gap, the
    // food_recycler_view lookup has already succeeded and the message names meal_type_text.
    missingId: {
      id = R.id.food_recycler_view;
      RecyclerView foodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (foodRecyclerView == null) {
        break missingId;
      }

      id = R.id.meal_type_text;
      TextView mealTypeText = ViewBindings.findChildViewById(rootView, id);
      if (mealTypeText == null) {
        break missingId;
      }

      id = R.id.menu_button;
      CenteredCustomFontView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.selected_food_separator;
      View selectedFoodSeparator = ViewBindings.findChildViewById(rootView, id);
      if (selectedFoodSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.total_meal_calories_count;
      TextView totalMealCaloriesCount = ViewBindings.findChildViewById(rootView, id);
      if (totalMealCaloriesCount == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast requires the layout
      // root to be a LinearLayout.
      return new ActivityMealPreviewBinding((LinearLayout) rootView, foodRecyclerView, mealTypeText,
          menuButton, selectedFoodSeparator, toolbarBackArrow, totalMealCaloriesCount,
          viewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
