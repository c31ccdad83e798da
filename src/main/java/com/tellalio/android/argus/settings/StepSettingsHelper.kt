package com.tellalio.android.argus.settings

import android.content.Context
import android.content.SharedPreferences
import com.tellalio.android.argus.utils.AppContextProvider

/**
 * The user's step counting settings: whether steps are counted and whether the step counter shows
 * its notification. Both are on until the user turns them off.
 */
object StepSettingsHelper {
    private const val PREFERENCES_NAME = "StepCountingSettings"
    private const val KEY_STEP_COUNTING_ENABLED = "step_counting_enabled"
    private const val KEY_NOTIFICATION_ENABLED = "step_counting_notification_enabled"

    private val preferences: SharedPreferences
        get() = AppContextProvider.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun isStepCountingEnabled(): Boolean = preferences.getBoolean(KEY_STEP_COUNTING_ENABLED, true)

    @JvmStatic
    fun setStepCountingEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_STEP_COUNTING_ENABLED, enabled).apply()
    }

    @JvmStatic
    val isStepCountingNotificationEnabled: Boolean
        get() = preferences.getBoolean(KEY_NOTIFICATION_ENABLED, true)

    @JvmStatic
    fun setStepCountingNotificationEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_ENABLED, enabled).apply()
    }
}
