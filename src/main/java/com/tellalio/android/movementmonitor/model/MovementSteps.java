/*
 * Holds an immutable step count for a span from startTime to endTime, plus a separate timestamp.
 * It crosses Binder as three longs and an int in a fixed order, and CREATOR rebuilds it on the
 * receiving side.
 */
package com.tellalio.android.movementmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Steps counted in one time span. */
public class MovementSteps implements Parcelable {

    private final long timestamp;
    private final long startTime;
    private final long endTime;
    /**
     * An int, so one span holds at most Integer.MAX_VALUE steps, unlike the long total sent by
     * ICumulativeStepsCallback.
     */
    private final int steps;

    public MovementSteps(long timestamp, long startTime, long endTime, int steps) {
        this.timestamp = timestamp;
        this.startTime = startTime;
        this.endTime = endTime;
        this.steps = steps;
    }

    protected MovementSteps(Parcel in) {
        // Reads timestamp, startTime, endTime and steps in the order writeToParcel writes them.
        // Swapping two of the longs would not fail but would mix up their values.
        this(in.readLong(), in.readLong(), in.readLong(), in.readInt());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSteps() {
        return steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MovementSteps> CREATOR = new Creator<MovementSteps>() {
        @Override
        public MovementSteps createFromParcel(Parcel in) {
            return new MovementSteps(in);
        }

        @Override
        public MovementSteps[] newArray(int size) {
            return new MovementSteps[size];
        }
    };
}
