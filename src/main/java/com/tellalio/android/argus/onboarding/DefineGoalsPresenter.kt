package com.tellalio.android.argus.onboarding

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.disposables.CompositeDisposable

/**
 * Stores the chosen goal in the profile and leads on: weight goals continue with the weight
 * setup, "be active" with the activity level.
 */
class DefineGoalsPresenter(
    private val context: Context,
    private var view: DefineGoalsContract.View?,
    private val logger: AppEventsLogger
) : DefineGoalsContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun loseWeightClick() {
        chooseGoal(GOAL_LOSE_WEIGHT)
        view?.showActualWeightSetupView()
    }

    override fun buildMuscleClick() {
        chooseGoal(GOAL_BUILD_MUSCLE)
        view?.showActualWeightSetupView()
    }

    override fun beActiveClick() {
        chooseGoal(GOAL_BE_ACTIVE)
        view?.showLevelsSetupView()
    }

    override fun onDestroy() {
        disposables.dispose()
        view = null
    }

    private fun chooseGoal(goal: String) {
        logger.logEvent("AA_onboarding_goal", Bundle().apply { putString("Goal", goal) })
        disposables.add(TestProfileRepositoryImpl.getUser().subscribe({ profile ->
            profile.fitnessGoal = goal
            TestProfileRepositoryImpl.updateUser(profile)
        }, logOnError))
    }

    private companion object {
        const val GOAL_LOSE_WEIGHT = "lose weight"
        const val GOAL_BUILD_MUSCLE = "build muscle"
        const val GOAL_BE_ACTIVE = "be active"
    }
}
