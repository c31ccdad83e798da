package com.tellalio.android.argus.ads

import android.view.View
import com.tellalio.android.argus.api.model.UserProfile

/**
 * The view of a screen's ad slot, which may switch between ad sources.
 */
interface AdSwitcher {
    fun asView(): View

    fun loadAd(profile: UserProfile?, listener: AdsListener?)

    fun loadAd(profile: UserProfile?, appName: String?, listener: AdsListener?)

    /**
     * Shows the ad source with the given index.
     */
    fun onPageChanged(index: Int)

    fun cleanup()

    fun onResume()

    fun onPause()
}
