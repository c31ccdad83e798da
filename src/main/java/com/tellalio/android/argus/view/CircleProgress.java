/*
 * Draws a progress ring behind two centred text views in a frame layout. The constructor reads
 * colours, ring thickness and text sizes, then stacks the two texts in a centred vertical layout.
 * animateTo clamps and stores the progress, and every change calls invalidate so onDraw runs
 * again. onDraw works out the ring from the current size and padding and draws the whole blank
 * ring. It then hands the same bounds and paint to drawProgress, which a subclass can override to
 * fill the ring its own way.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.core.R;

/**
 * A ring that fills clockwise from the top with the progress, shaded from fromColor to toColor,
 * over a ring in the blank colour, with an upper and a lower text in its middle. Attributes:
 * fromColor, toColor, thicknessFraction (ring width as a fraction of the diameter),
 * upperTextSize, lowerTextSize.
 */
public class CircleProgress extends FrameLayout {

    private final Paint blankPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final TextView upperText;
    private final TextView lowerText;
    private final float thicknessFraction;
    private int colorFrom;
    private int colorTo;
    private int blankProgressColor;
    /**
     * Percent, kept between 0 and 100 by animateTo, its only writer.
     */
    private float progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; without this line the ring would never be drawn.
        setWillNotDraw(false);
        upperText = new AppCompatTextView(context);
        lowerText = new AppCompatTextView(context);
        upperText.setGravity(Gravity.CENTER);
        lowerText.setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyleAttr, 0);
        colorFrom = a.getColor(R.styleable.CircleProgress_fromColor, Color.WHITE);
        // toColor defaults to fromColor, which gives a ring of one colour.
        colorTo = a.getColor(R.styleable.CircleProgress_toColor, colorFrom);
        thicknessFraction = a.getFloat(R.styleable.CircleProgress_thicknessFraction, 0.1f);
        if (a.hasValue(R.styleable.CircleProgress_upperTextSize)) {
            upperText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.CircleProgress_upperTextSize, 0));
        }
        if (a.hasValue(R.styleable.CircleProgress_lowerTextSize)) {
            lowerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.CircleProgress_lowerTextSize, 0));
        }
        a.recycle();

        blankPaint.setStyle(Paint.Style.STROKE);
        blankPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Round caps reach half the stroke thickness past each end of the filled arc.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        texts.addView(upperText);
        texts.addView(lowerText);
        // Added last, and children draw after onDraw, so the texts sit on top of the ring.
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public int getColorFrom() {
        return colorFrom;
    }

    public void setColorFrom(int color) {
        colorFrom = color;
        invalidate();
    }

    public int getColorTo() {
        return colorTo;
    }

    public void setColorTo(int color) {
        colorTo = color;
        invalidate();
    }

    /** The colour resource of the unfilled ring. */
    @ColorRes
    public int getBlankProgressColor() {
        return blankProgressColor;
    }

    /**
     * Takes a colour resource id: the id is kept for the getter and resolved to a colour for the
     * paint.
     */
    public void setBlankProgressColor(@ColorRes int colorRes) {
        blankProgressColor = colorRes;
        blankPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public TextView getUpperText() {
        return upperText;
    }

    public TextView getLowerText() {
        return lowerText;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Shows this progress, in percent (0 to 100). The ring is redrawn at once; the duration is
     * not used for an animation.
     */
    public void animateTo(float progress, long durationMs) {
        // Clamps the value, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The diameter is the smaller of the padded width and height, and the ring is centred in
        // the padded area.
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float thickness = diameter * thicknessFraction;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // A stroke is centred on its path, so the path radius is shrunk by half the thickness to
        // keep the ring inside the diameter. In a 200 by 200 view with no padding and the default
        // 0.1, the thickness is 20, the radius 90, and the stroke spans radii 80 to 100.
        float radius = (diameter - thickness) / 2f;
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        blankPaint.setStrokeWidth(thickness);
        progressPaint.setStrokeWidth(thickness);
        canvas.drawOval(ringBounds, blankPaint);
        drawProgress(canvas, ringBounds, progressPaint);
    }

    /** Draws the filled part of the ring; the paint has the ring's stroke width set. */
    protected void drawProgress(Canvas canvas, RectF bounds, Paint paint) {
        if (progress <= 0) {
            return;
        }
        // The gradient spans the full circle, so at 50 percent the arc ends on the colour halfway
        // between fromColor and toColor.
        SweepGradient gradient = new SweepGradient(bounds.centerX(), bounds.centerY(), colorFrom, colorTo);
        Matrix rotation = new Matrix();
        // The gradient starts at three o'clock; turning it puts its start at the top.
        rotation.setRotate(-90, bounds.centerX(), bounds.centerY());
        gradient.setLocalMatrix(rotation);
        paint.setShader(gradient);
        // -90 degrees is the top; 25 percent sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, paint);
        // Clears the shader so the shared paint does not keep it; otherwise a subclass colouring
        // this paint with setColor would still draw the gradient.
        paint.setShader(null);
    }
}
