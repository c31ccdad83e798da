package com.tellalio.android.argus.googlefit

import com.tellalio.android.argus.fitnessbuddy.exercises.NamedExerciseWithSeries

/** Names the Google Fit workout exercise that an exercise of the app is. */
interface GoogleFitExerciseMapper {
    /** The Google Fit exercise name, or "" when there is none. */
    fun map(exercise: NamedExerciseWithSeries): String

    fun canBeMapped(exercise: NamedExerciseWithSeries): Boolean = map(exercise) != ""
}
