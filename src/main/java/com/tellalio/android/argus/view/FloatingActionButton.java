package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.main_menu.ArgusIconMap;

/**
 * A round button with an icon glyph in its centre.
 * <ul>
 * <li>fab_background_color / fab_background_color_pressed: the circle, normal and pressed.</li>
 * <li>fab_icon: an {@link ArgusIconMap} name or the glyph itself, drawn in the Argus icon font.</li>
 * <li>fab_icon_color / fab_icon_color_pressed, fab_icon_rotate_angle (degrees),
 * fab_icon_scale (glyph size as a fraction of the diameter, 0.5 by default).</li>
 * </ul>
 * {@link #setBackgroundColor(int)} recolours the circle, so the button stays round.
 */
public class FloatingActionButton extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private int colorPressed;
    private int iconColor;
    private int iconColorPressed;
    private String icon;
    private float iconRotation;
    private float iconScale;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionButton, defStyleAttr, 0);
        color = a.getColor(R.styleable.FloatingActionButton_fab_background_color, Color.DKGRAY);
        colorPressed = a.getColor(R.styleable.FloatingActionButton_fab_background_color_pressed, color);
        iconColor = a.getColor(R.styleable.FloatingActionButton_fab_icon_color, Color.WHITE);
        iconColorPressed = a.getColor(R.styleable.FloatingActionButton_fab_icon_color_pressed, iconColor);
        String iconAttr = a.getString(R.styleable.FloatingActionButton_fab_icon);
        iconRotation = a.getFloat(R.styleable.FloatingActionButton_fab_icon_rotate_angle, 0);
        iconScale = a.getFloat(R.styleable.FloatingActionButton_fab_icon_scale, 0.5f);
        setEnabled(a.getBoolean(R.styleable.FloatingActionButton_android_enabled, true));
        a.recycle();

        if (iconAttr != null) {
            String glyph = ArgusIconMap.getInstance().get(iconAttr);
            icon = glyph.isEmpty() ? iconAttr : glyph;
        }
        Typeface typeface = XMLTypefaceTextView.loadTypeface(context, context.getString(R.string.font_path_argus_set));
        if (typeface != null) {
            iconPaint.setTypeface(typeface);
        }
        iconPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    /** Recolours the circle, for both the normal and the pressed state. */
    @Override
    public void setBackgroundColor(int color) {
        this.color = color;
        this.colorPressed = color;
        invalidate();
    }

    /** Unless the layout fixes its size, the button is a finger-sized circle of 56dp (plus its padding). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = Math.round(56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(diameter + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        circlePaint.setColor(isPressed() ? colorPressed : color);
        canvas.drawCircle(cx, cy, diameter / 2f, circlePaint);
        if (icon != null) {
            iconPaint.setColor(isPressed() ? iconColorPressed : iconColor);
            iconPaint.setTextSize(diameter * iconScale);
            canvas.save();
            canvas.rotate(iconRotation, cx, cy);
            // Moves the baseline so the glyph's box is centred vertically.
            float baseline = cy - (iconPaint.descent() + iconPaint.ascent()) / 2f;
            canvas.drawText(icon, cx, baseline, iconPaint);
            canvas.restore();
        }
    }
}
