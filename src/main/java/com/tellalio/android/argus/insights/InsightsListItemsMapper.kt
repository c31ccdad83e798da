package com.tellalio.android.argus.insights

import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.check_ins.CheckInsCursor
import com.tellalio.android.argus.check_ins.readCheckIns
import com.tellalio.android.argus.utils.span_range.SpanType

/**
 * Turns check-ins into the rows of the insights list.
 */
interface InsightsListItemsMapper {
    fun map(items: Collection<ICheckIn>,
            groupingMode: CheckInsGroupingMode,
            spanType: SpanType,
            units: String): List<InsightListItem>

    /** Reads every check-in of the cursor (none for a null cursor) and maps them. */
    fun readAndMap(cursor: CheckInsCursor?,
                   groupingMode: CheckInsGroupingMode,
                   spanType: SpanType,
                   units: String): List<InsightListItem> =
            map(cursor?.readCheckIns() ?: emptyList<ICheckIn>(), groupingMode, spanType, units)
}
