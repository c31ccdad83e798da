package com.tellalio.android.argus.diabetesCalendar.adapter

import eu.davidea.flexibleadapter.FlexibleAdapter

/** The rows of the selected day's plan. */
class DiabetesCalendarAdapter : FlexibleAdapter<DiabetesCalendarBaseItem>(null) {
    fun loadData(items: List<DiabetesCalendarBaseItem>) {
        updateDataSet(items)
    }
}
