package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

/** A muscle an exercise works, e.g. "biceps"; stored by value in Muscle_Exercise. */
class Muscle(var value: String? = null) {
    override fun toString(): String = value ?: ""
}
