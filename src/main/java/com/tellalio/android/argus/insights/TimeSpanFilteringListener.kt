package com.tellalio.android.argus.insights

import com.tellalio.android.argus.utils.span_range.TimeSpanFilteringInput

/**
 * A parent screen that reloads its data for the time span chosen in the statistics header.
 */
interface TimeSpanFilteringListener {
    fun filterData(filteringData: TimeSpanFilteringInput?)
}
