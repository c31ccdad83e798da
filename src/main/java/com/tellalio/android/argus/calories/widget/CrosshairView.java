/*
 * Transparent frame that draws four white L-shaped brackets, one in each corner, as an overlay
 * around its children. Each bracket has two arms of length crossWidth drawn along the view's outer
 * edges with a 3-unit stroke set up in init.
 */
package com.tellalio.android.argus.calories.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.utils.UiUtils;

public class CrosshairView extends FrameLayout {

    private Paint paint;
    private float crossWidth;
    

    public CrosshairView(Context context) {
        super(context);
        init();
    }

    public CrosshairView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CrosshairView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CrosshairView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Coordinates are recomputed from getWidth and getHeight on each draw, so the brackets
        // follow any resize.
        super.onDraw(canvas);
        // top left
        canvas.drawLine(0, 0, crossWidth, 0, paint);
        // The arms lie on the view's border and a stroke is centred on its line, so about half of
        // each stroke falls outside the view's bounds.
        canvas.drawLine(0, 0, 0, crossWidth, paint);
        // top right
        canvas.drawLine(getWidth() - crossWidth, 0, getWidth(), 0, paint);
        canvas.drawLine(getWidth(), 0, getWidth(), crossWidth, paint);
        // bottom left
        canvas.drawLine(0, getHeight(), crossWidth, getHeight(), paint);
        canvas.drawLine(0, getHeight(), 0, getHeight() - crossWidth, paint);
        // bottom right
        canvas.drawLine(getWidth(), getHeight(), getWidth() - crossWidth, getHeight(), paint);
        canvas.drawLine(getWidth(), getHeight(), getWidth(), getHeight() - crossWidth, paint);
        
    }

    private void init() {
        // Setting a background, even a transparent one, lets this ViewGroup call onDraw; without
        // it the default will-not-draw flag would skip the brackets.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        // Length of each bracket arm; a view narrower or shorter than twice this makes the
        // opposite arms overlap.
        crossWidth = UiUtils.px(65f);
        int color = ContextCompat.getColor(getContext(), R.color.white);
        paint = new Paint();
        // STROKE style with a set width is needed for drawLine to produce visible thick lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(UiUtils.px(3f));
    }
}
