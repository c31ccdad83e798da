/*
 * Draws a filled circle behind the glyph that the parent font view renders. onDraw paints the
 * circle first, centred and as wide as the shorter side, then lets the parent draw the text on
 * top.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * An icon glyph on a filled circle, the circle's colour set by {@link #setFillColor(int)}.
 */
public class NotificationBadge extends CenteredCustomFontView {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NotificationBadge(Context context) {
        this(context, null);
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NotificationBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colour 0 is fully transparent, so no circle shows until setFillColor is called.
        fillPaint.setColor(0);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, fillPaint);
        super.onDraw(canvas);
    }
}
