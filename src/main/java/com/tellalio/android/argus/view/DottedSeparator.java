/*
 * Draws a row of equal dots whose diameter is the view's height, spaced by a gap read from an
 * attribute.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tellalio.android.argus.R;

/**
 * A horizontal row of dots as tall as the view (dot_color), dot_gap apart.
 */
public class DottedSeparator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;

    public DottedSeparator(Context context) {
        this(context, null);
    }

    public DottedSeparator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedSeparator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DottedSeparator, defStyleAttr, 0);
        paint.setColor(a.getColor(R.styleable.DottedSeparator_dot_color, Color.GRAY));
        gap = a.getDimension(R.styleable.DottedSeparator_dot_gap, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float diameter = getHeight();
        // Zero height is skipped because, with a zero gap, the step below would also be zero and
        // the loop would never end.
        if (diameter <= 0) {
            return;
        }
        float radius = diameter / 2f;
        // Only whole dots are drawn: height 10, gap 5 and width 50 give centres at 5, 20 and 35,
        // and a dot centred at 50 would end at 55.
        for (float x = radius; x + radius <= getWidth(); x += diameter + gap) {
            canvas.drawCircle(x, radius, radius, paint);
        }
    }
}
