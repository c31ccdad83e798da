/*
 * Loads meal plans and recipes through three sources in turn: an in-memory list, a versioned file
 * cache and a web request. For each, it returns the first source that yields a value. Each
 * database description from AZB supplies the URL and version, with a built-in URL and version 1
 * when none exists. The plans/recipes path works in two steps: the get methods read, and
 * updateCache writes what the caller produced back to both memory and file. The meal plan test and
 * specs use only the file cache, plus the web for the test.
 */
package com.tellalio.android.argus.mealplans.repository;

import com.tellalio.android.argus.api.MealPlanApiFactory;
import com.tellalio.android.argus.mealplans.model.MealPlan;
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe;
import com.tellalio.android.argus.mealplans.model.MealPlanSpec;
import com.tellalio.android.argus.mealplans.model.MealPlanTest;
import com.tellalio.android.argus.mealplans.service.PlansFileCache;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.azb_models.AZBRecipeDatabaseDescription;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class DataSource {

    private static final String MEAL_PLANS_URL = "https://cdn.mealplans.example/static/assets/cm-meal-plans/mealplan_json/MealPlans_v4.json";
    private static final String MEAL_RECIPES_URL = "https://cdn.mealplans.example/static/assets/cm-meal-plans/mealplan_json/MealPlanRecipes_v16.json";
    private static final String MEAL_TEST_URL = "https://cdn.mealplans.example/static/assets/cm-meal-plans/mealplan_json/MealPlanTest_v3.json";

    /**
     * Shared by all reads and writes in this instance; built in the constructor from the
     * application-wide context.
     */
    private PlansFileCache fileCache;

    /**
     * Both stay null until updateCache runs, and null makes the memory stage complete empty so the
     * file stage is tried.
     */
    private List<MealPlan> plansMemoryCache;
    private List<MealPlanRecipe> recipesMemoryCache;

    public DataSource(){
        fileCache = new PlansFileCache(AppContextProvider.getContext());
    }

    public Observable<List<MealPlanRecipe>> getRecipes() {
        AZBRecipeDatabaseDescription recipesDBDes = AZB.getMealPlanRecipeDatabaseDescription();
        int recipesDBVersion = (recipesDBDes != null ? recipesDBDes.version : 1);
        // concat subscribes to each source only after the previous one completes, so a memory hit
        // skips the file and web, and firstElement stops at the first list emitted.
        // getRecipesFromWeb() itself is still called here while the chain is built, so its URL
        // lookup and requireNonNull run even on a cache hit. If no stage emits, the result
        // completes empty.
        return Observable.concat(getRecipesFromMemoryCache(), fileCache.getRecipesFromFileCache(String.valueOf(recipesDBVersion)), getRecipesFromWeb())
                .firstElement()
                .toObservable();
    }

    public Observable<List<MealPlan>> getMealPlans() {
        AZBRecipeDatabaseDescription plansDBDes = AZB.getMealPlanDatabaseDescription();
        int plansDBVersion = (plansDBDes != null ? plansDBDes.version : 1);
        // Same memory, file, web order as getRecipes, keyed by the plan database version instead
        // of the recipe one.
        return Observable.concat(getPlansFromMemoryCache(), fileCache.getPlansFromFileCache(String.valueOf(plansDBVersion)), getPlansFromWeb())
                .firstElement()
                .toObservable();
    }

    /**
     * Plans are kept by reference; recipes are copied into a new ArrayList, since the caller may
     * pass something like a map's values view. Each file entry is written under the version
     * current at the time of this call.
     */
    public void updateCache(List<MealPlan> plans, Collection<MealPlanRecipe> recipes) {
        plansMemoryCache = plans;
        recipesMemoryCache = new ArrayList<>(recipes);

        AZBRecipeDatabaseDescription plansDBDes = AZB.getMealPlanDatabaseDescription();
        int plansDBVersion = (plansDBDes != null ? plansDBDes.version : 1);
        fileCache.updatePlansCache(plans, String.valueOf(plansDBVersion));

        AZBRecipeDatabaseDescription recipesDBDes = AZB.getMealPlanRecipeDatabaseDescription();
        int recipesDBVersion = (recipesDBDes != null ? recipesDBDes.version : 1);
        fileCache.updateRecipesCache(recipes, String.valueOf(recipesDBVersion));
    }

    private Observable<List<MealPlan>> getPlansFromWeb() {
        AZBRecipeDatabaseDescription plansDBDes = AZB.getMealPlanDatabaseDescription();
        String plansURL = (plansDBDes != null ? plansDBDes.url : MEAL_PLANS_URL);
        // Throws NullPointerException here, while the chain is still being built, if the factory
        // returns no API.
        return Objects.requireNonNull(MealPlanApiFactory.getMealPlanAPi()).getMealPlans(plansURL);
    }

    private Observable<List<MealPlan>> getPlansFromMemoryCache() {
        // The field is read when a subscriber arrives, not when this Observable is created, so a
        // later updateCache is seen by chains built earlier.
        return Observable.create((ObservableEmitter<List<MealPlan>> emitter) -> {
                                             if (plansMemoryCache != null) {
                                                 emitter.onNext(plansMemoryCache);
                                             }
                                             emitter.onComplete();
                                         }
        );
    }

    private Observable<List<MealPlanRecipe>> getRecipesFromMemoryCache() {
        return Observable.create((ObservableEmitter<List<MealPlanRecipe>> emitter) -> {
                                             if (recipesMemoryCache != null) {
                                                 emitter.onNext(recipesMemoryCache);
                                             }
                                             emitter.onComplete();
                                         }
        );
    }

    private Observable<List<MealPlanRecipe>> getRecipesFromWeb() {
        AZBRecipeDatabaseDescription recipesDBDes = AZB.getMealPlanRecipeDatabaseDescription();
        String recipesURL = (recipesDBDes != null ? recipesDBDes.url : MEAL_RECIPES_URL);
        return Objects.requireNonNull(MealPlanApiFactory.getMealPlanAPi()).getMealPlanRecipes(recipesURL);
    }

    /**
     * Unlike plans and recipes, there is no memory stage: the file cache is tried first, then the
     * web Single.
     */
    public Single<MealPlanTest> getMealPlantest() {
        AZBRecipeDatabaseDescription mealPlanTestDescription = AZB.getMealPlanTestDatabaseDescription();
        String url = (mealPlanTestDescription != null ? mealPlanTestDescription.url : MEAL_TEST_URL);
        int dbVersion = (mealPlanTestDescription != null ? mealPlanTestDescription.version :  1);
        Single<MealPlanTest> single = Objects.requireNonNull(MealPlanApiFactory.getMealPlanAPi()).getTestData(url);
        // firstOrError fails with NoSuchElementException if the file cache completes empty and the
        // web call also yields nothing.
        return Observable.concat(fileCache.getCachedMealPlanTest(String.valueOf(dbVersion)), single.toObservable()).firstOrError();
    }

    public void updateCacheTest(MealPlanTest mealPlan) {
        AZBRecipeDatabaseDescription mealPlanTestDescription = AZB.getMealPlanTestDatabaseDescription();
        int dbVersion = (mealPlanTestDescription != null ? mealPlanTestDescription.version :  1);
        // Stores the test under the current test version, the same key getMealPlantest reads with.
        fileCache.updateCache(mealPlan, String.valueOf(dbVersion));
    }

    /**
     * Specs are cached only on file, keyed by name with no version.
     */
    public Observable<MealPlanSpec> getMealPlanSpec(String specName){
        return fileCache.getCachedMealPlanSpec(specName);
    }

    public void cacheSpec(String name, MealPlanSpec spec){
        fileCache.updateSpecCache(name, spec);
    }
}
