/*
 * Keeps the Google Fit integration flag in the "FB_Preferences" file. Unlike the other stores, an
 * unset flag reads as enabled, so integration counts as on until it is explicitly turned off.
 */
package com.tellalio.android.argus.preferences

import android.content.Context
import android.content.SharedPreferences
import com.tellalio.android.argus.utils.AppContextProvider

class FitnessBuddyPreferences : GoogleFitPreferences {
    override fun isGoogleFitIntegrationEnabled(): Boolean = prefs.getBoolean(PREF_GOOGLE_FIT_INTEGRATION_ENABLED, true)

    override fun setGoogleFitIntegrationEnabled(value: Boolean) {
        editablePrefs
                .putBoolean(PREF_GOOGLE_FIT_INTEGRATION_ENABLED, value)
                .apply()
    }

    private val prefs: SharedPreferences
        get() = AppContextProvider.getContext().getSharedPreferences(PREF, Context.MODE_PRIVATE)

    /**
     * Every access creates a fresh editor, so a put and its `apply` must be chained on the same
     * returned instance, as the setter does.
     */
    val editablePrefs: SharedPreferences.Editor
        get() = prefs.edit()

    companion object {
        private const val PREF_GOOGLE_FIT_INTEGRATION_ENABLED = "gfit_integration"
        const val PREF = "FB_Preferences"
    }
}
