/*
 * Base for the graph and list modes of insights. create picks the subclass for a type. loadItems
 * maps the same check-ins twice, once into graph items and once into list items, and hands each
 * result to the owner. Subclasses supply only init.
 */
package com.tellalio.android.argus.insights

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.span_range.TimeSpanFilteringInput

abstract class GraphOrListState(val type: GraphOrListStateType, protected val owner: GraphOrListStateOwner) {
    companion object {

        private const val LOG_TAG = "GraphOrListState"

        fun create(type: GraphOrListStateType, owner: GraphOrListStateOwner): GraphOrListState {
            // The when covers each GraphOrListStateType, so a new type needs a branch here to
            // compile.
            return when (type) {
                GraphOrListStateType.GRAPH -> GraphState(owner)
                GraphOrListStateType.LIST -> ListState(owner)
            }
        }
    }


    private val insightsItemsMapper: InsightsListItemsMapper = InsightsListItemsMapperImpl()
    private val insightsGraphItemsMapper: InsightsGraphItemsMapper = InsightsGraphItemsMapperImpl()

    abstract fun init()

    fun loadItems(checkIns: List<CheckIn>, filteringData: TimeSpanFilteringInput, units: String) {
        Log.d(LOG_TAG, "loadItems (graph or list state)")
        // Graph items reach the owner before list items, whichever mode this state represents.
        loadGraphItems(checkIns, filteringData)
        loadListItems(checkIns, filteringData, units)
    }

    private fun loadGraphItems(checkIns: List<CheckIn>, filteringData: TimeSpanFilteringInput) {
        val graphItems = insightsGraphItemsMapper.map(checkIns, filteringData.groupingMode, filteringData.spanType)
        owner.loadGraphItems(graphItems, filteringData)
    }

    /**
     * The units only affect list rows; graph mapping never receives them.
     */
    private fun loadListItems(checkIns: List<CheckIn>, filteringData: TimeSpanFilteringInput, defaultGlucoseUnits: String) {
        val listItems = insightsItemsMapper.map(checkIns, filteringData.groupingMode, filteringData.spanType, defaultGlucoseUnits)
        owner.loadListItems(listItems)
    }
}
