/*
 * Maps the seventeen views of the fragment_foodpage layout onto final fields, so callers can use
 * them without id lookups. Either inflate overload inflates that layout and forwards the root to
 * bind. bind resolves every id below the root and builds the object through the private
 * constructor, or throws naming the first id it cannot find. The root RelativeLayout is stored
 * privately and returned by getRoot. Each bind call creates a new instance, and nothing in it is
 * reassigned afterwards.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.common.KFBActionButton;
import com.tellalio.android.argus.common.KFBDataButton;

/**
 * The private constructor is reached only after all seventeen lookups succeed, so no instance
 * carries a null view.
 */
public final class FragmentFoodpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final KFBDataButton bottomMealPlansButton;

  @NonNull
  public final KFBDataButton bottomRecipesButton;

  @NonNull
  public final KFBDataButton caloriesButton;

  /**
   * The three fl_ fields are typed FrameLayout. bind only checks that each id exists and casts the
   * view to that type; it checks nothing about what they contain.
   */
  @NonNull
  public final FrameLayout flCaloriesButton;

  @NonNull
  public final FrameLayout flMealPlansButton;

  @NonNull
  public final FrameLayout flRecipesButton;

  @NonNull
  public final ImageView foodLogImage;

  @NonNull
  public final TextView foodPageTitle;

  @NonNull
  public final KFBActionButton foodlogButton;

  @NonNull
  public final KFBActionButton mealPlansButton;

  @NonNull
  public final ImageView mealPlansImage;

  @NonNull
  public final KFBActionButton recipesButton;

  @NonNull
  public final ImageView recipesImage;

  @NonNull
  public final LinearLayout topButtons;

  /**
   * Order must match the return in bind. The three KFBDataButton, three KFBActionButton, four
   * ImageView and three LinearLayout parameters are each interchangeable by type, so a misordered
   * pair would compile and bind the wrong view.
   */
  private FragmentFoodpageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull ImageView argusLogo,
      @NonNull LinearLayout bottomButtons, @NonNull KFBDataButton bottomMealPlansButton,
      @NonNull KFBDataButton bottomRecipesButton, @NonNull KFBDataButton caloriesButton,
      @NonNull FrameLayout flCaloriesButton, @NonNull FrameLayout flMealPlansButton,
      @NonNull FrameLayout flRecipesButton, @NonNull ImageView foodLogImage,
      @NonNull TextView foodPageTitle, @NonNull KFBActionButton foodlogButton,
      @NonNull KFBActionButton mealPlansButton, @NonNull ImageView mealPlansImage,
      @NonNull KFBActionButton recipesButton, @NonNull ImageView recipesImage,
      @NonNull LinearLayout topButtons) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.argusLogo = argusLogo;
    this.bottomButtons = bottomButtons;
    this.bottomMealPlansButton = bottomMealPlansButton;
    this.bottomRecipesButton = bottomRecipesButton;
    this.caloriesButton = caloriesButton;
    this.flCaloriesButton = flCaloriesButton;
    this.flMealPlansButton = flMealPlansButton;
    this.flRecipesButton = flRecipesButton;
    this.foodLogImage = foodLogImage;
    this.foodPageTitle = foodPageTitle;
    this.foodlogButton = foodlogButton;
    this.mealPlansButton = mealPlansButton;
    this.mealPlansImage = mealPlansImage;
    this.recipesButton = recipesButton;
    this.recipesImage = recipesImage;
    this.topButtons = topButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
   * params from a container.
   */
  @NonNull
  public static FragmentFoodpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the add to the next step.
    View root = inflater.inflate(R.layout.fragment_foodpage, parent, false);
    // When true, parent must be non-null. The root is added after inflation and before binding, so
    // bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Applies to any view tree inflated from fragment_foodpage, including one a fragment has already
   * inflated. It throws ClassCastException if the root or a found view has another class than
   * declared.
   */
  @NonNull
  public static FragmentFoodpageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break exits this block with id left at the failing id, skipping the constructor call; the
    // String named missingId below does not clash with this label.
    missingId: {
      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.argus_logo;
      ImageView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.bottomMealPlansButton;
      KFBDataButton bottomMealPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomMealPlansButton == null) {
        break missingId;
      }

      id = R.id.bottomRecipesButton;
      KFBDataButton bottomRecipesButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecipesButton == null) {
        break missingId;
      }

      id = R.id.caloriesButton;
      KFBDataButton caloriesButton = ViewBindings.findChildViewById(rootView, id);
      if (caloriesButton == null) {
        break missingId;
      }

      // Example: if the six ids before it resolve but fl_calories_button is missing, id holds
      // R.id.fl_calories_button, the ten later lookups never run, and the message ends with that
      // resource's name.
      id = R.id.fl_calories_button;
      FrameLayout flCaloriesButton = ViewBindings.findChildViewById(rootView, id);
      if (flCaloriesButton == null) {
        break missingId;
      }

      id = R.id.fl_meal_plans_button;
      FrameLayout flMealPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (flMealPlansButton == null) {
        break missingId;
      }

      id = R.id.fl_recipes_button;
      FrameLayout flRecipesButton = ViewBindings.findChildViewById(rootView, id);
      if (flRecipesButton == null) {
        break missingId;
      }

      id = R.id.foodLogImage;
      ImageView foodLogImage = ViewBindings.findChildViewById(rootView, id);
      if (foodLogImage == null) {
        break missingId;
      }

      id = R.id.food_page_title;
      TextView foodPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodPageTitle == null) {
        break missingId;
      }

      id = R.id.foodlog_button;
      KFBActionButton foodlogButton = ViewBindings.findChildViewById(rootView, id);
      if (foodlogButton == null) {
        break missingId;
      }

      id = R.id.meal_plans_button;
      KFBActionButton mealPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (mealPlansButton == null) {
        break missingId;
      }

      id = R.id.mealPlansImage;
      ImageView mealPlansImage = ViewBindings.findChildViewById(rootView, id);
      if (mealPlansImage == null) {
        break missingId;
      }

      id = R.id.recipes_button;
      KFBActionButton recipesButton = ViewBindings.findChildViewById(rootView, id);
      if (recipesButton == null) {
        break missingId;
      }

      id = R.id.recipesImage;
      ImageView recipesImage = ViewBindings.findChildViewById(rootView, id);
      if (recipesImage == null) {
        break missingId;
      }

      id = R.id.top_buttons;
      LinearLayout topButtons = ViewBindings.findChildViewById(rootView, id);
      if (topButtons == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; the root is cast to RelativeLayout to
      // match getRoot's return type.
      return new FragmentFoodpageBinding((RelativeLayout) rootView, actionButtons, argusLogo,
          bottomButtons, bottomMealPlansButton, bottomRecipesButton, caloriesButton,
          flCaloriesButton, flMealPlansButton, flRecipesButton, foodLogImage, foodPageTitle,
          foodlogButton, mealPlansButton, mealPlansImage, recipesButton, recipesImage, topButtons);
    }
    // getResourceName turns the integer id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller receives either a complete binding or an exception, never a
    // null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
