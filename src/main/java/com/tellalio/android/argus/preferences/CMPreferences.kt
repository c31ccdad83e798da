package com.tellalio.android.argus.preferences

/**
 * Whether the calories goal setup has been completed.
 */
interface CMPreferences {
    fun setCaloriesSetupCompleted(value: Boolean)

    fun isCaloriesSetupCompleted(): Boolean
}
