package com.tellalio.android.argus.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text struck through by a line from its lower left to its upper right corner, in the text
 * colour, e.g. for a price before a discount.
 */
class DiagonalStrikethroughTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        linePaint.color = currentTextColor
        linePaint.strokeWidth = resources.displayMetrics.density * 1.5f
        canvas.drawLine(
            paddingLeft.toFloat(), (height - paddingBottom).toFloat(),
            (width - paddingRight).toFloat(), paddingTop.toFloat(), linePaint
        )
    }
}
