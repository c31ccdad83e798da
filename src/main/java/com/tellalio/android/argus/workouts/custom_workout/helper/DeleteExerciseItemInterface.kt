package com.tellalio.android.argus.workouts.custom_workout.helper

/** Told when the user deletes the exercise row at position. */
interface DeleteExerciseItemInterface {
    fun onDeleteItem(position: Int)
}
