/*
 * Toggles an exercise group row on each accept: the group's subItems are inserted into the adapter
 * right after it, or removed again, and isExpanded, background and showArrow are set to match. It
 * is an RxJava Consumer, so it can be subscribed to a stream of group clicks.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.list

import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.BaseExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.ExerciseGroupListItem

/**
 * Opens a closed exercise group, showing its exercises right below it, and closes an open one,
 * removing them again.
 */
class GroupExpandingAction(
    private val adapter: ListAdapterAccess<BaseExerciseListItem>
) : io.reactivex.functions.Consumer<ExerciseGroupListItem> {

    override fun accept(group: ExerciseGroupListItem) {
        if (group.isExpanded) {
            adapter.removeItems(group.subItems)
            group.isExpanded = false
            group.background = R.drawable.exercise_group_item_background_closed
        } else {
            // Sub-rows get the middle background and the last one the end background; three rows
            // get middle, middle, end.
            group.subItems.forEachIndexed { index, item ->
                item.background = if (index == group.subItems.lastIndex) R.drawable.exercise_group_item_background_end
                else R.drawable.exercise_group_item_background_middle
            }
            adapter.addItemsAfter(group, group.subItems)
            group.isExpanded = true
            group.background = R.drawable.exercise_group_item_background_opened
        }
        // The arrow shows only while the group is open.
        group.showArrow = group.isExpanded
    }
}
