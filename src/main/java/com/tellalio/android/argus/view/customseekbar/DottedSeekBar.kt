package com.tellalio.android.argus.view.customseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatSeekBar
import com.tellalio.android.argus.R
import com.tellalio.android.argus.goals.DottedSeekBarElement

/**
 * A seek bar with dots on its track at chosen steps, captions above the track and numbers below
 * it, each placed at its step. The knob can be hidden until the user touches the bar. Attributes:
 * dots_drawable (drawn for each dot instead of a plain circle), dots_positions (an integer array
 * of the dotted steps).
 */
class DottedSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle)
    : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var dotDrawable: Drawable? = null
    private var dots: List<Int> = emptyList()
    private var captions: List<DottedSeekBarElement<String>> = emptyList()
    private var numbers: List<DottedSeekBarElement<String>> = emptyList()
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val dotRadius = dp(3f)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DottedSeekBar, defStyleAttr, 0)
        dotDrawable = a.getDrawable(R.styleable.DottedSeekBar_dots_drawable)
        val positionsId = a.getResourceId(R.styleable.DottedSeekBar_dots_positions, 0)
        a.recycle()
        if (positionsId != 0) dots = resources.getIntArray(positionsId).toList()
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        openedFrom(false)
        // Room for a caption line above the track and a number line below it.
        val textRoom = (textPaint.textSize * 2).toInt()
        setPadding(paddingLeft, paddingTop + textRoom, paddingRight, paddingBottom + textRoom)
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    /** Screens opened from the heart rate app are dark, so their texts and dots are white. */
    fun openedFrom(openedFromIHR: Boolean) {
        val color = if (openedFromIHR) Color.WHITE else Color.DKGRAY
        textPaint.color = color
        dotPaint.color = color
        invalidate()
    }

    fun setDotsPosition(positions: List<DottedSeekBarElement<Int>>) {
        dots = positions.map { it.position }
        invalidate()
    }

    fun setCaptions(captions: List<DottedSeekBarElement<String>>, openedFromIHR: Boolean = false) {
        this.captions = captions
        openedFrom(openedFromIHR)
    }

    fun setNumbers(numbers: List<DottedSeekBarElement<String>>, openedFromIHR: Boolean = false) {
        this.numbers = numbers
        openedFrom(openedFromIHR)
    }

    fun hideKnob() {
        thumb?.alpha = 0
        invalidate()
    }

    fun showKnob() {
        thumb?.alpha = 255
        invalidate()
    }

    private fun xOf(step: Int): Float {
        val track = width - paddingLeft - paddingRight
        return paddingLeft + if (max > 0) track * step.toFloat() / max else 0f
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val trackY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (step in dots) {
            val x = xOf(step)
            val drawable = dotDrawable
            if (drawable != null) {
                val half = drawable.intrinsicWidth.coerceAtLeast(dotRadius.toInt() * 2) / 2
                drawable.setBounds((x - half).toInt(), (trackY - half).toInt(), (x + half).toInt(), (trackY + half).toInt())
                drawable.draw(canvas)
            } else {
                canvas.drawCircle(x, trackY, dotRadius, dotPaint)
            }
        }
        for (caption in captions) {
            canvas.drawText(caption.value, xOf(caption.position), paddingTop - textPaint.textSize / 2, textPaint)
        }
        for (number in numbers) {
            canvas.drawText(number.value, xOf(number.position), height - paddingBottom + textPaint.textSize * 1.5f, textPaint)
        }
    }
}
