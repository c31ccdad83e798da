/*
 * Declares the contract between the detailed setup screen and its presenter: the presenter offers
 * lifecycle hooks, and the view receives goal-plan visibility, goal weight, date text and the
 * loaded profile.
 */
package com.tellalio.android.argus.onboarding

import com.tellalio.android.argus.api.model.UserProfile

interface DetailedSetUpContract {

    interface Presenter {
        fun onCreate()
        fun onDestroy()
    }

    interface View {

        fun updateGoalPlanView(
            visibility: Int,
            goalTextValue: Float?,
            dateText: String?,
            userProfile: UserProfile?
        )

        fun setGoalTextValue()

        fun initBackArrow()

        fun updateUserProfile(userProfile: UserProfile?)
    }
}
