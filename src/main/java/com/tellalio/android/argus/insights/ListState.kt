package com.tellalio.android.argus.insights

/** The list presentation: the owner shows its list and statistics. */
class ListState(owner: GraphOrListStateOwner) : GraphOrListState(GraphOrListStateType.LIST, owner) {
    override fun init() {
        owner.switchToListView()
    }
}
