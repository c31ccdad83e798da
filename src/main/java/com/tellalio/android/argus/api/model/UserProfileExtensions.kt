@file:JvmName("UserProfileExtensions")

package com.tellalio.android.argus.api.model

import com.tellalio.android.argus.authentication.SessionController

private const val MAX_HR_BASE = 220.0
private const val DEFAULT_RESTING_HR = 74.0

/** Whether the profile is the one of the signed-in user. */
fun isLoggedIn(profile: UserProfile?): Boolean {
    val session = SessionController.getDefaultSession() ?: return false
    return profile?.id != null && profile.id == session.userId
}

@JvmName("isLoggedInExtension")
fun UserProfile.isLoggedIn(): Boolean = isLoggedIn(this)

/** Whether the profile is the signed-in user's and their premium status is active. */
val UserProfile.isPremium: Boolean
    @JvmName("isPremiumProperty")
    get() = isLoggedIn() && PremiumStatus.isPremium(UserProfile.getPremiumStatus())

fun UserProfile.isPremium(): Boolean = isPremium

/** The user's maximum heart rate: the one they set, else 220 minus their age. */
fun calculateMaxHR(profile: UserProfile): Double = profile.maximumHR ?: (MAX_HR_BASE - profile.ageOrDefault)

/** The user's resting heart rate: the one they set, else 74 bpm. */
fun calculateRestingHR(profile: UserProfile): Double = profile.restingHR ?: DEFAULT_RESTING_HR
