package com.tellalio.android.argus.mealplans.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A meal plan as served: its texts and, per meal type ("BREAKFAST", "LUNCH", "DINNER"), the ids
 * of the recipes it draws from. The days are filled in by FoodPlanGenerator.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MealPlan implements MealPlanData {

    public String id;
    public String name;
    public String title;
    public String description;
    public String imageUrl;
    public String detailPictureUrl;
    public List<Recommendation> recommendations = new ArrayList<>();

    @JsonProperty("recipes")
    public Map<String, List<String>> rawReceipesData = new HashMap<>();

    /** Whether the plan is the one the meal plan test suggested to the user. */
    @JsonIgnore
    public boolean recommended;

    @JsonIgnore
    public List<DayPlan> dayPlan = new ArrayList<>();

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    /** The detail picture, or the list picture when the plan has none. */
    @Override
    public String getDetailPictureUrl() {
        return detailPictureUrl != null ? detailPictureUrl : imageUrl;
    }

    @Override
    @JsonIgnore
    public List<DayPlan> getDayPlan() {
        return dayPlan;
    }

    @Override
    public List<Recommendation> getRecommendations() {
        return recommendations;
    }
}
