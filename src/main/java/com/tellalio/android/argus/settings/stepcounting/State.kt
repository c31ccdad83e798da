/*
 * Base for the step-counting settings states, where subclasses supply service binding,
 * notification, broadcast and client-change handling. It holds the default option visibility and
 * title, and the shared toggle flow. That flow stores the enabled flag and, on enable, chooses
 * Google Fit or the step counter service from the selected client option.
 */
package com.tellalio.android.argus.settings.stepcounting

import com.tellalio.android.argus.R
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.settings.StepSettingsHelper
import com.tellalio.android.argus.utils.Log

abstract class State(protected val activity: StepCountingSettingsActivity) {

    abstract fun addStepCounterClientOption()

    abstract fun bindService()

    abstract fun cleanUpService()

    /**
     * Defaults show the notification option and let the client selector become visible; subclasses
     * override either.
     */
    open val shouldAddStepCountingNotificationOption: Boolean = true

    open val selectClientOptionStaysInvisible: Boolean = false

    open val stepCountingOptionTitle: String by lazy {
        activity.getString(R.string.activity_settings_step_counting)
    }

    abstract fun handleShowNotificationChange(showNotification: Boolean)

    abstract fun sendStepCountingToggledBroadcast()

    abstract fun handleStepCounterChange(useGoogleFit: Boolean)

    open fun onGoogleFitActivated() {
        // Only activation stores the Google Fit flag, since the base deactivation hook leaves
        // preferences untouched.
        SharedPreferencesHelper.setUseGoogleFit(true)
    }

    open fun onGoogleFitDeactivated() {

    }

    /**
     * With enabled true and Google Fit selected, this logs, stores true, sends the broadcast,
     * enables the selector and activates Google Fit. With enabled false, it only logs, stores
     * false and disables the selector, starting or stopping nothing here.
     */
    open fun onStepCountingToggled(enabled: Boolean) {
        Log.d("StepCountingSettings", "StepCounting enabled : $enabled")
        StepSettingsHelper.setStepCountingEnabled(enabled)

        if (enabled) {
            sendStepCountingToggledBroadcast()
        }

        /*
         * Change enabled state of "Select client" option based on whether step counting
         * is enabled or not.
         */
        activity.toggleSelectClientOptionEnabled(enabled)
        if (enabled && activity.isGoogleFitClientOptionSelected()) {
            activity.activateGoogleFit()
        } else if (enabled && !activity.isGoogleFitClientOptionSelected()) {
            activity.startStepCounterService()
        }
    }
}
