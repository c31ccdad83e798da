/*
 * Starts the premium purchase screen from any context.
 */
package com.tellalio.android.argus.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tellalio.android.argus.premium.PremiumPurchaseActivity

/**
 * Opens the premium offer shown to returning members without premium.
 */
object NewMemberOfferActivityNavigation {
    @JvmStatic
    fun start(context: Context) {
        if (context is Activity) {
            PremiumPurchaseActivity.start(context)
        } else {
            // Starting an activity from a context that is not an activity, such as the
            // application, requires the new-task flag.
            PremiumPurchaseActivity.start(context, Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
