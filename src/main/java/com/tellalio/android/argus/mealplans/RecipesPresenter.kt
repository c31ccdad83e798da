/*
 * Runs the recipe finder's screen state: onCreate starts the tag load and the combined recipe and
 * favourite load, both held in disposables until onDestroy clears them. The loaded recipes, the
 * favourite ids, the selected tags and the query live in this presenter. Every change to any of
 * them reruns showFilteredRecipes, which rebuilds the whole map sent to the view. Favourite
 * toggles change the local ids first and then save the whole id list for the current user.
 */
package com.tellalio.android.argus.mealplans

import android.content.Context
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe
import com.tellalio.android.argus.mealplans.service.MealPlansServiceImpl
import com.tellalio.android.argus.mealplans.service.MealTagServiceImpl
import com.tellalio.android.argus.utils.Log
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/**
 * Loads the plan recipes, the user's favourites and the recipe tags, and shows the recipes that
 * match the search text and every selected tag (an inverted tag keeps recipes without it).
 */
class RecipesPresenter(private val view: RecipesContract.View, context: Context?) : RecipesContract.Presenter {

    private val service = MealPlansServiceImpl.getInstance(context)
    private val disposables = CompositeDisposable()

    /**
     * Empty until the load in onCreate succeeds, so filtering before then shows only an empty
     * FAVOURITES entry.
     */
    private var recipes: Map<MealType, Set<MealPlanRecipe>> = emptyMap()
    /**
     * A set, so adding an id twice keeps one entry; insertion order is the order in which ids are
     * saved.
     */
    private val favouriteIds = LinkedHashSet<String>()
    private val selectedTags = LinkedHashSet<MealTag>()
    /**
     * Kept trimmed and lower-cased by onQueryTextChanged; empty means no text filter.
     */
    private var query = ""

    override fun onCreate() {
        view.showProgressVisible(true)
        disposables.add(MealTagServiceImpl.newInstance().tags()
                .compose(SchedulersHelper.ioSingle())
                .subscribe({ tags -> view.showTags(tags) }, { Log.e(LOG_TAG, "Failed to load tags", it) }))
        // zipWith delivers recipes and favourites together only when both loads succeed; a failure
        // in either, or in getting the user, goes to the error branch, which still hides the
        // progress.
        disposables.add(TestProfileRepositoryImpl.getUser()
                .flatMap { profile ->
                    service.recipes().zipWith(service.userFavouriteRecipes(profile)) { all, favourites -> all to favourites }
                }
                .compose(SchedulersHelper.ioSingle())
                .subscribe({ (all, favourites) ->
                    recipes = all
                    // Replaces the ids of any earlier load; null favourites and favourites without
                    // an id are skipped.
                    favouriteIds.clear()
                    favourites.filterNotNull().mapNotNullTo(favouriteIds) { it.id }
                    view.showProgressVisible(false)
                    showFilteredRecipes()
                }, {
                    Log.e(LOG_TAG, "Failed to load recipes", it)
                    view.showProgressVisible(false)
                }))
    }

    override fun onDestroy() {
        disposables.clear()
    }

    override fun onQueryTextChanged(query: String) {
        // For example, "  Soup " becomes "soup", which matches a recipe named "Tomato Soup".
        this.query = query.trim().lowercase(Locale.getDefault())
        showFilteredRecipes()
    }

    override fun onTagToggled(tag: MealTag, selected: Boolean) {
        if (selected) selectedTags.add(tag) else selectedTags.remove(tag)
        showFilteredRecipes()
    }

    override fun addRecipeToFavourites(recipe: MealPlanRecipe) {
        // A recipe without an id adds nothing, but the list is still saved.
        recipe.id?.let { favouriteIds.add(it) }
        saveFavourites()
    }

    override fun removeRecipeFromFavourites(recipe: MealPlanRecipe) {
        favouriteIds.remove(recipe.id)
        saveFavourites()
    }

    private fun saveFavourites() {
        // A copy, so toggles made while the save runs do not change the list being sent.
        val ids = ArrayList(favouriteIds)
        disposables.add(TestProfileRepositoryImpl.getUser()
                .flatMapCompletable { profile -> service.updateUserFavouriteRecipes(ids, profile) }
                .compose(SchedulersHelper.ioCompletable())
                .subscribe({ showFilteredRecipes() }, { Log.e(LOG_TAG, "Failed to save favourites", it) }))
    }

    /**
     * Also sets isFavourite on every non-null recipe, including those the filters drop.
     */
    private fun showFilteredRecipes() {
        val result = LinkedHashMap<MealType, Set<MealPlanRecipe>>()
        val favourites = LinkedHashSet<MealPlanRecipe>()
        for ((type, typeRecipes) in recipes) {
            val matching = LinkedHashSet<MealPlanRecipe>()
            for (recipe in typeRecipes) {
                if (recipe == null) continue
                recipe.isFavourite = recipe.id in favouriteIds
                if (!matches(recipe)) continue
                matching.add(recipe)
                // A recipe listed under two meal types appears once here, since recipes are equal
                // by id.
                if (recipe.isFavourite) favourites.add(recipe)
            }
            result[type] = matching
        }
        // Put in last, so it replaces any FAVOURITES entry coming from the loaded recipes.
        result[MealType.FAVOURITES] = favourites
        view.showRecipes(result)
    }

    private fun matches(recipe: MealPlanRecipe): Boolean {
        // A recipe without a name counts as "", so any non-empty query drops it.
        if (query.isNotEmpty() && !(recipe.name ?: "").lowercase(Locale.getDefault()).contains(query)) {
            return false
        }
        val recipeTags = recipe.tags.orEmpty().map { it.lowercase(Locale.ROOT) }
        // A tag with filterValue "vegan" keeps a recipe tagged "Vegan" unless the tag is inverted,
        // and then keeps only recipes without it; with no selected tags, every recipe passes.
        return selectedTags.all { tag -> (tag.filterValue() in recipeTags) != tag.isInverted }
    }

    companion object {
        private const val LOG_TAG = "RecipesPresenter"
    }
}
