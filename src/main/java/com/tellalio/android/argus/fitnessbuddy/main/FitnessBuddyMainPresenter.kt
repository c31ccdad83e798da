/*
 * Ends the main screen once an exercise is picked: onViewReady subscribes to three global logger
 * subjects, and any item from them finishes the view. detachView drops these subscriptions and the
 * references the presenter holds.
 */
package com.tellalio.android.argus.fitnessbuddy.main

import android.content.Context

import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.CustomWorkoutLoggerObserver
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.WorkoutLoggerObserver
import com.tellalio.android.argus.utils.logOnError

import io.reactivex.disposables.CompositeDisposable

class FitnessBuddyMainPresenter(
        private var context: Context?, private var view: FitnessBuddyMainContract.View
) : FitnessBuddyMainContract.Presenter {
    private val disposables: CompositeDisposable = CompositeDisposable()
    override fun onViewReady() {
        // A PublishSubject passes on only items sent after this subscription, so earlier
        // selections do not close the screen.
        disposables.add(WorkoutLoggerObserver.exerciseLoggedSubject.subscribe({ view.finish() }, logOnError))
        disposables.add(WorkoutLoggerObserver.customExerciseLoggedSubject.subscribe({ view.finish() }, logOnError))
        disposables.add(CustomWorkoutLoggerObserver.exerciseLoggedSubject.subscribe({ view.finish() }, logOnError))
    }

    override fun detachView() {
        // clear keeps the composite usable, so a later onViewReady can subscribe again.
        disposables.clear()
        context = null
        // Later calls go to the no-op view instead of the destroyed screen.
        view = FitnessBuddyMainContract.View.NULL
    }


}
