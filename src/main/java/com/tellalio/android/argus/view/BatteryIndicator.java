/*
 * Draws a battery outline with a small cap on its right, filled by the charge fraction. The
 * fraction is stored in level by onAttachedToWindow and read by onDraw, and all sizes scale with
 * the view's width and height.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to the device's charge level, read when the view is attached.
 */
public class BatteryIndicator extends View {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float level;

    public BatteryIndicator(Context context) {
        this(context, null);
    }

    public BatteryIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        levelPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The battery broadcast is sticky, so a null receiver returns its last value.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // For example, level 57 of scale 100 gives 0.57. A scale of 0 or less gives 0 instead
            // of dividing by it.
            level = scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) / (float) scale : 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 120 by 60 view, stroke is 5 and the cap 10 wide, so the body ends at 110 and the
        // outline runs from 2.5 to 107.5.
        float stroke = Math.max(1f, getHeight() / 12f);
        float capWidth = getWidth() / 12f;
        float bodyRight = getWidth() - capWidth;
        outlinePaint.setStrokeWidth(stroke);
        rect.set(stroke / 2f, stroke / 2f, bodyRight - stroke / 2f, getHeight() - stroke / 2f);
        canvas.drawRect(rect, outlinePaint);
        // The cap spans the middle third of the height, 20 to 40 for a height of 60.
        canvas.drawRect(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2f / 3f, levelPaint);
        float inner = stroke * 2f;
        float fullWidth = bodyRight - 2f * inner;
        // The fill is inset by two strokes: with inner 10 and fullWidth 90, level 0.5 fills from
        // 10 to 55.
        canvas.drawRect(inner, inner, inner + fullWidth * level, getHeight() - inner, levelPaint);
    }
}
