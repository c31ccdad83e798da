/*
 * Copies a bitmap into a new ARGB_8888 bitmap of the same size. It fills a rounded rectangle
 * through a shader of the source, then optionally strokes its outline. The source is recycled
 * afterwards, so callers must not use it again.
 */
package com.tellalio.android.argus.utils.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Draws a bitmap with rounded corners, optionally inset by a margin and outlined by a stroke.
 */
final class RoundedImages {
    private RoundedImages() {
    }

    static Bitmap round(Bitmap source, float radius, float margin, float strokeWidth, int strokeColor) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF bounds = new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        if (strokeWidth > 0) {
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(strokeWidth);
            stroke.setColor(strokeColor);
            // A stroke straddles its path, so insetting by half the width keeps it inside the
            // bounds. For example, a 2 px stroke on a 100 px image runs on a path from 1 to 99.
            bounds.inset(strokeWidth / 2, strokeWidth / 2);
            canvas.drawRoundRect(bounds, radius, radius, stroke);
        }
        if (output != source) {
            source.recycle();
        }
        return output;
    }
}
