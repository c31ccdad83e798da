package com.tellalio.android.argus.fitnessbuddy.exercises

/**
 * What the exercise list and details need from an exercise, built-in or custom.
 */
interface ExerciseAccess {
    /** The local id. */
    fun id(): Long

    /** The id a custom exercise is stored and synced under; empty for built-in exercises. */
    fun remoteId(): String

    var name: String

    var isFavourite: Boolean
}
