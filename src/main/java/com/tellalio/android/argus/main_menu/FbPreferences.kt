/*
 * Contract for the starter-kit flag and the workout profile strings; FbPreferencesImpl implements
 * it.
 */
package com.tellalio.android.argus.main_menu

interface FbPreferences {
    fun showStarterKit(): Boolean

    fun setShowStarterKit(show: Boolean)

    var workoutFocus: String

    var workoutGoal: String

    var gender: String

    var selectedWorkoutFocus: String

    var workoutFrequency: String

    var workoutEnvironment: String
}
