package com.tellalio.android.argus.customworkouts

import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel

/** Reads a custom workout's exercises, with their series, for showing or logging. */
interface WorkoutReader {
    fun readExercises(workout: WorkoutDetailsDataModel): List<LoggedExerciseAccess>

    /** For workouts saved before minCompatibleVersion 1. */
    fun readLegacyWorkoutExercise(workout: WorkoutDetailsDataModel): List<LoggedExerciseAccess>
}
