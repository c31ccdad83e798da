package com.tellalio.android.argus.mealplans.fragment;

import com.tellalio.android.argus.mealplans.model.MealPlanRecipe;

/**
 * Receives the favourite toggles of recipe pages.
 */
public interface AddRemoveFavouriteItem {

    void onAddFav(MealPlanRecipe mealPlanRecipe);

    void onRemoveFav(MealPlanRecipe mealPlanRecipe);
}
