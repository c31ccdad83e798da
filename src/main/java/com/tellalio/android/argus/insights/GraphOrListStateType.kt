/*
 * The two insights display modes; GraphOrListState.create maps each to a state.
 */
package com.tellalio.android.argus.insights

enum class GraphOrListStateType {
    GRAPH, LIST
}
