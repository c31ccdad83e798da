/*
 * Pairs the weight-entry screen with its presenter: the presenter receives lifecycle and input
 * events and drives the screen through View.
 */
package com.tellalio.android.argus.onboarding

import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile

interface ActualWeightContract {

    interface View {

        fun initBackArrow()

        fun setRadioButtonColor(rbKGColor: Int, rbLBSColor: Int)

        fun setWeightValue(userProfile: UserProfile)

        fun callNextIntent(unitsType: UnitsType)

        fun showAlertDialog(message: String)

        fun setupRadioCheckedListener()

        fun updateRadioButtons(unitsType: UnitsType)

        /**
         * weightValue is already in the given units: the presenter passes pounds for IMPERIAL and
         * kilograms for METRIC.
         */
        fun updateWeightValue(weightValue: Double, unitsType: UnitsType)
    }

    interface Presenter {
        fun onCreate()
        fun onNextClick(weightValue: String, isKGSelected: Boolean)
        fun onUnitChanged(unitsType: UnitsType, weightValue: String)
        fun onResume()
        fun onDestroy()
    }

}
