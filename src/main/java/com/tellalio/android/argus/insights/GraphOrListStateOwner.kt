package com.tellalio.android.argus.insights

import com.tellalio.android.argus.utils.span_range.TimeSpanFilteringInput

/**
 * Shows the check-ins either as a graph or as a list; the current [GraphOrListState] tells it
 * which one and hands it the mapped items.
 */
interface GraphOrListStateOwner {
    fun switchToGraphView()
    fun switchToListView()
    fun loadGraphItems(items: List<InsightGraphItem>, filteringData: TimeSpanFilteringInput)
    fun loadListItems(items: List<InsightListItem>)
}
