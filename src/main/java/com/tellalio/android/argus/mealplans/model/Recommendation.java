package com.tellalio.android.argus.mealplans.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One advice line of a meal plan.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Recommendation {

    public String instructions;
}
