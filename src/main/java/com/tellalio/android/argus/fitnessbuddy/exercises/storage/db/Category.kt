package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

/** A body part (category) an exercise belongs to, e.g. "chest"; stored by value in Category_Exercise. */
class Category(var value: String? = null) {
    override fun toString(): String = value ?: ""
}
