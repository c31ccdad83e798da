package com.tellalio.android.argus.view.charts.heartrate

import android.view.View
import com.tellalio.android.argus.R

/**
 * The PPG waveform graph of a fragment_ppg_graph layout, found under its root.
 */
class PpgGraph(root: View) {

    private val graphView: NestedScrollableGraphView = checkNotNull(root.findViewById(R.id.graph_view))

    var visible: Boolean
        get() = graphView.visibility == View.VISIBLE
        set(value) {
            graphView.visibility = if (value) View.VISIBLE else View.GONE
        }

    /** Shows this waveform in place of the previous one. */
    fun addSeries(values: List<Double>) {
        graphView.setSeries(values)
    }
}
