package com.tellalio.android.argus.utils.picasso;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of the image by radius pixels and outlines it with a thin grey stroke of
 * one density-independent pixel.
 */
public class RoundedCournersAndStrokeTransformation implements Transformation {
    private static final int STROKE_COLOR = 0x1F000000;

    private final float radius;
    private final float strokeWidth;

    public RoundedCournersAndStrokeTransformation(float radius, Context context) {
        this.radius = radius;
        this.strokeWidth = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return RoundedImages.round(source, radius, 0, strokeWidth, STROKE_COLOR);
    }

    @Override
    public String key() {
        return "roundedStroke(radius=" + radius + ", stroke=" + strokeWidth + ")";
    }
}
