/*
 * Sends ad-screen analytics events through AssetManager.logEvent, with the private helpers fixing
 * each screen's label.
 */
package com.tellalio.android.argus.ads

import android.content.Context

import com.tellalio.android.argus.main_menu.MainViewPagerContainer
import com.tellalio.android.argus.premium.AssetManager

class PremiumLogger() {
    fun logEvent(context : Context)  {
        val isFromMainScreenViewPager = context is MainViewPagerContainer

    }

    private fun logSleepTimeResolverActivityEvent(context: Context) {
        logFragmentEvent(context, "Sleep Alarm Screen - Ad Event")
    }

    private fun logHeartRateResolverActivityEvent(context: Context) {
        logPremiumFragmentEvent(context, "Heart Rate Monitor-AD Event", "Heart Rate Monitor")
    }

    /**
     * Passes "true" plus the given screen name, which may be null.
     */
    private fun logPremiumFragmentEvent(context: Context, selectionScreen: String, screen: String?) {
        AssetManager.logEvent(context, "true", selectionScreen, screen)
    }

    /**
     * Makes the same call as logPremiumFragmentEvent, but with empty strings where that passes
     * "true" and the screen.
     */
    private fun logFragmentEvent(context: Context, selectionScreen: String) {
        AssetManager.logEvent(context, "",selectionScreen, "")

    }
}
