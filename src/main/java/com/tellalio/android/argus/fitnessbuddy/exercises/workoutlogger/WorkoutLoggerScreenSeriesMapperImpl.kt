/*
 * Turns stored series into screen series for one logged exercise, pairing each with an optional
 * previous series; the single-series and list overloads both end in the three-argument map.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger

import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedSeries
import com.tellalio.android.argus.fitnessbuddy.common.collections.Collections
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

class WorkoutLoggerScreenSeriesMapperImpl : WorkoutLoggerScreenSeriesMapper {

    override fun map(loggedSeries: LoggedSeries, loggedExercise: LoggedExerciseAccess): WorkoutLoggerLoggedSeries {
        return map(
            loggedSeries,
            previousLoggedSeries = null,
            loggedExercise = loggedExercise
        )
    }

    override fun map(
        loggedSeries: List<LoggedSeries>,
        previousLoggedSeries: List<LoggedSeries>?,
        loggedExercise: LoggedExerciseAccess
    ): MutableList<WorkoutLoggerLoggedSeries> {
        // In each pair, first is used as the current series and second as the previous one, which
        // may be null.
        val loggedSeriesWithPreviousSeries = Collections.zipWithNulls(loggedSeries, previousLoggedSeries)
        return loggedSeriesWithPreviousSeries.map {
            map(
                it.first,
                it.second,
                loggedExercise = loggedExercise
            )
        }.toMutableList()
    }

    override fun map(
        loggedSeries: LoggedSeries,
        previousLoggedSeries: LoggedSeries?,
        loggedExercise: LoggedExerciseAccess
    ): WorkoutLoggerLoggedSeries {
        // For the weight-duration and weight-repetition types, the weight is cleared on the passed
        // series object itself, so the caller's series changes too; other types keep their weight.
        when {
            loggedExercise.type == LoggedExerciseAccess.TYPE_WEIGHT_DURATION -> {
                loggedSeries.weight = null
            }
            loggedExercise.type == LoggedExerciseAccess.TYPE_WEIGHT_REPETITION -> {
                loggedSeries.weight = null
            }
        }

        return WorkoutLoggerLoggedSeries(
            loggedExercise.id,
            loggedExercise.type,
            loggedSeries,
            previousLoggedSeries.takeIf { it != null && it.isLog }
        )
    }
}
