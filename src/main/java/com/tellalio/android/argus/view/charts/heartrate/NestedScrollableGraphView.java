/*
 * Draws a series of values as one white polyline, 2 dp wide, across the padded width of the view,
 * with the highest value at the top and the lowest at the bottom. setSeries copies the values and
 * asks for a redraw; onDraw rescales them to the current size on every draw.
 */
package com.tellalio.android.argus.view.charts.heartrate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through a series of values, stretched over the view's width and scaled between the
 * smallest and largest value to its height.
 */
public class NestedScrollableGraphView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path line = new Path();
    private final List<Double> values = new ArrayList<>();

    public NestedScrollableGraphView(Context context) {
        this(context, null);
    }

    public NestedScrollableGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollableGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public void setSeries(List<Double> series) {
        values.clear();
        // Copies the elements, so later changes to the caller's list do not change what is drawn.
        values.addAll(series);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A line needs two points, and the x step below divides by size - 1; an empty or
        // single-value series draws nothing but the background.
        if (values.size() < 2) {
            return;
        }
        double min = values.get(0);
        double max = min;
        for (double value : values) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        // One stroke width is kept free above and below, so the line at the smallest and largest
        // value is not cut by the view edge.
        float inset = linePaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * inset;
        // A flat series, e.g. all 70.0, would divide by zero; with a range of 1 every point lies
        // on the top edge.
        double range = max > min ? max - min : 1;
        line.reset();
        for (int i = 0; i < values.size(); i++) {
            // Example: five values over 400 px give x at 0, 100, 200, 300 and 400 past the left
            // padding.
            float x = getPaddingLeft() + width * i / (values.size() - 1);
            // Distance from the largest value sets y: with min 60, max 100 and height 200 px, the
            // value 80 lands 100 px below the top inset.
            float y = getPaddingTop() + inset + (float) (height * (max - values.get(i)) / range);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        canvas.drawPath(line, linePaint);
    }
}
