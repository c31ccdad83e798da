package com.tellalio.android.argus.mealplans

import com.tellalio.android.argus.mealplans.model.MealPlanRecipe

/**
 * View and presenter of the recipe finder.
 */
interface RecipesContract {

    interface View {
        /** Recipes by meal type; FAVOURITES holds the user's favourite recipes. */
        fun showRecipes(recipeData: Map<MealType, Set<MealPlanRecipe>>)

        fun showTags(tags: List<MealTag>)

        fun showProgressVisible(visible: Boolean)
    }

    interface Presenter {
        fun onCreate()

        fun onDestroy()

        fun onQueryTextChanged(query: String)

        fun onTagToggled(tag: MealTag, selected: Boolean)

        fun addRecipeToFavourites(recipe: MealPlanRecipe)

        fun removeRecipeFromFavourites(recipe: MealPlanRecipe)
    }
}
