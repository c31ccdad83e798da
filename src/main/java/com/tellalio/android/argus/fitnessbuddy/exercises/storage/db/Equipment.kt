package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

/** A piece of equipment an exercise uses, e.g. "dumbbell"; stored by value in Equipment_Exercise. */
class Equipment(var value: String? = null) {
    override fun toString(): String = value ?: ""
}
