/*
 * Holds an immutable location fix that crosses Binder as a Parcel of time, latitude, longitude and
 * accuracy. CREATOR and the Parcel constructor rebuild it on the receiving side.
 */
package com.tellalio.android.movementmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A recorded location fix. */
public class MovementLocation implements Parcelable {

    /**
     * The fix's own time as the service stores it, which location queries filter on.
     */
    private final long timestamp;
    private final double latitude;
    private final double longitude;
    /**
     * The value of Location.getAccuracy, in meters.
     */
    private final float accuracy;

    public MovementLocation(long timestamp, double latitude, double longitude, float accuracy) {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    protected MovementLocation(Parcel in) {
        // The field order must match writeToParcel exactly. Latitude is read before longitude, and
        // swapping the two doubles would not fail but would exchange them.
        this(in.readLong(), in.readDouble(), in.readDouble(), in.readFloat());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(accuracy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MovementLocation> CREATOR = new Creator<MovementLocation>() {
        @Override
        public MovementLocation createFromParcel(Parcel in) {
            return new MovementLocation(in);
        }

        @Override
        public MovementLocation[] newArray(int size) {
            return new MovementLocation[size];
        }
    };
}
