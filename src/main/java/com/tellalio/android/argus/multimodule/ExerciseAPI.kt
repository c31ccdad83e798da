package com.tellalio.android.argus.multimodule

import android.content.Context
import android.os.Parcelable

/**
 * What the exercise module asks of the app: its screens, its stored exercise data and its
 * analytics.
 */
interface ExerciseAPI {
    /** Reports a finished legacy video workout; each log carries exercise_id and exercise_name. */
    fun logLegacyVideoWorkout(exerciseLogs: ArrayList<HashMap<String, Any?>>, duration: Int)

    /** Opens the workouts of type "custom", "gym" or "plan". */
    fun navigateToWorkout(type: String)

    fun clearLocalExercisesData()

    fun loadLocalExercisesData()

    fun startWorkoutsActivity()

    /** Opens the workout logger with the exercises (LoggedExerciseAccess items). */
    fun startExerciseLogger(exercises: ArrayList<Parcelable>)

    fun startExerciseLogger(exercises: ArrayList<Parcelable>, profilePhotoScreen: Boolean)

    /** Fills the exercise library from the bundled data, off the calling thread. */
    fun startExercisesSetup(context: Context)
}
