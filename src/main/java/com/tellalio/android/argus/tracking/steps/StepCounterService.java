/*
 * Runs the app's background step counting. A chosen step source pushes raw counts into the
 * service, and a handler task every 5 seconds turns the change since the last tick into per-day
 * and per-12-minute totals, stored in a private SharedPreferences file. When a 12-minute bucket or
 * a local day ends, the bucket becomes a stored span and check-ins are synced through the bound
 * CheckInsSyncService, whose result can overwrite today's total. Each tick that saves data also
 * estimates calories and distance from the stored spans, sends them in a permission-protected
 * broadcast, and pings the sync service at most every 5 minutes. A repeating wake-up alarm forces
 * the source to report, and in-app broadcasts can switch the source, pause counting or hide the
 * notification.
 */
package com.tellalio.android.argus.tracking.steps;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.StepCounterInterface;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.check_ins.sync.ICheckInsSyncService;
import com.tellalio.android.argus.googlefit.SensorsGoogleFitStepCounter;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;
import com.tellalio.android.argus.settings.StepSettingsHelper;
import com.tellalio.android.argus.tracking.steps.interfaces.EmptyStepCounter;
import com.tellalio.android.argus.tracking.steps.interfaces.StepCounterAndroid;
import com.tellalio.android.argus.tracking.steps.interfaces.StepCounterSmotion;
import com.tellalio.android.argus.utils.CheckInCaloriesStatisticsCalculator;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.utils.StepsStatisticsCalculator;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One service instance owns the step source, the handler loop and the alarm, and static helpers at
 * the end start it as a foreground service. The stored counters are read and written from the
 * handler thread and from the sync result callback, so multi-step edits are wrapped in
 * SHARED_PREFERENCES_EDITOR_LOCK.
 */
public class StepCounterService extends Service {

    private static final String LOG_TAG = "StepCounterService";
    /**
     * The action and the permission are the same string. sendStepsBroadcast passes it as the
     * receiver permission, so only apps holding that permission get the steps update.
     */
    public static final String BROADCAST_STEPS_COUNT_ACTION = "com.skyhealth.fitnessbuddyandroidfree.intents.STEPS_COUNT_CHANGED";
    public static final String BROADCAST_STEPS_COUNT_PERMISSION = "com.skyhealth.fitnessbuddyandroidfree.intents.STEPS_COUNT_CHANGED";
    public static final String SHARED_PREF_NAME = "StepCounterService";
    public static final String STEPS_TODAY_COUNT_KEY = "STEPS_TODAY_COUNT_KEY";
    /**
     * These extras are read in onStartCommand. The clear flag wipes today's and the open bucket's
     * stored data, and the boot flag resets the measurement offsets through onBootCompleted.
     */
    public static final String EXTRA_CLEAR_STEP_COUNTER_DATA = "AbstractStepCounterService:CLEAR_STEP_COUNTER_DATA";
    public static final String EXTRA_IS_LAUNCHED_AFTER_BOOT = "AbstractStepCounterService:IS_LAUNCHED_AFTER_BOOT";
    public static final float DEFAULT_STEPS_GOAL = 10000.f;

    /**
     * These are the keys of the Bundle sent with each steps broadcast. Calories and walking
     * calories are present only when the basal calorie value could be computed, while distance and
     * active duration (seconds since day start) are always set.
     */
    public static final String EXTRA_KEY_STEPS_COUNT = "com.skyhealth.fitnessbuddyandroidfree.intents:steps_count";
    public static final String EXTRA_KEY_DAY = "com.skyhealth.fitnessbuddyandroidfree.intents:day";
    public static final String EXTRA_KEY_CALORIES = "com.skyhealth.fitnessbuddyandroidfree.intents:calories";
    public static final String EXTRA_KEY_WALK_CALORIES = "com.skyhealth.fitnessbuddyandroidfree.intents:walk_calories";
    public static final String EXTRA_KEY_DISTANCE = "com.skyhealth.fitnessbuddyandroidfree.intents:distance";
    public static final String EXTRA_KEY_TIMESTAMP = "com.skyhealth.fitnessbuddyandroidfree.intents:timestamp";
    public static final String EXTRA_KEY_ACTIVE_DURATION = "com.skyhealth.fitnessbuddyandroidfree.intents:active_duration";
    /**
     * getAlarmIntent builds the PendingIntent with this action and alarmBroadcastReceiver filters
     * on it, so the repeating alarm's broadcast is picked up by that receiver.
     */
    private static final String BROADCAST_STEPS_COUNT_ALARM_ACTION = "com.skyhealth.fitnessbuddyandroidfree:StepCounterAlarmBroadcastAction";
    private static final String STEP_COUNTING_ENABLED = "stepCountingEnabled";
    public static final String STEP_NOTIFICATION_VISIBLE = "notificationVisible";

    private ServiceConnection checkInSyncServiceConnection;
    private ICheckInsSyncService checkInsSyncService;
    private StepCounterInterface stepCounterInterface;
    /**
     * Holds the latest value handed over by the step source listener. Each tick compares it with
     * the stored offsets and then stores it as the new offset, so it is treated as a running
     * counter, not as a per-tick delta.
     */
    private volatile long currentStepsCount;
    /**
     * Gates updateTask: nothing is recomputed until the source has delivered a value since this
     * flag was last reset.
     */
    private volatile boolean atLeastOneUpdateHappened;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    public static StepCounterService instance;
    /**
     * Sets the period of updateTask. One fifth of it (1000 ms) is the minimum gap between saves,
     * and six times it (30 s) is the throttle for in-progress check-in syncs.
     */
    protected static final long updateIntervalInMilliseconds = 5000;
    /**
     * Holds the day number on which the steps-limit dialog was last shown. It is null until the
     * first time, so the dialog appears at most once per day value.
     */
    private Long stepCounterIssueLimitTimestampInDays;
    /**
     * Caps the stored daily total at 300,000 steps; a 12-minute bucket at or over this value is
     * not recorded as a span.
     */
    private static final int STEPS_COUNT_LIMIT_PER_DAY = 100000*3;
    /**
     * Starts true and is reset from the settings on every start command. When false,
     * startIfPossible runs only the update loop, without starting the source or the alarm.
     */
    private AtomicBoolean stepCountingEnabled = new AtomicBoolean(true);
    private final Object SHARED_PREFERENCES_EDITOR_LOCK = new Object();
    /**
     * All three start at 0, so the first ping, the first save and the first throttled sync are
     * never held back by them.
     */
    private long lastPingTimestamp;
    private long lastUpdateTimestamp;
    private long lastCheckInSyncTimestamp;

    /**
     * Hands the listener's third argument to setCurrentStepCount, which also opens the gate for
     * updateTask.
     */
    private StepCounterInterface.OnStepCounterInterfaceChangedListener onStepCounterInterfaceChangedListener = (stepCounter, stepsCount, differenceSinceLastNotification) -> {
        setCurrentStepCount(differenceSinceLastNotification);
    };
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the service. updateTask and the alarm receiver both run there, which keeps ticks and alarm
     * handling sequential.
     */
    private final Handler handler = new Handler();
    /**
     * True only when the start intent carried START_WITH_STEPS_NOTIFICATION. A sticky restart with
     * a null intent sets it false, and startForeground then does nothing.
     */
    private boolean startedWithNotification = false;
    private static final String START_WITH_STEPS_NOTIFICATION = "START_WITH_STEPS_NOTIFICATION";
    /**
     * Serves as the notification id both for startForeground and for the ArgusNotificationManager.
     */
    private static final int STEP_COUNTER_SERVICE_ID = 231255;

