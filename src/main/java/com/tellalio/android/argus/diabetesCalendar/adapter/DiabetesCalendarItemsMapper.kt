/*
 * Picks a row class for each plan item: category headers become header rows, expandable items
 * become expandable rows and all other items become plain rows, with isGoalSetUp passed to the
 * last two. The detail items of an expanded row become plain detail rows, always built as if the
 * goal were set up.
 */
package com.tellalio.android.argus.diabetesCalendar.adapter

import android.content.Context
import com.tellalio.android.argus.diabetesCalendar.model.ClosingItem
import com.tellalio.android.argus.diabetesCalendar.model.DetailsItem
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItem
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemType
import com.tellalio.android.argus.diabetesCalendar.model.ExpandableDiabetesDataItem
import com.tellalio.android.argus.utils.AppContextProvider

/** Turns the items of a plan day into list rows. */
interface DiabetesCalendarItemsMapper {
    fun map(items: List<DiabetesDataItem>, isGoalSetUp: Boolean): List<DiabetesCalendarBaseItem>

    /** The rows shown under an expanded item; the closing row adds nothing of its own. */
    fun mapDetails(items: List<DetailsItem>): List<DiabetesCalendarBaseItem>

    class Default(private val context: Context = AppContextProvider.getContext()) : DiabetesCalendarItemsMapper {
        override fun map(items: List<DiabetesDataItem>, isGoalSetUp: Boolean): List<DiabetesCalendarBaseItem> =
            items.map { item ->
                when {
                    // The header check comes first, so a header item becomes a header row even if
                    // it is expandable.
                    item.type == DiabetesDataItemType.CATEGORY_HEADER -> DiabetesCalendarHeaderItem(item)
                    item is ExpandableDiabetesDataItem -> DiabetesCalendarExpandableItem(context, item, isGoalSetUp)
                    else -> DiabetesCalendarItem(context, item, isGoalSetUp)
                }
            }

        override fun mapDetails(items: List<DetailsItem>): List<DiabetesCalendarBaseItem> =
            items.filter { it !is ClosingItem }
                .map { DiabetesCalendarItem(context, it, true, DiabetesCalendarItemType.DETAILS_ITEM) }
    }
}
