package com.tellalio.android.argus

import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.utils.ConvertersUtils

/**
 * Turns logged exercises into the form stored in a check-in's "exercises" property.
 */
interface CheckInExercisesMapper {

    fun onConvertToCheckinFormat(exercises: List<LoggedExerciseAccess>, unitsType: UnitsType): List<LoggedExerciseAccess>

    /**
     * Check-ins keep weights in SI units, so each series weight entered in the user's units is
     * converted to kilograms.
     */
    class Default : CheckInExercisesMapper {
        override fun onConvertToCheckinFormat(exercises: List<LoggedExerciseAccess>, unitsType: UnitsType): List<LoggedExerciseAccess> {
            val converter = ConvertersUtils.getWeightConverter(unitsType)
            for (exercise in exercises) {
                for (series in exercise.loggedSeries) {
                    series.weight?.let { series.weight = converter.convertToSIUnits(it) }
                }
            }
            return exercises
        }
    }
}
