/*
 * The shared contract for a logged exercise: a named exercise with series that can be passed
 * through a Parcel, plus the numeric type codes and a filter that keeps only exercises with a
 * logged series.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model

import android.os.Parcelable

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.tellalio.android.argus.fitnessbuddy.exercises.NamedExerciseWithSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries

/**
 * Jackson builds a LoggedExercise whenever it has to deserialize a value declared as this
 * interface.
 */
@JsonDeserialize(`as` = LoggedExercise::class)
interface LoggedExerciseAccess : NamedExerciseWithSeries, Parcelable {
    companion object {
        const val TYPE_REPETITION = 1
        const val TYPE_DURATION = 3
        const val TYPE_WEIGHT = 4
        const val TYPE_AVG_HR = 5
        const val TYPE_CALORIES = 6
        const val TYPE_DISTANCE = 7
        const val TYPE_ELEVATION = 9
        const val TYPE_INCLINE = 10
        const val TYPE_JUMPS = 11
        const val TYPE_LAPS = 12
        const val TYPE_RESISTANCE = 13
        const val TYPE_SPEED = 14
        const val TYPE_STEPS = 15
        const val TYPE_SETS = 33
        const val TYPE_WEIGHT_REPETITION = 0
        const val TYPE_WEIGHT_DURATION = 2
        /**
         * It holds eleven codes, which are every constant above except the repetition, duration
         * and weight codes and their two weight combinations.
         */
        val IGNORED_TYPES = setOf(TYPE_DISTANCE,
                TYPE_AVG_HR, TYPE_CALORIES, TYPE_ELEVATION,
                TYPE_INCLINE, TYPE_JUMPS, TYPE_LAPS,
                TYPE_RESISTANCE, TYPE_SETS, TYPE_SPEED,
                TYPE_STEPS)

        // Keeps only the exercises that have at least one logged series
        fun List<LoggedExerciseAccess>.justWithLoggedSeries(): List<LoggedExerciseAccess> =
                filter { exercise -> exercise.loggedSeries.any { it.isLog } }

        /**
         * The extension above and this function both compile to a static method taking a List, so
         * the JVM name keeps their signatures from clashing.
         */
        @JvmName("justWithLoggedSeriesOf")
        fun justWithLoggedSeries(exercises: List<LoggedExerciseAccess>) = exercises.justWithLoggedSeries()
    }

    override var type: Int
    val exerciseType: String
    var imgUrl: String?
    var notes: String
    val exercise_remoteid: String?
    val id: String
    var isLogged: Boolean
    val reps: Int?
    val rest: Long?
    override val name: String
    val isCustom: Boolean
    fun addAndFillSeries(series: LoggedSeries)
}
