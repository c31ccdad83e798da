/*
 * Runs the step-counting settings screen when Google Fit is the only step source, so it shows no
 * client selector, no notification option and binds no service. Turning step counting on or off
 * calls the activity's activateGoogleFit or deactivateGoogleFit. The activation and deactivation
 * callbacks then subscribe to or unsubscribe from the lazily created Google Fit step counter. Each
 * of these calls runs on the IO scheduler, and its subscription is disposed when the activity
 * detaches.
 */
package com.tellalio.android.argus.settings.stepcounting

import com.tellalio.android.argus.R
import com.tellalio.android.argus.googlefit.GoogleFitStepCounter
import com.tellalio.android.argus.utils.ioCompletable
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.functions.Action

class GoogleFitOnlyState(activity: StepCountingSettingsActivity) : State(activity) {

    override fun addStepCounterClientOption() {
        // no-op
    }

    override val shouldAddStepCountingNotificationOption: Boolean
        get() = false

    override val selectClientOptionStaysInvisible: Boolean
        get() = true

    /**
     * Replaces the base title, and lazy delegation defers the getString call until the title is
     * first read.
     */
    override val stepCountingOptionTitle: String by lazy {
        activity.getString(R.string.activity_settings_google_fit_step_counting)
    }

    override fun bindService() {
        // no-op
    }

    override fun cleanUpService() {
        // no-op
    }

    override fun handleShowNotificationChange(showNotification: Boolean) {
        // no-op
    }

    override fun sendStepCountingToggledBroadcast() {
        // no-op
    }

    override fun handleStepCounterChange(useGoogleFit: Boolean) {

    }

    /**
     * Created on first use, so the counter is only built once Google Fit is activated or
     * deactivated.
     */
    private val stepCounterGoogleFit: GoogleFitStepCounter by lazy {
        createGoogleFitStepCounter(activity)
    }

    override fun onGoogleFitActivated() {
        super.onGoogleFitActivated()
        // The success value is ignored and errors are only logged; disposal is tied to the
        // activity detaching so the request does not outlive the screen.
        val disposable = stepCounterGoogleFit.subscribe(activity)
                .ioSingle()
                .subscribe({

                }, logOnError)
        activity.registerDetachAction { disposable.dispose() }
    }

    override fun onGoogleFitDeactivated() {
        val disposable = stepCounterGoogleFit.unsubscribe()
                .ioCompletable()
                .subscribe(Action { }, logOnError)
        activity.registerDetachAction { disposable.dispose() }
    }

    /**
     * The base only acts when enabling, so this override adds the disabling path by calling
     * deactivateGoogleFit.
     */
    override fun onStepCountingToggled(enabled: Boolean) {
        super.onStepCountingToggled(enabled)
        if (enabled) {
            activity.activateGoogleFit()
        } else {
            activity.deactivateGoogleFit()
        }
    }
}
