package com.tellalio.android.argus.mealplans.details;

import com.tellalio.android.argus.mealplans.model.MealPlanData;

/**
 * View and presenter of one meal plan's detail screen.
 */
public interface MealPlanDetailContract {

    interface View {
        void setProgressVisible(boolean visible);

        void showMealPlan(MealPlanData data);

        /** Answer to changeMealPlans: whether the user may select plans. */
        void isPremium(boolean isPremium);
    }

    interface Presenter {
        void onViewCreated(String mealPlanId);

        void onDestroy();

        /** Selects the plan for a premium user; answers through View.isPremium. */
        void changeMealPlans(String planId);
    }
}
