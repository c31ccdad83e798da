/*
 * Categories that a data item is grouped under, each with an integer value.
 */
package com.tellalio.android.argus.diabetesCalendar.model

enum class DiabetesDataItemCategory(val value: Int) {
    WEEK(1),
    WEEKLY_GOAL(2)
}
