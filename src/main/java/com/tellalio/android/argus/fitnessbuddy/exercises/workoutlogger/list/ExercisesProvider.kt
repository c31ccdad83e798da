package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list

import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

/** Gives the exercises a list shows, in display order. */
interface ExercisesProvider {
    fun provideExercises(): List<LoggedExerciseAccess>
}
