package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Simple class to pass information from objects that require to listen
 * when a workout has being selected
 */
object CustomWorkoutLoggerObserver {

    /**
     * A PublishSubject replays nothing, so only subscribers attached at the time of onNext receive
     * the list.
     */
    val exerciseLoggedSubject: Subject<List<LoggedExerciseAccess>> = PublishSubject.create()

    fun exercisesSelected(mapped: List<LoggedExerciseAccess>) {
        // The list is passed on as given; an empty list is still emitted.
        exerciseLoggedSubject.onNext(mapped)
    }
}
