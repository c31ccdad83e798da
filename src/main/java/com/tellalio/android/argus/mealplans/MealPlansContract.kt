/*
 * Defines both sides of the meal plan list screen: the presenter reacts to lifecycle and user
 * actions, and the view shows the plans, the current plan, the test state and the test result.
 */
package com.tellalio.android.argus.mealplans

import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.mealplans.model.MealPlanData

interface MealPlansContract {

    interface View {

        fun setProgressVisible(visible: Boolean)

        fun showMealPlans(plans: List<MealPlanData>, userProfile: UserProfile)

        fun setTestTaken(taken: Boolean)

        fun showCurrentMealPlan(plan: MealPlanData)

        fun showTestResult(profile: UserProfile)

        fun showMealPlanTestButtonText(mealPlanSuggested: Boolean)

    }

    interface Presenter {
        fun onViewCreated()

        fun onDestroy()

        fun onPlanChanged(plan: MealPlanData)

        fun onLearnMoreClicked(plan: MealPlanData)

        fun onTakeTest()

        fun onTestResult()

    }
}
