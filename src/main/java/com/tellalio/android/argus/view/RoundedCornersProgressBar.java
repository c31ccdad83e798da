/*
 * Draws a bar that fills a percentage of the view's width as a single-colored rounded rectangle.
 * init sets the default color and corner radius from resources. The setters change progress,
 * radius or color and request a redraw, and onDraw recomputes the rectangle from the current
 * progress and size on every pass.
 */
package com.tellalio.android.argus.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;

public class RoundedCornersProgressBar extends View
{
    private Paint progressPaint;
    private RectF progressRectangle;
    /**
     * progress is read as a percentage of the width and is not clamped, so 150 yields a rectangle
     * one and a half times the view's width.
     */
    private int progress, progressColor, cornerRadius;
    /**
     * Assigned before init runs in every constructor, since init reads the default color through
     * it.
     */
    private Context mContext;

    public RoundedCornersProgressBar(Context context)
    {
        super(context);
        mContext = context;
        init();
    }

    public RoundedCornersProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RoundedCornersProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundedCornersProgressBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
        mContext = context;
        init();
    }

    private void init()
    {
        setWillNotDraw(false);

        progressColor = ContextCompat.getColor(mContext, R.color.split_color);

        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.split_corner_radius);

        progressRectangle = new RectF(0, 0, 0, 0);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius)
    {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setColor(int color)
    {
        this.progressColor = color;
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Example: progress 40 on a 200 pixel wide view gives a rectangle from 0 to 80 at full
        // height. Dividing by 100f keeps the fraction that integer division would drop.
        this.progressRectangle.set(0, 0, progress / 100f * getWidth(), getHeight());
        canvas.drawRoundRect(progressRectangle, cornerRadius, cornerRadius, progressPaint);
    }
}
