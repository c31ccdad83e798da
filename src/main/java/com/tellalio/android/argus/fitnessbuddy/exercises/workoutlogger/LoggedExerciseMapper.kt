package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger

import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSet
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutExercisesDataModel

/**
 * Converts exercises to and from the form the workout logger and custom workouts use.
 */
interface LoggedExerciseMapper {
    /** A library exercise, ready to get series. */
    fun mapToLogged(exercise: Exercise): LoggedExerciseAccess

    /** A custom exercise, ready to get series. */
    fun mapToLogged(exercise: CustomExercise): LoggedExerciseAccess

    /**
     * The exercises as logger rows, each series paired with the series of the newest set logged
     * for the same exercise in previousSets.
     */
    fun mapToWorkoutLoggerExercises(
        exercises: List<LoggedExerciseAccess>,
        previousSets: List<LoggedSet> = emptyList()
    ): MutableList<WorkoutLoggerLoggedExercise>

    /** The exercises as entries of the custom workout workoutUUID, in their order. */
    fun unmapExercises(exercises: List<LoggedExerciseAccess>, workoutUUID: String?): List<WorkoutExercisesDataModel>

    /**
     * The LoggedExerciseAccess type code of an exercise logging params: value codes joined by
     * "|", 1 weight, 2 reps and 8 time.
     */
    fun mapCustomParamType(params: String?): Int
}
