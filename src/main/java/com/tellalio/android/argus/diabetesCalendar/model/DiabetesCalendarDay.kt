/*
 * Represents one calendar date with its item categories. The day counts as completed when every
 * category is complete.
 */
package com.tellalio.android.argus.diabetesCalendar.model

import org.threeten.bp.LocalDate

class DiabetesCalendarDay(val date: LocalDate, val categories: List<DiabetesItemCategory>) {
    /**
     * Computed once at construction. A day with no categories counts as completed, because all is
     * true on an empty list.
     */
    val isCompleted: Boolean = categories.all { it.isProgressComplete }

    override fun toString(): String {
        return "DiabetesCalendarDay(date=$date, categories=$categories)"
    }

    companion object {
        /**
         * Returns the first day whose date equals the given one, or null if there is none.
         */
        fun getByDate(days: List<DiabetesCalendarDay>, date: LocalDate): DiabetesCalendarDay? =
            days.find { it.date == date }
    }
}
