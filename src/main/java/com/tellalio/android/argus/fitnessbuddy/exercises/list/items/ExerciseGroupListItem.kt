/*
 * A collapsible group item with a title, image string and child exercises; its body fields carry
 * mutable display state.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.list.items

import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.list.ExerciseItemViewType

data class ExerciseGroupListItem(
    override val id: Any,
    val title: String,
    val image: String,
    override val subItems: MutableList<ExerciseListItem> = mutableListOf(),
    @ExerciseItemViewType.Type override val viewType: Int = ExerciseItemViewType.GROUP_ITEM,
    override val isCustom: Boolean
) : BaseExerciseListItem {
    /**
     * Body properties fall outside the data class's equals, hashCode and copy, so changing them
     * leaves item equality unchanged.
     */
    var isExpanded: Boolean = false
    var showArrow: Boolean = false
    /**
     * Drawable resource id that starts as the closed background, matching isExpanded being false.
     */
    var background: Int = R.drawable.exercise_group_item_background_closed
}
