/*
 * A category header item in the exercise list, holding a title and its child items, with viewType
 * defaulting to CATEGORY_NAME_ITEM.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.list.items

import com.tellalio.android.argus.fitnessbuddy.exercises.list.ExerciseItemViewType

data class CategoryNameListItem(
    override val id: Any,
    val title: String,
    override val subItems: MutableList<ExerciseListItem> = mutableListOf(),
    @ExerciseItemViewType.Type override val viewType: Int = ExerciseItemViewType.CATEGORY_NAME_ITEM
) : BaseExerciseListItem {
    /**
     * Stays false: the private setter is never called here, so header items never report as
     * custom.
     */
    override var isCustom: Boolean = false
        private set
}
