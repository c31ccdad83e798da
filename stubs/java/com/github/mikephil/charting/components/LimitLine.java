// Stand-in for MPAndroidChart (com.github.mikephil.charting), a small local replacement: the library is not served.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A horizontal guide line at a value of a y axis. */
public class LimitLine extends ComponentBase {
    private final float limit;
    private int lineColor = Color.rgb(237, 91, 91);

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }
}
