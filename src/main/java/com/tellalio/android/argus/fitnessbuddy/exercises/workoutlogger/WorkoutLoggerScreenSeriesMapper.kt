/*
 * Declares three ways to turn LoggedSeries into logger screen rows: one series alone, one series
 * with an optional previous series, or a whole list with an optional previous list.
 * LoggedExerciseMapperImpl passes the previous list already filtered to logged series.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger

import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

/** Pairs an exercise's series with the series logged for it last time, for the logger screen. */
interface WorkoutLoggerScreenSeriesMapper {
    fun map(loggedSeries: LoggedSeries, loggedExercise: LoggedExerciseAccess): WorkoutLoggerLoggedSeries

    fun map(
        loggedSeries: List<LoggedSeries>,
        previousLoggedSeries: List<LoggedSeries>?,
        loggedExercise: LoggedExerciseAccess
    ): MutableList<WorkoutLoggerLoggedSeries>

    fun map(
        loggedSeries: LoggedSeries,
        previousLoggedSeries: LoggedSeries?,
        loggedExercise: LoggedExerciseAccess
    ): WorkoutLoggerLoggedSeries
}
