/*
 * Process-wide mutable session values, which start as false or null until something assigns them.
 */
package com.tellalio.android.argus.utils

object UserSessionDataManager {
    var isPremium: Boolean = false
    var trialPeriod: Int? = null
    var isLoyaltyUser: Boolean = false
    var dailyCalories: Int? = null

    var lastFoodName: String? = null
    var foodLastUpdated: String? = null
}
