// Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar), a small local replacement: the library is not served.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Five stars; touching sets the rating (rounded up to the step size), filled stars show it. */
public class SimpleRatingBar extends View {
    private static final int NUMBER_OF_STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float starSize;
    private float rating;
    private float stepSize = 0.1f;
    private OnRatingBarChangeListener listener;

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads nothing from attrs: it always shows five stars of this fixed size in
        // fixed colours. The library reads its star count, size, step and colours from the layout
        // XML attributes.
        starSize = 40 * getResources().getDisplayMetrics().density;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        change(rating, false);
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize > 0 ? stepSize : 0.1f;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    private void change(float value, boolean fromUser) {
        rating = Math.max(0f, Math.min(NUMBER_OF_STARS, value));
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    private float cellWidth() {
        return Math.max(1f, (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUMBER_OF_STARS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(NUMBER_OF_STARS * starSize) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float stars = (event.getX() - getPaddingLeft()) / cellWidth();
        float value = (float) Math.ceil(Math.max(0f, stars) / stepSize - 1e-4) * stepSize;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                rating = Math.max(0f, Math.min(NUMBER_OF_STARS, value));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                change(value, true);
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) * 0.9f;
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            float cy = getHeight() / 2f;
            Path star = new Path();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 2 + p * Math.PI / 5;
                float r = (p % 2 == 0 ? size : size * 0.4f) / 2f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy - (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            float fill = Math.max(0f, Math.min(1f, rating - i));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - size / 2f, 0, cx - size / 2f + size * fill, getHeight());
                paint.setColor(Color.rgb(255, 193, 7));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
