package com.tellalio.android.argus.fitnessbuddy.exercises

import com.fasterxml.jackson.annotation.JsonIgnore
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries

/**
 * An exercise by name and type with the series logged for it. type is one of the
 * LoggedExerciseAccess.TYPE_* codes.
 */
interface NamedExerciseWithSeries {
    val name: String
    val type: Int
    val loggedSeries: List<LoggedSeries>

    fun addSeries(series: LoggedSeries)

    fun removeSeries(series: LoggedSeries)

    fun addAllSeries(series: List<LoggedSeries>) = series.forEach { addSeries(it) }

    fun countSeries(): Int = loggedSeries.size

    @JsonIgnore
    fun isSeriesEmpty(): Boolean = loggedSeries.isEmpty()

    /** Appends a blank, not yet logged series for the user to fill in. */
    fun addEmptySeries() = addSeries(LoggedSeries())
}
