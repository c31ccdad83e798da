/*
 * Defines the two sides of the premium banner screen: the view shows or hides the banner, and the
 * presenter receives lifecycle, click and animation calls.
 */
package com.tellalio.android.argus.calories.banner

import com.tellalio.android.argus.calories.model.PremiumBanner

interface PremiumBannerContract {

    interface View {
        fun showPremiumBanner(banner: PremiumBanner, animate: Boolean)
        fun hideBanner()
    }

    interface Presenter {
        fun onResume(bannerName: String)
        fun onPremiumClicked()
        fun onAnimationStarted()
        fun onDestroy()
    }
}
