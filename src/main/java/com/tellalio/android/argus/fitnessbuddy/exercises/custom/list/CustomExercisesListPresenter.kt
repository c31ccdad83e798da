/*
 * Loads custom exercises for the list view and closes that view once an exercise is logged.
 * onViewReady shows the loading indicator, hides the empty message and subscribes to two
 * logged-exercise subjects. requestData restores exercises from either the local or the main
 * repository, using the schedulers set by SchedulersHelper.computingSingle(). The single observer
 * then hides loading and shows the list and the empty state. Every subscription is held in one
 * CompositeDisposable, which detachView disposes before it swaps the view for the no-op View.NULL.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.list

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.list.CustomExercisesListContract.Presenter
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.list.CustomExercisesListContract.View
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercises
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage.CustomExercisesRepository
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.CustomWorkoutLoggerObserver
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.WorkoutLoggerObserver
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class CustomExercisesListPresenter(var view: View,var repository:CustomExercisesRepository,var localRepository:CustomExercisesRepository) : Presenter {
    companion object {
        const val TAG = "CustomExerciseListPresenter"
    }

    override fun onAddToWorkoutClick() {}
    override fun onAddToFavoriteClick() {}
    override var addExerciseToWorkout: Boolean = false
    override fun onExerciseHistoryClick() {}

    override fun onExerciseGraphClick() {}

    /**
     * This is shared by the logger subscriptions and every data request. Once detachView has
     * disposed it, anything added later is disposed straight away, so this presenter cannot be
     * reused after detaching.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onViewReady() {
        view.setLoadingVisible(true)
        view.setNoExercisesVisible(false)
        // Close the list once an exercise has been logged
        compositeDisposable.add(WorkoutLoggerObserver.customExerciseLoggedSubject.subscribe({
            view.finish()
        }) { e -> logOnError(e) })

        compositeDisposable.add(CustomWorkoutLoggerObserver.exerciseLoggedSubject.subscribe({
            view.finish()
        }) { e -> logOnError(e) })
    }

    override fun requestData(justLocal:Boolean) {
        getApiExercises(justLocal)
    }

    private fun getApiExercises(justLocal:Boolean) {
        val o = object : DisposableSingleObserver<CustomExercises>() {
            override fun onSuccess(t: CustomExercises) {
                view.setLoadingVisible(false)
                view.showExercises(t.data)
                // An empty data list is still passed to showExercises, and then the empty message
                // is shown.
                view.setNoExercisesVisible(t.data.isEmpty())
            }

            override fun onError(e: Throwable) {
                view.setLoadingVisible(false)
                Log.e(TAG, "Failed to receive exercises", e)
            }

        }
        // It is registered before subscribing so that detachView can cancel a request still in
        // flight, after which the observer never reaches the view.
        compositeDisposable.add(o)
        if(justLocal){
            localRepository
                    .restore()
                    .compose(SchedulersHelper.computingSingle())
                    .subscribe(o)
        }else{
            repository
                    .restore()
                    .compose(SchedulersHelper.computingSingle())
                    .subscribe(o)
        }

    }

    override fun detachView() {
        compositeDisposable.dispose()
        view = View.NULL
    }
}
