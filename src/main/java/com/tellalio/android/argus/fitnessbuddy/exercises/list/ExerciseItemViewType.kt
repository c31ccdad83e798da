/*
 * Integer view-type codes 0 to 4 for exercise list items, plus an annotation restricting Int
 * values to them.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.list

import androidx.annotation.IntDef

class ExerciseItemViewType {
    companion object {
        const val CREATE_EXERCISE_ITEM = 0
        const val CATEGORY_NAME_ITEM = 1
        const val GROUP_ITEM = 2
        const val EXERCISE_NESTED_ITEM = 3
        const val EXERCISE_ITEM = 4
    }

    /**
     * Marks Int properties such as viewType as holding only one of these five codes; runtime
     * retention keeps the marker visible to reflection.
     */
    @IntDef(CREATE_EXERCISE_ITEM, CATEGORY_NAME_ITEM, GROUP_ITEM, EXERCISE_NESTED_ITEM, EXERCISE_ITEM)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type
}
