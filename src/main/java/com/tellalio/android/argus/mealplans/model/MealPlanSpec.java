package com.tellalio.android.argus.mealplans.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The recipe ids chosen for each day of a meal plan, kept so a plan shows the same days until
 * they run out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MealPlanSpec {

    /** First day of the spec, in days since the epoch. */
    public long startDay;

    /** Per day, the recipe id per meal type ("BREAKFAST", "LUNCH", "DINNER"). */
    public List<Map<String, String>> days = new ArrayList<>();
}
