/*
 * Keeps the heart rate app's Google Fit switch as one boolean, false until set, in the same file
 * that IHRPreferencesImpl uses.
 */
package com.tellalio.android.argus.preferences

import android.content.Context
import android.content.SharedPreferences
import com.tellalio.android.argus.utils.AppContextProvider

/**
 * The heart rate app's Google Fit switch, kept in its "IHR_Preferences" file. Off by default.
 */
class GoogleFitIHRPreferencesImpl : GoogleFitPreferences {
    override fun isGoogleFitIntegrationEnabled(): Boolean = prefs.getBoolean(PREF_GOOGLE_FIT_INTEGRATION_ENABLED, false)

    override fun setGoogleFitIntegrationEnabled(value: Boolean) {
        prefs.edit().putBoolean(PREF_GOOGLE_FIT_INTEGRATION_ENABLED, value).apply()
    }

    /**
     * Looked up through the app-wide context on every access, so the class holds no Context of its
     * own.
     */
    private val prefs: SharedPreferences
        get() = AppContextProvider.getContext().getSharedPreferences(PREF, Context.MODE_PRIVATE)

    companion object {
        private const val PREF_GOOGLE_FIT_INTEGRATION_ENABLED = "gfit_integration"
        const val PREF = "IHR_Preferences"
    }
}
