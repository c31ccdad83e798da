/*
 * Grants full access when the user profile's premium status counts as premium or the inherited
 * isPaidVersion flag is true. Either source alone is enough; from is only a shorthand for the
 * constructor.
 */
package com.tellalio.android.argus.main_menu

import android.content.Context
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile

class FbPaidPolicyProvider(private val context: Context) :
    PaidFeaturesPolicyProvider(context) {

    fun hasFullAccess(): Boolean {
        val premium = PremiumStatus.isPremium(
            UserProfile.getPremiumStatus()
        )
        val paidVersion = isPaidVersion
        return premium || paidVersion
    }

    companion object {
        fun from(context: Context) = FbPaidPolicyProvider(context)
    }
}
