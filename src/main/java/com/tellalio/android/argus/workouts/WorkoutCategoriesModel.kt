/*
 * Holds one workout category row: title, duration and calorie text, drawable resource id and
 * premium flag.
 */
package com.tellalio.android.argus.workouts

data class WorkoutCategoriesModel(var workoutName: String, var detailedDescription: String, var drawable: Int = 0, val isPremium: Boolean)
