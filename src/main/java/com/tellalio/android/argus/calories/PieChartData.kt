package com.tellalio.android.argus.calories

/**
 * One slice of a [PieChartView]: its value, colour and title.
 */
class PieChartData {
    var value: Float = 0f
    var color: Int = 0
    var title: String? = null
}
