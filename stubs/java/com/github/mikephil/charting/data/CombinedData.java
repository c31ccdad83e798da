// Stand-in for MPAndroidChart (com.github.mikephil.charting), a small local replacement: the library is not served.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Data of a CombinedChart: here the scatter part (the only one callers give). */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private ScatterData scatterData;

    public ScatterData getData() {
        return scatterData;
    }

    public void setData(ScatterData data) {
        scatterData = data;
    }

    @Override
    public List<DataSet<? extends Entry>> getDataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (scatterData != null) {
            sets.addAll(scatterData.getDataSets());
        }
        return sets;
    }
}
