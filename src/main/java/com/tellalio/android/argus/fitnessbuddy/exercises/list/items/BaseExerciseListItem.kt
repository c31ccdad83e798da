package com.tellalio.android.argus.fitnessbuddy.exercises.list.items

/**
 * A row of the exercise list; viewType is one of the ExerciseItemViewType codes. A group row
 * keeps its exercises in subItems.
 */
interface BaseExerciseListItem {
    val id: Any
    val subItems: MutableList<ExerciseListItem>
    val viewType: Int
    val isCustom: Boolean

    fun hasSubItems(): Boolean = subItems.isNotEmpty()
}
