package com.tellalio.android.argus.customworkouts.ui

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries

/**
 * A set row of the workout logger: the series being entered (current) for the exercise exerciseId
 * of type exerciseType, and the series logged at the same position last time (previous), if any.
 */
class WorkoutLoggerLoggedSeries(
    val exerciseId: String,
    val exerciseType: Int,
    val current: LoggedSeries,
    val previous: LoggedSeries?
) {
    val notes: String?
        get() = current.notes

    val weight: Double?
        get() = current.weight

    fun hasPreviousSeriesFilled(): Boolean =
        previous != null && (previous.weight != null || previous.reps != null || previous.duration != null)

    /**
     * The previous series as the exercise type shows it, e.g. "80 x 10" for weight and reps, "10"
     * for reps, "0:30" for a duration; empty without a previous series.
     */
    fun previousSeriesToString(): String {
        val series = previous ?: return ""
        val weight = series.weight?.let { formatWeight(it) } ?: "-"
        val reps = series.reps?.toString() ?: "-"
        val time = series.duration?.let { formatTime(it) } ?: "-"
        return when (exerciseType) {
            0 -> "$weight x $reps"
            1 -> reps
            2 -> "$weight x $time"
            3 -> time
            4 -> weight
            else -> listOfNotNull(series.weight?.let { formatWeight(it) }, series.reps?.toString(), series.duration?.let { formatTime(it) }).joinToString(" x ")
        }
    }

    private fun formatWeight(weight: Double): String =
        if (weight == weight.toLong().toDouble()) weight.toLong().toString() else weight.toString()

    private fun formatTime(seconds: Int): String = "%d:%02d".format(seconds / 60, seconds % 60)
}
