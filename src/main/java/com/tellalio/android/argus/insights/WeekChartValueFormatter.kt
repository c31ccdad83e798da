/*
 * A chart axis formatter that turns a day-of-week value into a short day name, such as "Mon",
 * within the week of the given timestamp.
 */
package com.tellalio.android.argus.insights

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WeekChartValueFormatter(val timestamp: Long): EmptyEntryValueFormatter() {

    private val calendar by lazy {
        Calendar.getInstance().apply {
            time = Date(timestamp)
        }
    }

    var dayOfTheWeekFormat = SimpleDateFormat("EEE", Locale.getDefault())

    override fun getFormattedValue(value: Float): String {
        // The value is a Calendar.DAY_OF_WEEK number, 1 for Sunday through 7 for Saturday. The
        // lazily built calendar is reused and changed on every call.
        calendar.set(Calendar.DAY_OF_WEEK, value.toInt())
        return dayOfTheWeekFormat.format(calendar.time)
    }
}
