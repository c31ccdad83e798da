package com.tellalio.android.argus.main_menu

import android.content.Context
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile

/**
 * Says what the installed edition of the app grants without a purchase. This build is the free
 * edition: paid features come only from a premium subscription.
 */
open class PaidFeaturesPolicyProvider(private val context: Context) {

    open val isPaidVersion: Boolean
        get() = false

    /**
     * Ads are for users of the free edition without premium.
     */
    open fun shouldShowAds(): Boolean =
        !isPaidVersion && !PremiumStatus.isPremium(UserProfile.getPremiumStatus())

    companion object {
        @JvmStatic
        fun from(context: Context): PaidFeaturesPolicyProvider = FbPaidPolicyProvider(context)
    }
}
