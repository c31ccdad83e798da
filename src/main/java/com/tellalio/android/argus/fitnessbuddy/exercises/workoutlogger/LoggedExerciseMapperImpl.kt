/*
 * Turns library and custom exercises into LoggedExercise entries for the workout logger. It also
 * pairs logger exercises with the series logged for them before, and turns logger exercises back
 * into custom workout entries. Both mapToLogged overloads stamp the current time and take type
 * from the exercise's params through mapCustomParamType. The pairing of individual series is left
 * to seriesMapper, and the two companion strings mark whether an entry is a library or a custom
 * exercise.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger

import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.ExerciseImageUrlGenerator
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSet
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.workouts.workout_details.model.Params
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutExercisesDataModel

class LoggedExerciseMapperImpl(
    private val seriesMapper: WorkoutLoggerScreenSeriesMapper = WorkoutLoggerScreenSeriesMapperImpl()
) : LoggedExerciseMapper {

    override fun mapToLogged(exercise: Exercise): LoggedExerciseAccess = LoggedExercise().apply {
        id = exercise.id.toString()
        name = exercise.name
        exerciseType = BUILTIN_EXERCISE
        // Library params are joined with | into the same form as a custom exercise's params
        // string; with no paramsJson, null goes in and the type falls to TYPE_WEIGHT_REPETITION.
        type = mapCustomParamType(exercise.paramsJson?.let { exercise.getParamsAsList().joinToString("|") })
        imgUrl = ExerciseImageUrlGenerator.buildImageUrl(exercise.name)
        isCustom = false
        logTimeStamp = System.currentTimeMillis()
    }

    override fun mapToLogged(exercise: CustomExercise): LoggedExerciseAccess = LoggedExercise().apply {
        id = exercise.id.toString()
        name = exercise.name
        exerciseType = CUSTOM_EXERCISE
        exercise_remoteid = exercise.remoteId
        type = mapCustomParamType(exercise.params)
        imgUrl = exercise.imgUrl
        isCustom = true
        logTimeStamp = System.currentTimeMillis()
    }

    override fun mapToWorkoutLoggerExercises(
        exercises: List<LoggedExerciseAccess>,
        previousSets: List<LoggedSet>
    ): MutableList<WorkoutLoggerLoggedExercise> = exercises.map { exercise ->
        val previousSet = previousSets.firstOrNull { it.loggedExerciseId == exercise.id }
        // previousSet is the first match in previousSets, so the caller's order decides which
        // earlier set is used; only its series marked isLog count, and with no match
        // previousSeries stays null.
        val previousSeries = previousSet?.series?.filter { it.isLog }
        // The last argument is the newest logged series timestamp, or null when there was no
        // earlier set or none of its series was logged.
        WorkoutLoggerLoggedExercise(
            exercise,
            seriesMapper.map(exercise.loggedSeries, previousSeries, exercise),
            previousSeries?.maxOfOrNull { it.timestamp }
        )
    }.toMutableList()

    override fun unmapExercises(
        exercises: List<LoggedExerciseAccess>,
        workoutUUID: String?
    ): List<WorkoutExercisesDataModel> = exercises.mapIndexed { index, exercise ->
        WorkoutExercisesDataModel().apply {
            this.workoutUUID = workoutUUID
            exerciseType = if (exercise.isCustom) CUSTOM_EXERCISE else BUILTIN_EXERCISE
            exerciseId = exercise.id
            exerciseRemoteId = exercise.exercise_remoteid
            // The position in the list as text: the first exercise gets "0".
            sortOrder = index.toString()
            minCompatibleVersion = 1
            version = 1
            type = "workout_exercises"
            // Each series becomes one Params holding its reps, duration and rest.
            params = ArrayList(exercise.loggedSeries.map { series ->
                Params().apply {
                    type = "params"
                    reps = series.reps
                    duration = series.duration
                    rest = series.rest
                }
            })
        }
    }

    override fun mapCustomParamType(params: String?): Int {
        // Spaces and blank pieces are dropped and duplicates merge, so " 1 | 2 |" reads as the set
        // {1, 2}; codes other than 1, 2 and 8 are ignored.
        val codes = params.orEmpty().split("|").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        val weight = "1" in codes
        // Time outranks reps: "1|2|8" gives TYPE_WEIGHT_DURATION, "2" gives TYPE_REPETITION, "1"
        // alone gives TYPE_WEIGHT, and null or "" falls to TYPE_WEIGHT_REPETITION.
        return when {
            "8" in codes -> if (weight) LoggedExerciseAccess.TYPE_WEIGHT_DURATION else LoggedExerciseAccess.TYPE_DURATION
            "2" in codes -> if (weight) LoggedExerciseAccess.TYPE_WEIGHT_REPETITION else LoggedExerciseAccess.TYPE_REPETITION
            weight -> LoggedExerciseAccess.TYPE_WEIGHT
            else -> LoggedExerciseAccess.TYPE_WEIGHT_REPETITION
        }
    }

    companion object {
        const val BUILTIN_EXERCISE = "builtin_exercise"
        const val CUSTOM_EXERCISE = "custom_exercise"
    }
}
