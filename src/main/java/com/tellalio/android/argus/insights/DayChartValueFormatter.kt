/*
 * Turns a chart x value, read as an hour of day, into a localized label such as "3 PM" on the
 * timestamp's day.
 */
package com.tellalio.android.argus.insights

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DayChartValueFormatter(val timestamp: Long) : EmptyEntryValueFormatter() {

    private val calendar: Calendar by lazy { Calendar.getInstance().apply { time = Date(timestamp) } }
    private val hourFormat = SimpleDateFormat("h a", Locale.getDefault())

    override fun getFormattedValue(hour: Float): String {
        // The fraction is dropped, so 13.9 gives "1 PM"; each call changes the shared calendar.
        calendar.set(Calendar.HOUR_OF_DAY, hour.toInt())
        return hourFormat.format(calendar.time)
    }
}
