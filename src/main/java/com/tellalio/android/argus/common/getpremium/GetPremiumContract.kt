/*
 * Defines what the premium screen's view and presenter offer each other: the presenter hands the
 * view a list of data configs, a required bottom-panel config and a discount-panel config that may
 * be null, and the presenter can be asked to reload.
 */
package com.tellalio.android.argus.common.getpremium

import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.CanFinish
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenBottomPanelConfig
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenDataConfig
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenDiscountPanelConfig

import java.util.ArrayList

interface GetPremiumContract {
    interface View : CanFinish {
        fun loadGetPremiumAdapter(premiumDataConfig: ArrayList<KFBPremiumScreenDataConfig>, bottomPanelConfig: KFBPremiumScreenBottomPanelConfig, discountPanelConfig: KFBPremiumScreenDiscountPanelConfig?)
        companion object {
            // Do-nothing view: both callbacks ignore their input, so a presenter can keep a
            // non-null view reference after detaching.
            val NULL: View = object : View{
                override fun loadGetPremiumAdapter(
                    premiumDataConfig: ArrayList<KFBPremiumScreenDataConfig>,
                    bottomPanelConfig: KFBPremiumScreenBottomPanelConfig,
                    discountPanelConfig: KFBPremiumScreenDiscountPanelConfig?
                ) {}

                //stub
                override fun finish() {}
            }
        }
    }

    interface Presenter : BasePresenter {
        fun onRefreshRequested()
    }
}
