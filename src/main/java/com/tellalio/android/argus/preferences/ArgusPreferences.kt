/*
 * Keeps the Google Fit integration flag in the "Argus_Preferences" file, and an unset flag reads
 * as off. Every access fetches the preferences again from the application context, so no state is
 * held in the object.
 */
package com.tellalio.android.argus.preferences

import android.content.Context
import android.content.SharedPreferences
import com.tellalio.android.argus.utils.AppContextProvider

class ArgusPreferences : GoogleFitPreferences {
    override fun isGoogleFitIntegrationEnabled(): Boolean = prefs.getBoolean(PREF_GOOGLE_FIT_INTEGRATION_ENABLED, false)

    override fun setGoogleFitIntegrationEnabled(value: Boolean) {
        editablePrefs
                .putBoolean(PREF_GOOGLE_FIT_INTEGRATION_ENABLED, value)
                .apply()
    }

    private val prefs: SharedPreferences
        get() = AppContextProvider.getContext().getSharedPreferences(PREF, Context.MODE_PRIVATE)

    /**
     * Each read returns a new editor, so chained puts must go to one instance before `apply`.
     */
    val editablePrefs: SharedPreferences.Editor
        get() = prefs.edit()

    companion object {
        private const val PREF_GOOGLE_FIT_INTEGRATION_ENABLED = "gfit_integration"
        const val PREF = "Argus_Preferences"
    }
}
