package com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify

/** A screen that can show an exercise's favourite status and open its history. */
interface CanDisplayFavorite {
    fun displayFavoriteStatus(isFavorite: Boolean)

    fun displayExerciseHistory(exerciseId: Long)
}
