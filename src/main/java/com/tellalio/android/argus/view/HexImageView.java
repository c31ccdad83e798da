/*
 * Draws the image clipped to a hexagon fitted to the view. On each draw, onDraw rebuilds the
 * shared path from the current size, clips the canvas to it while the image view draws, then
 * strokes the same path as the border. The path is inset by half the border width, so the stroke,
 * which straddles the path, stays inside the view's bounds.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tellalio.android.argus.R;

/**
 * An image cut to a hexagon, with an optional border (border_color, border_size).
 */
public class HexImageView extends AppCompatImageView {

    private final Path hexagon = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderSize;

    public HexImageView(Context context) {
        this(context, null);
    }

    public HexImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HexImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HexImageView, defStyleAttr, 0);
        borderPaint.setColor(a.getColor(R.styleable.HexImageView_border_color, Color.TRANSPARENT));
        borderSize = a.getDimension(R.styleable.HexImageView_border_size, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderSize);
        // Centre-crop scales the image to cover the whole box, so the hexagon cut from it has no
        // empty area.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        new HexagonDimension(getWidth(), getHeight()).toPath(hexagon, borderSize / 2f);
        canvas.save();
        canvas.clipPath(hexagon);
        super.onDraw(canvas);
        // Restored before the border is stroked, so the clip does not cut away the outer half of
        // the stroke.
        canvas.restore();
        // A zero stroke width would draw a hairline, so the border is skipped unless its size is
        // positive.
        if (borderSize > 0) {
            canvas.drawPath(hexagon, borderPaint);
        }
    }
}
