/*
 * Holds an activity value with its time and moves it between processes as a Parcel of a long and
 * the enum's ordinal. fromDetectedActivityType converts Play Services activity codes into the
 * enum. CREATOR and the Parcel constructor rebuild the object on the receiving side.
 */
package com.tellalio.android.movementmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.DetectedActivity;

/** A detected change of the user's activity (walking, still, ...). */
public class MovementEvent implements Parcelable {

    public enum Event {
        /**
         * The wire form is the ordinal, so reordering or inserting constants changes what other
         * processes read; both ends need the same list.
         */
        IN_VEHICLE, ON_BICYCLE, ON_FOOT, RUNNING, STILL, TILTING, WALKING, UNKNOWN;

        /** Maps a {@link DetectedActivity} type. */
        public static Event fromDetectedActivityType(int type) {
            switch (type) {
                case DetectedActivity.IN_VEHICLE: return IN_VEHICLE;
                case DetectedActivity.ON_BICYCLE: return ON_BICYCLE;
                case DetectedActivity.ON_FOOT: return ON_FOOT;
                case DetectedActivity.RUNNING: return RUNNING;
                case DetectedActivity.STILL: return STILL;
                case DetectedActivity.TILTING: return TILTING;
                case DetectedActivity.WALKING: return WALKING;
                // Any code not listed above maps to UNKNOWN, including DetectedActivity.UNKNOWN
                // itself.
                default: return UNKNOWN;
            }
        }
    }

    /**
     * Milliseconds since the epoch; the service sets it from System.currentTimeMillis when it
     * records the change.
     */
    private final long timestamp;
    private final Event event;

    public MovementEvent(long timestamp, Event event) {
        this.timestamp = timestamp;
        this.event = event;
    }

    protected MovementEvent(Parcel in) {
        // Reads in the order writeToParcel writes: timestamp, then ordinal. An ordinal outside the
        // enum throws ArrayIndexOutOfBoundsException.
        this(in.readLong(), Event.values()[in.readInt()]);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Event getEvent() {
        return event;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeInt(event.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MovementEvent> CREATOR = new Creator<MovementEvent>() {
        @Override
        public MovementEvent createFromParcel(Parcel in) {
            return new MovementEvent(in);
        }

        @Override
        public MovementEvent[] newArray(int size) {
            return new MovementEvent[size];
        }
    };
}
