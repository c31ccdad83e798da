package com.tellalio.android.argus.insights

import com.tellalio.android.argus.api.model.ICheckIn

/**
 * How check-ins are gathered into dated groups for the insights list and graph.
 */
abstract class CheckInsGroupingMode(val groupingType: GroupingType) {
    abstract fun group(checkIns: Collection<ICheckIn>): List<ItemsByDate<ICheckIn>>
}
