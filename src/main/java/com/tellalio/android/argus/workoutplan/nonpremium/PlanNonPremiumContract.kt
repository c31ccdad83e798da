/*
 * Declares the view and presenter roles for the non-premium plan screen, with NULL as a do-nothing
 * view that a presenter can hold once its real view is gone.
 */
package com.tellalio.android.argus.workoutplan.nonpremium

import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.CanFinish
import com.tellalio.android.argus.workoutplan.model.PremiumFeatureItem

interface PlanNonPremiumContract {

    interface View : CanFinish {
        fun loadPremiumFeatureAdapter(premiumFeatures: ArrayList<PremiumFeatureItem>)

        companion object {
            val NULL: View = object : View {
                override fun loadPremiumFeatureAdapter(premiumFeatures: java.util.ArrayList<PremiumFeatureItem>) {
                }

                override fun finish() {}
            }
        }
    }

    interface Presenter : BasePresenter {
        fun onRefreshRequested()
    }
}
