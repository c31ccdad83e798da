// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataPoint;

/** Receives live data points from SensorsClient. */
public interface OnDataPointListener {
    void onDataPoint(DataPoint dataPoint);
}
