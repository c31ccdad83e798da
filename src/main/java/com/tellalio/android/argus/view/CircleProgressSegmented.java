package com.tellalio.android.argus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A {@link CircleProgress} whose ring is filled by coloured segments laid end to end clockwise
 * from the top, each a fraction of the full circle.
 */
public class CircleProgressSegmented extends CircleProgress {

    private float[] fractions = new float[0];
    private int[] colors = new int[0];

    public CircleProgressSegmented(Context context) {
        super(context);
    }

    public CircleProgressSegmented(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressSegmented(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Segment i covers fractions[i] of the circle (0 to 1) in colors[i]; both arrays are as long. */
    public void setSegments(float[] fractions, int[] colors) {
        this.fractions = fractions.clone();
        this.colors = colors.clone();
        invalidate();
    }

    @Override
    protected void drawProgress(Canvas canvas, RectF bounds, Paint paint) {
        float start = -90;
        for (int i = 0; i < fractions.length && i < colors.length; i++) {
            float sweep = 360 * Math.max(0f, fractions[i]);
            if (sweep > 0) {
                paint.setColor(colors[i]);
                canvas.drawArc(bounds, start, sweep, false, paint);
                start += sweep;
            }
        }
    }
}
