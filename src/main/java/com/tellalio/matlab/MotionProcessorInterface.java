package com.tellalio.matlab;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain step and location processing for a recording session. Accelerometer samples (in g) are fed
 * in; a step is counted on each rise of the acceleration magnitude above a threshold. Once a second
 * of samples has been processed a {@link MotionProcessorStepCounterDetail} is produced, with the
 * distance taken from the accepted locations when there are any, otherwise from the steps. Callers
 * synchronize on the instance.
 */
public class MotionProcessorInterface {

    /** Accelerometer rate asked from the sensor, in hertz. */
    private static final int SAMPLE_RATE_HZ = 50;
    private static final long CYCLE_NANOS = 1_000_000_000L;
    private static final float STEP_HIGH_THRESHOLD_G = 1.15f;
    private static final float STEP_LOW_THRESHOLD_G = 1.0f;
    private static final long MIN_STEP_INTERVAL_NANOS = 250_000_000L;
    private static final float DEFAULT_STEP_LENGTH_METERS = 0.75f;
    private static final float MAX_LOCATION_ACCURACY_METERS = 50f;
    private static final float GPS_DESIRED_ACCURACY_METERS = 10f;

    private static MotionProcessorInterface sInstance;

    private final List<MotionProcessorStepCounterDetail> mDetails = new ArrayList<>();
    private final List<MotionProcessorLocation> mLocations = new ArrayList<>();

    private double mTotalSteps;
    private float mCumulativeElevationGain;
    private float mFilteredMagnitude = 1f;
    private boolean mAboveThreshold;
    private long mLastStepNanos;
    private long mCycleStartNanos = -1;
    private double mCycleStartSteps;
    private float mCycleStartDistance;
    private boolean mGPSManualTrackingEnabled;
    // While the recording is paused positions and steps are still taken, but neither adds distance or counts as a step.
    private boolean mPaused;
    private double mPausedSteps;

    /**
     * Returns the process-wide processor; it is created when missing and {@code create} is true,
     * otherwise null may be returned.
     */
    public static synchronized MotionProcessorInterface getInstance(boolean create) {
        if (sInstance == null && create) {
            sInstance = new MotionProcessorInterface();
        }
        return sInstance;
    }

    /** Forgets all samples, steps, details and locations. */
    public void reset() {
        mDetails.clear();
        mLocations.clear();
        mTotalSteps = 0;
        mCumulativeElevationGain = 0;
        mFilteredMagnitude = 1f;
        mAboveThreshold = false;
        mLastStepNanos = 0;
        mCycleStartNanos = -1;
        mCycleStartSteps = 0;
        mCycleStartDistance = 0;
        mPausedSteps = 0;
    }

    public void setGPSManualTrackingEnabled(boolean enabled) {
        mGPSManualTrackingEnabled = enabled;
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
    }

    public boolean isGPSManualTrackingEnabled() {
        return mGPSManualTrackingEnabled;
    }

    /** Accuracy in meters wanted from location updates. */
    public float getGPSDesiredAccuracy() {
        return GPS_DESIRED_ACCURACY_METERS;
    }

    /**
     * Adds one accelerometer sample (in g). Returns the wanted sample rate in hertz when the sample
     * closed a processing cycle (a new detail is then available), otherwise 0.
     */
    public int addAccelerometerDataInput(long timestampNanos, float x, float y, float z) {
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        mFilteredMagnitude = 0.8f * mFilteredMagnitude + 0.2f * magnitude;

        if (!mAboveThreshold && mFilteredMagnitude > STEP_HIGH_THRESHOLD_G) {
            mAboveThreshold = true;
            if (timestampNanos - mLastStepNanos >= MIN_STEP_INTERVAL_NANOS) {
                mTotalSteps++;
                mPausedSteps += mPaused ? 1 : 0;
                mLastStepNanos = timestampNanos;
            }
        } else if (mAboveThreshold && mFilteredMagnitude < STEP_LOW_THRESHOLD_G) {
            mAboveThreshold = false;
        }

        if (mCycleStartNanos < 0) {
            mCycleStartNanos = timestampNanos;
            return 0;
        }
        long elapsedNanos = timestampNanos - mCycleStartNanos;
        if (elapsedNanos < CYCLE_NANOS) {
            return 0;
        }

        float seconds = elapsedNanos / 1e9f;
        double cycleSteps = mTotalSteps - mCycleStartSteps;
        float distance = currentDistance();
        float speed = Math.max(0f, (distance - mCycleStartDistance) / seconds);
        if (!mLocations.isEmpty()) {
            MotionProcessorLocation lastLocation = mLocations.get(mLocations.size() - 1);
            if (lastLocation.getSpeed() > 0) {
                speed = lastLocation.getSpeed();
            }
        }
        float stepLength = getTotalSteps() > 0 && !mLocations.isEmpty()
                ? (float) (distance / getTotalSteps()) : DEFAULT_STEP_LENGTH_METERS;
        mDetails.add(new MotionProcessorStepCounterDetail(System.currentTimeMillis(), getTotalSteps(),
                (float) (cycleSteps * 60.0 / seconds), speed, distance, stepLength));

        mCycleStartNanos = timestampNanos;
        mCycleStartSteps = mTotalSteps;
        mCycleStartDistance = distance;
        return SAMPLE_RATE_HZ;
    }

    /**
     * Adds a location fix. Fixes less accurate than 50 m are ignored. Altitude rises larger than
     * the vertical accuracy count as elevation gain.
     */
    public void addLocation(long timestamp, double longitude, double latitude, float accuracy,
                            float altitude, float verticalAccuracy, float speed) {
        if (accuracy > MAX_LOCATION_ACCURACY_METERS) {
            return;
        }
        float distance = 0f;
        if (!mLocations.isEmpty()) {
            MotionProcessorLocation previous = mLocations.get(mLocations.size() - 1);
            distance = previous.getCumulativeDistance() + (mPaused ? 0f
                    : distanceMeters(previous.getLatitude(), previous.getLongitude(), latitude, longitude));
            float climb = altitude - previous.getAltitude();
            if (altitude != 0 && previous.getAltitude() != 0 && climb > Math.max(verticalAccuracy, 1f)) {
                mCumulativeElevationGain += climb;
            }
        }
        mLocations.add(new MotionProcessorLocation(timestamp, longitude, latitude, accuracy, altitude,
                speed, distance, mCumulativeElevationGain));
    }

    /** The steps taken while not paused: like the distance, it leaves out what is walked while paused. */
    public double getTotalSteps() {
        return mTotalSteps - mPausedSteps;
    }

    public float getCumulativeElevationGain() {
        return mCumulativeElevationGain;
    }

    public int getStepCounterDetailDataCount() {
        return mDetails.size();
    }

    /** Null when the index is out of range (e.g. -1 before the first detail). */
    public MotionProcessorStepCounterDetail getStepCounterDetailAtIndex(int index) {
        return index >= 0 && index < mDetails.size() ? mDetails.get(index) : null;
    }

    public int getLocationDataCount() {
        return mLocations.size();
    }

    public MotionProcessorLocation getLocationAtIndex(int index) {
        return index >= 0 && index < mLocations.size() ? mLocations.get(index) : null;
    }

    private float currentDistance() {
        if (!mLocations.isEmpty()) {
            return mLocations.get(mLocations.size() - 1).getCumulativeDistance();
        }
        return (float) ((mTotalSteps - mPausedSteps) * DEFAULT_STEP_LENGTH_METERS);
    }

    /** Great-circle distance in meters. */
    static float distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
