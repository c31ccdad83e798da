package com.tellalio.android.argus.insights

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Base of the insights axis formatters: values get no text unless a subclass formats them, so
 * entries show no label of their own.
 */
abstract class EmptyEntryValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = ""
}
