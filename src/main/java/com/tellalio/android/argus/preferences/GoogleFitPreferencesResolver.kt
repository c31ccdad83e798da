/*
 * Maps app keys to their Google Fit preference stores and hands one out. The map and the error
 * message are built once, the first time the companion is used, so the application context must
 * already be available then.
 */
package com.tellalio.android.argus.preferences

import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.utils.AppContextProvider

class GoogleFitPreferencesResolver {
    fun resolveForApp(): GoogleFitPreferences {
        // The key is fixed to "FB", which the map always contains, so this returns the
        // `FitnessBuddyPreferences` instance.
        return preferences["FB"]
                ?: throw RuntimeException(PREFS_NOT_FOUND_MESSAGE)
    }

    companion object {
        val PREFS_NOT_FOUND_MESSAGE: String
        private val preferences: HashMap<String, GoogleFitPreferences>

        init {
            PREFS_NOT_FOUND_MESSAGE = AppContextProvider.getContext().getString(R.string.google_fit_not_supported_for_this_app)
            // "FB" and "FB+" get separate instances, but both use the "FB_Preferences" file and so
            // share one stored flag.
            preferences = hashMapOf(
                    Pair("ihr", GoogleFitIHRPreferencesImpl()),
                    Pair("FB", FitnessBuddyPreferences()),
                    Pair("FB+", FitnessBuddyPreferences()),
                    Pair("GB", GlucoseBuddyPreferences()),
                    Pair("CM", CalorieMamaPreferences()),
                    Pair("argus", ArgusPreferences())

            )
        }
    }
}
