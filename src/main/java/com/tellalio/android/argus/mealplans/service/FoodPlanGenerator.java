package com.tellalio.android.argus.mealplans.service;

import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.mealplans.model.DayPlan;
import com.tellalio.android.argus.mealplans.model.MealPlan;
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe;
import com.tellalio.android.argus.mealplans.model.MealPlanSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Picks the recipes of each day of a meal plan (a spec) and fills the plan's days from it. A spec
 * starts on the day it is made and is up to date until its last day has passed.
 */
public class FoodPlanGenerator {

    private static final String[] MEALS = {"BREAKFAST", "LUNCH", "DINNER"};

    private final Random random = new Random();

    /** Sets the plan's days to the spec's recipes; recipes missing from the map stay null. */
    public void fillMealPlanWithRecipes(MealPlan plan, Map<String, MealPlanRecipe> recipes, int days, MealPlanSpec spec) {
        List<DayPlan> dayPlans = new ArrayList<>();
        for (int day = 0; day < days && day < spec.days.size(); day++) {
            Map<String, String> meals = spec.days.get(day);
            dayPlans.add(new DayPlan(recipes.get(meals.get(MEALS[0])),
                    recipes.get(meals.get(MEALS[1])),
                    recipes.get(meals.get(MEALS[2]))));
        }
        plan.dayPlan = dayPlans;
    }

    public boolean isSpecUpToDate(MealPlanSpec spec) {
        return spec != null && spec.days != null && !spec.days.isEmpty()
                && today() < spec.startDay + spec.days.size();
    }

    /** A spec for the coming days that keeps the days of the old spec that are still ahead. */
    public MealPlanSpec fixOutdatedSpec(MealPlanSpec spec, int days, MealPlan plan) {
        MealPlanSpec fixed = createNewSpec(plan, days);
        if (spec != null && spec.days != null) {
            int passed = (int) (fixed.startDay - spec.startDay);
            for (int day = 0; day < days && passed >= 0 && passed + day < spec.days.size(); day++) {
                fixed.days.set(day, spec.days.get(passed + day));
            }
        }
        return fixed;
    }

    /** A spec from today on, each meal drawn from the plan's recipes for that meal type. */
    public MealPlanSpec createNewSpec(MealPlan plan, int days) {
        Map<String, List<String>> pools = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : plan.rawReceipesData.entrySet()) {
            List<String> pool = new ArrayList<>(entry.getValue());
            Collections.shuffle(pool, random);
            pools.put(entry.getKey().toUpperCase(Locale.ROOT), pool);
        }
        MealPlanSpec spec = new MealPlanSpec();
        spec.startDay = today();
        for (int day = 0; day < days; day++) {
            Map<String, String> meals = new HashMap<>();
            for (String meal : MEALS) {
                List<String> pool = pools.get(meal);
                if (pool != null && !pool.isEmpty()) {
                    meals.put(meal, pool.get(day % pool.size()));
                }
            }
            spec.days.add(meals);
        }
        return spec;
    }

    private static long today() {
        return CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null);
    }
}
