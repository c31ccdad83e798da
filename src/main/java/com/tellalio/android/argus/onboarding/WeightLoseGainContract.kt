/*
 * Declares the presenter and view for the weight lose/gain step. The view forwards lifecycle
 * events, next clicks and radio changes to the presenter, which pushes weights, weekly rates and
 * units back through the setters and updateRadioText.
 */
package com.tellalio.android.argus.onboarding

import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile

interface WeightLoseGainContract {

    interface Presenter {
        fun onCreate()
        fun onResume()
        fun onDestroy()
        fun onNextClick()
        fun onRadioButtonCheckChange(checkedId: Int)
    }

    interface View {
        fun callNextIntent(userProfile: UserProfile?)
        fun initBackArrow()
        fun radioCheckedListener()
        /**
         * The presenter calls this for METRIC units and setLBSRadioButtonValues for any other
         * units; every argument may be null.
         */
        fun setKGRadioButtonValues(
            caloriesPerWeek: Float?,
            gainLoseWeight: Float?,
            userWeight: Float?,
            unitsType: UnitsType?
        )

        fun setLBSRadioButtonValues(
            caloriesPerWeek: Float?,
            gainLoseWeight: Float?,
            userWeight: Float?,
            unitsType: UnitsType?
        )

        fun updateRadioText(checkedId: Int)
    }
}
