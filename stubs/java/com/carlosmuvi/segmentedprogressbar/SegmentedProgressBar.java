// Stand-in for SegmentedProgressBar (com.carlosmuvi.segmentedprogressbar), a small local replacement: the library is not served.
package com.carlosmuvi.segmentedprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A bar of equal segments: completed ones filled, the playing one filling up over its duration. */
public class SegmentedProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;
    private int segmentCount = 1;
    private int completedSegments;
    private float playingFraction;
    private ValueAnimator animator;

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is fixed at 4 dp and nothing is read from attrs, so any segment count, gap size
        // or colors set in XML are ignored here, unlike the library's view, which takes them from
        // its XML attributes.
        gap = 4 * getResources().getDisplayMetrics().density;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = Math.max(1, segmentCount);
        reset();
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setCompletedSegments(int completedSegments) {
        cancel();
        this.completedSegments = Math.max(0, Math.min(completedSegments, segmentCount));
        invalidate();
    }

    public void incrementCompletedSegments() {
        setCompletedSegments(completedSegments + 1);
    }

    /** Fills the next segment over durationMillis; it then counts as completed. */
    public void playSegment(long durationMillis) {
        cancel();
        if (completedSegments >= segmentCount) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            playingFraction = (float) a.getAnimatedValue();
            if (playingFraction >= 1f) {
                playingFraction = 0f;
                completedSegments = Math.min(completedSegments + 1, segmentCount);
                animator = null;
            }
            invalidate();
        });
        animator.start();
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    public void reset() {
        cancel();
        completedSegments = 0;
        invalidate();
    }

    private void cancel() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        playingFraction = 0f;
    }

    /** As wide as it is given; 4 dp high unless given a height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (getWidth() - gap * (segmentCount - 1)) / segmentCount;
        for (int i = 0; i < segmentCount; i++) {
            float left = i * (width + gap);
            // The container and fill colors are fixed here (translucent white, then opaque white),
            // while the library lets callers set both colors.
            paint.setColor(Color.argb(80, 255, 255, 255));
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
            float fill = i < completedSegments ? 1f : i == completedSegments ? playingFraction : 0f;
            if (fill > 0) {
                paint.setColor(Color.WHITE);
                canvas.drawRect(left, 0, left + width * fill, getHeight(), paint);
            }
        }
    }
}
