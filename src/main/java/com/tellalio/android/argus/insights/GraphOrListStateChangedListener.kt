package com.tellalio.android.argus.insights

/**
 * Told when the user switches between the graph and the list presentation.
 */
interface GraphOrListStateChangedListener {
    fun onGraphOrListStateChanged(newState: GraphOrListState)
}
