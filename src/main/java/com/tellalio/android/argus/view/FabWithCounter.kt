/*
 * Wraps a floating action button with a counter label whose visibility follows the text assigned
 * to counterText.
 */
package com.tellalio.android.argus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tellalio.android.argus.core.databinding.FabWithCounterBinding

class FabWithCounter : ConstraintLayout {

    companion object {
        private const val CLEAR_COUNTER_TEXT_EMPTY = ""
        private const val CLEAR_COUNTER_TEXT_ZERO = "0"
    }

    private lateinit var binding: FabWithCounterBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = FabWithCounterBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var counterText: String = CLEAR_COUNTER_TEXT_EMPTY
        set(value) {
            field = value
            binding.counter.visibility = (if (shouldCounterBeVisible(value)) View.VISIBLE else View.GONE)
            binding.counter.text = value
        }

    private fun shouldCounterBeVisible(value: String): Boolean {
        // Examples: "" and "0" hide the counter, "abc" hides it because it does not parse as an
        // integer, and "5" shows it.
        return value != CLEAR_COUNTER_TEXT_EMPTY && value != CLEAR_COUNTER_TEXT_ZERO && value.toIntOrNull() != null
    }

    fun clearCounterText() {
        counterText = CLEAR_COUNTER_TEXT_EMPTY
    }

    fun setOnFabClick(onClickListener: View.OnClickListener) {
        binding.fab.setOnClickListener(onClickListener)
    }

    /**
     * This overload wraps the lambda in a View.OnClickListener and delegates to the other
     * overload.
     */
    fun setOnFabClick(onClickListener: () -> Unit) {
        setOnFabClick(View.OnClickListener { onClickListener() })
    }
}
