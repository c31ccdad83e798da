/*
 * Groups data items and decides whether the group's progress is complete. DiabetesCalendarDay uses
 * this result to mark a day completed.
 */
package com.tellalio.android.argus.diabetesCalendar.model

class DiabetesItemCategory(val items: List<DiabetesDataItem>) {
    val isProgressComplete: Boolean
        // if items contain any SETUP, progress will be false
        get() {
            if (items.any { it.type == DiabetesDataItemType.SETUP }) return false

            // Only GOAL and LESSON items are checked, and other types are ignored. A group with
            // none of them counts as complete, so a lone CATEGORY_HEADER item gives true.
            return items.filter { it.type == DiabetesDataItemType.GOAL || it.type == DiabetesDataItemType.LESSON }
                .all { it.isProgressComplete() }
        }

    override fun toString(): String {
        return "DiabetesItemCategory(items=$items)"
    }
}
