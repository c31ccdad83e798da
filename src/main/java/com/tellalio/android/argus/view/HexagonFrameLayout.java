/*
 * Clips all children to a hexagon fitted to the frame and can outline it. On each dispatchDraw the
 * hexagon is rebuilt from the current size, inset by half the border width so the stroke stays
 * inside. It is then turned into a rounded outline through the shape paint's corner effect.
 * Children draw inside that clip, and the border is stroked afterwards with the same corner
 * effect, so its corners match the clipped edge.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tellalio.android.argus.R;

/**
 * A frame whose children are cut to a hexagon with rounded corners (cornerRadius), with an
 * optional border (borderColor, borderSize).
 */
public class HexagonFrameLayout extends FrameLayout {

    private final Path hexagon = new Path();
    private final Path rounded = new Path();
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float borderSize;

    public HexagonFrameLayout(Context context) {
        this(context, null);
    }

    public HexagonFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HexagonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HexagonFrameLayout, defStyleAttr, 0);
        borderPaint.setColor(a.getColor(R.styleable.HexagonFrameLayout_borderColor, Color.TRANSPARENT));
        borderSize = a.getDimension(R.styleable.HexagonFrameLayout_borderSize, 0);
        float cornerRadius = a.getDimension(R.styleable.HexagonFrameLayout_cornerRadius, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderSize);
        // Without a positive radius neither paint gets an effect, so getFillPath yields the plain
        // hexagon and the corners stay sharp.
        if (cornerRadius > 0) {
            shapePaint.setPathEffect(new CornerPathEffect(cornerRadius));
            borderPaint.setPathEffect(new CornerPathEffect(cornerRadius));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        new HexagonDimension(getWidth(), getHeight()).toPath(hexagon, borderSize / 2f);
        // The fill path carries the corner effect, so clipping follows the rounded outline.
        shapePaint.getFillPath(hexagon, rounded);
        canvas.save();
        canvas.clipPath(rounded);
        super.dispatchDraw(canvas);
        // Restoring first keeps the border from being clipped by the children's outline.
        canvas.restore();
        // A zero stroke width would draw a hairline, so no border is drawn unless borderSize is
        // positive.
        if (borderSize > 0) {
            canvas.drawPath(hexagon, borderPaint);
        }
    }
}
