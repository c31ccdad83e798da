package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.raizlabs.android.dbflow.annotation.Database

/**
 * The exercises database: the exercise library, custom exercises, custom workouts and the logged
 * workouts with their sets and series. Its definition is ExercisesDatabase_Database.
 */
@Database(name = ExercisesDatabase.NAME, version = ExercisesDatabase.VERSION)
object ExercisesDatabase {
    const val NAME = "ExercisesDatabase"
    const val VERSION = 1
}
