/*
 * Fills a spinner from an array of labels through a stock ArrayAdapter, using the platform's
 * single-item layout when closed and its dropdown layout when open.
 */
package com.tellalio.android.argus.calories.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner over a list of labels.
 */
class MaterialSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle)
    : AppCompatSpinner(context, attrs, defStyleAttr) {

    /** Replaces the choices with these labels. */
    fun setItems(items: Array<String>) {
        // Each call installs a new adapter, so the earlier choices are dropped.
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
    }
}
