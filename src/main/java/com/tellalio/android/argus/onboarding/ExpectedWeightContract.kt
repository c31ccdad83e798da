/*
 * Declares the two sides of the expected-weight onboarding step. The presenter receives lifecycle
 * calls, unit switches and the next click. It answers through view methods that set radio buttons,
 * weight text, alerts and the next screen.
 */
package com.tellalio.android.argus.onboarding

import com.tellalio.android.argus.api.model.UnitsType

interface ExpectedWeightContract {
    interface View {
        fun setRadioButtonColor(rbKGColor: Int, rbLBSColor: Int)

        fun updateRadioButtons(unitsType: UnitsType?)

        fun updateWeightValue(weightValue: String?, unitsType: UnitsType?)

        fun setupRadioCheckedListener()

        fun initBackArrow()

        fun setWeightValue(weightValueData: Float?)
        fun showAlertDialog(message: String)

        fun callNextIntent(value : Int)

    }

    interface Presenter {

        fun onCreate()

        fun onResume()

        fun onDestroy()

        fun onUnitChanged(unitsType: UnitsType?, weightValue: String?)

        fun onNextClick(value: String?, isKGSelected: Boolean)

    }
}
