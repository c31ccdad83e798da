/*
 * Stores the starter-kit flag and the workout profile strings in one private SharedPreferences
 * file, with one key per property. Every getter reads the file directly, and every setter writes
 * with apply. A write is therefore visible to later reads in this process at once, while the disk
 * write happens in the background. Nothing is cached, so several instances opened on the same file
 * always agree.
 */
package com.tellalio.android.argus.main_menu

import android.content.Context

class FbPreferencesImpl(context: Context) : FbPreferences {

    private val prefs =
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)


    /**
     * Defaults to true, so the starter kit keeps showing until false is stored through
     * setShowStarterKit.
     */
    override fun showStarterKit(): Boolean = prefs.getBoolean(PREMIUM_KIT, true)

    override fun setShowStarterKit(show: Boolean) {
        prefs.edit().putBoolean(PREMIUM_KIT, show).apply()
    }

    /**
     * A missing key reads as an empty string. The !! would only fail if a null came back, and
     * these setters accept only non-null values.
     */
    override var workoutFocus: String
        get() = prefs.getString(PREF_WORKOUT_FOCUS, "")!!
        set(value) {
            prefs.edit().putString(PREF_WORKOUT_FOCUS, value).apply()
        }

    override var workoutGoal: String
        get() = prefs.getString(PREF_WORKOUT_GOAL, "")!!
        set(value) {
            prefs.edit().putString(PREF_WORKOUT_GOAL, value).apply()
        }

    override var gender: String
        get() = prefs.getString(PREF_GENDER_VALUE, "")!!
        set(value) {
            prefs.edit().putString(PREF_GENDER_VALUE, value).apply()
        }

    override var selectedWorkoutFocus: String
        get() = prefs.getString(PREF_SELECTED_WORKOUT_FOCUS, "")!!
        set(value) {
            prefs.edit().putString(PREF_SELECTED_WORKOUT_FOCUS, value).apply()
        }

    override var workoutFrequency: String
        get() = prefs.getString(PREF_WORKOUT_FREQUENCY, "")!!
        set(value) {
            prefs.edit().putString(PREF_WORKOUT_FREQUENCY, value).apply()
        }

    override var workoutEnvironment: String
        get() = prefs.getString(PREF_ENVIRONMENT_VALUE, "")!!
        set(value) {
            prefs.edit().putString(PREF_ENVIRONMENT_VALUE, value).apply()
        }


    companion object {
        /**
         * Renaming the file or any key below leaves values already saved under the old name
         * unreadable.
         */
        const val PREF = "FB_Preferences"

        const val PREMIUM_KIT = "FB_PREMIUM_KIT"

        /**
         * Key for the user's workout focus.
         */
        const val PREF_WORKOUT_FOCUS: String = "WORKOUT_FOCUS"

        /**
         * Key for the user's workout goal.
         */
        const val PREF_WORKOUT_GOAL: String = "WORKOUT_GOAL"

        /**
         * Key for the user's gender.
         */
        const val PREF_GENDER_VALUE: String = "genderValue"

        /**
         * Key for the user's selected workout focus.
         */
        const val PREF_SELECTED_WORKOUT_FOCUS: String = "SELECTED_WORKOUT_FOCUS"

        /**
         * Key for the user's preferred workout frequency.
         */
        const val PREF_WORKOUT_FREQUENCY: String = "Workout_Frequency"

        /**
         * Key for the user's workout environment.
         */
        const val PREF_ENVIRONMENT_VALUE = "Environment_Set_Up"
    }
}
