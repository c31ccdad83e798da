/*
 * Defines the contract between the diabetes education screen and its presenter: the View offers
 * display, navigation, reminder and event logging calls, and the Presenter receives lifecycle
 * events and the start-plan action.
 */
package com.tellalio.android.argus.plans

import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.utils.azb_models.DataModel

interface DiabetesEducationContract {
    interface View: Loadable {
        fun setNotification()
        fun showGoals(goals: List<DataModel>)
        fun reloadFragmentIfItsGlucosePlanCompositeFragment()
        fun logAplicationPremiumSelectEvent()
        fun startPremiumPurchaseActivity()
        fun showError(message: String?)
    }

    interface Presenter {
        fun onViewCreated()
        fun startYourPlan()
        fun onDestroy()
    }
}
