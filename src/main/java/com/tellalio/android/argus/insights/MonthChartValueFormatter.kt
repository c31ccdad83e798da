package com.tellalio.android.argus.insights

/**
 * X-axis labels of the month graph: the value is the day of the month, shown as its number.
 */
class MonthChartValueFormatter : EmptyEntryValueFormatter() {
    override fun getFormattedValue(value: Float): String = value.toInt().toString()
}
