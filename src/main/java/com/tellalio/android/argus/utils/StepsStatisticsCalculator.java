package com.tellalio.android.argus.utils;

import com.tellalio.android.argus.api.model.UserProfile;

/**
 * Estimates from counted steps: cadence, walking intensity (MET) and distance.
 */
public final class StepsStatisticsCalculator {
    private static final float MILLIS_PER_MINUTE = 60 * 1000f;
    /** Cadences from this many steps per minute on count as running. */
    private static final float RUNNING_STEPS_PER_MINUTE = 140f;
    /** Resting MET, and its growth per step per minute (about 3.5 MET at 100 steps per minute). */
    private static final float RESTING_MET = 1f;
    private static final float MET_PER_STEP_PER_MINUTE = 0.025f;

    private StepsStatisticsCalculator() {
    }

    /** Steps per minute over [start, end] in milliseconds; 0 for an empty span. */
    public static float computeStepsFrequency(long steps, long start, long end) {
        long duration = end - start;
        return duration > 0 ? steps * MILLIS_PER_MINUTE / duration : 0f;
    }

    /** MET while walking at the given cadence; the resting value at 0. */
    public static float computeMetFromStepsFrequency(float stepsPerMinute, UserProfile profile) {
        return RESTING_MET + Math.max(0f, stepsPerMinute) * MET_PER_STEP_PER_MINUTE;
    }

    /** Distance in metres of the steps taken over [start, end] in milliseconds. */
    public static float computeDistance(UserProfile profile, long steps, long start, long end) {
        return computeDistanceFromStepsFrequency(computeStepsFrequency(steps, start, end), steps, profile);
    }

    /** Distance in metres of the steps taken during durationMillis. */
    public static float computeDistance(UserProfile profile, long steps, double durationMillis) {
        float frequency = durationMillis > 0 ? (float) (steps * MILLIS_PER_MINUTE / durationMillis) : 0f;
        return computeDistanceFromStepsFrequency(frequency, steps, profile);
    }

    /** Steps times the profile's running or walking stride, chosen by cadence. */
    public static float computeDistanceFromStepsFrequency(float stepsPerMinute, long steps, UserProfile profile) {
        if (profile == null) {
            return 0f;
        }
        Number stride;
        if (stepsPerMinute >= RUNNING_STEPS_PER_MINUTE) {
            stride = profile.getRunningStrideLength();
            if (stride == null) stride = profile.computeApproximateRunningStrideLength();
        } else {
            stride = profile.getWalkingStrideLength();
            if (stride == null) stride = profile.computeApproximateWalkingStrideLength();
        }
        return stride != null ? steps * stride.floatValue() : 0f;
    }
}
