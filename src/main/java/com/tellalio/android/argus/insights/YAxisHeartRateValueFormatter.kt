package com.tellalio.android.argus.insights

/**
 * Y-axis labels of the insights graph: whole numbers inside [min]..[max], nothing outside.
 */
class YAxisHeartRateValueFormatter(private val min: Float, private val max: Float) : EmptyEntryValueFormatter() {
    override fun getFormattedValue(value: Float): String =
            if (value < min || value > max) "" else Math.round(value).toString()
}
