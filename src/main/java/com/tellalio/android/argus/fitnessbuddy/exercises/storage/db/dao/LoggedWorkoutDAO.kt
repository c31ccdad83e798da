package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedWorkout

interface LoggedWorkoutDAO {
    fun updateOrInsert(workout: LoggedWorkout)

    class Default : LoggedWorkoutDAO {
        /** Updates the stored row, or inserts it when it is new. */
        override fun updateOrInsert(workout: LoggedWorkout) {
            workout.save()
        }
    }
}
