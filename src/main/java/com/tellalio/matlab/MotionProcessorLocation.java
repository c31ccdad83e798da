/*
 * An immutable record of one location fix accepted by MotionProcessorInterface.addLocation, with
 * the distance and elevation-gain totals at that fix. The processor reads the last record back to
 * extend those totals, to report distance and to take its speed.
 */
package com.tellalio.matlab;

/**
 * A location accepted by the motion processor, with the distance and elevation gain counted up to
 * it.
 */
public class MotionProcessorLocation {

    private final long mTimestamp;
    private final double mLongitude;
    private final double mLatitude;
    private final float mAccuracy;
    /**
     * An altitude of 0 on either of two fixes makes the processor skip the climb between them.
     */
    private final float mAltitude;
    private final float mSpeed;
    /**
     * Meters up to this fix: 0 for the first accepted fix, and not increased by fixes taken while
     * paused.
     */
    private final float mCumulativeDistance;
    private final float mCumulativeElevationGain;

    public MotionProcessorLocation(long timestamp, double longitude, double latitude, float accuracy,
                                   float altitude, float speed, float cumulativeDistance,
                                   float cumulativeElevationGain) {
        mTimestamp = timestamp;
        mLongitude = longitude;
        mLatitude = latitude;
        mAccuracy = accuracy;
        mAltitude = altitude;
        mSpeed = speed;
        mCumulativeDistance = cumulativeDistance;
        mCumulativeElevationGain = cumulativeElevationGain;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public float getAccuracy() {
        return mAccuracy;
    }

    public float getAltitude() {
        return mAltitude;
    }

    /** Meters per second. */
    public float getSpeed() {
        return mSpeed;
    }

    public float getCumulativeDistance() {
        return mCumulativeDistance;
    }

    public float getCumulativeElevationGain() {
        return mCumulativeElevationGain;
    }
}
