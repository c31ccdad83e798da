package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

/**
 * One filter of the exercise list: a value (name) within a category such as "EQUIPMENT",
 * "MUSCLE", "BODY PART", "DIFFICULTY" or "SEARCH".
 */
interface ExerciseFilter {
    val name: String
    val category: String
    val length: Int
    fun isEmpty(): Boolean
}
