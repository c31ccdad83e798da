package com.tellalio.android.argus.view;

import android.graphics.Path;

/**
 * A hexagon with pointed top and bottom fitted into a width and height, inset on every side.
 */
public class HexagonDimension {

    private final float width;
    private final float height;

    public HexagonDimension(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Replaces the path's contents with the hexagon, shrunk by inset on each side. */
    public Path toPath(Path path, float inset) {
        float left = inset;
        float right = width - inset;
        float top = inset;
        float bottom = height - inset;
        float quarter = (bottom - top) / 4f;
        float centerX = width / 2f;
        path.reset();
        path.moveTo(centerX, top);
        path.lineTo(right, top + quarter);
        path.lineTo(right, bottom - quarter);
        path.lineTo(centerX, bottom);
        path.lineTo(left, bottom - quarter);
        path.lineTo(left, top + quarter);
        path.close();
        return path;
    }
}
