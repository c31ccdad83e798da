package com.tellalio.matlab;

/**
 * One output of the motion processor: the step and movement figures of one processing cycle
 * (about a second of accelerometer data).
 */
public class MotionProcessorStepCounterDetail {

    private final long mTimestamp;
    private final double mSteps;
    private final float mStepsPerMinute;
    private final float mSpeed;
    private final float mCumulativeDistance;
    private final float mStepLength;

    /**
     * @param timestamp          end of the cycle, in milliseconds
     * @param steps              total steps counted so far
     * @param stepsPerMinute     cadence during the cycle
     * @param speed              speed in meters per second
     * @param cumulativeDistance distance so far in meters
     * @param stepLength         estimated step length in meters
     */
    public MotionProcessorStepCounterDetail(long timestamp, double steps, float stepsPerMinute, float speed,
                                            float cumulativeDistance, float stepLength) {
        mTimestamp = timestamp;
        mSteps = steps;
        mStepsPerMinute = stepsPerMinute;
        mSpeed = speed;
        mCumulativeDistance = cumulativeDistance;
        mStepLength = stepLength;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public double getSteps() {
        return mSteps;
    }

    public float getStepsPerMinute() {
        return mStepsPerMinute;
    }

    /** Meters per second. */
    public float getSpeed() {
        return mSpeed;
    }

    /** Meters. */
    public float getCumulativeDistance() {
        return mCumulativeDistance;
    }

    public float getStepLength() {
        return mStepLength;
    }
}
