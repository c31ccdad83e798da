/*
 * An immutable value that travels as a Parcel. writeToParcel writes the enabled flag as an int and
 * then the interval as a long, and the Parcel constructor reads them back in that same order,
 * which any added field must keep. CREATOR is the static field Android's Parcelable contract looks
 * up to rebuild instances.
 */
package com.tellalio.android.movementmonitor;

import android.os.Parcel;
import android.os.Parcelable;

/** Settings of the movement monitor: whether tracking is on and how often activity is sampled. */
public class MovementMonitorConfig implements Parcelable {

    /**
     * One minute, in milliseconds. The constructor does not apply it, so callers pass it
     * explicitly.
     */
    public static final long DEFAULT_DETECTION_INTERVAL_MILLIS = 60_000L;

    private final boolean trackerEnabled;
    private final long detectionIntervalMillis;

    public MovementMonitorConfig(boolean trackerEnabled, long detectionIntervalMillis) {
        this.trackerEnabled = trackerEnabled;
        this.detectionIntervalMillis = detectionIntervalMillis;
    }

    protected MovementMonitorConfig(Parcel in) {
        // Any non-zero int reads as enabled, which matches the 1 or 0 that writeToParcel writes.
        this(in.readInt() != 0, in.readLong());
    }

    public boolean isTrackerEnabled() {
        return trackerEnabled;
    }

    public long getDetectionIntervalMillis() {
        return detectionIntervalMillis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trackerEnabled ? 1 : 0);
        dest.writeLong(detectionIntervalMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MovementMonitorConfig> CREATOR = new Creator<MovementMonitorConfig>() {
        @Override
        public MovementMonitorConfig createFromParcel(Parcel in) {
            return new MovementMonitorConfig(in);
        }

        @Override
        public MovementMonitorConfig[] newArray(int size) {
            return new MovementMonitorConfig[size];
        }
    };
}
