/*
 * Keeps a calorie-setup-completed flag in the "IHR_Preferences" file, and an unset flag reads as
 * false. The file is opened once at construction, from the given context or the application
 * context.
 */
package com.tellalio.android.argus.preferences

import android.content.Context
import android.content.SharedPreferences
import com.tellalio.android.argus.utils.AppContextProvider

class CMPreferencesImpl(context: Context = AppContextProvider.getContext()) : CMPreferences {
    override fun setCaloriesSetupCompleted(value: Boolean) {
        // `apply` writes to disk in the background, but later reads through the same preferences
        // see the new value at once.
        edit().putBoolean(CALORIE_SETUP_COMPLETED_KEY, value).apply()
    }

    override fun isCaloriesSetupCompleted(): Boolean {
        return prefs.getBoolean(CALORIE_SETUP_COMPLETED_KEY, false)
    }

    private val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences("IHR_Preferences", Context.MODE_PRIVATE)
    }

    companion object {
        private const val CALORIE_SETUP_COMPLETED_KEY = "CALORIE_SETUP_COMPLETED_KEY"
    }

    private fun edit(): SharedPreferences.Editor {
        return prefs.edit()
    }
}
