/*
 * Runs an Android service that records a workout session. It samples the accelerometer at a fixed
 * period derived from 50 Hz and can take GPS fixes from either the Google Play services fused
 * location client or the platform LocationManager. It feeds both into a native motion processor
 * and hands the results to a check-in updater, to remote listeners, to a state broadcast and to an
 * ongoing foreground notification. onStartCommand maps action strings onto the state machine in
 * MotionMonitorBinder and forwards the work as messages to ServiceHandler, which runs on its own
 * background HandlerThread. Start parameters are saved to private preferences so that a sticky
 * restart with a null intent can pick a recent session back up.
 */
package com.tellalio.android.argus.sensor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.LocationClientType;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.fragmented_properties.CheckInFragmentedPropertiesService;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.ICheckInsSyncService;
import com.tellalio.android.argus.check_ins.timeline.formatters.DistanceFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.DynamicDistanceFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.ShortSpeedFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.SpeedFormatter;
import com.tellalio.android.argus.deeplink.DeepLinkUtils;
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.settings.SettingsHelper;
import com.tellalio.android.argus.tracking.steps.ArgusNotificationManager;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Asserts;
import com.tellalio.android.argus.utils.CheckInCaloriesStatisticsCalculator;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.matlab.MotionProcessorInterface;
import com.tellalio.matlab.MotionProcessorLocation;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MotionMonitorService extends Service {
    private static final boolean DEBUG_LOG_ENABLED = false;

    /**
     * Name of the private preferences file that is read in onStartCommand and handed to
     * CheckInUpdater in the ServiceHandler constructor.
     */
    public static final String SHARED_PREFERENCES_MOTION_MONITOR_SERVICE = "MotionMonitorService";
    public static final String SHARED_PREFERENCES_PARAMETER_GPS_ENABLED =
            "gpsEnabled";
    public static final String SHARED_PREFERENCES_PARAMETER_STEP_COUNTER_ENABLED =
            "stepCounterEnabled";
    public static final String SHARED_PREFERENCES_PARAMETER_HEART_RATE_MONITOR_ENABLED =
            "heartRateMonitorEnabled";
    public static final String SHARED_PREFERENCES_PARAMETER_LOG_MOVEMENT =
            "log_movement";
    /**
     * onStartCommand only attempts a restart from a null intent when a string is stored under this
     * key.
     */
    public static final String SHARED_PREFERENCES_PARAMETER_CHECK_IN_FILE_URI =
            "CheckInFileUri";

    /**
     * Bundle key for the action string that onStartCommand switches on. startWithAction, start and
     * stop all write it.
     */
    public static final String ACTION_PARAMETER_ACTION_TYPE =
            "ActionType";
    /**
     * Bundle key for the parcelable MotionMonitorParameters that start() sends along with the
     * start action.
     */
    public static final String ACTION_PARAMETER_MOTION_MONITOR_PARAMETERS =
            "MotionMonitorParameters";

    /**
     * These four action values are matched by string in onStartCommand. Any other value is logged
     * as unknown and ignored.
     */
    public static final String ACTION_START_ARGUS_MOTION_PROCESSOR =
            "com.skyhealth.fitnessbuddyandroidfree.sensor.ARGUS_MOTION_PROCESSOR_START";
    public static final String ACTION_STOP_ARGUS_MOTION_PROCESSOR =
            "com.skyhealth.fitnessbuddyandroidfree.sensor.ARGUS_MOTION_PROCESSOR_STOP";
    public static final String ACTION_PAUSE_ARGUS_MOTION_PROCESSOR =
            "com.skyhealth.fitnessbuddyandroidfree.sensor.ARGUS_MOTION_PROCESSOR_PAUSE";
    public static final String ACTION_RESUME_ARGUS_MOTION_PROCESSOR =
            "com.skyhealth.fitnessbuddyandroidfree.sensor.ARGUS_MOTION_PROCESSOR_RESUME";

    /**
     * Action of the broadcast sent by broadcastStateChanged on each accepted state change and on
     * each batch of new motion data.
     */
    public static final String BROADCAST_ACTIVITY_TRACKER_STATE_CHANGED_ACTION =
            "com.skyhealth.fitnessbuddyandroidfree.intents.ACTIVITY_TRACKER_STATE_CHANGED";
    /**
     * Permission passed to sendBroadcast, so only receivers holding it get the state broadcast.
     */
    public static final String BROADCAST_ACTIVITY_TRACKER_STATE_CHANGED_PERMISSION =
            "com.skyhealth.fitnessbuddyandroidfree.intents.ACTIVITY_TRACKER_STATE_CHANGED";
    /**
     * Extra that carries State.toString() of the broadcast state. It is omitted when the state is
     * null.
     */
    public static final String BROADCAST_EXTRA_ACTIVITY_TRACKER_STATE_KEY =
            "com.skyhealth.fitnessbuddyandroidfree.intents:ACTIVITY_TRACKER_STATE";
    public static final String BROADCAST_EXTRA_ACTIVITY_TRACKER_CHECK_IN_KEY =
            "com.skyhealth.fitnessbuddyandroidfree.intents:ACTIVITY_TRACKER_CHECK_IN";

    /**
     * Gps desired accuracy.
     */
    private static final float DEFAULT_GPS_DESIRED_ACCURACY = 2.5f;

    /**
     * Milliseconds between fixes. It is used as both the normal and the fastest interval for the
     * fused client, and as the minimum time for LocationManager.
     */
    private static final long DEFAULT_GPS_UPDATE_INTERVAL = 1000;

    /**
     * Sample rate in hertz.
     */
    private static final int DEFAULT_SAMPLE_RATE = 50;

    /**
     * Handler message codes. They are separate from the local 0 to 3 action ids that
     * onStartCommand uses in its second switch.
     */
    private static final int MESSAGE_WHAT_START_ARGUS_MOTION_PROCESSOR = 1;
    private static final int MESSAGE_WHAT_STOP_ARGUS_MOTION_PROCESSOR = 2;
    private static final int MESSAGE_WHAT_PAUSE_ARGUS_MOTION_PROCESSOR = 3;
    private static final int MESSAGE_WHAT_RESUME_ARGUS_MOTION_PROCESSOR = 4;

    private static final String LOG_TAG = "MotionMonitorService";

    /**
     * The same id is used by startForeground and by later notify calls, so each update replaces
     * the foreground notification instead of adding a new one.
     */
    private static final int MOTION_MONITOR_SERVICE_ID = 950;
    private static final String NOTIFICATION_CHANNEL_ID = "motion_monitor_service";
    private static final CharSequence CHANNEL_NAME = "Motion Monitor Service";

    /**
     * Fills the shared builder with the session figures and returns a notification flagged as
     * ongoing, foreground and alert-once. It is called once with zeros when the service goes
     * foreground, and then after each batch of motion processor output.
     */
    private static Notification buildForegroundNotification(NotificationCompat.Builder builder,
                                                            UserProfile userProfile,
                                                            int stepsCount,
                                                            float currentSpeed,
                                                            float distance,
                                                            double duration,
                                                            boolean isPedometerOn,
                                                            boolean isGPSOn) {
        Context context = AppContextProvider.getContext();
        // Ongoing stops the user from swiping the notification away while the session runs. A null
        // ticker keeps updates from scrolling text.
        builder.setOngoing(true).setSmallIcon(R.drawable.ic_argus).setTicker(null);

        // Tapping the notification opens the deep-link activity at the recorder URI.
        // FLAG_IMMUTABLE is required for pending intents on newer platform versions.
        Intent resultIntent = new Intent(context, ParseDeepLinkActivity.class);
        resultIntent.setData(DeepLinkUtils.URI_RECORDER);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                resultIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(resultPendingIntent);

        String description = "Duration: " + sDurationFormatter.format(duration, null);

        UnitsType unitsType;
        // Before the sync service has delivered a profile the units fall back to the defaults, so
        // the first notification can be built without a user.
        if (userProfile == null) {
            unitsType = UnitsType.DEFAULT;
        } else {
            unitsType = userProfile.getUnitsOrDefault();
        }

        // The label stays null when neither the pedometer nor GPS is on, and then no sub-text is
        // set.
        String stepsOrSpeedLabel = null;

        // Steps win over speed when both are on. For example, 120 steps with GPS also on shows
        // "Steps count: 120" followed by the distance, and no speed.
        if (isPedometerOn) {
            stepsOrSpeedLabel = "Steps count: " + stepsCount;
        } else if (isGPSOn) {
            // The formatters are static and shared, so setUnitsType changes them for every later
            // caller. This is why the units are set again on each build.
            SpeedFormatter speedFormatter = sSpeedFormatter;

            speedFormatter.setUnitsType(unitsType);

            stepsOrSpeedLabel = "Speed: " + speedFormatter.format(currentSpeed, null);
        }

        // This branch is only entered after one of the two branches above has set the label, so
        // the concatenation never starts from null.
        if (isPedometerOn || isGPSOn) {
            DistanceFormatter distanceFormatter = sDistanceFormatter;

            distanceFormatter.setUnitsType(unitsType);

            stepsOrSpeedLabel += " Distance: " + distanceFormatter.format(distance,
                    null);
        }

        builder
                .setContentTitle(AppContextProvider.getContext()
                        .getString(R.string.motion_monitor_service_notification_text))
                .setContentText(description);

        if (stepsOrSpeedLabel != null) {
            builder.setSubText(stepsOrSpeedLabel);
        }

        // The channel must exist before build() on platforms that use notification channels. The
        // helper is called on each build and handles the already-created case itself.
        ArgusNotificationManager.createNotificationChannelIfApplicable(context, CHANNEL_NAME, NOTIFICATION_CHANNEL_ID);

        Notification notification = builder.build();

        // The priority field is set directly on the built notification, which only matters on
        // platforms without channels.
        notification.priority = Notification.PRIORITY_LOW;

        notification.flags |= Notification.FLAG_NO_CLEAR |
                Notification.FLAG_FOREGROUND_SERVICE |
                Notification.FLAG_ONLY_ALERT_ONCE |
                Notification.FLAG_ONGOING_EVENT;

        return notification;
    }

    /**
     * Shared by every notification build. Only the speed and distance formatters have their units
     * changed per call.
     */
    private static final DurationFormatter sDurationFormatter = new DurationFormatter();


    private static final SpeedFormatter sSpeedFormatter = new ShortSpeedFormatter();
    private static final DistanceFormatter sDistanceFormatter = new DynamicDistanceFormatter();

    /**
     * Session lifecycle that is checked by MotionMonitorBinder.setState. Remote clients get the
     * ordinal, so reordering the constants changes what they receive. IDLE is ordinal 0, which is
     * also the value reported for a null state.
     */
    public enum State {
        IDLE,
        LAUNCHING,
        LAUNCHED,
        PAUSING,
        PAUSED,
        RESUMING,
        STOPPING
    }

    /**
     * This binder is created in onCreate, returned from onBind and shared with ServiceHandler, so
     * both the IPC side and the worker thread see the same state.
     */
    private MotionMonitorBinder mBinder;
    /**
     * Volatile because binder calls arrive on IPC threads, while the field is set on the main
     * thread in onCreate.
     */
    private volatile ServiceHandler mServiceHandler;
    private volatile Looper mServiceLooper;

    /**
     * Set and cleared by the sync-service connection and pushed into ServiceHandler on each
     * change.
     */
    private volatile ICheckInsSyncService mCheckInsSyncService;
    private volatile ServiceConnection mCheckInsSyncServiceConnection;

    /**
     * Creates the background HandlerThread and the handler that does all sensor work, then binds
     * to the check-ins sync service so the user profile becomes available.
     */
    @Override
    public void onCreate() {
        Log.d(LOG_TAG, "onCreate(): pid=" + Process.myPid());
        super.onCreate();

        // The background priority keeps sensor processing from competing with the UI thread.
        HandlerThread thread = new HandlerThread("MotionSensorServiceThread",
                Process.THREAD_PRIORITY_BACKGROUND);

        thread.start();

        // getLooper blocks until the thread has prepared its looper, so the handler can be built
        // on the next lines.
        mServiceLooper = thread.getLooper();

        mBinder = new MotionMonitorBinder();

        mServiceHandler = new ServiceHandler(this, mBinder, mServiceLooper);

        // When the connection is lost, the callback rebinds itself. onDestroy nulls the field
        // before the next disconnect, which stops the rebinding once the service is gone.
        mCheckInsSyncServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface returns a local object when the sync service runs in the same
                // process and a proxy otherwise.
                ICheckInsSyncService serviceStub = ICheckInsSyncService.Stub
                        .asInterface(service);

                mCheckInsSyncService = serviceStub;

                mServiceHandler.setCheckInsSyncService(mCheckInsSyncService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mCheckInsSyncService = null;

                mServiceHandler.setCheckInsSyncService(mCheckInsSyncService);

                if (mCheckInsSyncServiceConnection != null) {
                    Intent serviceIntent = new Intent(MotionMonitorService.this,
                            CheckInsSyncService.class);
                    bindService(serviceIntent, this, Context.BIND_AUTO_CREATE | Context
                            .BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);
                }
            }
        };

        // BIND_AUTO_CREATE starts the sync service if it is not already running. The other flags
        // tell the system to rank the sync service's importance relative to this one.
        Intent serviceIntent = new Intent(this, CheckInsSyncService.class);
        bindService(serviceIntent, mCheckInsSyncServiceConnection, Context
                .BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context
                .BIND_IMPORTANT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(LOG_TAG, "onBind()");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(LOG_TAG, "onUnbind()");
        return super.onUnbind(intent);
    }

    /**
     * Leaves the foreground state, queues a stop on the worker thread and then ends that thread.
     */
    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy()");

        stopForeground(true);

        // Messages run in order on the one looper, so the stop message is handled before the quit
        // runnable posted next. The sensors, location client and wake lock are therefore released
        // before the thread ends.
        mServiceHandler.sendEmptyMessage(MESSAGE_WHAT_STOP_ARGUS_MOTION_PROCESSOR);
        // Cleanup HandlerThread after all other messages are done.
        mServiceHandler.post(() -> mServiceLooper.quit());

        // The null check covers the case where the connection was already released. Nulling the
        // field also stops onServiceDisconnected from rebinding.
        if (mCheckInsSyncServiceConnection != null) {
            unbindService(mCheckInsSyncServiceConnection);

            mCheckInsSyncServiceConnection = null;
            mCheckInsSyncService = null;
        }
    }

    /**
     * Works on the background looper. It receives the accelerometer events and location fixes,
     * feeds the motion processor, pulls new output from it by index, and pushes that output to the
     * check-in updater, the binder listeners and the notification. Every field without
     * synchronization is expected to be touched only from this thread, except the parts of
     * startArgusMotion that run on the main thread.
     */
    private static class ServiceHandler extends Handler implements
            SensorEventListener,
            GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener {
        private final Context mApplicationContext;

        /**
         * Written from the main-thread connection callbacks and read here in getUserProfile, hence
         * volatile.
         */
        private volatile ICheckInsSyncService mCheckInsSyncService;

        /**
         * Set by each real sensor event and read and cleared by the one-second watchdog. It is
         * recreated on each start of the sensors.
         */
        private AtomicBoolean mSensorDidUpdate;

        /**
         * Makes the watchdog log its error only once per start of the sensors.
         */
        private AtomicBoolean mWatchDogReportedIssue;
        /**
         * Both listeners forward fixes to processNewLocation. Their updates are requested with
         * this handler's looper, so fixes arrive on the worker thread.
         */
        private com.google.android.gms.location.LocationListener mGoogleApiLocationListener =
                (location) -> {
                    processNewLocation(location);
                };

        private LocationListener mLocationManagerLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                processNewLocation(location);
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.d(LOG_TAG, "mLocationManager, On provider disabled: " + provider);

                // Only the GPS provider changes the accuracy that clients see. -1 means the
                // provider is disabled and 0 means it is enabled with no fix yet.
                if ("gps".equals(provider)) {
                    mBinder.setLocationAccuracy(
                            MotionMonitorBinder.LOCATION_ACCURACY_PROVIDER_DISABLED);
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d(LOG_TAG, "mLocationManager, On provider enabled: " + provider);

                if ("gps".equals(provider)) {
                    mBinder.setLocationAccuracy(
                            MotionMonitorBinder.LOCATION_ACCURACY_NO_RESULTS);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.d(LOG_TAG, "mLocationManager, On provider \"" + provider
                        + "\" status changed: " + status + "\nextras:\n" + extras);
            }
        };

        /**
         * True while one of the two location clients has a listener registered.
         * updateLocationRequest uses it to avoid registering twice, and stopLocationClient uses it
         * to know what to remove.
         */
        private boolean mLocationListenerConnected = false;
        private boolean mGoogleServiceAvailable;
        private LocationManager mLocationManager;
        private PowerManager.WakeLock mWakeLock;
        /**
         * The epoch values follow the totals: each time a total changes, the epoch is set to it.
         */
        private double mStepsEpoch;
        private double mTotalSteps;
        private float mCumulativeElevationGain;
        private float mElevationGainEpoch;
        /**
         * Set by resetData so that the first post-processing pass after a reset only records the
         * current data counts, and does not deliver old entries.
         */
        private boolean mIgnoreNextMotionProcessorResponse;
        /**
         * Index of the last processor entry already delivered. It is -1 when nothing has been
         * taken yet.
         */
        private int mLocationLastCheckedIndex = -1;
        private int mDetailsLastCheckedIndex = -1;
        private SensorManager mSensorManager;
        private Sensor mAccelerometerSensor;
        private GoogleApiClient mGoogleApiClient;
        /**
         * The accuracy that is recorded when location updates are requested. onConnected replays
         * it once the Google client connects.
         */
        private float mGPSAccuracy = DEFAULT_GPS_DESIRED_ACCURACY;
        /**
         * The rate the listener is currently registered at. It is set to 0 to force
         * updateSensorRate to register again.
         */
        private int mAccelerometerCurrentRate = DEFAULT_SAMPLE_RATE;
        /**
         * Counts sensor samples that produced no positive rate since the last positive one. It is
         * only used in the below-norm log line.
         */
        private int mSensorChangeCountInSecond;
        private final MotionProcessorInterface mMotionProcessorInterface =
                MotionProcessorInterface.getInstance(true);
        /**
         * Volatile because it is set from the main thread in onStartCommand and read on the worker
         * thread in updateNotification. The notification is only refreshed once this is set.
         */
        private volatile NotificationCompat.Builder mNotificationBuilder;
        private final MotionMonitorBinder mBinder;
        private CheckInUpdater mCheckInUpdater;

        /**
         * Keeps the application context so that the service instance is not held through it. It
         * also builds the check-in updater on the service's private preferences.
         */
        private ServiceHandler(Context applicationContext, MotionMonitorBinder storage,
                               Looper looper) {
            super(looper);

            mApplicationContext = applicationContext.getApplicationContext();

            mBinder = storage;

            SharedPreferences prefs = mApplicationContext
                    .getSharedPreferences(SHARED_PREFERENCES_MOTION_MONITOR_SERVICE,
                            MotionMonitorService.MODE_PRIVATE);

            mCheckInUpdater = new CheckInUpdater(mApplicationContext, prefs);
        }

        /**
         * Called from the main-thread connection callbacks. On connect or disconnect it loads the
         * user again and rebuilds the calories calculator from the current check-in.
         */
        public void setCheckInsSyncService(ICheckInsSyncService checkInsSyncService) {
            mCheckInsSyncService = checkInsSyncService;

            // getUser is subscribed without a scheduler and its errors are ignored in the
            // callback. The catch only covers errors thrown while subscribing.
            if (mCheckInUpdater != null) {
                try {
                    TestProfileRepositoryImpl.INSTANCE.getUser()
                            .subscribe((userProfile, throwable) -> {
                                setupCaloriesCalculator(userProfile);
                            });
                } catch (Throwable t) {
                    Log.w(LOG_TAG, "Could not get user profile from sync service!", t);
                }
            }
        }

        /**
         * Stores the activity's MET value on the current check-in and installs a calories
         * calculator for that activity. If there is no check-in, the calculator already in the
         * updater is kept.
         */
        private void setupCaloriesCalculator(UserProfile userProfile) {
            CheckInCaloriesStatisticsCalculator caloriesCalculator = null;

            CheckIn newCheckIn = mCheckInUpdater.getCheckIn();

            ActivityDefinition activityDefinition = null;

            // The definition is looked up by check-in type and subtype, and getMet is called on it
            // directly, so the lookup is expected to return a value for any check-in that is being
            // recorded.
            if (newCheckIn != null) {
                activityDefinition = ActivityDefinitionsProvider.getInstance()
                        .getActivityForType(newCheckIn
                        .getType(), newCheckIn.getSubtype());

                newCheckIn.setProperty("met", activityDefinition.getMet());
            }

            if (activityDefinition != null) {
                caloriesCalculator =
                        new CheckInCaloriesStatisticsCalculator(userProfile,
                                activityDefinition);
            }

            if (caloriesCalculator != null) {
                mCheckInUpdater.setCaloriesStatisticsCalculator(caloriesCalculator);
            }
        }

        /**
         * Synchronized setter for the builder that onStartCommand creates. The builder is later
         * read once into a local in updateNotification.
         */
        synchronized void setNotificationBuilder(NotificationCompat.Builder
                                                         notificationBuilder) {
            mNotificationBuilder = notificationBuilder;
        }

        /**
         * Runs on the background looper. The state has already moved to LAUNCHING, PAUSING,
         * RESUMING or STOPPING in onStartCommand, and these cases finish the move.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_WHAT_START_ARGUS_MOTION_PROCESSOR:
                    MotionMonitorParameters parameters =
                            (MotionMonitorParameters) msg.obj;

                    ICheckIn checkIn = parameters.getInitialCheckIn();

                    // A check-in that came out of a parcel as another ICheckIn type is rebuilt as
                    // a CheckIn from its values. A null check-in stays null and starts a session
                    // without one.
                    if (!(checkIn instanceof CheckIn) && checkIn != null) {
                        checkIn = new CheckIn(checkIn.getPrimaryValues(),
                                checkIn.getSecondaryValues());
                    }

                    startArgusMotion((CheckIn) checkIn,
                            parameters.isGPSEnabled(),
                            parameters.isStepCounterEnabled(),
                            parameters.isHeartRateEnabled(),
                            parameters.isLogMovement());

                    break;
                case MESSAGE_WHAT_STOP_ARGUS_MOTION_PROCESSOR:
                    stopArgusMotion();
                    break;
                // Pause and resume only change the updater and the state. The sensors and location
                // listeners keep running.
                case MESSAGE_WHAT_PAUSE_ARGUS_MOTION_PROCESSOR:
                    mCheckInUpdater.pause();

                    setState(State.PAUSED);

                    break;
                case MESSAGE_WHAT_RESUME_ARGUS_MOTION_PROCESSOR:
                    mCheckInUpdater.resume();

                    setState(State.LAUNCHED);

                    break;
            }
        }

        /**
         * Starts a session. It checks Google Play services, loads the user on an IO thread and
         * then sets up the rest on the main thread: location client type, MET value, calories
         * calculator, check-in, feature flags, wake lock, accelerometer with its watchdog, and
         * location. It ends by moving the state to LAUNCHED. A user-load error is only logged, and
         * the state stays LAUNCHING.
         */
        private void startArgusMotion(CheckIn checkIn, boolean gpsEnabled,
                                      boolean stepCounterEnabled, boolean heartRateEnabled,
                                      boolean logMovement) {
            int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable
                    (mApplicationContext);

            // This result is read again in startLocationClient. Without it, the Google client is
            // built but never connected.
            mGoogleServiceAvailable = (result == ConnectionResult.SUCCESS);

            // observeOn makes the rest of the setup run on the main thread, not on this handler's
            // thread. The sensor and location registrations below still pass this handler so that
            // their callbacks arrive on the worker thread.
            TestProfileRepositoryImpl.INSTANCE.getUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((userProfile -> {
                LocationClientType locationClientType = null;
                CheckInCaloriesStatisticsCalculator caloriesCalculator = null;

                // Without a user profile the default location client type is used.
                if (userProfile != null) {
                    locationClientType = SettingsHelper.Companion.getLocationClientType(userProfile,
                            SettingsHelper.Companion.getDEFAULT_LOCATION_CLIENT_TYPE());
                } else {
                    locationClientType = SettingsHelper.Companion.getDEFAULT_LOCATION_CLIENT_TYPE();
                }

                ActivityDefinition activityDefinition = null;

                if (checkIn != null) {
                    activityDefinition = ActivityDefinitionsProvider.getInstance()
                            .getActivityForType(checkIn.getType(), checkIn.getSubtype());

                    Log.d(LOG_TAG, "Activity definition met: " + activityDefinition.getMet());

                    checkIn.setProperty("met", activityDefinition.getMet());
                }

                // GPS was requested through Google, but Play services is missing or out of date.
                // Listeners get the availability code wrapped as a ConnectionResult, so a client
                // can offer a resolution, and the session does not start.
                if (gpsEnabled && !mGoogleServiceAvailable
                        && locationClientType == LocationClientType.GOOGLE) {
                    Log.d(LOG_TAG, "startArgusMotion(CheckIn, boolean), Requested GPS, but " +
                            "Google location service not available with code " + result);

                    ConnectionResult googlePlayServicesConnectionResult;

                    googlePlayServicesConnectionResult =
                            new ConnectionResult(result, null);

                    mBinder.dispatchCallGoogleServiceOnConnectionFailedListeners(
                            googlePlayServicesConnectionResult);

                    setState(State.IDLE);

                    return;
                }

                if (activityDefinition != null) {
                    caloriesCalculator =
                            new CheckInCaloriesStatisticsCalculator(userProfile,
                                    activityDefinition);
                }

                // The logging flag must be in the updater before setCheckIn, because the updater
                // may use it while it takes over the check-in.
                mCheckInUpdater.setLogMovement(logMovement);

                mCheckInUpdater.setCaloriesStatisticsCalculator(caloriesCalculator);
                // The updater may replace or wrap the given check-in. For that reason the binder
                // takes the updater's copy on the next line and not the parameter.
                mCheckInUpdater.setCheckIn(checkIn, getUserProfile(),
                        gpsEnabled,
                        stepCounterEnabled);

                mBinder.setCheckIn(mCheckInUpdater.getCheckIn());

                mBinder.setFeaturesEnabled(gpsEnabled,
                        stepCounterEnabled,
                        heartRateEnabled);

                // The wake lock is taken before the sensors start, so sampling goes on with the
                // screen off.
                setupWakeLock();

                Log.d(LOG_TAG, "startArgusMotion(CheckIn, boolean), mWakeLock");

                // A non-null sensor manager means the sensors are already running. A second start
                // then keeps the running processor data and the existing watchdog.
                if (mSensorManager == null) {
                    // The processor is reset before the first sample, so totals and data indices
                    // start from zero for this session.
                    resetData();

                    Log.d(LOG_TAG,
                            "startArgusMotion(CheckIn, boolean), mSensorManager started for check-in with remote id \""
                                    + (checkIn != null ?
                                    checkIn.getRemoteId() : "null") + "\"");

                    mSensorManager = (SensorManager) mApplicationContext
                            .getSystemService(Context.SENSOR_SERVICE);

                    mAccelerometerSensor =
                            mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

                    // Setting the rate to 0 makes it differ from the default, which forces
                    // updateSensorRate to register the listener.
                    mAccelerometerCurrentRate = 0;

                    updateSensorRate(DEFAULT_SAMPLE_RATE);

                    // Fresh flags on each start mean a new session can report the watchdog problem
                    // again.
                    mSensorDidUpdate = new AtomicBoolean(false);
                    mWatchDogReportedIssue = new AtomicBoolean(false);

                    /*
                     * Watchdog: checks every second that the accelerometer delivered events and
                     * re-registers the listener when it stopped responding.
                     */
                    postDelayed(new Runnable() {
                        // Makes sure only one unregister and re-register cycle is pending at a
                        // time.
                        private boolean mInSensorManagerReboot = false;

                        @Override
                        public void run() {
                            onSecondElapsed();
                        }

                        // Checks once a second that a real sample arrived. If none did, it reports
                        // the problem once, feeds a synthetic zero sample so that processing keeps
                        // moving, and re-registers the listener after 500 ms. It stops
                        // rescheduling itself once stopArgusMotion has nulled the sensor manager.
                        private void onSecondElapsed() {
                            if (mSensorManager != null) {
                                // send empty sensor trigger if a sensor event was not registered.
                                if (!mSensorDidUpdate.getAndSet(false)) {
                                    // report non-fatal error, only once per service instance, if we
                                    // get an empty sensor trigger.
                                    if (!mWatchDogReportedIssue.getAndSet(true)) {
                                        // The build fields in the message identify the device in
                                        // the error log.
                                        String message =
                                                "Accelerometer Service stopped responding! " +
                                                        "Device: " + Build.DEVICE + " Model: " +
                                                        Build.MODEL + " Manufacturer: " +
                                                        Build.MANUFACTURER + " Brand: " +
                                                        Build.BRAND + " Product: " + Build.PRODUCT +
                                                        " OS Version: " + Build.VERSION.RELEASE +
                                                        " API: " + Build.VERSION.SDK_INT;

                                        Log.e(LOG_TAG, message, new RuntimeException(message));
                                    }

                                    // A zero sample with fromSensorListener false keeps the
                                    // processor's timeline advancing but does not count as the
                                    // sensor having answered. The next tick therefore checks
                                    // again.
                                    onSensorChangedInternal(System.nanoTime(), 0, 0, 0, false);

                                    // unregister the listener and register it again after 500 millis.
                                    if (!mInSensorManagerReboot &&
                                            mSensorManager != null) {
                                        mInSensorManagerReboot = true;
                                        ServiceHandler serviceHandler = ServiceHandler.this;
                                        // The listener is unregistered now and registered again in
                                        // the delayed runnable. During the 500 ms gap further
                                        // ticks still inject zero samples but do not start another
                                        // cycle.
                                        mSensorManager.unregisterListener(serviceHandler);
                                        postDelayed(() -> {
                                            mInSensorManagerReboot = false;
                                            if (mSensorManager != null) {
                                                // Resetting the rate forces updateSensorRate to call
                                                // registerListener again.
                                                mAccelerometerCurrentRate = 0;
                                                updateSensorRate(DEFAULT_SAMPLE_RATE);
                                            }
                                        }, 500);
                                    }
                                }
                                // The next check is scheduled 1000 ms later.
                                postDelayed(this, 1000);
                            }

                        }
                    }, 1000);
                }

                // Location is only started when GPS and movement logging are both on. A GPS-only
                // session without logging gets no fixes.
                if (gpsEnabled && logMovement) {
                    startLocationClient(locationClientType);
                }

                // This moves the state from LAUNCHING, which onStartCommand set before it sent the
                // start message.
                setState(State.LAUNCHED);
            }), throwable -> {
                        Log.e(LOG_TAG, "Could not get user profile from sync service!",
                                throwable);
                    });
        }

        /**
         * Clears the local totals and the native processor, then points both last-checked indices
         * at the current end of the processor data. After a reset with empty data, for example,
         * the count is 0 and each index becomes -1.
         */
        private void resetData() {
            // Every access to the processor goes through this lock, because it is also used from
            // the main thread during start-up.
            synchronized (mMotionProcessorInterface) {
                mTotalSteps = 0;
                mStepsEpoch = 0;
                mCumulativeElevationGain = 0;
                mElevationGainEpoch = 0;

                mMotionProcessorInterface.reset();

                mLocationLastCheckedIndex = mMotionProcessorInterface.getLocationDataCount() - 1;
                mDetailsLastCheckedIndex =
                        mMotionProcessorInterface.getStepCounterDetailDataCount() - 1;

                mIgnoreNextMotionProcessorResponse = true;
            }
        }

        /**
         * Releases any wake lock left from an earlier start before taking a new partial one, so
         * repeated starts never hold two. A partial wake lock keeps the CPU running with the
         * screen off.
         */
        private void setupWakeLock() {
            if (mWakeLock != null) {
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }

                mWakeLock = null;
            }

            PowerManager pm = (PowerManager) mApplicationContext
                    .getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MotionSensorService");
            mWakeLock.acquire();
        }

        /**
         * Forwards to the binder, which checks the move against its transition table. An invalid
         * move is logged and returns false, and the state stays as it was.
         */
        public boolean setState(State newState) {
            return mBinder.setState(newState);
        }

        /**
         * Ends a session. The check-in is finalized while the updater still has it, then the
         * binder's copy and flags are cleared, location and sensors are released, and the state is
         * set to IDLE.
         */
        private void stopArgusMotion() {
            mCheckInUpdater.finalizeCheckInIfNeeded();
            mBinder.setCheckIn(null);

            mBinder.setFeaturesEnabled(false, false, false);

            // Location goes first. A null sensor manager also stops the watchdog loop at its next
            // tick.
            stopLocationClient();

            if (mSensorManager != null) {
                mSensorManager.unregisterListener(this);

                mSensorManager = null;

                Log.d(LOG_TAG, "stopArgusMotion(), mSensorManager");
            }

            if (mWakeLock != null) {
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }

                mWakeLock = null;

                Log.d(LOG_TAG, "stopArgusMotion(), mWeakLock");
            }

            setState(State.IDLE);
        }

        /**
         * Starts whichever location client the user's setting selects. Both paths set the binder's
         * accuracy to 0 (no fix) or -1 (disabled), and the first real fix replaces it with meters.
         */
        private void startLocationClient(LocationClientType locationClientType) {
            // Location is only set up once the accelerometer is running.
            if (mSensorManager != null) {
                // Resetting the recorded accuracy marks that no request has been made yet on
                // either path.
                mGPSAccuracy = 0;

                if (LocationClientType.GOOGLE == locationClientType) {
                    mBinder.setLocationAccuracy(MotionMonitorBinder
                            .LOCATION_ACCURACY_NO_RESULTS);

                    if (mGoogleApiClient == null) {
                        Log.d(LOG_TAG, "startLocationClient(), mGoogleApiClient");

                        // The handler serves as both the connection and the failure callback.
                        // Updates are requested in onConnected, after the asynchronous connect
                        // finishes.
                        mGoogleApiClient = new GoogleApiClient.Builder(mApplicationContext,
                                this, this).addApi(LocationServices.API).build();
                    }

                    // The client is only connected when Play services was available at start and
                    // it is not already connected or connecting, so repeated starts do not connect
                    // twice.
                    if (mGoogleServiceAvailable && !mGoogleApiClient.isConnected() &&
                            !mGoogleApiClient.isConnecting()) {
                        mGoogleApiClient.connect();
                    }
                } else {
                    // A client that is still set from an earlier start is reused without
                    // requesting updates again.
                    if (mLocationManager == null) {
                        mLocationManager =
                                (LocationManager) mApplicationContext.getSystemService
                                        (Context.LOCATION_SERVICE);

                        LocationProvider provider = mLocationManager.getProvider(
                                LocationManager.GPS_PROVIDER);

                        // Without a GPS provider the manager is dropped and location is reported
                        // as disabled. No updates are requested.
                        if (provider == null) {
                            Log.d(LOG_TAG, "startLocationClient(), no native gps provider!");

                            mLocationManager = null;

                            mBinder.setLocationAccuracy(MotionMonitorBinder
                                    .LOCATION_ACCURACY_PROVIDER_DISABLED);
                        } else {
                            boolean enabled = mLocationManager.isProviderEnabled(
                                    LocationManager.GPS_PROVIDER);

                            mBinder.setLocationAccuracy(enabled ?
                                    MotionMonitorBinder.LOCATION_ACCURACY_NO_RESULTS :
                                    MotionMonitorBinder.LOCATION_ACCURACY_PROVIDER_DISABLED);

                            Log.d(LOG_TAG, "startLocationClient(), mLocationManager");

                            mGPSAccuracy = 0;

                            // The updates are requested right away with the default accuracy.
                            // Unlike the Google path, nothing here waits for a connection.
                            updateLocationRequest(DEFAULT_GPS_DESIRED_ACCURACY);
                        }
                    }
                }
            }
        }

        /**
         * Removes the listener from whichever client holds it, disconnects the Google client,
         * drops both clients and sets the accuracy back to 0. A later start therefore builds fresh
         * clients.
         */
        private void stopLocationClient() {
            if (mGoogleApiClient != null) {
                Log.d(LOG_TAG, "stopLocationClient(), mGoogleApiClient");

                // Both clients check and clear the same flag. Only one client ever has a listener
                // registered, because updateLocationRequest skips the second once the flag is set.
                if (mLocationListenerConnected) {
                    mLocationListenerConnected = false;

                    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient,
                            mGoogleApiLocationListener);

                }

                if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.disconnect();
                }

                mGoogleApiClient = null;
            }

            if (mLocationManager != null) {
                Log.d(LOG_TAG, "stopLocationClient(), mLocationManager");

                if (mLocationListenerConnected) {
                    mLocationListenerConnected = false;

                    mLocationManager.removeUpdates(mLocationManagerLocationListener);
                }

                mLocationManager = null;
            }

            // This notifies listeners only if the accuracy was something other than 0.
            mBinder.setLocationAccuracy(MotionMonitorBinder.LOCATION_ACCURACY_NO_RESULTS);
        }

        /**
         * Pulls the totals and any new step-detail and location entries from the processor, then
         * sends them to the state broadcast, the check-in updater, the binder listeners and
         * finally the notification. It runs each time the processor returns a positive rate.
         */
        private void handleMotionProcessorPostProcessing() {
            float speed = 0.0f;
            float distance = 0.0f;

            synchronized (mMotionProcessorInterface) {
                // This is the first pass after a reset. It only moves the indices to the current
                // end of the data, so entries from before the reset are never delivered.
                if (mIgnoreNextMotionProcessorResponse) {
                    mLocationLastCheckedIndex =
                            mMotionProcessorInterface.getLocationDataCount() - 1;
                    mDetailsLastCheckedIndex = mMotionProcessorInterface
                            .getStepCounterDetailDataCount() - 1;
                    mIgnoreNextMotionProcessorResponse = false;
                    return;
                }

                // The processor gives the running total. Listeners and the updater get the total
                // and not the per-pass change.
                mTotalSteps = mMotionProcessorInterface.getTotalSteps();

                if (Math.abs(mTotalSteps - mStepsEpoch) > 0) {
                    mStepsEpoch = mTotalSteps;
                }

                mCumulativeElevationGain =
                        mMotionProcessorInterface.getCumulativeElevationGain();

                if (Math.abs(mCumulativeElevationGain - mElevationGainEpoch) > 0) {
                    mElevationGainEpoch = mCumulativeElevationGain;
                }

                // The counts are read once, so entries added during this pass are picked up on the
                // next pass.
                int nativeDetailsT2 = mMotionProcessorInterface
                        .getStepCounterDetailDataCount();
                int nativeLocationT2 =
                        mMotionProcessorInterface.getLocationDataCount();

                // The number of new entries is the count minus the index after the last delivered
                // one. For example, with index 4 and count 8: 8 - 4 - 1 = 3 new entries, at
                // indices 5, 6 and 7.
                int detailsDelta = nativeDetailsT2 - mDetailsLastCheckedIndex - 1;
                int locationDelta = nativeLocationT2 - mLocationLastCheckedIndex - 1;

                MotionProcessorStepCounterDetail[] details = null;
                MotionProcessorLocation[] locations = null;

                if (detailsDelta > 0) {
                    details = new MotionProcessorStepCounterDetail[detailsDelta];

                    for (int i = mDetailsLastCheckedIndex + 1, j = 0; i < nativeDetailsT2;
                         i++, j++) {
                        details[j] =
                                mMotionProcessorInterface.getStepCounterDetailAtIndex(i);
                    }
                    // The index moves to the last copied entry, 7 in the example above.
                    mDetailsLastCheckedIndex = nativeDetailsT2 - 1;
                }

                if (locationDelta > 0) {

                    locations = new MotionProcessorLocation[locationDelta];

                    for (int i = mLocationLastCheckedIndex + 1, j = 0; i < nativeLocationT2;
                         i++, j++) {
                        locations[j] = mMotionProcessorInterface.getLocationAtIndex(i);
                    }

                    mLocationLastCheckedIndex = nativeLocationT2 - 1;
                }

                // The broadcast and the check-in update only happen when at least one kind of data
                // is new.
                if (details != null || locations != null) {
                    try {
                        mBinder.rebroadcastStateChanged();
                    } catch (Throwable t) {
                        Log.e(LOG_TAG, "Could not re-broadcast state changed!", t);
                    }

                    if (mCheckInUpdater != null) {
                        mCheckInUpdater.onNewMotionProcessorData(mTotalSteps,
                                mCumulativeElevationGain, details,
                                locations);
                    }
                }

                // Each listener call gets only the new entries, together with the running step
                // total.
                if (details != null) {
                    mBinder.dispatchCallOnNewStepCounterDetailsListeners(mTotalSteps,
                            details);
                }

                if (locations != null) {
                    mBinder.dispatchCallOnNewLocationsListeners(locations);
                }

                // The latest step detail, even if it was delivered in an earlier pass, supplies
                // the speed and cumulative distance for the notification. When there is no detail,
                // both are 0.
                MotionProcessorStepCounterDetail lastDetail =
                        mMotionProcessorInterface.getStepCounterDetailAtIndex(
                                mMotionProcessorInterface.getStepCounterDetailDataCount
                                        () - 1);

                speed = (lastDetail != null) ? lastDetail.getSpeed() : 0;
                distance = (lastDetail != null) ? lastDetail.getCumulativeDistance() : 0;

            }

            // The notification is built outside the processor lock, so formatting does not block
            // the main thread's processor calls.
            updateNotification(speed, distance);
        }

        /**
         * Rebuilds and reposts the foreground notification with the latest figures. It does
         * nothing until onStartCommand has set the builder.
         */
        private void updateNotification(float speed, float distance) {
            NotificationCompat.Builder notificationBuilder =
                    mNotificationBuilder;

            if (notificationBuilder != null) {
                // The duration comes from the check-in: the active duration if it has one,
                // otherwise the total duration, and 0 when there is no check-in or neither is set.
                Double duration = null;

                try {
                    CheckIn checkIn = mCheckInUpdater.getCheckIn();

                    if (checkIn != null) {
                        duration = checkIn.getActiveDuration();

                        if (duration == null) {
                            duration = checkIn.getDuration();
                        }
                    }

                    double elapsed = (duration != null) ?
                            duration : 0.0;

                    // Steps are cut to int for display, so 152.7 steps show as 152. The pedometer
                    // label follows the updater's step-counter flag, while the GPS flag comes from
                    // the binder.
                    Notification notification = buildForegroundNotification
                            (notificationBuilder, getUserProfile(),
                                    (int) mTotalSteps,
                                    speed,
                                    distance,
                                    elapsed,
                                    mCheckInUpdater.isIncludingStepCounterData(),
                                    mBinder.isGPSEnabled());

                    NotificationManager notificationManager = (NotificationManager)
                            mApplicationContext.getSystemService(Context
                                    .NOTIFICATION_SERVICE);

                    notificationManager.notify(MOTION_MONITOR_SERVICE_ID, notification);
                } catch (Throwable t) {
                    // Any failure in building or posting is only logged, so sensor processing
                    // keeps going.
                    Log.e(LOG_TAG, "Could not build notification!", t);
                }
            }
        }

        /**
         * Platform accelerometer values are in m/s². Dividing by 9.81 gives multiples of standard
         * gravity, so a device lying flat reports about 1 on the vertical axis.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0] / 9.81f;
            float y = event.values[1] / 9.81f;
            float z = event.values[2] / 9.81f;

            onSensorChangedInternal(event.timestamp, x, y, z, true);
        }

        /**
         * Feeds one sample into the processor. A positive return value triggers a new sensor rate,
         * a new location request and post-processing. Both real events and the watchdog's zero
         * samples come through here, and both must arrive on this handler's thread.
         */
        public void onSensorChangedInternal(long timestampNanos, float x, float y,
                                            float z, boolean fromSensorListener) {
            Asserts.assertTrue("Sensor notification can only be called on mServiceHandler thread!",
                    Thread.currentThread() == getLooper().getThread());

            // Only real events mark the sensor as alive, so a watchdog zero sample cannot hide a
            // silent sensor.
            if (fromSensorListener) {
                mSensorDidUpdate.set(true);
            }

            boolean handleMotionProcessorPostProcessing;

            int desiredUpdateRateHz;
            float desiredGPSUpdateRateMeters;

            // The processor is told whether the Google client is connected. This is read outside
            // the lock because the client is only changed on the worker and main threads during
            // start and stop.
            boolean googleClientManualGPSTrackingEnabled =
                    mGoogleApiClient != null && mGoogleApiClient.isConnected();

            synchronized (mMotionProcessorInterface) {
                mMotionProcessorInterface
                        .setGPSManualTrackingEnabled(googleClientManualGPSTrackingEnabled);

                desiredUpdateRateHz =
                        mMotionProcessorInterface.addAccelerometerDataInput
                                (timestampNanos, x, y, z);

                desiredGPSUpdateRateMeters = mMotionProcessorInterface
                        .getGPSDesiredAccuracy();
            }

            // A positive value ends the current counting window. The log compares the samples
            // counted in the window with the registered rate and warns when it is more than one
            // below.
            if (desiredUpdateRateHz > 0) {
                if (Log.isLevelLoggable((byte) 4) &&
                        mAccelerometerCurrentRate - mSensorChangeCountInSecond > 1) {
                    Log.i(LOG_TAG, "Current update rate of " + mSensorChangeCountInSecond +
                            " is below norm of " +
                            mAccelerometerCurrentRate + " - 1");
                }

                // The window count starts again after each positive return.
                mSensorChangeCountInSecond = 0;

                updateSensorRate(desiredUpdateRateHz);
                updateLocationRequest(desiredGPSUpdateRateMeters);

                handleMotionProcessorPostProcessing = true;
            } else {
                mSensorChangeCountInSecond++;
                handleMotionProcessorPostProcessing = false;
            }

            if (handleMotionProcessorPostProcessing) {
                handleMotionProcessorPostProcessing();
            }
        }

        /**
         * Registers the accelerometer listener with this handler, so events arrive on this thread.
         * The period comes from the default rate: 1,000,000 / 50 = 20,000 µs, minus 1,000, gives
         * 19,000 µs. It only registers again when the recorded rate differs from 50, which happens
         * after callers set the rate to 0.
         */
        private void updateSensorRate(int rateHz) {
            // Duration of sample in microseconds.
            int samplePeriodUs = 1000000 / DEFAULT_SAMPLE_RATE;

            // Subtract 1 millisecond to account for processing variation.
            samplePeriodUs -= 1000;

            if (mSensorManager != null) {
                if (mAccelerometerCurrentRate != DEFAULT_SAMPLE_RATE) {
                    if (Log.isLevelLoggable((byte) 4)) {
                        Log.i(LOG_TAG, "updateSensorRate(float), " +
                                "desired rate: " + DEFAULT_SAMPLE_RATE + " counted update intervals: " +
                                samplePeriodUs
                                + " microseconds");
                    }

                    mAccelerometerCurrentRate = DEFAULT_SAMPLE_RATE;

                    // The listener is unregistered before it is registered again, so it is never
                    // registered twice.
                    mSensorManager.unregisterListener(this);

                    mSensorManager.registerListener(this, mAccelerometerSensor, samplePeriodUs,
                            this);
                }
            }
        }

        /**
         * Requests location updates from the connected Google client, or else from the native
         * LocationManager, and records the accuracy that was passed in. Once a listener is
         * registered, later calls with new accuracies do nothing until stopLocationClient clears
         * the flag.
         */
        private void updateLocationRequest(float rateMeters) {
            // The Google client is only used once it is connected. Before that, onConnected calls
            // here again with the recorded accuracy.
            if (!mLocationListenerConnected && mGoogleApiClient != null &&
                    mGoogleApiClient.isConnected()) {
                Log.d(LOG_TAG, "mGoogleApiClient: requestLocationUpdates(...)");

                mGPSAccuracy = rateMeters;

                LocationRequest request = LocationRequest.create();

                // High-accuracy priority with a 1 s interval and zero smallest displacement means
                // a fix is delivered every interval even when the device is standing still.
                request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                request.setInterval(DEFAULT_GPS_UPDATE_INTERVAL);
                request.setFastestInterval(DEFAULT_GPS_UPDATE_INTERVAL);
                request.setSmallestDisplacement(0);

                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                        request, mGoogleApiLocationListener, this.getLooper());

                mLocationListenerConnected = true;
            }

            // This block is skipped if the Google block above already registered, because that
            // block set the flag.
            if (!mLocationListenerConnected && mLocationManager != null) {
                Log.d(LOG_TAG, "mLocationManager: requestLocationUpdates(...)");

                mGPSAccuracy = rateMeters;

                // Fixes arrive on this handler's thread, where processNewLocation must run
                // (the first request is made on the main thread).
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        DEFAULT_GPS_UPDATE_INTERVAL, 0,
                        mLocationManagerLocationListener, this.getLooper());

                mLocationListenerConnected = true;
            }
        }

        /**
         * Gets the profile from the sync service over IPC. It returns null before the connection
         * is up or when the call fails, and the failure is only logged.
         */
        private UserProfile getUserProfile() {
            UserProfile userProfile = null;

            try {
                if (mCheckInsSyncService != null) {
                    userProfile = mCheckInsSyncService.getUserProfile();
                }
            } catch (Throwable t) {
                Log.d(LOG_TAG, "Could not get user profile! " + t.getMessage(), t);
            }

            Log.w(LOG_TAG, "userProfile: " + userProfile);

            return userProfile;
        }

        /**
         * Passes a fix into the processor and shows its horizontal accuracy to clients. The
         * processor gets longitude before latitude, the altitude or 0, and a second accuracy value
         * of 1.5 times the fix accuracy, so a 4 m fix sends 6. A fix without accuracy sends 0
         * there.
         */
        private void processNewLocation(Location location) {
            Asserts.assertTrue("Location notification can only be called on mServiceHandler " +
                            "thread!",
                    Thread.currentThread() == getLooper().getThread());

            mMotionProcessorInterface.addLocation(location.getTime(),
                    location.getLongitude(), location.getLatitude(),
                    location.getAccuracy(),
                    location.hasAltitude() ? (float) location.getAltitude() : 0,
                    location.hasAccuracy() ? location.getAccuracy() * 1.5f : 0,
                    location.getSpeed());

            // This usually moves the binder away from the 0 and -1 markers, because a real fix
            // reports its accuracy in meters.
            mBinder.setLocationAccuracy(location.getAccuracy());
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        /**
         * The Google client has finished connecting. The recorded accuracy is replayed into
         * updateLocationRequest, which now sees a connected client.
         */
        @Override
        public void onConnected(Bundle bundle) {
            Log.d(LOG_TAG, "Google Location Service: onConnected(Bundle)");

            float accuracy = mGPSAccuracy;

            // Cleared before the call, because updateLocationRequest records the value again when
            // it registers.
            mGPSAccuracy = 0;

            updateLocationRequest(accuracy);
        }

        @Override
        public void onConnectionSuspended(int i) {

        }

        /**
         * Connection failures are passed to remote listeners with their error code and resolution,
         * so a client can resolve them. The session state is not changed.
         */
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            Log.d(LOG_TAG, "Google Location Service: onConnectionFailed(ConnectionResult)");

            mBinder.dispatchCallGoogleServiceOnConnectionFailedListeners(connectionResult);
        }
    }

    /**
     * The IPC face of the service. It holds the session state, the current check-in, the feature
     * flags, the location accuracy and the remote listeners, and fans events out to those
     * listeners. Listener changes and most getters are synchronized on the binder. The check-in
     * methods are not, and the updateCheckInSocialData work runs on the service handler.
     */
    private final class MotionMonitorBinder extends IMotionMonitorService.Stub {
        /**
         * These markers share the float accuracy channel with real fixes: 0 means no fix yet and
         * -1 means the GPS provider is disabled. Real fixes report their accuracy in meters.
         */
        public static final int LOCATION_ACCURACY_NO_RESULTS = 0;
        public static final int LOCATION_ACCURACY_PROVIDER_DISABLED = -1;

        /**
         * Guarded by the binder's lock. The dispatch methods work on a copy, so the remote calls
         * run without holding it.
         */
        private Collection<IOnMotionMonitorServiceDataChangedListener>
                mOnMotionMonitorServiceDataChangedListeners =
                new LinkedList<IOnMotionMonitorServiceDataChangedListener>();

        /**
         * Starts IDLE. Only setState changes it, and only along the transitions in its table.
         */
        private State mState = State.IDLE;

        private CheckIn mCheckIn;
        private float mLocationAccuracy;
        private boolean mGPSEnabled;
        private boolean mStepCounterEnabled;

        private boolean mHeartRateEnabled;

        /**
         * Adding the same listener twice makes it receive each event twice, because the list does
         * not check for duplicates.
         */
        @Override
        public synchronized void registerOnMotionMonitorServiceDataChangedListener(
                IOnMotionMonitorServiceDataChangedListener listener)
                throws RemoteException {
            mOnMotionMonitorServiceDataChangedListeners.add(listener);
        }

        @Override
        public synchronized void
        unregisterOnMotionMonitorServiceDataChangedListener(
                IOnMotionMonitorServiceDataChangedListener listener)
                throws RemoteException {
            mOnMotionMonitorServiceDataChangedListeners.remove(listener);
        }

        @Override
        public synchronized void clearOnMotionMonitorServiceDataChangedListeners()
                throws RemoteException {
            mOnMotionMonitorServiceDataChangedListeners.clear();
        }

        @Override
        public boolean isHeartRateEnabled() throws RemoteException {
            return mHeartRateEnabled;
        }

        /**
         * The snapshot lets listeners register or unregister during dispatch, including the
         * automatic removal of dead ones, without disturbing the loop.
         */
        private synchronized Collection<IOnMotionMonitorServiceDataChangedListener>
        getLocalListenersDispatchCollection() {
            return new
                    LinkedList<>(mOnMotionMonitorServiceDataChangedListeners);
        }

        /**
         * Runs on the service handler. It bumps the check-in version and lets the bundle write its
         * social data into the current check-in. The call is dropped when there is no check-in at
         * that point.
         */
        @Override
        public void updateCheckInSocialData(CheckInSocialDataBundle checkInSocialDataBundle)
                throws RemoteException {
            mServiceHandler.post(() -> {
                if (mCheckIn != null) {
                    mCheckIn.setVersion(mCheckIn.getVersion() + 1);

                    checkInSocialDataBundle.addCheckInSocialData(mCheckIn);
                }
            });
        }

        /**
         * Returns a copy of the current check-in made by the fragmented-properties helper, for
         * callers that do not need the fragmented properties.
         */
        @Override
        public CheckIn getCheckInWithoutFragments() throws RemoteException {
            return CheckInFragmentedPropertiesService.Companion.getCheckInWithoutFragmentedProperties(mCheckIn);
        }


        /**
         * Bumps the version so the change can be told apart, then stores the list as the exercises
         * property. The call is ignored when there is no check-in.
         */
        @Override
        public void addExercisesData(List list) {
            if (mCheckIn != null) {
                mCheckIn.setVersion(mCheckIn.getVersion() + 1);
                mCheckIn.setProperty("exercises", list);
            }
        }

        /**
         * The check-in is read once into a local so that a concurrent stop clearing mCheckIn
         * cannot null it between the check and the writes.
         */
        @Override
        public void setHeartRateData(int currentHeartRate, int averageHeartRate, int maxHeartRate) throws RemoteException {
            CheckIn checkIn = mCheckIn;
            if (checkIn != null) {
                checkIn.setProperty("currentHeartrate", currentHeartRate);
                checkIn.setProperty("maxHeartRate", maxHeartRate);
                checkIn.setProperty("averageHeartRate", averageHeartRate);
            }
        }

        /**
         * Sends the ordinal across IPC. With the enum order above, 0 is IDLE and 2 is LAUNCHED.
         */
        @Override
        public int getState() {
            return this.mState != null ? this.mState.ordinal() : 0;
        }

        /**
         * Applies a move only if the table allows it from the current state, then tells listeners
         * and sends the broadcast. For example, LAUNCHED can go to PAUSING or STOPPING, but a
         * second LAUNCHING request from LAUNCHED is refused and logged, which is how
         * onStartCommand ignores repeated starts.
         */
        boolean setState(State state) {
            boolean movementValid = false;

            switch (this.mState) {
                case IDLE:
                    switch (state) {
                        case LAUNCHING:
                        case IDLE:
                            movementValid = true;
                            break;
                    }
                    break;
                case LAUNCHING:
                    switch (state) {
                        case PAUSING:
                        case LAUNCHED:
                        case STOPPING:
                            movementValid = true;
                            break;
                    }
                    break;
                case LAUNCHED:
                    switch (state) {
                        case PAUSING:
                        case STOPPING:
                            movementValid = true;
                            break;
                    }
                    break;
                case PAUSING:
                    switch (state) {
                        case PAUSED:
                        case RESUMING:
                        case STOPPING:
                            movementValid = true;
                            break;
                    }
                    break;
                case PAUSED:
                    switch (state) {
                        case RESUMING:
                        case STOPPING:
                            movementValid = true;
                            break;
                    }
                    break;
                case RESUMING:
                    switch (state) {
                        case LAUNCHED:
                        case PAUSING:
                        case STOPPING:
                            movementValid = true;
                            break;
                    }
                    break;
                case STOPPING:
                    switch (state) {
                        case LAUNCHING:
                        case LAUNCHED:
                        case IDLE:
                            movementValid = true;
                            break;
                    }
                    break;
            }

            // Listeners and the broadcast are only told about accepted moves. A refused move
            // leaves the state unchanged and returns false to the caller.
            if (movementValid) {
                mState = state;

                dispatchCallOnStateChangedListeners(state);
            } else {
                Log.e(LOG_TAG, "Cannot move from state " + this.mState + " to state " + state);
            }

            return movementValid;
        }

        void setCheckIn(CheckIn checkIn) {
            mCheckIn = checkIn;
        }

        @Override
        public CheckIn getCheckIn() throws RemoteException {
            return mCheckIn;
        }

        @Override
        public synchronized float getLocationAccuracy() {
            return mLocationAccuracy;
        }

        /**
         * Listeners hear about a value only when it changes, so repeated fixes with the same
         * accuracy cause no calls.
         */
        synchronized void setLocationAccuracy(float accuracy) {
            if (mLocationAccuracy != accuracy) {
                mLocationAccuracy = accuracy;

                dispatchCallOnLocationAccuracyChangedListeners(accuracy);
            }
        }

        /**
         * Set together under the lock, so a reader never sees flags from two different starts.
         */
        synchronized void setFeaturesEnabled(boolean gpsEnabled, boolean stepCounterEnabled,
                                             boolean heartRateEnabled) {
            mGPSEnabled = gpsEnabled;
            mStepCounterEnabled = stepCounterEnabled;
            mHeartRateEnabled = heartRateEnabled;
        }

        @Override
        public synchronized boolean isGPSEnabled() {
            return mGPSEnabled;
        }

        @Override
        public synchronized boolean isStepCounterEnabled() {
            return mStepCounterEnabled;
        }

        /**
         * Sends the running step total and only the new step details to each listener. Listeners
         * whose process has died are removed. Other remote errors are logged, and dispatch goes on
         * with the next listener.
         */
        void dispatchCallOnNewStepCounterDetailsListeners(double steps,
                                                          MotionProcessorStepCounterDetail[]
                                                                  details) {

            Collection<IOnMotionMonitorServiceDataChangedListener> localListeners =
                    getLocalListenersDispatchCollection();

            for (IOnMotionMonitorServiceDataChangedListener listener : localListeners) {
                try {
                    try {
                        listener.onNewMotionProcessorStepCounterDetails(steps, details);
                    } catch (DeadObjectException e) {
                        // DeadObjectException is a RemoteException raised when the listener's
                        // process is gone, so such a listener is dropped rather than retried on
                        // every event.
                        this.unregisterOnMotionMonitorServiceDataChangedListener(listener);
                    }
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "Could not inform listener!", e);
                }
            }
        }

        /**
         * Same pattern as the step-detail dispatch: each listener is called from the snapshot,
         * dead ones are removed, and other failures are logged.
         */
        void dispatchCallOnLocationAccuracyChangedListeners(float accuracy) {
            Collection<IOnMotionMonitorServiceDataChangedListener> localListeners =
                    getLocalListenersDispatchCollection();

            for (IOnMotionMonitorServiceDataChangedListener listener : localListeners) {
                try {
                    try {
                        listener.onLocationAccuracyChanged(accuracy);
                    } catch (DeadObjectException e) {
                        this.unregisterOnMotionMonitorServiceDataChangedListener(listener);
                    }
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "Could not inform listener!", e);
                }
            }
        }

        void dispatchCallOnNewLocationsListeners(MotionProcessorLocation[] locations) {
            Collection<IOnMotionMonitorServiceDataChangedListener> localListeners =
                    getLocalListenersDispatchCollection();

            for (IOnMotionMonitorServiceDataChangedListener listener : localListeners) {
                try {
                    try {
                        listener.onNewMotionProcessorLocations(locations);
                    } catch (DeadObjectException e) {
                        this.unregisterOnMotionMonitorServiceDataChangedListener(listener);
                    }
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "Could not inform listener!", e);
                }
            }
        }

        /**
         * Reports a new state to remote listeners as an ordinal, then to broadcast receivers as a
         * name. Both happen on each accepted setState.
         */
        void dispatchCallOnStateChangedListeners(State state) {
            Collection<IOnMotionMonitorServiceDataChangedListener> localListeners =
                    getLocalListenersDispatchCollection();

            for (IOnMotionMonitorServiceDataChangedListener listener : localListeners) {
                try {
                    try {
                        listener.onMotionProcessorStateChanged(state != null ? state.ordinal() : 0);
                    } catch (DeadObjectException e) {
                        this.unregisterOnMotionMonitorServiceDataChangedListener(listener);
                    }
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "Could not inform listener!", e);
                }
            }

            broadcastStateChanged(state);
        }

        /**
         * Passes the error code and the resolution pending intent on to listeners, so a client can
         * start the resolution. Dead listeners are removed as in the other dispatchers.
         */
        void dispatchCallGoogleServiceOnConnectionFailedListeners(ConnectionResult result) {
            Collection<IOnMotionMonitorServiceDataChangedListener> localListeners =
                    getLocalListenersDispatchCollection();

            for (IOnMotionMonitorServiceDataChangedListener listener : localListeners) {
                try {
                    try {
                        listener.onGoogleServiceConnectionFailed(result.getErrorCode(),
                                result.getResolution());
                    } catch (DeadObjectException e) {
                        this.unregisterOnMotionMonitorServiceDataChangedListener(listener);
                    }
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "Could not inform listener!", e);
                }
            }
        }

        /**
         * Sends the current state again. It is called after each batch of new motion data, so
         * receivers can refresh even though the state has not changed.
         */
        void rebroadcastStateChanged() {
            broadcastStateChanged(mState);
        }

        void broadcastStateChanged(State state) {
            Intent broadcastIntent = new
                    Intent(BROADCAST_ACTIVITY_TRACKER_STATE_CHANGED_ACTION);

            if (state != null) {
                broadcastIntent.putExtra(BROADCAST_EXTRA_ACTIVITY_TRACKER_STATE_KEY,
                        state.toString());
            }

            // Only receivers holding the permission get the intent. No check-in is attached here.
            sendBroadcast(broadcastIntent, BROADCAST_ACTIVITY_TRACKER_STATE_CHANGED_PERMISSION);
        }
    }

    /**
     * Sends an action with no parameters. This suits pause, resume and stop. A start sent this way
     * runs only if saved restart parameters are found.
     */
    public static void startWithAction(Context context, String action) {
        Bundle parameters = new Bundle();

        parameters.putString(ACTION_PARAMETER_ACTION_TYPE, action);

        Intent intent = new Intent(context, MotionMonitorService.class);
        intent.putExtras(parameters);

        context.startService(intent);
    }

    /**
     * Sends the parameters as a parcelable next to the action. onStartCommand only uses them for a
     * start, and only when there are no recent saved parameters.
     */
    public static void start(Context context, MotionMonitorParameters parameters,
                             String action) {
        Bundle bundle = new Bundle();

        bundle.putParcelable(ACTION_PARAMETER_MOTION_MONITOR_PARAMETERS, parameters);
        bundle.putString(ACTION_PARAMETER_ACTION_TYPE, action);

        Intent intent = new Intent(context, MotionMonitorService.class);
        intent.putExtras(bundle);

        context.startService(intent);
    }

    /**
     * Stopping goes through onStartCommand, so the state check, the clearing of the preferences
     * and stopSelf all happen in one place.
     */
    public static void stop(Context context) {
        Bundle bundle = new Bundle();

        bundle.putString(ACTION_PARAMETER_ACTION_TYPE, ACTION_STOP_ARGUS_MOTION_PROCESSOR);

        Intent intent = new Intent(context, MotionMonitorService.class);
        intent.putExtras(bundle);

        context.startService(intent);
    }

    /**
     * Rebuilds the last saved parameters if their check-in is recent enough to resume. It adds 1
     * to the check-in's restart counter, and returns null when nothing is saved or the check-in is
     * too old.
     */
    private MotionMonitorParameters getRestartParameters(SharedPreferences preferences) {
        MotionMonitorParameters motionMonitorParameters =
                MotionMonitorParameters.fromSharedPreferences
                        (preferences);

        ICheckIn checkInObject = null;

        if (motionMonitorParameters != null) {
            checkInObject = motionMonitorParameters.getInitialCheckIn();
        }

        CheckIn sanitizedCheckIn = null;

        if (checkInObject != null) {
            // 5 × 60 × 1000 = 300,000 ms. A check-in stamped at 1,000,000 ms can still be resumed
            // at 1,250,000 ms, but not at 1,400,000 ms.
            long restartTimeWindow = 5 * 60 * 1000;

            boolean checkInWithinWindow = (checkInObject.getTimeStamp() + restartTimeWindow) >=
                    System.currentTimeMillis();

            if (checkInWithinWindow) {
                sanitizedCheckIn = (checkInObject instanceof CheckIn) ? (CheckIn) checkInObject :
                        new CheckIn(checkInObject.getPrimaryValues(),
                                checkInObject.getSecondaryValues());

                // The counter starts at 0 when the property is missing, so the first restart
                // stores 1 and the next one stores 2.
                String restartsCountKey = "restarts_count";

                boolean restartsCountAvailable = sanitizedCheckIn.containsProperty(restartsCountKey);

                int restartsCount = restartsCountAvailable ? sanitizedCheckIn
                        .getPropertyAsInteger
                                (restartsCountKey) : 0;

                sanitizedCheckIn.setProperty(restartsCountKey, 1 + restartsCount);

                // The counter was written into the check-in object held by these parameters, so
                // they can be returned as they are. In the other case the parameters are rebuilt
                // around the converted check-in.
                if (checkInObject instanceof CheckIn) {
                    // The stored parameters already hold the updated check-in.
                    return motionMonitorParameters;
                }
            }
        }

        MotionMonitorParameters resultParameters = null;

        // This is reached with a non-null check-in only when a non-CheckIn object was converted.
        // Old or missing check-ins fall through to null.
        if (sanitizedCheckIn != null && motionMonitorParameters != null) {
            resultParameters = new MotionMonitorParameters(
                    motionMonitorParameters.isGPSEnabled(),
                    motionMonitorParameters.isStepCounterEnabled(),
                    motionMonitorParameters.isHeartRateEnabled(),
                    sanitizedCheckIn,
                    motionMonitorParameters.isLogMovement());
        }
        return resultParameters;
    }


    /**
     * Turns each start request into a guarded state change and a message to the worker thread. A
     * null intent, which a sticky restart can deliver, is treated as a start when the check-in key
     * is saved. Errors are logged and never thrown, and the service always returns START_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LOG_TAG, "onStartCommand(Intent, int, int)");

        super.onStartCommand(intent, flags, startId);

        try {
            SharedPreferences prefs = this.getSharedPreferences(
                    SHARED_PREFERENCES_MOTION_MONITOR_SERVICE,
                    Context.MODE_PRIVATE);

            // The saved key is only checked for presence. Its value is not read here.
            String checkInFileUri = prefs.getString(SHARED_PREFERENCES_PARAMETER_CHECK_IN_FILE_URI,
                    null);

            boolean attemptRestart = (checkInFileUri != null);

            // A sticky restart with nothing saved does nothing and stays sticky.
            if (intent == null && !attemptRestart) {
                return START_STICKY;
            }

            // A null intent can only reach here when a restart is being attempted, so it is
            // treated as a start.
            String action = intent == null ? ACTION_START_ARGUS_MOTION_PROCESSOR :
                    intent.getStringExtra(ACTION_PARAMETER_ACTION_TYPE);

            if (action != null) {
                Log.d(LOG_TAG, "onStartCommand() with action: " + action);

                int actionId;

                // The action string is first mapped to a small id, and the second switch acts on
                // that id.
                switch (action) {
                    case ACTION_START_ARGUS_MOTION_PROCESSOR:
                        actionId = 0;
                        break;
                    case ACTION_STOP_ARGUS_MOTION_PROCESSOR:
                        actionId = 1;
                        break;
                    case ACTION_PAUSE_ARGUS_MOTION_PROCESSOR:
                        actionId = 2;
                        break;
                    case ACTION_RESUME_ARGUS_MOTION_PROCESSOR:
                        actionId = 3;
                        break;
                    default:
                        actionId = -1;
                }

                switch (actionId) {
                    case 0:
                        // Saved parameters that are recent enough take priority over any sent in
                        // the intent, so a restart resumes the saved session.
                        MotionMonitorParameters motionMonitorParameters
                                = getRestartParameters(prefs);

                        Log.d(LOG_TAG, "Restart parameters: " + motionMonitorParameters);

                        if (intent == null) {
                            Log.d(LOG_TAG, "Intent is null");
                        } else {
                            Log.d(LOG_TAG, "Intent action: " + intent.getAction());
                        }

                        // The intent's parameters are only used when nothing resumable was saved.
                        if (motionMonitorParameters == null && intent != null) {
                            motionMonitorParameters =
                                    intent.getParcelableExtra(
                                            ACTION_PARAMETER_MOTION_MONITOR_PARAMETERS);
                        }

                        if (intent != null) {
                            Bundle bundle = intent.getExtras();

                            if (bundle != null) {
                                for (String key : bundle.keySet()) {
                                    Log.d(LOG_TAG, "Intent extra key: " + key);
                                }
                            } else {
                                Log.d(LOG_TAG, "Intent extras are null");
                            }
                        }

                        Log.d(LOG_TAG, "Restart parameters: " + motionMonitorParameters);

                        if (motionMonitorParameters != null) {
                            // The move is only accepted from IDLE or STOPPING, so a start that
                            // arrives while a session runs is refused and nothing below runs.
                            if (mBinder.setState(State.LAUNCHING)) {
                                Log.d(LOG_TAG, "State = launching, creating notification builder");

                                NotificationCompat.Builder notificationBuilder =
                                        ArgusNotificationManager.createNotificationBuilder(this, NOTIFICATION_CHANNEL_ID);

                                Log.d(LOG_TAG, "State = launching, starting foreground");

                                // The service goes foreground with a placeholder notification
                                // built from zeros and no user, before any sensor work begins. The
                                // worker later updates it under the same id.
                                startForeground(MOTION_MONITOR_SERVICE_ID,
                                        buildForegroundNotification(notificationBuilder, null, 0,
                                                0, 0, 0, false, false));

                                Log.d(LOG_TAG, "startForeground completed");

                                // This must happen before the start message is handled, because
                                // updateNotification does nothing while the builder is unset.
                                mServiceHandler.setNotificationBuilder(notificationBuilder);

                                // The parameters are saved before the session starts, so a sticky
                                // restart can resume it.
                                motionMonitorParameters.toSharedPreferences(prefs);

                                Message msg = mServiceHandler.obtainMessage();
                                msg.what = MESSAGE_WHAT_START_ARGUS_MOTION_PROCESSOR;
                                msg.obj = motionMonitorParameters;

                                mServiceHandler.sendMessage(msg);
                            }
                        } else {
                            // With no parameters the state is set to IDLE. From STOPPING this ends
                            // a stop that was in progress, and from IDLE it changes nothing.
                            mBinder.setState(State.IDLE);

                            Log.d(LOG_TAG, "State = idle");
                        }

                        break;
                    case 1:
                        // The service leaves the foreground before the state check, so the
                        // notification goes even when the stop request is refused.
                        stopForeground(true);

                        if (mBinder.setState(State.STOPPING)) {
                            // Clearing the preferences removes the saved parameters and the
                            // check-in key, so a later sticky restart does not resume this
                            // session.
                            prefs.edit().clear().apply();
                            mServiceHandler.sendEmptyMessage(MESSAGE_WHAT_STOP_ARGUS_MOTION_PROCESSOR);
                        }

                        // stopSelf is called even when the state move was refused. The system
                        // destroys the service once no clients are bound, and onDestroy then sends
                        // its own stop message.
                        stopSelf();
                        break;
                    case 2:
                        // The pause and resume messages are only sent when the state accepts
                        // PAUSING or RESUMING. The handler then finishes the move to PAUSED or
                        // LAUNCHED.
                        if (mBinder.setState(State.PAUSING)) {
                            mServiceHandler.sendEmptyMessage(MESSAGE_WHAT_PAUSE_ARGUS_MOTION_PROCESSOR);
                        }
                        break;
                    case 3:
                        if (mBinder.setState(State.RESUMING)) {
                            mServiceHandler.sendEmptyMessage(MESSAGE_WHAT_RESUME_ARGUS_MOTION_PROCESSOR);
                        }
                        break;
                    default:
                        Log.e(LOG_TAG, "Unknown action type \"" + action + "\"!");
                }
            } else {
                Log.w(LOG_TAG, "onStartCommand() without action!");
            }
        } catch (Throwable t) {
            // Any failure in handling the command is logged and swallowed, so a bad intent does
            // not crash the service.
            Log.w(LOG_TAG, "Error while executing startCommand!", t);
        }

        // START_STICKY asks the system to recreate the service after it is killed. That restart
        // delivers the null intent handled above.
        return START_STICKY;
    }
}
