package com.tellalio.android.argus.customworkouts.ui

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

/**
 * An exercise block of the workout logger: the exercise, its set rows, and when the sets shown as
 * previous were logged (null when there are none).
 */
class WorkoutLoggerLoggedExercise(
    val exercise: LoggedExerciseAccess,
    val series: MutableList<WorkoutLoggerLoggedSeries>,
    private val previousTimestamp: Long? = null
) {
    val name: String
        get() = exercise.name

    val id: String
        get() = exercise.id

    val exercise_remoteid: String?
        get() = exercise.exercise_remoteid

    val isCustom: Boolean
        get() = exercise.isCustom

    val isSeriesEmpty: Boolean
        get() = exercise.loggedSeries.isEmpty()

    /** Appends a series to the exercise and a set row for it, without a previous series. */
    fun addSeries(loggedSeries: LoggedSeries) {
        exercise.addSeries(loggedSeries)
        series.add(WorkoutLoggerLoggedSeries(exercise.id, exercise.type, loggedSeries, null))
    }

    /** Marks every series as not logged yet. */
    fun turnOffLogForSeries() {
        exercise.loggedSeries.forEach { it.isLog = false }
    }

    fun hasFilledPreviousSeries(): Boolean = series.any { it.hasPreviousSeriesFilled() }

    fun hasFilledPreviousTimeStamp(): Long? = previousTimestamp
}
