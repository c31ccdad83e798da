/*
 * Menu entry for premium, the only entry here whose text color is not -1. A click logs an
 * "AA_Application Premium Select" event tagged with the More Screen menu as its selection screen.
 * It then starts KFBPremiumPurchaseActivity with SINGLE_TOP.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.getpremium.KFBPremiumPurchaseActivity
import com.facebook.appevents.AppEventsLogger

class PremiumMenuElement : MenuElement() {
    override fun getDrawableName() = "premium"

    override fun getCaption(context: Context): CharSequence = context.getString(R.string.premium)

    override fun textColor(): Int {
        // rgb(243, 174, 60) gives the opaque ARGB int 0xFFF3AE3C, an orange tone.
        return Color.rgb(243, 174, 60)
    }

    override fun executeOnClick(activity: Activity) {
        with(activity) {
            // A new logger is made on each click, and the event is logged before the purchase
            // screen opens.
            AppEventsLogger.newLogger(this).logEvent("AA_Application Premium Select", Bundle().apply {
                putString("Selection Screen", "More Screen - Menu")
            })
            KFBPremiumPurchaseActivity.start(this, Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    override fun isEnabled(): Boolean = true

    override fun deepLinkUri(): Uri? {
        return null
    }
}
