/*
 * Sizes the image view from its width and clips its image to a rounded rectangle. onMeasure takes
 * the width the parent offers and sets the height to width times ratio. onDraw builds a rounded
 * rectangle inset by half the border width, clips the image to it, then strokes the same rectangle
 * as the border, so the stroke and the clip edge coincide.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tellalio.android.argus.R;

/**
 * An image view whose height is its width times ratio (1 by default), with rounded corners
 * (corner_radius) and an optional border (border_color, border_width).
 */
public class KeepRatioImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float ratio;
    private final float cornerRadius;
    private final float borderWidth;

    public KeepRatioImageView(Context context) {
        this(context, null);
    }

    public KeepRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeepRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeepRatioImageView, defStyleAttr, 0);
        ratio = a.getFloat(R.styleable.KeepRatioImageView_ratio, 1f);
        cornerRadius = a.getDimension(R.styleable.KeepRatioImageView_corner_radius, 0);
        borderWidth = a.getDimension(R.styleable.KeepRatioImageView_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.KeepRatioImageView_border_color, Color.TRANSPARENT));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's mode is ignored, so even a wrap-content width takes the full size offered.
        // With ratio 0.75 and 400 px offered, the view is 400 by 300.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.round(width * ratio));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is half the border on each side because the stroke is centred on the path.
        // With a border of 4 and a 100 by 100 view, the rectangle runs from 2 to 98 on both axes.
        bounds.set(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f, getHeight() - borderWidth / 2f);
        clip.reset();
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // A zero stroke width would draw a hairline, so the border is drawn only for a positive
        // width.
        if (borderWidth > 0) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
