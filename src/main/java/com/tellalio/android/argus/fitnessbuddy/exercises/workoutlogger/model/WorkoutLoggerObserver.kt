package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model

import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Simple class to pass information from objects that require to listen
 * when a workout has being selected
 */
object WorkoutLoggerObserver {

    /**
     * All three subjects are PublishSubjects, so an emission made before a subscriber attaches is
     * lost to it.
     */
    val exerciseLoggedSubject: Subject<Exercise> = PublishSubject.create()
    val customExerciseLoggedSubject: Subject<CustomExercise> = PublishSubject.create()
    /**
     * The main presenter never subscribes to this subject.
     */
    val mappedExerciseLoggedSubject: Subject<List<LoggedExerciseAccess>> =
            PublishSubject.create()

}
