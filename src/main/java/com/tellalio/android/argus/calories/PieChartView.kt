package com.tellalio.android.argus.calories

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A pie of slices, each slice's angle its share of the sum of the values, drawn clockwise from
 * the top in the slice colours. New data shows after [reload].
 */
class PieChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private var data: List<PieChartData> = emptyList()
    private var radius = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    fun setData(series: List<PieChartData>) {
        data = ArrayList(series)
    }

    fun reload() {
        invalidate()
    }

    /** The pie's radius in pixels; 0 fits the pie into the view. */
    fun setRadius(radius: Int) {
        this.radius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = data.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val fit = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        val r = if (radius > 0) minOf(radius.toFloat(), fit) else fit
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        bounds.set(cx - r, cy - r, cx + r, cy + r)
        var start = -90f
        for (slice in data) {
            val sweep = 360f * slice.value / total
            paint.color = slice.color
            canvas.drawArc(bounds, start, sweep, true, paint)
            start += sweep
        }
    }
}
