/*
 * Base class for check-in list rows: it pairs a view type with an ICheckIn, and its tags, note,
 * timestamp and time zone read straight through to that check-in on every access.
 */
package com.tellalio.android.argus.addmulticheckin.ui

import com.tellalio.android.argus.api.model.ICheckIn
import org.joda.time.DateTimeZone

abstract class CheckInItem(
    val type: CheckInItemViewType,
    val checkIn: ICheckIn,
    val showIcon: Boolean = false,
) {
    /**
     * Subclasses may override this, and a null tag list becomes an empty one.
     */
    open val tags: List<String>
        get() = checkIn.tags ?: emptyList()
    val note: String?
        get() = checkIn.note

    val timeStamp
    get() = checkIn.timeStamp

    fun countDateTimeZone(): DateTimeZone {
        return checkIn.countDateTimeZone()
    }
}
