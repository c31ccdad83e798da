// Stand-in for MPAndroidChart (com.github.mikephil.charting), a small local replacement: the library is not served.
package com.github.mikephil.charting.data;

import java.util.List;

/** Entries drawn as separate dots. */
public class ScatterDataSet extends DataSet<Entry> {

    /** Keeps the given list (entries of any Entry subclass), not a copy. */
    @SuppressWarnings("unchecked")
    public ScatterDataSet(List<? extends Entry> entries, String label) {
        super((List<Entry>) entries, label);
    }
}
