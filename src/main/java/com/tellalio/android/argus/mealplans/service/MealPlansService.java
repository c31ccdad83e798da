package com.tellalio.android.argus.mealplans.service;

import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.mealplans.MealType;
import com.tellalio.android.argus.mealplans.model.MealPlanData;
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe;
import com.tellalio.android.argus.mealplans.model.MealPlanTest;

import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Meal plans, their recipes and the meal plan test, and the user's plan and favourite choices.
 */
public interface MealPlansService {

    Single<MealPlanTest> getMealPlanTest();

    /** The plans with their days filled in, marked recommended for the profile's suggestion. */
    Observable<List<MealPlanData>> getMealPlans(UserProfile profile);

    Completable setSuggestedPlan(String mealPlanId, UserProfile profile);

    Completable setSelectedMealPlan(String mealPlanId, UserProfile profile);

    /** Every plan recipe by the meal type it is planned for. */
    Single<Map<MealType, Set<MealPlanRecipe>>> recipes();

    Single<MealPlanData> getMealPlanById(String mealplanId, UserProfile profile);

    Single<Set<MealPlanRecipe>> userFavouriteRecipes(UserProfile profile);

    Completable updateUserFavouriteRecipes(List<String> recipeIds, UserProfile userProfile);
}
