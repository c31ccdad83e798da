/*
 * Turns a workout's exercise entries into loggable exercises with their series. Both read methods
 * share the same steps: sort entries by sortOrder, choose custom or built-in lookup, map the
 * stored exercise to a LoggedExerciseAccess, then append one series per params item. readExercises
 * resolves custom exercises only by remote id. readLegacyWorkoutExercise also tries exerciseId and
 * adds an empty series when none were given.
 */
package com.tellalio.android.argus.customworkouts

import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.CustomExercisesMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutExercisesDataModel

/**
 * Reads custom workouts in the current form and in the legacy one, where a custom exercise may be
 * named by its UUID in exerciseId and an entry may come without series. Entries whose exercise is
 * gone are left out.
 */
class LegacyWorkoutReaderImpl(
    private val storage: ExercisesDataSource,
    private val customExercisesDao: CustomDBExerciseDAO,
    private val customMapper: CustomExercisesMapper,
    private val loggedMapper: LoggedExerciseMapper
) : WorkoutReader {

    /**
     * Custom entries are found only through exerciseRemoteId here. An unresolved lookup yields
     * null, which mapNotNull drops.
     */
    override fun readExercises(workout: WorkoutDetailsDataModel): List<LoggedExerciseAccess> =
        sortedEntries(workout).mapNotNull { entry ->
            val exercise = if (isCustom(entry)) findCustom(entry.exerciseRemoteId) else findBuiltIn(entry.exerciseId)
            exercise?.also { addSeries(it, entry) }
        }

    override fun readLegacyWorkoutExercise(workout: WorkoutDetailsDataModel): List<LoggedExerciseAccess> =
        sortedEntries(workout).mapNotNull { entry ->
            val exercise = if (isCustom(entry)) {
                // Falls back to exerciseId, where legacy entries may hold the UUID, when the
                // remote id is null or finds nothing.
                findCustom(entry.exerciseRemoteId) ?: findCustom(entry.exerciseId)
            } else {
                findBuiltIn(entry.exerciseId)
            }
            exercise?.also {
                addSeries(it, entry)
                // An entry with no params would otherwise give an exercise with no series, so an
                // empty one is added.
                if (it.isSeriesEmpty()) {
                    it.addEmptySeries()
                }
            }
        }

    /**
     * A missing list reads as empty. sortOrder is parsed as an Int, and null or non-numeric values
     * sort last via Int.MAX_VALUE. sortedBy is stable, so ties keep their stored order. Example:
     * orders "2", null, "1" come out as "1", "2", null.
     */
    private fun sortedEntries(workout: WorkoutDetailsDataModel): List<WorkoutExercisesDataModel> =
        workout.workoutExercises.orEmpty().sortedBy { it.sortOrder?.toIntOrNull() ?: Int.MAX_VALUE }

    /**
     * A case-insensitive prefix test, so "Custom" and "custom_exercise" both count. A null type
     * compares as not custom.
     */
    private fun isCustom(entry: WorkoutExercisesDataModel): Boolean =
        entry.exerciseType?.lowercase()?.startsWith("custom") == true

    private fun findCustom(remoteId: String?): LoggedExerciseAccess? =
        remoteId?.let { customExercisesDao.selectByRemoteId(it) }
            ?.let { loggedMapper.mapToLogged(customMapper.unmap(it)) }

    /**
     * Built-in ids must parse as a Long. A null or non-numeric id gives null, and the entry is
     * skipped.
     */
    private fun findBuiltIn(id: String?): LoggedExerciseAccess? =
        id?.toLongOrNull()?.let { storage.selectById(it) }?.let { loggedMapper.mapToLogged(it) }

    private fun addSeries(exercise: LoggedExerciseAccess, entry: WorkoutExercisesDataModel) {
        // Adds one LoggedSeries per params item in list order, copying only reps, duration and
        // rest. Null params add nothing.
        entry.params.orEmpty().forEach { params ->
            exercise.addSeries(LoggedSeries().apply {
                reps = params.reps
                duration = params.duration
                rest = params.rest
            })
        }
    }
}
