/*
 * A chart axis formatter that turns a month value into the first letter of the short month name in
 * the timestamp's year.
 */
package com.tellalio.android.argus.insights

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class YearChartValueFormatter(val timestamp: Long): EmptyEntryValueFormatter() {

    private val calendar by lazy {
        Calendar.getInstance().apply {
            time = Date(timestamp)
        }
    }

    var monthFormat = SimpleDateFormat("MMM", Locale.getDefault())

    override fun getFormattedValue(value: Float): String {
        // Setting day 1 first stops a date such as January 31 from rolling past the target month,
        // for example into March when February is asked for.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Zero-based, so 0 is January and 11 is December, and "Jan" yields "J".
        calendar.set(Calendar.MONTH, value.toInt())
        return monthFormat.format(calendar.time)[0].toString()
    }
}
