package com.tellalio.android.argus.fitnessbuddy.exercises.list.items

import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.list.ExerciseItemViewType

/** The "create exercise" row at the top of the exercise list. */
data class CreateExerciseListItem(
    override val id: Any,
    override val subItems: MutableList<ExerciseListItem> = mutableListOf(),
    @ExerciseItemViewType.Type override val viewType: Int = ExerciseItemViewType.CREATE_EXERCISE_ITEM
) : BaseExerciseListItem {
    override val isCustom: Boolean = true
    var title: String = ""
    var image: String? = null
    var count: Int = 0
    var isExpanded: Boolean = false
    var background: Int = R.drawable.exercise_group_item_background_closed
    /** A dimension resource used as the row's bottom padding, or null to keep the layout's. */
    var bottomMargin: Int? = null
}
