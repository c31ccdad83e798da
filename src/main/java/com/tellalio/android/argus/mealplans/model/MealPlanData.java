package com.tellalio.android.argus.mealplans.model;

import java.util.List;

/**
 * A meal plan as shown to the user: its texts and pictures, its days and its recommendations.
 */
public interface MealPlanData {

    String getId();

    String getName();

    String getTitle();

    String getDescription();

    String getImageUrl();

    String getDetailPictureUrl();

    /** One entry per day of the plan. */
    List<DayPlan> getDayPlan();

    List<Recommendation> getRecommendations();
}
