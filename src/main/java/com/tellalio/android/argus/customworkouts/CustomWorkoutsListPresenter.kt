/*
 * Drives the custom-workouts list screen. It loads stored workouts from the repository, pushes
 * them and the loading and empty states to the view, and gates creating new workouts on premium
 * status. The count from the last successful load is kept in workoutsCount, which onNewWorkout
 * compares against FREE_WORKOUTS_LIMIT. Deleting a workout removes it locally, starts a server
 * delete when it has a backend id, and reloads. detachView cancels pending loads and swaps in the
 * NULL view, so later calls never reach the old view.
 */
package com.tellalio.android.argus.customworkouts

import android.content.Context
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepository
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepositoryImpl
import com.tellalio.android.argus.customworkouts.tasks.DeleteCustomWorkoutTask
import com.tellalio.android.argus.paid.PaidFeaturesHelper
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Lists the user's custom workouts. Members without premium may keep up to
 * FREE_WORKOUTS_LIMIT workouts; asking for another offers premium instead.
 */
class CustomWorkoutsListPresenter(
    private var view: CustomWorkoutsListContract.View,
    private val repository: CustomWorkoutsRepository = CustomWorkoutsRepositoryImpl()
) : CustomWorkoutsListContract.Presenter {

    private val disposables = CompositeDisposable()
    /**
     * Stays 0 until the first load succeeds and is unchanged on load errors. Before any data
     * arrives, a non-premium user can therefore start a new workout.
     */
    private var workoutsCount = 0

    /**
     * Computed on each read rather than cached, so every check uses the current premium status and
     * paid-app flag.
     */
    private val isPremium: Boolean
        get() = PremiumStatus.isPremium(UserProfile.getPremiumStatus()) || PaidFeaturesHelper.isPaidApp()

    override fun onViewReady() {
        view.setCreateWorkoutVisible(true)
        view.setPremiumVisible(!isPremium)
    }

    /** Shows the stored workouts; justLocal is kept for callers, the list is always the stored one. */
    override fun onDataRequested(justLocal: Boolean) {
        view.setLoadingVisible(true)
        // Added to disposables so detachView can cancel a load that finishes after the view is
        // gone.
        disposables.add(
            Single.fromCallable { repository.getWorkouts() }
                .compose(SchedulersHelper.ioSingle<List<WorkoutDetailsDataModel>>())
                .subscribe({ workouts ->
                    workoutsCount = workouts.size
                    view.setLoadingVisible(false)
                    view.showWorkouts(workouts)
                    view.setNoWorkoutsVisible(workouts.isEmpty(), isPremium)
                }, { error ->
                    view.setLoadingVisible(false)
                    Log.e(LOG_TAG, "Failed to read custom workouts", error)
                })
        )
    }

    override fun onNewWorkout() {
        // Example: without premium, 1 stored workout passes (1 < 2) and opens creation, while 2
        // stored workouts fail the check and show the premium dialog. Premium users skip the
        // count.
        if (isPremium || workoutsCount < FREE_WORKOUTS_LIMIT) {
            view.navigateToCreateWorkout()
        } else {
            view.showPremiumDialog()
        }
    }

    override fun onPremiumRequested(context: Context) {
        TellalioEventBus.premiumScreenRequested(context)
    }

    override fun onGoPremium() {
        TellalioEventBus.premiumScreenRequested(AppContextProvider.getContext())
    }

    /** Deletes the workout here and, when the server has it, there too. */
    override fun onDeleteWorkout(model: WorkoutDetailsDataModel) {
        repository.deleteWorkout(model)
        // Only a positive backend id starts the remote delete. A workout with 0 or a negative id
        // is deleted locally only.
        if (model.backendId > 0) {
            DeleteCustomWorkoutTask.start(model.backendId)
        }
        // Reloads so the shown list and workoutsCount reflect the deletion.
        onDataRequested(true)
    }

    override fun detachView() {
        disposables.clear()
        // Later calls, such as a late onDeleteWorkout, then go to the NULL view instead of the
        // detached one.
        view = CustomWorkoutsListContract.View.NULL
    }

    companion object {
        const val FREE_WORKOUTS_LIMIT = 2
        private const val LOG_TAG = "CustomWorkoutsListPresenter"
    }
}
