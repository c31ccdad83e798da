/*
 * Holds the steps goal value and the Google Fit integration state for StepsGoalsFragment. Goals
 * are read and written through GoalsService under one fixed key. Connecting to Google Fit happens
 * in two stages: first the integration is enabled, then the step counter is authorized. Only a
 * successful authorization stores the preference and sets the state to true. Failures turn into a
 * localized message in googleFitError, and each subscription is disposed when the view model
 * detaches.
 */
package com.tellalio.android.argus.profile.steps_goals

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.googlefit.GoogleFitConnectionEvent
import com.tellalio.android.argus.googlefit.GoogleFitService
import com.tellalio.android.argus.googlefit.GoogleFitServiceImpl
import com.tellalio.android.argus.googlefit.SensorsGoogleFitStepCounter
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.computingCompletable
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.framework.DisposableViewModel

class StepsGoalsViewModel(application: Application) : DisposableViewModel(application) {
    protected var userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()
    private val googleFitStepCounter: SensorsGoogleFitStepCounter = SensorsGoogleFitStepCounter()
    private val googleFitService: GoogleFitService = GoogleFitServiceImpl()
    private val goalsService: GoalsService = GoalsService.Default()
    val progressLiveData = MutableLiveData<Int>()
    /**
     * Starts as false, so the integration button shows until init reads the real state.
     */
    val googleFitState = MutableLiveData<Boolean>().apply { value = false }
    val googleFitError = MutableLiveData<String>()

    fun init() {
        googleFitState.value = googleFitService.isIntegrationEnabled()
    }

    fun onSeekBarProgressChanged() {
        saveGoal()
    }

    /**
     * The !! needs progressLiveData to hold a value, which refresh or a seek bar release provides;
     * calling this earlier throws.
     */
    fun saveGoal() {
        goalsService
            .registerTrackingStepsGoal(GOAL_KEY, progressLiveData.value!!.toDouble())
            .computingCompletable()
            .subscribe({}, logOnError)
            .disposeOnDetach()
    }

    /**
     * A stored goal is truncated to Int, and a goal with no value gives 0. If no goal is stored,
     * 7000 is used, and the fragment's observer then saves that value.
     */
    fun refresh() {
        progressLiveData.value = goalsService
            .getGoalForSimpleType(GOAL_KEY)
            ?.run { value?.toInt() ?: 0 } ?: StepsGoalsFragment.DEFAULT_PROGRESS
    }

    /**
     * Any event other than CONNECTED reports an error but leaves googleFitState as it is; only a
     * failed stream resets it to false.
     */
    fun integrateGoogleFit(fragment: Fragment) {
        googleFitService.enableIntegration(fragment)
            .subscribe({ event ->
                if (event == GoogleFitConnectionEvent.CONNECTED) {
                    onGoogleFitConnected(fragment)
                } else {
                    reportGoogleFitError()
                }
            }, {
                googleFitState.value = false
                reportGoogleFitError()
            }).disposeOnDetach()
    }

    // Authorizes the step counter once Google Fit has been connected
    fun onGoogleFitConnected(fragment: Fragment) {
        googleFitStepCounter.authorize(fragment.requireActivity()).subscribe({
            SharedPreferencesHelper.setUseGoogleFit(true)
            googleFitState.value = true
        }, {
            googleFitState.value = false
            reportGoogleFitError()
        }).disposeOnDetach()
    }

    fun reportGoogleFitError() {
        // Uses the application context, so building the message needs no fragment.
        googleFitError.value = AppContextProvider.getContext().getString(R.string.google_fit_error)
    }

    companion object {
        /**
         * saveGoal and refresh share this key, so they write and read the same goal entry.
         */
        private var GOAL_KEY = "steps"
    }
}
