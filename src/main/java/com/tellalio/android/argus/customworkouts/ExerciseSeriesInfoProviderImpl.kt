/*
 * Builds a short text summary of a logged exercise's sets from their reps and durations. Checks
 * run in a fixed order: missing values first, then varying reps, then varying durations. Each
 * check ends the method with a count-only line, a per-set list, or an "N sets x value" line.
 */
package com.tellalio.android.argus.customworkouts

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

class ExerciseSeriesInfoProviderImpl(): ExerciseSeriesInfoProvider {
    override fun provideInfo(exercise: LoggedExerciseAccess): String {
        val series = exercise.loggedSeries

        var duration: Int? = 0
        var reps: Int? = 0

        // Each flag becomes true if any single set lacks that value.
        var noDurations = false
        var noReps = false

        var durationsVaries = false
        var repsVaries = false

        series.forEach {
            if (it.duration == null) {
                noDurations = true
            }
            if (it.reps == null) {
                noReps = true
            }
        }

        // With some set missing reps and some set missing a duration, only the set count is
        // returned, e.g. "3 sets".
        if (noDurations && noReps) {
            val sets = series.size
            return "$sets ${getSets(sets)}"
        }

        if (series.size > 0 && series[0].reps != null) {
            reps = series[0].reps
        }

        for( i in 1 until series.size) {
            // Only adjacent pairs where both values exist are compared. For example, reps [10,
            // null, 12] with every duration 30 never counts as varying, and the method returns "3
            // sets x 30 seconds".
            if (series[i - 1].reps != null && series[i].reps != null && series[i - 1].reps != series[i].reps) {
                repsVaries = true
                reps = series[i].reps
            }
        }

        if (repsVaries) {
            // Varying reps win over durations, e.g. reps [10, 12] gives "1 set x 10 reps\n2 set x
            // 12 reps\n".
            return printRepsPerEachSet(series)
        }

        if (!repsVaries && noDurations) {
            // Uses the first set's reps, e.g. reps [10, 10, 10] with no durations gives "3 sets x
            // 10 reps".
            return "${series.size} ${getSets(series.size)} x $reps reps"
        }

        if (series.size > 0 && series[0].duration != null) {
            duration = series[0].duration
        }

        for( i in 1 until series.size) {
            if (series[i - 1].duration != null && series[i].duration != null && series[i - 1].duration != series[i].duration) {
                durationsVaries = true
                duration = series[i].duration
            }
        }

        if (durationsVaries) {
            return printDurationPerEachSet(series)
        }

        if (!durationsVaries && noReps) {
            return "${series.size} ${getSets(series.size)} x $duration seconds"
        }

        // Reached when every set has both reps and a duration and neither varies, e.g. reps [10,
        // 10] with durations [30, 30], and also for an empty list.
        return ""
    }

    private fun getSets(size: Int): String {
        return if (size == 1) "set" else "sets"
    }

    private fun printRepsPerEachSet(series: List<LoggedSeries>): String {
        val infoBuilder = StringBuilder()
        // Sets without a value are skipped but keep their position number, and every line,
        // including the last, ends with a newline.
        for ((index, value) in series.withIndex()) {
            val number = index + 1
            val reps = value.reps
            if (reps != null) {
                infoBuilder.append("$number set x ${reps} reps")
                infoBuilder.append("\n")
            }
        }

        return infoBuilder.toString()
    }

    private fun printDurationPerEachSet(series: List<LoggedSeries>): String {
        val infoBuilder = StringBuilder()
        for ((index, value) in series.withIndex()) {
            val number = index + 1
            val duration = value.duration
            if (duration != null) {
                infoBuilder.append("$number set x ${duration} seconds")
                infoBuilder.append("\n")
            }
        }

        return infoBuilder.toString()
    }

}
