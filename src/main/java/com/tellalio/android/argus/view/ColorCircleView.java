/*
 * Paints one solid circle whose colour is read from an attribute at construction and can be
 * changed later through setColor, which redraws.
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
 * A filled circle in one colour (circle_color).
 */
public class ColorCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorCircleView(Context context) {
        this(context, null);
    }

    public ColorCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorCircleView, defStyleAttr, 0);
        paint.setColor(a.getColor(R.styleable.ColorCircleView_circle_color, Color.BLACK));
        a.recycle();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the smaller side and the centre is the view's middle, so a 100 by 60
        // view gets a circle of radius 30 at (50, 30); padding plays no part.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
