/*
 * Stores the Google Fit integration flag and a first-launch flag in the "CM_Preferences" file
 * through `PreferencesHelper`. Each key object carries its stored name and its own default, and
 * the getters and setters only pass these keys to the helper.
 */
package com.tellalio.android.argus.preferences

import android.content.Context
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.PreferencesHelper

class CalorieMamaPreferences(val context: Context = AppContextProvider.getContext()) :
        GoogleFitPreferences {
    private val helper: PreferencesHelper = PreferencesHelper.of(context, "CM_Preferences")

    override fun isGoogleFitIntegrationEnabled(): Boolean =
            helper.getPreference(PREF_GOOGLE_FIT_INTEGRATION_ENABLED)

    override fun setGoogleFitIntegrationEnabled(value: Boolean) {
        helper.setPreference(PREF_GOOGLE_FIT_INTEGRATION_ENABLED, value)
    }

    var isFirstLaunch: Boolean
        get() = helper.getPreference(FIRST_LAUNCH_CM)
        set(value) {
            helper.setPreference(
                FIRST_LAUNCH_CM,
                value
            )
        }

    companion object {
        /**
         * Stored under "mSetUserMeasurement" rather than a first-launch name. Its default is
         * overridden to true, unlike the Google Fit key, which defaults to false.
         */
        val FIRST_LAUNCH_CM = object: PreferencesHelper.BooleanPreferenceKey("mSetUserMeasurement"){
            override fun getDefaultValue(): Boolean = true
        }
        /**
         * Uses the same "gfit_integration" name as the other preference classes, but it lives in a
         * separate file, so their values do not clash.
         */
        val PREF_GOOGLE_FIT_INTEGRATION_ENABLED =
                object : PreferencesHelper.BooleanPreferenceKey("gfit_integration") {
                    override fun getDefaultValue(): Boolean = false
                }

    }
}