    private ArgusNotificationManager notificationManager;

    /**
     * Holds the nano time of the last alarm wake-up, or -1 when no alarm-forced update is waiting
     * to be logged.
     */
    private volatile long alarmNanoTimeStart = -1;

    /**
     * Registered in startIfPossible with the handler as scheduler, so onReceive runs on the same
     * thread as updateTask.
     */
    private BroadcastReceiver alarmBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BROADCAST_STEPS_COUNT_ALARM_ACTION.equals(intent.getAction())) {
                onServiceUpdate();
            }
        }
    };

    /**
     * Handles the in-app control broadcasts registered in onCreate; each action changes the
     * running service without restarting it.
     */
    private BroadcastReceiver stepOptionsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.tellalio.android.argus.service_step_counting_method_changed":
                    // The old source is stopped and dropped before the new one is built, then the
                    // new source is started with the same listener. The alarm and the update loop
                    // keep running unchanged.
                    stopCurrentCounter();

                    boolean useGoogleFit = intent.getBooleanExtra("googleFit", false);
                    setupStepCounterInterface(useGoogleFit);
                    if (stepCounterInterface != null) {
                        stepCounterInterface.start(onStepCounterInterfaceChangedListener);
                    }
                    break;

                case "com.tellalio.android.argus.service_step_counting_toggled":
                    toggleStepCounting(intent);
                    break;
                case "com.tellalio.android.argus.service_step_notification_visibility_changed":
                    // A missing extra defaults to showing the notification.
                    boolean makeNotificationVisible = intent.getBooleanExtra(STEP_NOTIFICATION_VISIBLE, true);
                    changeNotificationVisibility(makeNotificationVisible);
                    break;
            }
        }
    };

    /**
     * True only when runsOnZte passes and Build.MODEL equals one of the two listed model strings.
     */
    private boolean runsOnAxon() {
        if (!runsOnZte())
            return false;

        if (!Build.MODEL.equals("A1") && !Build.MODEL.equals("A1P"))
            return false;
        return true;
    }

    /**
     * Both the manufacturer and the brand must match, ignoring case. If exactly one of them
     * matches, the mismatch is logged and the result is false, so a device reporting the expected
     * manufacturer under another brand counts as no match.
     */
    private boolean runsOnZte() {
        boolean manufacturerCheck = TextUtils.stringCompareIgnoreCase("ZTE", Build.MANUFACTURER) == 0;
        boolean brandCheck = TextUtils.stringCompareIgnoreCase("ZTE", Build.BRAND) == 0;
        boolean isEnabled = brandCheck || manufacturerCheck;

        if (brandCheck != manufacturerCheck) {
            Log.e(LOG_TAG, String.format("Inconsistent state of Build values detected when trying to verify whether the service is running on a ZTE device. Manufacturer: \"%s\", brand: \"%s\"", Build.MANUFACTURER, Build.BRAND));
            return false;
        }

        return isEnabled;
    }

    /**
     * Main loop, posted every 5 seconds on the handler. Each pass folds the latest counter value
     * into the stored totals and rolls over buckets and days. At most once per second it also
     * broadcasts the derived statistics.
     */
    private Runnable updateTask = new Runnable() {

        @Override
        public void run() {
            try {

                if (hasAtLeastOneUpdateHappened()) {
                    synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
                        // The day and minute deltas are added before the rollovers run. Steps
                        // counted since the previous tick are therefore credited to the bucket and
                        // day that are about to close, not to the new ones.
                        long stepsFromUpdate = getCurrentStepCount();
                        handleDaysDelta(stepsFromUpdate);
                        handleMinutesDelta(stepsFromUpdate);
                        handleMinuteChange();
                        handleDayChange();

                        // Get timestamp of processing update.
                        long timestamp = System.currentTimeMillis();

                        // If the pause between updates is too small, just wait for the next one.
                        if (shouldSaveStepsData(timestamp)) {
                            lastUpdateTimestamp = timestamp;

                            // Read today's steps data from shared preferences.
                            SharedPreferences prefs = getSharedPreferences();
                            // Missing keys read as 0; dayStamp and todayTimestamp stay 0 until
                            // handleDayChange has started the first day.
                            int stepSum = prefs.getInt(STEPS_TODAY_COUNT_KEY, 0);
                            int previousStepSum = 0;
                            long dayStamp = prefs.getLong(STEPS_TODAY_STAMP_KEY, 0);
                            long todayTimestamp = prefs.getLong(STEPS_TODAY_START_TIMESTAMP_KEY, 0);
                            // The field is copied once so the null check and the remote call in
                            // getUserProfile use the same reference, even if the connection drops
                            // meanwhile.
                            ICheckInsSyncService service = checkInsSyncService;
                            UserProfile profile = getUserProfile(service);
                            SortedMap<Long, StepSpanData> stepsData = getStepsData(prefs);
                            float walkCalories = 0.f;
                            // Basal MET is the MET for a step frequency of zero. The remaining
                            // basal calories are that MET over a full day span from 0 to
                            // DAY_IN_MILLISECONDS, so they do not depend on the time of day.
                            float basalMet = StepsStatisticsCalculator.computeMetFromStepsFrequency(0.f, profile);
                            Float remainingBasalCalories = CheckInCaloriesStatisticsCalculator.computeCaloriesFromSpan(profile, basalMet, 0, DateUtils.DAY_IN_MILLISECONDS);
                            long lastStepsDataTimestamp;
                            // previousStepSum adds every span, including empty ones, so it equals
                            // the steps already captured in closed 12-minute buckets. Only spans
                            // with at least one step add walking calories.
                            if (stepsData != null && !stepsData.isEmpty()) {
                                for (Map.Entry<Long, StepSpanData> entry : stepsData.entrySet()) {
                                    int stepsCountInSpan = entry.getValue().getStepsCountInSpan();
                                    previousStepSum += stepsCountInSpan;

                                    // Do not calculate steps with not enough steps per entity.
                                    if (stepsCountInSpan < 1) {
                                        continue;
                                    }

                                    // Each span's extra calories are its walking calories at the
                                    // span's step frequency minus its basal calories over the same
                                    // interval.
                                    float stepsFrequency = StepsStatisticsCalculator.computeStepsFrequency(stepsCountInSpan, entry.getValue().getTimestampOfStart(), entry.getValue().getTimestampOfEnd());
                                    Float stepCalories = CheckInCaloriesStatisticsCalculator.computeCaloriesFromSpan(profile, basalMet, entry.getValue().getTimestampOfStart(), entry.getValue().getTimestampOfEnd());
                                    if (stepCalories != null) {
                                        walkCalories = incrementWalkingCalories(entry.getValue().getTimestampOfEnd(), walkCalories, profile, entry.getValue().getTimestampOfStart(), stepsFrequency, stepCalories);
                                    }
                                }

                                // The last key in the map's ordering gives the end of the newest
                                // recorded span. With no spans, the open interval starts at the
                                // day's start timestamp.
                                StepSpanData lastStepsData = stepsData.get(stepsData.lastKey());
                                lastStepsDataTimestamp = lastStepsData.getTimestampOfEnd();
                            } else lastStepsDataTimestamp = todayTimestamp;

                            // Steps in the open bucket are the daily total minus the spans, spread
                            // from the newest span end to now. For example, a total of 1,500 with
                            // spans summing to 1,200 adds calories for 300 steps over that
                            // interval.
                            if (previousStepSum < stepSum) {
                                int deltaSteps = stepSum - previousStepSum;
                                if (deltaSteps > 0) {
                                    float stepsFrequency = StepsStatisticsCalculator.computeStepsFrequency(deltaSteps, lastStepsDataTimestamp, timestamp);
                                    Float stepsCalories = CheckInCaloriesStatisticsCalculator.computeCaloriesFromSpan(profile, basalMet, lastStepsDataTimestamp, timestamp);
                                    if (stepsCalories != null) {
                                        walkCalories = incrementWalkingCalories(timestamp, walkCalories, profile, lastStepsDataTimestamp, stepsFrequency, stepsCalories);
                                    }
                                }
                            }

                            // Show notification if needed and send broadcast about steps count update.
                            sendStepsBroadcast(timestamp, stepSum, dayStamp, todayTimestamp, walkCalories, remainingBasalCalories, profile);
                            updateNotification();
                        }
                    }

                    if (alarmNanoTimeStart >= 0) {
                        // To make sure that the alarm timer forced the update, log an information about the unblocking time.
                        Log.i(LOG_TAG, "Step counter update happened after " + (System.nanoTime() - alarmNanoTimeStart) + " ns after wake up via alarm manager!");
                        alarmNanoTimeStart = -1;
                    }
                }

            } catch (Throwable e) {
                Log.e(LOG_TAG, "Could not update step counter data!", e);
            } finally {
                // Schedule next service change.
                handler.postDelayed(this, updateIntervalInMilliseconds);
            }
        }

    };

    /**
     * Returns the running total stepCalories plus the span's walking calories above basal. The
     * frequency is turned into a MET, calories over the span are computed at that MET, and
     * basalStepCalories is subtracted with a floor of 0. For example, 40 walking against 10 basal
     * adds 30, while 8 against 10 adds 0; when the walking value is null, the total comes back
     * unchanged.
     */
    private float incrementWalkingCalories(long timestamp, float stepCalories, UserProfile profile, long lastDataMeasurementTimestamp, float stepsFrequency, Float basalStepCalories) {
        float newStepCalories;
        stepsFrequency = StepsStatisticsCalculator.computeMetFromStepsFrequency(stepsFrequency, profile);
        Float walkCalories = CheckInCaloriesStatisticsCalculator.computeCaloriesFromSpan(profile, stepsFrequency, lastDataMeasurementTimestamp, timestamp);
        if (walkCalories != null) {
            newStepCalories = walkCalories - basalStepCalories;
            newStepCalories = Math.max(newStepCalories, 0);
            stepCalories += newStepCalories;
        }
        return stepCalories;
    }

    /**
     * Returns null when the sync service is not bound or the remote call fails, and the
     * calculators downstream then receive that null profile.
     */
    private UserProfile getUserProfile(ICheckInsSyncService service) {
        UserProfile profile = null;
        try {
            if (service != null) {
                profile = service.getUserProfile();
            }
        } catch (RemoteException e) {
            Log.w(LOG_TAG, "Could not get user profile!", e);
        }
        return profile;
    }

    /**
     * Builds and sends one steps update. The ping to the sync service is sent from here too, so
     * pings only happen on ticks that pass shouldSaveStepsData.
     */
    private void sendStepsBroadcast(long timestamp, int stepSum, long dayStamp, long todayTimestamp, float walkCalories, Float remainingBasalCalories, UserProfile profile) {
        Intent stepsCountBroadcastIntent = new Intent(BROADCAST_STEPS_COUNT_ACTION);
        Bundle data = new Bundle();
        data.putInt(EXTRA_KEY_STEPS_COUNT, stepSum);
        data.putLong(EXTRA_KEY_DAY, dayStamp);
        data.putLong(EXTRA_KEY_TIMESTAMP, timestamp);

        // Active duration is the number of seconds since the day's start timestamp; for example, 8
        // hours after the start gives 28800.0.
        double stepsBroadcastActiveDuration = calculateStepsBroadcastActiveDuration(timestamp, todayTimestamp);
        data.putDouble(EXTRA_KEY_ACTIVE_DURATION, stepsBroadcastActiveDuration);

        if (remainingBasalCalories != null) {
            // Reported calories are the full-day basal value plus the walking extra, so the total
            // does not grow with the time of day, only with walking.
            data.putFloat(EXTRA_KEY_CALORIES, remainingBasalCalories + walkCalories);
            data.putFloat(EXTRA_KEY_WALK_CALORIES, walkCalories);
        }

        // A failed or skipped ping leaves lastPingTimestamp unchanged, so the ping is retried on
        // the next saved tick.
        if (shouldSendStepsPing(timestamp)) {
            try {
                sendStepsPing(timestamp, stepSum, dayStamp);
            } catch (RemoteException e) {
                Log.w(LOG_TAG, "Problem while sending steps ping!", e);
            }
        }

        // Distance is computed from the daily total and the active duration, using the user
        // profile, which may be null.
        float distance = StepsStatisticsCalculator.computeDistance(profile, stepSum, stepsBroadcastActiveDuration);

        data.putFloat(EXTRA_KEY_DISTANCE, distance);

        stepsCountBroadcastIntent.putExtras(data);
        sendBroadcast(stepsCountBroadcastIntent, BROADCAST_STEPS_COUNT_PERMISSION);
    }

    private double calculateStepsBroadcastActiveDuration(long timestamp, long todayTimestamp) {
        return (timestamp - todayTimestamp) / 1000.;
    }

    private boolean shouldSendStepsPing(long timestamp) {
        // 300000 ms is 5 minutes. Math.abs also lets a backward clock jump of that size trigger a
        // ping.
        return Math.abs(timestamp - lastPingTimestamp) >= 300000L;
    }

    /**
     * Refreshes the ongoing notification only when counting is enabled and the notification
     * setting is on; otherwise the current notification is left as it is.
     */
    private void updateNotification() {
        boolean stepCountingNotificationEnabled = StepSettingsHelper.isStepCountingNotificationEnabled();
        if (this.stepCountingEnabled.get() && stepCountingNotificationEnabled) {
            notificationManager.showActiveStepsNotification(getMethodName());
        }
    }

    private boolean shouldSaveStepsData(long timestamp) {
        // With the 5-second loop this is usually true. It holds back a pass that follows the
        // previous save by less than 1000 ms, and Math.abs also lets a backward clock jump of at
        // least 1 s through.
        return Math.abs(timestamp - lastUpdateTimestamp) >= updateIntervalInMilliseconds / 5;
    }

    /**
     * Adds the counter change since the previous tick to the open bucket count. The delta against
     * the stored offset is clamped at 0, so a counter that dropped from 8,000 to 50 adds nothing.
     * The new offset is stored either way, so counting resumes from 50.
     */
    private void handleMinutesDelta(long stepsFromUpdate) {
        int stepsDeltaFromLastMeasurement = Math.max(countMinutesStepsDeltaFromLastMeasurement(stepsFromUpdate), 0);
        updateMinutesStepsLastMeasurement(stepsFromUpdate);
        addDeltaToMinutesStepCount(stepsDeltaFromLastMeasurement);
    }

    /**
     * Does the same as handleMinutesDelta for the daily total, with its own offset key, so day and
     * bucket bookkeeping are tracked independently.
     */
    private void handleDaysDelta(long stepsFromUpdate) {
        int stepsDeltaFromLastMeasurement = Math.max(countDaysStepsDeltaFromLastMeasurement(stepsFromUpdate), 0);
        updateDaysStepsLastMeasurement(stepsFromUpdate);
        addDeltaToDaysStepCount(stepsDeltaFromLastMeasurement);
    }

    /**
     * Sends only when the service is bound and has a session. The offset passed is the default
     * time zone's offset from UTC at the measurement time, in hours, including daylight saving:
     * for example 2.0 for UTC+2 or 5.5 for UTC+5:30.
     */
    private void sendStepsPing(long stepsDataMeasurementTimestamp, int todayStepSum, long daySTamp) throws RemoteException {
        ICheckInsSyncService service = checkInsSyncService;
        if (service != null && service.getSession() != null) {
            Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(stepsDataMeasurementTimestamp);
            double offsetInHours = ((double) calendar.getTimeZone().getOffset(stepsDataMeasurementTimestamp)) / DateUtils.HOUR_IN_MILISECONDS;
            service.sendStepsPing(todayStepSum, daySTamp, stepsDataMeasurementTimestamp, offsetInHours);
            lastPingTimestamp = stepsDataMeasurementTimestamp;
        }
    }

    /**
     * Runs when the repeating alarm fires.
     */
    private void onServiceUpdate() {
        alarmNanoTimeStart = System.nanoTime();

        // The flag is cleared first so updateTask waits until the forced trigger delivers a
        // value. The alarm start time is used to log that latency.
        atLeastOneUpdateHappened = false;
        if (stepCounterInterface != null) {
            stepCounterInterface.forceTrigger();
        }
    }

    /**
     * 720,000 ms is 12 minutes. It is the alarm period and also the width of the buckets that the
     * minute keys and handleMinuteChange count in.
     */
    public static final long STEPS_NODE_INTERVAL = 720000L;

    private String getMethodName() {
        return stepCounterInterface != null ? stepCounterInterface.getName() : "None";
    }

    /**
     * Showing the notification goes through startForeground, which does nothing unless the service
     * was started with the notification flag. Hiding it leaves the foreground state and removes
     * the notification.
     */
    private void changeNotificationVisibility(boolean visible) {
        if (visible) {
            startForeground();
        } else {
            stopForeground(true);
        }
    }

    private void stopCurrentCounter() {
        if (stepCounterInterface != null) {
            stepCounterInterface.stop();
            stepCounterInterface = null;
        }
    }

    /**
     * The extra falls back to the stored setting when absent. The notification is refreshed before
     * the source is started or stopped, so it reflects the new state.
     */
    private void toggleStepCounting(Intent intent) {
        stepCountingEnabled.set(intent.getBooleanExtra(STEP_COUNTING_ENABLED, StepSettingsHelper.isStepCountingEnabled()));

        String methodName = stepCounterInterface.getName();
        if (StepSettingsHelper.isStepCountingNotificationEnabled()) {
            notificationManager.showStepsNotification(stepCountingEnabled.get(), methodName);
        }

        if (stepCountingEnabled.get()) {
            startIfPossible();
        } else {
            stopIfPossible();
        }
    }

    /**
     * Gives the day number used for the today stamp; the time zone decides where one day ends.
     */
    protected static long countTimeStampInDays(long timestampInMillis, TimeZone timeZone) {
        return DateUtils.countTimestampInDaysFromTimestampInMilliseconds(timestampInMillis, timeZone);
    }

    /**
     * Synchronized together with getCurrentStepCount, so a tick always reads a completely written
     * value.
     */
    protected synchronized void setCurrentStepCount(long currentStepsCount) {
        Log.v(LOG_TAG, "setCurrentStepCount " + currentStepsCount);
        // The flag is set on every delivered value, including a repeated one, so a forced
        // trigger while idle still lets updateTask run.
        atLeastOneUpdateHappened = true;
        this.currentStepsCount = currentStepsCount;
    }

    protected synchronized long getCurrentStepCount() {
        return currentStepsCount;
    }

    protected boolean hasAtLeastOneUpdateHappened() {
        return atLeastOneUpdateHappened;
    }

    /**
     * Removing every handler callback first leaves a single updateTask chain, whether this is a
     * first start or a repeated start command. When counting is disabled, it returns true after
     * only scheduling the loop, so the service stays up without a source or alarm. Otherwise it
     * starts the source, registers the alarm receiver and cancels any previous alarm, then sets a
     * repeating RTC_WAKEUP alarm every 12 minutes, first due 12 minutes from now. Any exception
     * makes it return false, which leads onStartCommand to stop the service.
     */
    private boolean startIfPossible() {
        if (stepCounterInterface != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(updateTask, updateIntervalInMilliseconds);
            if (!stepCountingEnabled.get()) {
                return true;
            }
            try {
                stepCounterInterface.start(onStepCounterInterfaceChangedListener);

                IntentFilter alarmIntentFilter = new IntentFilter(BROADCAST_STEPS_COUNT_ALARM_ACTION);
                registerReceiver(alarmBroadcastReceiver, alarmIntentFilter, null, handler, Context.RECEIVER_NOT_EXPORTED);

                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                PendingIntent pendingIntent = getAlarmIntent();

                alarmManager.cancel(pendingIntent);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + STEPS_NODE_INTERVAL, STEPS_NODE_INTERVAL, pendingIntent);

                return true;
            } catch (Throwable e) {
                Log.e(LOG_TAG, "Failed to start");
            }
        }
        return false;
    }

    /**
     * Every call uses the same action, request code 0 and no extras, so the PendingIntent matches
     * the one already scheduled and cancel removes it.
     */
    private PendingIntent getAlarmIntent() {
        Intent intent = new Intent(BROADCAST_STEPS_COUNT_ALARM_ACTION);
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns true when a source existed. Afterwards the source is stopped, the handler queue is
     * emptied, the alarm is cancelled and the alarm receiver is removed. Unregistering fails when
     * the receiver was never registered, for example when counting was disabled at start, and that
     * failure is only logged.
     */
    private boolean stopIfPossible() {
        if (stepCounterInterface != null) {
            stepCounterInterface.forceTrigger();
            handler.postDelayed(updateTask, updateIntervalInMilliseconds);

            // Stop step counter.
            stepCounterInterface.stop();
            handler.removeCallbacksAndMessages(null);

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            PendingIntent pendingIntent = getAlarmIntent();
            alarmManager.cancel(pendingIntent);

            try {
                unregisterReceiver(alarmBroadcastReceiver);
            } catch (Exception e) {
                Log.e("Not registered", e);
            }

            return true;
        }
        return false;
    }

    /**
     * Picks the source from the stored googleFit preference. With a source in place it binds the
     * sync service and registers the control receiver; onStartCommand does the actual start.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        setupStepCounterInterface(SharedPreferencesHelper.getUseGoogleFit());
        if (stepCounterInterface != null) {
            // Connect check-ins sync service.
            checkInSyncServiceConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // An in-process bind returns the binder object itself, which is used directly;
                    // a cross-process bind is wrapped in the AIDL proxy.
                    if (service instanceof CheckInsSyncServiceBinder) {
                        checkInsSyncService = (CheckInsSyncServiceBinder) service;
                    } else {
                        checkInsSyncService = ICheckInsSyncService.Stub.asInterface(service);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Rebinds after an unexpected disconnect. onDestroy clears the connection
                    // field, which stops this rebind afterwards.
                    checkInsSyncService = null;
                    if (checkInSyncServiceConnection != null) {
                        bindService(new Intent(StepCounterService.this, CheckInsSyncService.class), checkInSyncServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);
                    }
                }
            };
            // Bind check-ins sync service to get session to make API calls.
            bindService(new Intent(this, CheckInsSyncService.class), checkInSyncServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);

            // One receiver is registered for three actions, and RECEIVER_NOT_EXPORTED keeps other
            // apps' broadcasts from reaching it.
            registerReceiver(stepOptionsReceiver, new IntentFilter("com.tellalio.android.argus.service_step_counting_toggled"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(stepOptionsReceiver, new IntentFilter("com.tellalio.android.argus.service_step_counting_method_changed"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(stepOptionsReceiver, new IntentFilter("com.tellalio.android.argus.service_step_notification_visibility_changed"), Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Stops any previous source before replacing it. Both the SensorsGoogleFitStepCounter and
     * StepCounterAndroid sources receive the current count in their constructor.
     */
    private void setupStepCounterInterface(boolean useGoogleFit) {
        if (stepCounterInterface != null) {
            stepCounterInterface.stop();
        }
        stepCounterInterface = useGoogleFit ? new SensorsGoogleFitStepCounter(this, getCurrentStepCount()) : getDefaultStepCounter();
    }

    /**
     * A missing intent or extra resets the flag to false, so the flag reflects only the latest
     * start command.
     */
    private void initArguments(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra(START_WITH_STEPS_NOTIFICATION)) {
                startedWithNotification = intent.getBooleanExtra(START_WITH_STEPS_NOTIFICATION, false);
            } else startedWithNotification = false;
        } else startedWithNotification = false;
    }

    /**
     * Sources are tried in this order: StepCounterSmotion, then StepCounterAndroid, then
     * EmptyStepCounter, so the result is never null.
     */
    private StepCounterInterface getDefaultStepCounter() {
        if (StepCounterSmotion.isSupported(this)) {
            return new StepCounterSmotion(this);
        } else if (StepCounterAndroid.isSupported(this)) {
            return new StepCounterAndroid(this, getCurrentStepCount());
        } else {
            return new EmptyStepCounter();
        }
    }

    /**
     * Each start command recreates the notification manager, rereads the enabled setting and
     * handles the clear and boot extras before starting. A successful start makes the service
     * foreground and sticky; a failed one stops this start id and asks not to be restarted.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        initArguments(intent);
        notificationManager = new ArgusNotificationManager(getApplicationContext(), STEP_COUNTER_SERVICE_ID);
        stepCountingEnabled.set(StepSettingsHelper.isStepCountingEnabled());
        Log.i(LOG_TAG, "On start command");

        if (intent != null) {
            // Check whether we should clear the step counter data.
            boolean isToBeCleared = intent.getBooleanExtra(EXTRA_CLEAR_STEP_COUNTER_DATA, false);
            if (isToBeCleared) {
                Log.i(LOG_TAG, "Clear steps count executed!");
                synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
                    // The in-memory span cache is cleared along with the stored keys; otherwise
                    // getStepsData would keep serving the old spans.
                    if (stepsToday != null) {
                        stepsToday.clear();
                    }
                    // The day offset key is kept, so the next tick still measures the counter
                    // change from the last known value. The bucket offset is removed, which makes
                    // the next bucket delta 0. Removing the day stamp makes the next
                    // handleDayChange start a fresh day without reporting a completed one.
                    SharedPreferences.Editor editor = getSharedPreferences().edit();
                    editor.remove(STEPS_TODAY_COUNT_KEY);
                    editor.remove(STEPS_TODAY_STAMP_KEY);
                    editor.remove(STEPS_TODAY_START_TIMESTAMP_KEY);
                    editor.remove(STEPS_TODAY_STEPS_PROFILE_KEY);

                    editor.remove(STEPS_MINUTE_LAST_MEASUREMENT_OFFSET_KEY);
                    editor.remove(STEPS_MINUTE_COUNT_KEY);
                    editor.remove(STEPS_MINUTE_STAMP_KEY);
                    editor.remove(STEPS_MINUTE_START_TIMESTAMP_KEY);

                    editor.apply();
                }
            }

            // If service was started after the reboot, reset the last measurement offsets to the current count.
            boolean isLaunchAfterBoot = intent.getBooleanExtra(EXTRA_IS_LAUNCHED_AFTER_BOOT, false);
            if (isLaunchAfterBoot) {
                onBootCompleted();
            }
        }

        if (startIfPossible()) {
            startForeground();
            return START_STICKY;
        } else {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
    }

    private SharedPreferences getSharedPreferences() {
        return getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Does nothing unless the start intent carried the notification flag. The static launchers
     * always set that flag when they call startForegroundService, which requires a startForeground
     * call shortly afterwards.
     */
    private void startForeground() {
        if (startedWithNotification) {
            startForeground(STEP_COUNTER_SERVICE_ID, notificationManager.buildForegroundNotification(stepCountingEnabled.get(), getMethodName()));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients use the broadcasts and the static helpers instead.
        return null;
    }

    /**
     * Tears down the binding and the control receiver, then stops the source. When a source was
     * running, restartService asks for a new start.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;

        if (checkInSyncServiceConnection != null) {
            unbindService(checkInSyncServiceConnection);
            checkInSyncServiceConnection = null;
        }
        unregisterReceiver(stepOptionsReceiver);
        if (stopIfPossible()) {
            restartService();
        }
    }

    /**
     * Starts again only when startStepCounter finds a supported source and the notification
     * setting enabled. The boot flag is false, so the offsets are not reset.
     */
    private void restartService() {
        startStepCounter(this, false);
    }

    /**
     * The today keys hold the day number, the day start time in ms, the raw counter value at the
     * last tick, and the closed 12-minute spans as a set of JSON strings.
     */
    private static final String STEPS_TODAY_STAMP_KEY = "STEPS_TODAY_STAMP_KEY";
    private static final String STEPS_TODAY_START_TIMESTAMP_KEY = "STEPS_TODAY_START_TIMESTAMP_KEY";
    private static final String STEPS_TODAY_LAST_MEASUREMENT_OFFSET_KEY = "STEPS_TODAY_LAST_MEASUREMENT_OFFSET_KEY";
    private static final String STEPS_TODAY_STEPS_PROFILE_KEY = "STEPS_TODAY_STEPS_PROFILE_KEY";

    /**
     * The bucket keys use the same layout for the open 12-minute bucket: its step count, its
     * bucket number, the raw counter value at the last tick and its start time in ms.
     */
    private static final String STEPS_MINUTE_COUNT_KEY = "STEPS_MINUTE_COUNT_KEY";
    private static final String STEPS_MINUTE_STAMP_KEY = "STEPS_MINUTE_STAMP_KEY";
    private static final String STEPS_MINUTE_LAST_MEASUREMENT_OFFSET_KEY = "STEPS_MINUTE_LAST_MEASUREMENT_OFFSET_KEY";
    private static final String STEPS_MINUTE_START_TIMESTAMP_KEY = "STEPS_MINUTE_START_TIMESTAMP_KEY";

    /**
     * Handles the result of check-in syncs. The first value is taken as the day total (null counts
     * as 0) and the second as the span map; when the stored total differs, the total and the spans
     * are replaced in one edit. A missing stored total reads as -1, so it always differs from a
     * result of 0 or more.
     */
    private AsyncStepsUpdater.ActionListener createPostExecuteListener() {
        return values -> {
            if (values == null) return;
            int currentDaySum = 0;
            if (values.first != null) {
                currentDaySum = values.first;
            }
            SortedMap<Long, StepSpanData> newData = values.second;
            synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
                SharedPreferences prefs = getSharedPreferences();
                int originalStepsCount = prefs.getInt(StepCounterService.STEPS_TODAY_COUNT_KEY, -1);

                if (originalStepsCount != currentDaySum) {
                    Log.i(LOG_TAG, "Fix today step count: " + currentDaySum);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt(StepCounterService.STEPS_TODAY_COUNT_KEY, currentDaySum);
                    swapStepsData(editor, newData);
                    editor.apply();
                }
            }
            // Clearing the flag makes updateTask wait for a fresh counter value before
            // it recomputes from the corrected totals.
            atLeastOneUpdateHappened = false;

        };
    }

    /**
     * Caches today's spans keyed by end timestamp, loaded on first use. Every reader goes through
     * getStepsData, and swapStepsData can replace the whole map.
     */
    private SortedMap<Long, StepSpanData> stepsToday;

    /**
     * Loads from preferences only while the cache is null, and swapStepsData with null makes the
     * next call reload. An entry that fails to parse is logged and skipped, and entries sharing an
     * end timestamp collapse into one key.
     */
    private SortedMap<Long, StepSpanData> getStepsData(SharedPreferences preferences) {
        if (stepsToday == null) {
            stepsToday = new TreeMap<>(new TimestampComparator());
            ObjectMapper mapper = ObjectMapperProvider.getSharedJsonInstance();

            Set<String> storedData = preferences.getStringSet(STEPS_TODAY_STEPS_PROFILE_KEY, null);
            if (storedData != null && storedData.size() > 0) {
                for (String series : storedData) {
                    try {
                        StepSpanData data = mapper.readValue(series, StepSpanData.class);
                        stepsToday.put(data.getTimestampOfEnd(), data);
                    } catch (Throwable e) {
                        Log.e(LOG_TAG, "Could not parse steps profile!", e);
                    }
                }
            }
        }
        return stepsToday;
    }

    /**
     * Merges a span into the cache and appends its JSON to the stored set. If a span with the same
     * end time is already present, the merged span keeps the larger count and the earlier start:
     * for example, 150 steps from 10:01 and 200 from 10:00, both ending 10:12, become 200 steps
     * from 10:00 to 10:12.
     */
    private void addStepsData(SharedPreferences preferences, StepSpanData newData) {
        if (newData != null) {
            SortedMap<Long, StepSpanData> data = getStepsData(preferences);
            StepSpanData previousValue = data.get(newData.getTimestampOfEnd());
            if (previousValue != null) {
                newData = new StepSpanData(Math.max(newData.getStepsCountInSpan(), previousValue.getStepsCountInSpan()), Math.min(newData.getTimestampOfStart(), previousValue.getTimestampOfStart()), newData.getTimestampOfEnd());
            }
            data.put(newData.getTimestampOfEnd(), newData);
            try {
                ObjectMapper mapper = ObjectMapperProvider.getSharedJsonInstance();
                String jsonData = mapper.writeValueAsString(newData);
                Set<String> originalValues = preferences.getStringSet(STEPS_TODAY_STEPS_PROFILE_KEY, null);
                Set<String> newValues;
                // The set from getStringSet is copied before adding, since SharedPreferences
                // requires callers not to modify the returned instance.
                if (originalValues != null) {
                    newValues = new HashSet<>(originalValues);
                } else {
                    newValues = new HashSet<>(256);
                }
                newValues.add(jsonData);
                synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
                    preferences.edit().putStringSet(STEPS_TODAY_STEPS_PROFILE_KEY, newValues).apply();
                }
            } catch (Throwable e) {
                Log.e(LOG_TAG, "Could not encode steps profile!", e);
            }
        }
    }

    /**
     * Replaces the cache with the given map, including null, which makes the next getStepsData
     * reload from preferences. Each span is re-encoded and one that fails to encode is dropped; an
     * empty or null map removes the key. The caller must apply the editor.
     */
    private void swapStepsData(SharedPreferences.Editor editor, SortedMap<Long, StepSpanData> newData) {
        this.stepsToday = newData;
        if (newData != null && newData.size() > 0) {
            HashSet<String> newValues = new HashSet<>(newData.size());
            Collection<StepSpanData> dataCollection = newData.values();
            for (StepSpanData data : dataCollection) {
                try {
                    ObjectMapper mapper = ObjectMapperProvider.getSharedJsonInstance();
                    String jsonData = mapper.writeValueAsString(data);
                    newValues.add(jsonData);
                } catch (Throwable e) {
                    Log.e(LOG_TAG, "Could not encode steps profile!", e);
                }
            }
            editor.putStringSet(STEPS_TODAY_STEPS_PROFILE_KEY, newValues);
        } else {
            editor.remove(STEPS_TODAY_STEPS_PROFILE_KEY);
        }
    }

    /**
     * Empties the cached map in place rather than dropping it, so getStepsData keeps returning an
     * empty map instead of reloading.
     */
    private void clearStepsData(SharedPreferences.Editor editor) {
        if (this.stepsToday != null) {
            this.stepsToday.clear();
        }
        editor.remove(STEPS_TODAY_STEPS_PROFILE_KEY);
    }

    /**
     * Returns true when a new 12-minute bucket starts. Nothing happens before a day stamp exists,
     * so on the very first tick the bucket logic waits for handleDayChange.
     */
    private boolean handleMinuteChange() {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences();
            long dayStamp = sharedPreferences.getLong(STEPS_TODAY_STAMP_KEY, 0);
            if (dayStamp == 0) {
                return false;
            }

            Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
            // The bucket number is epoch milliseconds divided by 720,000, so buckets are aligned
            // to the epoch rather than to local midnight; for example, 7,200,000 ms falls in
            // bucket 10.
            long currentStamp = calendar.getTimeInMillis() / STEPS_NODE_INTERVAL;
            long lastStamp = sharedPreferences.getLong(STEPS_MINUTE_STAMP_KEY, 0);

            // A clock set backwards moves the stored bucket to the current one, so no bucket is
            // closed for it.
            if (currentStamp < lastStamp) {
                synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
                    sharedPreferences.edit()
                            .putLong(STEPS_MINUTE_STAMP_KEY, currentStamp)
                            .apply();
                    lastStamp = currentStamp;
                }
            }

            if (currentStamp > lastStamp) {

                // Compute steps for last minute and notify listeners.
                int lastMinuteSteps = sharedPreferences.getInt(STEPS_MINUTE_COUNT_KEY, 0);
                long lastMinuteStartTimestamp = sharedPreferences.getLong(STEPS_MINUTE_START_TIMESTAMP_KEY, 0);
                long timestampOfSteps = System.currentTimeMillis();
                StepSpanData spanData = null;
                // An empty bucket, or one at the daily limit, records no span, and spanData stays
                // null for the listener.
                if (lastMinuteSteps > 0 && lastMinuteSteps < STEPS_COUNT_LIMIT_PER_DAY) {
                    spanData = new StepSpanData(lastMinuteSteps, lastMinuteStartTimestamp, timestampOfSteps);
                    addStepsData(sharedPreferences, spanData);
                }
                // Notify listeners.
                int todaySteps = sharedPreferences.getInt(STEPS_TODAY_COUNT_KEY, 0);
                // A bucket stamp of 0 is written at each day start, so the first bucket closed
                // after a day change is stored but not reported.
                if (lastMinuteStartTimestamp != 0 && lastStamp != 0) {
                    this.onMinuteMeasurementsCompleted(todaySteps, dayStamp, spanData);
                }

                // Update settings, start new minute count.
                long timestamp = System.currentTimeMillis();
                synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt(STEPS_MINUTE_COUNT_KEY, 0)
                            .putLong(STEPS_MINUTE_START_TIMESTAMP_KEY, timestamp)
                            .putLong(STEPS_MINUTE_STAMP_KEY, currentStamp)
                            .apply();
                }

                // Minute changed.
                return true;
            } else {
                // Notify listeners.
                int todaySteps = sharedPreferences.getInt(STEPS_TODAY_COUNT_KEY, 0);
                long stampOfMinuteStart = sharedPreferences.getLong(STEPS_MINUTE_START_TIMESTAMP_KEY, 0);
                // Between bucket changes this still reaches onMinuteMeasurementsChanged, which
                // throttles its own syncs.
                this.onMinuteMeasurementsChanged(todaySteps, dayStamp, currentStamp, stampOfMinuteStart);
            }
            return false;
        } catch (Throwable e) {
            Log.e(LOG_TAG, "Could not handle date change!", e);
            return false;
        }
    }

    /**
     * Returns true when a new local day starts. On a forward change the finished day is reported,
     * unless the stored start or stamp is 0 as on the first run. Today's total, start time, spans
     * and bucket state are then reset in one edit before the new day is announced.
     */
    private boolean handleDayChange() {
        try {
            Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
            long currentStamp = countTimeStampInDays(calendar.getTimeInMillis(), calendar.getTimeZone());
            SharedPreferences sharedPreference = getSharedPreferences();
            long lastStamp = sharedPreference.getLong(STEPS_TODAY_STAMP_KEY, 0);

            // A backward date change only rewrites the stamp and keeps today's total.
            if (currentStamp < lastStamp) {
                synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
                    sharedPreference.edit()
                            .putLong(STEPS_TODAY_STAMP_KEY, currentStamp)
                            .apply();
                    lastStamp = currentStamp;
                }
            }

            if (currentStamp > lastStamp) {
                int dayTotal = sharedPreference.getInt(STEPS_TODAY_COUNT_KEY, 0);
                long dayStartTimestamp = sharedPreference.getLong(STEPS_TODAY_START_TIMESTAMP_KEY, 0);
                SortedMap<Long, StepSpanData> stepsTodayData = getStepsData(sharedPreference);

                long dayEndTimestamp = System.currentTimeMillis();
                if (dayStartTimestamp != 0 && lastStamp != 0) {

                    // Notify listeners.
                    onDayMeasurementsCompleted(dayTotal, lastStamp, dayStartTimestamp, dayEndTimestamp, stepsTodayData);
                }

                // Start new day.
                long timestamp = System.currentTimeMillis();
                synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
                    Log.i(LOG_TAG, "Day changed!");
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putInt(STEPS_TODAY_COUNT_KEY, 0)
                            .putLong(STEPS_TODAY_START_TIMESTAMP_KEY, timestamp)
                            .putLong(STEPS_TODAY_STAMP_KEY, currentStamp);
                    // The cache is emptied at once, before apply writes the removal of the stored
                    // spans.
                    clearStepsData(editor);
                    editor.putInt(STEPS_MINUTE_COUNT_KEY, 0)
                            .putLong(STEPS_MINUTE_START_TIMESTAMP_KEY, timestamp)
                            .putLong(STEPS_MINUTE_STAMP_KEY, 0);

                    editor.apply();
                }
                this.onDayMeasurementsStarted(0, currentStamp, timestamp);

                // Day changed.
                return true;
            }
            return false;
        } catch (Throwable e) {
            Log.e(LOG_TAG, "Could not handle date change!", e);
            return false;
        }
    }

    /**
     * Reports the new day as an in-progress check-in with zero steps and a from-time equal to the
     * start, then inserts a calories check-in dated one day back.
     */
    protected void onDayMeasurementsStarted(int todaySteps, long todayStamp, long todayStartTimestamp) {
        this.syncCheckIn(0, todayStamp, todayStartTimestamp, todayStartTimestamp, null, true);
        try {
            addCaloriesTile();
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "Error while adding calories tile to timeline!", e);
        }
    }

    /**
     * Reports the finished day, with its total and spans, as a completed check-in.
     */
    protected void onDayMeasurementsCompleted(int stepSum, long lastStamp, long dayStartTimestamp, long dayEndTimestamp, SortedMap<Long, StepSpanData> stepsData) {
        this.syncCheckIn(stepSum, lastStamp, dayStartTimestamp, dayEndTimestamp, stepsData, false);
    }

    /**
     * Each call resets the 30-second throttle used by onMinuteMeasurementsChanged and hands the
     * current sync-service reference to a new syncer. The result goes to
     * createPostExecuteListener, which may correct today's total.
     */
    private void syncCheckIn(int todaySteps, long timestampInDays, long dayStartTimestamp, long fromTimestamp, SortedMap<Long, StepSpanData> stepsData, boolean isInProgress) {
        lastCheckInSyncTimestamp = System.currentTimeMillis();
        StepsCheckInSyncer syncer = new StepsCheckInSyncer.Default(this, checkInsSyncService);
        syncer.sync(timestampInDays, dayStartTimestamp, fromTimestamp, todaySteps, stepsData, isInProgress, createPostExecuteListener());
    }

    /**
     * Allows at most one sync per 30 seconds: with the last sync at time t, a tick at t+25 s is
     * skipped and one at t+35 s syncs. The from-time passed is the day start plus 12 minutes.
     */
    protected void onMinuteMeasurementsChanged(int todaySteps, long dayStamp, long minuteStamp, long minuteStartTimestamp) {
        if (lastCheckInSyncTimestamp + updateIntervalInMilliseconds * 6 < System.currentTimeMillis()) {
            SharedPreferences sharedPreferences = getSharedPreferences();
            long startTimestamp = sharedPreferences.getLong(STEPS_TODAY_START_TIMESTAMP_KEY, 0);
            if (startTimestamp == 0) {
                startTimestamp = System.currentTimeMillis();
            }
            SortedMap<Long, StepSpanData> stepsData = getStepsData(sharedPreferences);
            this.syncCheckIn(todaySteps, dayStamp, startTimestamp, startTimestamp + STEPS_NODE_INTERVAL, stepsData, true);
        }
    }

    /**
     * The from-time is the end of the closed span, or the day start plus 12 minutes when the
     * bucket had no span.
     */
    protected void onMinuteMeasurementsCompleted(int todaySteps, long dayStamp, StepSpanData minuteSteps) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        long startTimestamp = sharedPreferences.getLong(STEPS_TODAY_START_TIMESTAMP_KEY, 0);
        if (startTimestamp == 0) {
            startTimestamp = System.currentTimeMillis();
        }
        SortedMap<Long, StepSpanData> stepsData = getStepsData(sharedPreferences);
        this.syncCheckIn(todaySteps, dayStamp, startTimestamp, (minuteSteps != null) ? minuteSteps.getTimestampOfEnd() : startTimestamp + STEPS_NODE_INTERVAL, stepsData, true);
    }

    /**
     * Builds a check-in of type calories holding one full day of basal calories at the zero-step
     * MET. Its timestamp is moved one day back from its own current value before it is inserted
     * through CheckinSyncServiceAPI, and a null basal value is stored as null.
     */
    private void addCaloriesTile() throws RemoteException {
        CheckIn tile = new CheckIn("calories");
        UserProfile profile = checkInsSyncService.getUserProfile();
        float stepsFrequency = 0.f;
        stepsFrequency = StepsStatisticsCalculator.computeMetFromStepsFrequency(stepsFrequency, profile);
        Float basalCalories = CheckInCaloriesStatisticsCalculator.computeCaloriesFromSpan(profile, stepsFrequency, 0, DateUtils.DAY_IN_MILLISECONDS);
        tile.setTimestamp(DateUtils.addDays(new Date(tile.getTimeStamp()), -1).getTime());
        tile.setBasalCalories(basalCalories != null ? basalCalories.doubleValue() : null);
        CheckinSyncServiceAPI.insertCheckin(this, tile);
    }

    /**
     * Sets both stored offsets to the count held now, so the next tick's day and bucket deltas
     * start from 0 instead of subtracting an offset recorded before the restart.
     */
    public void onBootCompleted() {
        if (stepCounterInterface != null) {
            Log.i(LOG_TAG, "onBootCompleted!");
            SharedPreferences prefs = getSharedPreferences();
            synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(STEPS_TODAY_LAST_MEASUREMENT_OFFSET_KEY, currentStepsCount);
                editor.putLong(STEPS_MINUTE_LAST_MEASUREMENT_OFFSET_KEY, currentStepsCount);
                editor.apply();
            }
        }
    }

    /**
     * A missing offset defaults to the incoming value, giving 0 on the first tick. The difference
     * is cast to int and may be negative, which the caller clamps.
     */
    private int countDaysStepsDeltaFromLastMeasurement(long stepsFromUpdate) {
        int delta;
        SharedPreferences prefs = getSharedPreferences();
        long count = prefs.getLong(STEPS_TODAY_LAST_MEASUREMENT_OFFSET_KEY, stepsFromUpdate);
        delta = (int) (stepsFromUpdate - count);
        return delta;
    }

    private void updateDaysStepsLastMeasurement(long stepsFromUpdate) {
        SharedPreferences prefs = getSharedPreferences();
        synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(STEPS_TODAY_LAST_MEASUREMENT_OFFSET_KEY, stepsFromUpdate);
            editor.apply();
        }
    }
    /**
     * Adds the delta to the stored total, floors it at 0 and caps it at 300,000; for example,
     * 299,990 plus 20 stores 300,000. Reaching the cap opens the issue dialog at most once per day
     * value, tracked in stepCounterIssueLimitTimestampInDays.
     */
    private int addDeltaToDaysStepCount(int delta) {
        int finalSum;
        SharedPreferences prefs = getSharedPreferences();
        int todaySum = Math.max(prefs.getInt(StepCounterService.STEPS_TODAY_COUNT_KEY, 0) + delta, 0);

        if (todaySum >= STEPS_COUNT_LIMIT_PER_DAY) {
            long currentDayInDays = countTimeStampInDays(System.currentTimeMillis(), null);
            if (stepCounterIssueLimitTimestampInDays == null || stepCounterIssueLimitTimestampInDays != currentDayInDays) {
                stepCounterIssueLimitTimestampInDays = currentDayInDays;
                StepCounterIssueDialogActivity.start(this, getString(R.string.dialog_step_counter_known_issue_steps_limit_reached_message));
            }
            finalSum = STEPS_COUNT_LIMIT_PER_DAY;
        } else {
            finalSum = todaySum;
        }

        synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(StepCounterService.STEPS_TODAY_COUNT_KEY, finalSum);
            editor.apply();
        }

        return finalSum;
    }

    /**
     * Works like countDaysStepsDeltaFromLastMeasurement but reads the bucket offset, and a removed
     * offset likewise yields 0.
     */
    private int countMinutesStepsDeltaFromLastMeasurement(long stepsFromUpdate) {
        int delta;
        SharedPreferences prefs = getSharedPreferences();
        long count = prefs.getLong(STEPS_MINUTE_LAST_MEASUREMENT_OFFSET_KEY, stepsFromUpdate);
        delta = (int) (stepsFromUpdate - count);
        return delta;
    }

    private void updateMinutesStepsLastMeasurement(long stepsFromUpdate) {
        SharedPreferences prefs = getSharedPreferences();
        synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(STEPS_MINUTE_LAST_MEASUREMENT_OFFSET_KEY, stepsFromUpdate);
            editor.apply();
        }
    }

    /**
     * Floors the bucket count at 0 but does not cap it; handleMinuteChange filters out counts at
     * the daily limit instead.
     */
    private int addDeltaToMinutesStepCount(int delta) {
        SharedPreferences prefs = getSharedPreferences();
        int newCount = Math.max(prefs.getInt(StepCounterService.STEPS_MINUTE_COUNT_KEY, 0) + delta, 0);

        synchronized (SHARED_PREFERENCES_EDITOR_LOCK) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(StepCounterService.STEPS_MINUTE_COUNT_KEY, newCount);
            editor.apply();
        }
        return newCount;
    }

    /**
     * Starts the service only when a source is supported and the step notification setting is on,
     * marking whether the start follows a boot. The return value reports support only, so it can
     * be true when nothing was started; exceptions are logged and yield the value known so far.
     */
    public static boolean startStepCounter(Context context, boolean isLaunchedAfterBoot) {
        boolean isSupported = false;
        try {
            context = context.getApplicationContext();
            boolean isEnabled = StepSettingsHelper.isStepCountingNotificationEnabled();
            isSupported = isStepCounterSupported(context);
            if (isSupported && isEnabled) {
                Intent intent = new Intent(context, StepCounterService.class);
                intent.putExtra(EXTRA_IS_LAUNCHED_AFTER_BOOT, isLaunchedAfterBoot);
                startServiceWithStepsNotification(context, intent);
            }
        } catch (Throwable e) {
            Log.e(LOG_TAG, "Exception while starting Step Counter Service", e);
        }
        return isSupported;
    }

    /**
     * True when any of the three real sources is supported; EmptyStepCounter is not considered,
     * and an exception yields false.
     */
    public static boolean isStepCounterSupported(Context context) {
        boolean isSupported = false;
        try {
            context = context.getApplicationContext();
            if (!SensorsGoogleFitStepCounter.isSupported(context)
                    && !StepCounterSmotion.isSupported(context)
                    && !StepCounterAndroid.isSupported(context)) {
                return false;
            }
            isSupported = true;
        } catch (Throwable e) {
            Log.e(LOG_TAG, "Exception while starting Step Counter Service", e);
        }
        return isSupported;
    }

    /**
     * Requests a start with the clear extra, which wipes today's stored data in onStartCommand; it
     * does not check support or settings.
     */
    public static void handleResettingStepCounter(Context context) {
        try {
            context = context.getApplicationContext();
            Intent intent = new Intent(context, StepCounterService.class);
            intent.putExtra(StepCounterService.EXTRA_CLEAR_STEP_COUNTER_DATA, true);
            startServiceWithStepsNotification(context, intent);
        } catch (Throwable e) {
            Log.e(LOG_TAG, "Exception while resetting Step Counter Service", e);
        }
    }

    /**
     * Always sets the notification flag, since a service started with startForegroundService must
     * call startForeground soon afterwards, and the instance does so only when this flag is
     * present.
     */
    private static void startServiceWithStepsNotification(Context context, Intent intent) {
        intent.putExtra(START_WITH_STEPS_NOTIFICATION, true);
        context.startForegroundService(intent);
    }
}
