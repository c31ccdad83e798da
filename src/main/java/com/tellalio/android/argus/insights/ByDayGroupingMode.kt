/*
 * Buckets check-ins by the local calendar day of their timestamps, keying each bucket by that
 * day's midnight.
 */
package com.tellalio.android.argus.insights

import com.tellalio.android.argus.api.model.ICheckIn
import java.util.Calendar
import java.util.Date

class ByDayGroupingMode : CheckInsGroupingMode(GroupingType.BY_DAY) {
    override fun group(checkIns: Collection<ICheckIn>): List<ItemsByDate<ICheckIn>> {
        val map = mutableMapOf<Date, MutableList<ICheckIn>>()

        for (checkIn in checkIns) {
            // Uses the device's default time zone, so check-ins at 23:30 and 00:30 the next
            // morning fall into different buckets.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = checkIn.timeStamp
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.HOUR_OF_DAY, 0)
            }

            val date = calendar.time

            map.getOrPut(date) { mutableListOf() }.add(checkIn)
        }

        // Buckets keep first-seen order, since mutableMapOf keeps insertion order; nothing sorts
        // them.
        return map.map { (date: Date, checkIns: List<ICheckIn>) -> ItemsByDate(date, checkIns) }
    }
}
