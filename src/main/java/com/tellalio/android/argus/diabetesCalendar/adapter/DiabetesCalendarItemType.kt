/*
 * Lists the kinds of calendar rows, each with an integer value.
 */
package com.tellalio.android.argus.diabetesCalendar.adapter

enum class DiabetesCalendarItemType(val value: Int) {
    HEADER(0),
    ITEM(1),
    EXPANDABLE_ITEM(2),
    DETAILS_ITEM(3),

    CLOSING_ITEM(2),
}
