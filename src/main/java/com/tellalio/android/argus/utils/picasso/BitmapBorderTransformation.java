package com.tellalio.android.argus.utils.picasso;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of the image by radius pixels, leaving margin pixels transparent around it.
 */
public class BitmapBorderTransformation implements Transformation {
    private final int radius;
    private final int margin;

    public BitmapBorderTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return RoundedImages.round(source, radius, margin, 0, 0);
    }

    @Override
    public String key() {
        return "border(radius=" + radius + ", margin=" + margin + ")";
    }
}
