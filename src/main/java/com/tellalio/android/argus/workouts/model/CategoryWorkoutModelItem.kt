package com.tellalio.android.argus.workouts.model

import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModelJson

/**
 * A row of the prebuilt workouts list: the custom workouts entry, a category header, or a workout.
 */
class CategoryWorkoutModelItem(
    val type: Type,
    val category: String = "",
    val workoutModelItem: WorkoutDetailsDataModelJson = WorkoutDetailsDataModelJson()
) {
    enum class Type(val value: Int) {
        CREATE_EXERCISE_ITEM(0),
        CATEGORY_TYPE(1),
        WORKOUT_TYPE(2)
    }
}
