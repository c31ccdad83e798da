package com.tellalio.android.argus.ads

import android.content.Context
import android.view.View
import com.tellalio.android.argus.api.model.UserProfile

/**
 * The ad slot of users who see no ads: an empty view that loads nothing.
 */
class EmptyAdSwitcherImpl(context: Context) : AdSwitcher {
    private val view = View(context).apply { visibility = View.GONE }

    override fun asView(): View = view

    override fun loadAd(profile: UserProfile?, listener: AdsListener?) {}

    override fun loadAd(profile: UserProfile?, appName: String?, listener: AdsListener?) {}

    override fun onPageChanged(index: Int) {}

    override fun cleanup() {}

    override fun onResume() {}

    override fun onPause() {}
}
