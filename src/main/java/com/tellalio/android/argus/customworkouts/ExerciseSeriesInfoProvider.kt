package com.tellalio.android.argus.customworkouts

import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

/** A short text about an exercise's sets, e.g. "3 sets x 10 reps". */
interface ExerciseSeriesInfoProvider {
    fun provideInfo(exercise: LoggedExerciseAccess): String
}
