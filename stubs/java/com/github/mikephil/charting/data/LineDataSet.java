// Stand-in for MPAndroidChart (com.github.mikephil.charting), a small local replacement: the library is not served.
package com.github.mikephil.charting.data;

import java.util.List;

/** Entries joined by a line, with a circle at each entry. */
public class LineDataSet extends DataSet<Entry> {
    private int circleColor = getColor();

    /** Keeps the given list (entries of any Entry subclass), not a copy. */
    @SuppressWarnings("unchecked")
    public LineDataSet(List<? extends Entry> entries, String label) {
        super((List<Entry>) entries, label);
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }
}
