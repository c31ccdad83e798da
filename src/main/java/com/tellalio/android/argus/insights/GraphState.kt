package com.tellalio.android.argus.insights

/** The graph presentation: the owner shows its chart. */
class GraphState(owner: GraphOrListStateOwner) : GraphOrListState(GraphOrListStateType.GRAPH, owner) {
    override fun init() {
        owner.switchToGraphView()
    }
}
