package com.tellalio.android.argus.settings.stepcounting

import android.content.Intent
import com.tellalio.android.argus.R
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.settings.StepSettingsHelper
import com.tellalio.android.argus.tracking.steps.StepCounterService

/**
 * Settings behaviour when steps come from the phone's step counter service, with Google Fit as an
 * alternative source. Changes are passed on to the running service by broadcasts.
 */
class DefaultState(activity: StepCountingSettingsActivity) : State(activity) {

    override fun addStepCounterClientOption() {
        val fragment = activity.getFragmentById(R.id.fragment_settings_pedometer_option) ?: return
        activity.settingsHelper?.addStepCounterOption(fragment, SharedPreferencesHelper.getUseGoogleFit())
        activity.toggleSelectClientOptionEnabled(StepSettingsHelper.isStepCountingEnabled())
    }

    /**
     * Makes sure the step counter service runs, so it receives the changes made here.
     */
    override fun bindService() {
        if (StepSettingsHelper.isStepCountingEnabled()) {
            activity.startStepCounterService()
        }
    }

    override fun cleanUpService() {
        // The service keeps running; nothing is bound to this screen.
    }

    override fun handleShowNotificationChange(showNotification: Boolean) {
        StepSettingsHelper.setStepCountingNotificationEnabled(showNotification)
        sendToService(Intent(ACTION_NOTIFICATION_VISIBILITY_CHANGED)
            .putExtra(StepCounterService.STEP_NOTIFICATION_VISIBLE, showNotification))
        if (showNotification) {
            activity.startStepCounterService()
        }
    }

    override fun sendStepCountingToggledBroadcast() {
        sendToService(Intent(ACTION_STEP_COUNTING_TOGGLED)
            .putExtra(EXTRA_STEP_COUNTING_ENABLED, StepSettingsHelper.isStepCountingEnabled()))
    }

    override fun handleStepCounterChange(useGoogleFit: Boolean) {
        if (useGoogleFit) {
            activity.activateGoogleFit()
        } else {
            activity.deactivateGoogleFit()
        }
        sendToService(Intent(ACTION_METHOD_CHANGED).putExtra(EXTRA_GOOGLE_FIT, useGoogleFit))
    }

    private fun sendToService(intent: Intent) {
        activity.sendBroadcast(intent.setPackage(activity.packageName))
    }

    private companion object {
        const val ACTION_STEP_COUNTING_TOGGLED = "com.tellalio.android.argus.service_step_counting_toggled"
        const val ACTION_METHOD_CHANGED = "com.tellalio.android.argus.service_step_counting_method_changed"
        const val ACTION_NOTIFICATION_VISIBILITY_CHANGED = "com.tellalio.android.argus.service_step_notification_visibility_changed"
        const val EXTRA_STEP_COUNTING_ENABLED = "stepCountingEnabled"
        const val EXTRA_GOOGLE_FIT = "googleFit"
    }
}
