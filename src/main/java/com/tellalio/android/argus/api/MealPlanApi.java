/*
 * A Retrofit interface for meal plan data. The address passed through @Url becomes each request's
 * URL, resolved against the base URL when relative. Plans and recipes arrive as Observables of
 * lists. Test data and tags arrive as Singles parsed into their model classes.
 */
package com.tellalio.android.argus.api;

import com.tellalio.android.argus.mealplans.MealTagJson;
import com.tellalio.android.argus.mealplans.model.MealPlan;
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe;
import com.tellalio.android.argus.mealplans.model.MealPlanTest;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The meal plan JSON files; each call takes the file's full address.
 */
public interface MealPlanApi {

    @GET
    Observable<List<MealPlan>> getMealPlans(@Url String url);

    @GET
    Observable<List<MealPlanRecipe>> getMealPlanRecipes(@Url String url);

    @GET
    Single<MealPlanTest> getTestData(@Url String url);

    @GET
    Single<MealTags> getTags(@Url String url);

    /** The meal tags file. */
    class MealTags {
        public List<MealTagJson> tags;
    }
}
