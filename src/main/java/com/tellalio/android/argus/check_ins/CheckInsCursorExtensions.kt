package com.tellalio.android.argus.check_ins

import com.tellalio.android.argus.api.model.CheckIn
import java.util.LinkedList

/**
 * All check-ins of the cursor in row order, as [CheckIn]s; unreadable rows are skipped. The cursor
 * stays open.
 */
fun CheckInsCursor.readCheckIns(): LinkedList<CheckIn> {
    val checkIns = LinkedList<CheckIn>()
    for (position in 0 until count) {
        getObjectAtPosition(position)?.let { checkIns.add(it) }
    }
    return checkIns
}

/** Same as [CheckInsCursor.readCheckIns], for calls with the cursor as argument. */
@JvmName("readCheckInsOf")
fun readCheckIns(cursor: CheckInsCursor): LinkedList<CheckIn> = cursor.readCheckIns()
