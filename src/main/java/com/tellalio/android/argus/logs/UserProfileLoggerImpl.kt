/*
 * Writes both values to the info log under one tag, using their string forms, and a null profile
 * or status prints as null. The premium line also adds the verdict of PremiumStatus.isPremium,
 * which receives the status as given, null included.
 */
package com.tellalio.android.argus.logs

import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.utils.Log

class UserProfileLoggerImpl : UserProfileLogger {
    companion object {
        private const val LOG_TAG = "UserProfileLogger"
    }

    override fun logUserProfile(userProfile: UserProfile?) {
        Log.i(LOG_TAG, "User profile: $userProfile")
    }

    override fun logUserPremiumStatus(premiumStatus: PremiumStatus?) {
        Log.i(LOG_TAG, "Premium status: $premiumStatus, premium=${PremiumStatus.isPremium(premiumStatus)}")
    }
}
