package com.tellalio.android.argus

import android.content.Context
import android.view.View
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.paid.PaidFeaturesHelper

/**
 * Drives the "go premium" button: it is shown only to users without full access, and a tap asks
 * the app to open the premium screen.
 */
class GoPremiumPresenter(private val context: Context, private val goPremiumView: View?) {

    init {
        refresh()
        goPremiumView?.setOnClickListener { TellalioEventBus.premiumScreenRequested(context) }
    }

    private fun refresh() {
        val hasFullAccess = PremiumStatus.isPremium(UserProfile.getPremiumStatus()) || PaidFeaturesHelper.isPaidApp()
        goPremiumView?.visibility = if (hasFullAccess) View.GONE else View.VISIBLE
    }

    /**
     * The premium status may change while the screen is away (a purchase), so the button is
     * updated when the screen pauses.
     */
    fun onPause() {
        refresh()
    }
}
