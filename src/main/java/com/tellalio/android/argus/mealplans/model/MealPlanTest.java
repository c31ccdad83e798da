package com.tellalio.android.argus.mealplans.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The meal plan test: its questions and, per plan name, the answer strings (such as
 * "q1:a2,q2:a1") that pick the plan.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MealPlanTest {

    public List<Question> questions = new ArrayList<>();
    public Map<String, List<String>> scoring = new LinkedHashMap<>();
}
