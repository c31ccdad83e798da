package com.tellalio.android.argus.dataSource

import android.graphics.Color

/**
 * Texts, colours and premium button details of the popup offering premium for more custom
 * workouts. Every field has a default that the remote configuration may override.
 */
data class CustomWorkoutPopupTheme(
    var backgroundColor: Int = Color.WHITE,
    var title: String = "Unlock unlimited custom workouts",
    var textMessage2Text: String = "Free members can create up to 2 custom workouts.",
    var textMessage2Color: Int = Color.DKGRAY,
    var textMessage1Text: String = "Build as many workouts as you like with Premium.",
    var textMessage1Color: Int = Color.BLACK,
    var exitBtnText: String = "No thanks",
    var exitBtnTextColor: Int = Color.GRAY,
    var exitBtnAnalytics: HashMap<String, Any> = HashMap(),
    var premiumBtnAnalytics: HashMap<String, Any> = HashMap(),
    var premiumBtnProductId: String = "",
    var premiumBtnBackground: Int = 0xFF2196F3.toInt(),
    var premiumBtnText2: String = "",
    var premiumBtnText2Color: Int = Color.WHITE,
    var premiumBtnText: String = "Go Premium",
    var premiumBtnTextColor: Int = Color.WHITE,
    var premiumBtnSubscription: String = "",
    var premiumBtnUrl: String = ""
)
