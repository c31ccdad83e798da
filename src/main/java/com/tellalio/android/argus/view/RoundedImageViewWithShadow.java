/*
 * Gives the image rounded corners and a shadow through the view outline rather than custom
 * drawing. The outline provider reports a rounded rectangle of the view's current size, clipping
 * to the outline trims the image to that shape, and the elevation makes the system cast a shadow
 * of the same shape.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners that casts a shadow.
 */
public class RoundedImageViewWithShadow extends AppCompatImageView {

    private static final float CORNER_RADIUS_DP = 8f;
    private static final float ELEVATION_DP = 4f;

    public RoundedImageViewWithShadow(Context context) {
        this(context, null);
    }

    public RoundedImageViewWithShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageViewWithShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float radius = dp(CORNER_RADIUS_DP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        setElevation(dp(ELEVATION_DP));
        setScaleType(ScaleType.CENTER_CROP);
    }

    private float dp(float value) {
        // Converts density-independent pixels to pixels; at density 2, the 8 dp radius becomes 16
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
