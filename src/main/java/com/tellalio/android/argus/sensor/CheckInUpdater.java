/*
 * Keeps one live check-in up to date from two sources. One is a main-thread ticker that recomputes
 * the whole and active durations every second; the other is the motion processor's thread, whose
 * output comes in through onNewMotionProcessorData. Active time is added to
 * mActiveMillisBeforeResume at each pause and counted from mResumedAt while running. Each recorded
 * update raises the check-in's version and, at most once every half minute, saves a copy through
 * the sync service and to a cache file whose address is kept in the preferences. setCheckIn must
 * be called first, and finalizeCheckInIfNeeded ends the recording.
 */
package com.tellalio.android.argus.sensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.utils.CheckInCaloriesStatisticsCalculator;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.matlab.MotionProcessorInterface;
import com.tellalio.matlab.MotionProcessorLocation;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fills the check-in being recorded with its durations (whole and active, in seconds, kept
 * current every second) and the motion processor's data: steps, distance, speeds, elevation
 * gain, calories and, when movement is logged, the path. The live check-in is saved every half
 * minute (and kept in the service's preferences, so a restarted service resumes it); finishing
 * saves it as done.
 */
public class CheckInUpdater {

    private static final String LOG_TAG = "CheckInUpdater";
    private static final long SAVE_INTERVAL_MILLIS = 30_000L;
    private static final long TICK_MILLIS = 1_000L;
    private static final String PREFERENCE_CHECK_IN_FILE_URI = MotionMonitorService.SHARED_PREFERENCES_PARAMETER_CHECK_IN_FILE_URI;

    private final Context mContext;
    private final SharedPreferences mPreferences;
    // The durations go on every second, also while the processor has nothing new (a workout).
    private final Handler mTicker = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel exactly the
     * ticks that were posted.
     */
    private final Runnable mTick = this::tick;

    private CheckIn mCheckIn;
    private UserProfile mUserProfile;
    private CheckInCaloriesStatisticsCalculator mCaloriesCalculator;
    private boolean mIncludingStepCounterData;
    private boolean mLogMovement = true;
    private boolean mPaused;
    /**
     * Holds the active milliseconds of earlier running stretches; the current stretch since
     * mResumedAt is added on top only while not paused.
     */
    private long mActiveMillisBeforeResume;
    private long mResumedAt;
    /**
     * Zero makes the first recorded update after setCheckIn save at once, since now minus zero
     * passes the half-minute check.
     */
    private long mLastSavedAt;
    private float mMaxSpeed;

    public CheckInUpdater(Context context, SharedPreferences preferences) {
        mContext = context.getApplicationContext();
        mPreferences = preferences;
    }

    /**
     * Starts recording into the check-in (a restored one continues its durations), which has its
     * durations from then on. A null check-in stops recording.
     */
    public synchronized void setCheckIn(CheckIn checkIn, UserProfile userProfile, boolean gpsEnabled,
                                        boolean stepCounterEnabled) {
        mCheckIn = checkIn;
        mUserProfile = userProfile;
        mIncludingStepCounterData = stepCounterEnabled;
        mPaused = false;
        // The processor is unpaused too, so a recording that starts right after a pause counts
        // distance and steps again.
        MotionProcessorInterface.getInstance(true).setPaused(false);
        mMaxSpeed = 0;
        long now = System.currentTimeMillis();
        if (checkIn != null) {
            if (checkIn.getStart() == null) {
                checkIn.setStart(now);
            }
            checkIn.setLive(true);
            Double activeSeconds = checkIn.getActiveDuration();
            // A restored check-in's stored active seconds become the held milliseconds: 12.5 s
            // gives 12,500 ms, and time from now on is added on top.
            mActiveMillisBeforeResume = activeSeconds != null ? (long) (activeSeconds * 1000) : 0;
        }
        mResumedAt = now;
        mLastSavedAt = 0;
        // Pending ticks are cancelled before a new one is posted, so repeated calls never run two
        // tick chains at once.
        mTicker.removeCallbacks(mTick);
        if (checkIn != null) {
            updateDurations();
            mTicker.postDelayed(mTick, TICK_MILLIS);
        }
    }

    private synchronized void tick() {
        if (mCheckIn != null) {
            // The check-in is locked here as it is on the processor's path, so its durations do
            // not change halfway through work done under that lock.
            synchronized (mCheckIn) {
                updateDurations();
            }
            // The tick is posted again only while a check-in exists, so the chain stops by itself
            // at the first tick after finalizeCheckInIfNeeded clears it.
            mTicker.postDelayed(mTick, TICK_MILLIS);
        }
    }

    public synchronized CheckIn getCheckIn() {
        return mCheckIn;
    }

    public synchronized void setCaloriesStatisticsCalculator(CheckInCaloriesStatisticsCalculator calculator) {
        mCaloriesCalculator = calculator;
    }

    public synchronized void setLogMovement(boolean logMovement) {
        mLogMovement = logMovement;
    }

    public synchronized boolean isIncludingStepCounterData() {
        return mIncludingStepCounterData;
    }

    /** Stops counting active time and the processor's distance and steps. */
    public synchronized void pause() {
        if (!mPaused) {
            // The running stretch is added to the held total: resumed at 10,000 ms and paused at
            // 13,000 ms adds 3,000 ms, after which updateDurations stops adding time.
            mActiveMillisBeforeResume += System.currentTimeMillis() - mResumedAt;
            mPaused = true;
            MotionProcessorInterface.getInstance(true).setPaused(true);
            updateDurations();
        }
    }

    public synchronized void resume() {
        if (mPaused) {
            mPaused = false;
            MotionProcessorInterface.getInstance(true).setPaused(false);
            mResumedAt = System.currentTimeMillis();
        }
    }

    /**
     * Adds new motion processor output; without a check-in it is ignored, and what is made while
     * paused is left out of the check-in.
     */
    public synchronized void onNewMotionProcessorData(double totalSteps, float cumulativeElevationGain,
                                                      MotionProcessorStepCounterDetail[] details,
                                                      MotionProcessorLocation[] locations) {
        CheckIn checkIn = mCheckIn;
        if (checkIn == null) {
            return;
        }
        // This runs on the processor's thread while the screens copy the check-in on the main
        // thread: both hold the check-in itself.
        synchronized (checkIn) {
            record(totalSteps, cumulativeElevationGain, details, locations);
        }
    }

    private void record(double totalSteps, float cumulativeElevationGain,
                        MotionProcessorStepCounterDetail[] details, MotionProcessorLocation[] locations) {
        MotionProcessorStepCounterDetail last = details != null && details.length > 0 ? details[details.length - 1] : null;
        // The last detail is picked before this check, but while idle or paused nothing is
        // written, not even the durations.
        if (mCheckIn == null || mPaused) {
            return;
        }
        updateDurations();
        if (mIncludingStepCounterData) {
            // Steps are set only when the step counter was enabled in setCheckIn, and the double
            // total is truncated to a whole number.
            mCheckIn.setSteps((int) totalSteps);
        }
        if (last != null) {
            float distance = last.getCumulativeDistance();
            mCheckIn.setDistance((double) distance);
            mCheckIn.setProperty("currentSpeed", last.getSpeed());
            for (MotionProcessorStepCounterDetail detail : details) {
                // Every detail in the batch is checked, not only the last one, so a short peak
                // between updates still raises maxSpeed.
                mMaxSpeed = Math.max(mMaxSpeed, detail.getSpeed());
            }
            mCheckIn.setProperty("maxSpeed", mMaxSpeed);
            Double active = mCheckIn.getActiveDuration();
            if (active != null && active > 0) {
                // The average speed is the last cumulative distance over the active seconds: 150
                // over 60 gives 2.5. It is skipped until some active time has passed, which avoids
                // dividing by zero.
                mCheckIn.setProperty("averageSpeed", distance / active);
            }
        }
        mCheckIn.setProperty("elevationGain", cumulativeElevationGain);
        if (mLogMovement && locations != null && locations.length > 0) {
            appendPath(locations);
        }
        if (mCaloriesCalculator != null) {
            Double calories = mCaloriesCalculator.computeCalories(mUserProfile, mCheckIn);
            if (calories != null && calories > 0) {
                mCheckIn.setCalories(calories);
            }
        }
        mCheckIn.setVersion(mCheckIn.getVersion() + 1);
        if (System.currentTimeMillis() - mLastSavedAt >= SAVE_INTERVAL_MILLIS) {
            save(false);
        }
    }

    /** Saves the recorded check-in as finished and stops recording; nothing happens when idle. */
    public synchronized void finalizeCheckInIfNeeded() {
        if (mCheckIn == null) {
            return;
        }
        if (!mPaused) {
            // A finish while running adds the last stretch as pause does, so the final active time
            // includes it.
            mActiveMillisBeforeResume += System.currentTimeMillis() - mResumedAt;
            mPaused = true;
        }
        updateDurations();
        mCheckIn.setEnd(System.currentTimeMillis());
        mCheckIn.setLive(false);
        mCheckIn.removeProperty("currentSpeed");
        mCheckIn.setVersion(mCheckIn.getVersion() + 1);
        save(true);
        // Once the finished check-in is saved, the address of the restart copy is removed so that
        // a restarted service does not resume it.
        mPreferences.edit().remove(PREFERENCE_CHECK_IN_FILE_URI).apply();
        mCheckIn = null;
    }

    private void updateDurations() {
        long now = System.currentTimeMillis();
        // For example, 60,000 ms held and 5,000 ms since resuming gives 65 s active. The whole
        // duration runs from the start time and includes paused stretches; without a start it
        // falls back to the active time.
        long activeMillis = mActiveMillisBeforeResume + (mPaused ? 0 : now - mResumedAt);
        mCheckIn.setActiveDuration(activeMillis / 1000.0);
        Long start = mCheckIn.getStart();
        mCheckIn.setDuration(start != null ? (now - start) / 1000.0 : activeMillis / 1000.0);
    }

    @SuppressWarnings("unchecked")
    private void appendPath(MotionProcessorLocation[] locations) {
        // The path is rebuilt as a new list holding the old points plus the new ones, so the list
        // stored earlier is not changed in place.
        List<Object> path = new ArrayList<>();
        Object existing = mCheckIn.getProperty("path");
        if (existing instanceof List) {
            path.addAll((List<Object>) existing);
        }
        // Each point is stored as milliseconds since the check-in's start, then latitude,
        // longitude, accuracy and altitude. The check-in's timestamp stands in when there is no
        // start.
        long start = mCheckIn.getStart() != null ? mCheckIn.getStart() : mCheckIn.getTimeStamp();
        for (MotionProcessorLocation location : locations) {
            path.add(Arrays.asList(location.getTimestamp() - start, location.getLatitude(),
                    location.getLongitude(), location.getAccuracy(), location.getAltitude()));
        }
        mCheckIn.setProperty("path", path);
    }

    /** Saves the check-in through the sync service and keeps a copy for a service restart. */
    private void save(boolean finished) {
        mLastSavedAt = System.currentTimeMillis();
        // The sync service and the cache file get a new CheckIn built from the current values, not
        // the live object.
        CheckIn copy = new CheckIn(mCheckIn.getPrimaryValues(), mCheckIn.getSecondaryValues());
        CheckinSyncServiceAPI.putCheckin(mContext, copy, finished);
        if (!finished) {
            Uri uri = CheckinSyncServiceAPI.writeCheckInToFile(copy, mContext.getCacheDir());
            if (uri != null) {
                String previous = mPreferences.getString(PREFERENCE_CHECK_IN_FILE_URI, null);
                mPreferences.edit().putString(PREFERENCE_CHECK_IN_FILE_URI, uri.toString()).apply();
                // The preference is switched to the new file before the old file is deleted, and
                // only when the address has changed. A failed delete is logged and does not stop
                // the save.
                if (previous != null && !previous.equals(uri.toString())) {
                    try {
                        new java.io.File(Uri.parse(previous).getPath()).delete();
                    } catch (Throwable t) {
                        Log.w(LOG_TAG, "Could not delete the previous check-in copy", t);
                    }
                }
            }
        }
    }
}
