/*
 * Buckets check-ins by local calendar month, keying each bucket by midnight on the first day of
 * that month.
 */
package com.tellalio.android.argus.insights

import com.tellalio.android.argus.api.model.ICheckIn
import java.util.Calendar
import java.util.Date

class ByMonthGroupingMode : CheckInsGroupingMode(GroupingType.BY_MONTH) {
    override fun group(checkIns: Collection<ICheckIn>): List<ItemsByDate<ICheckIn>> {
        val map = mutableMapOf<Date, MutableList<ICheckIn>>()

        for (checkIn in checkIns) {
            // Every time field below the month is reset, so 17 March 14:05 becomes 1 March 00:00
            // in the default time zone.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = checkIn.timeStamp
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.DAY_OF_MONTH, 1)
            }

            val date = calendar.time

            map.getOrPut(date) { mutableListOf() }.add(checkIn)
        }

        // Buckets come out in the order their months first appear, because mutableMapOf keeps
        // insertion order.
        return map.map { (date: Date, checkIns: List<ICheckIn>) -> ItemsByDate(date, checkIns) }
    }
}
