/*
 * Collects the user's activity changes in memory and serves them, along with locations and Google
 * Fit steps, to clients bound over Binder. Activity-recognition results arrive as start intents in
 * onStartCommand. Each result adds an event when the activity differs from the last one, and adds
 * the last GPS fix for any activity other than STILL. Through the binder, clients register state
 * callbacks, change the config that starts or stops TrackingManager, and query time ranges.
 * Location and event queries filter the static lists, while step queries go to StepsManager.
 */
package com.tellalio.android.movementmonitor.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.tellalio.android.movementmonitor.IMovementMonitorCallback;
import com.tellalio.android.movementmonitor.IMovementMonitorService;
import com.tellalio.android.movementmonitor.MovementMonitorConfig;
import com.tellalio.android.movementmonitor.callback.ICumulativeStepsCallback;
import com.tellalio.android.movementmonitor.callback.IDataCallback;
import com.tellalio.android.movementmonitor.callback.IEventsCallback;
import com.tellalio.android.movementmonitor.callback.ILocationsCallback;
import com.tellalio.android.movementmonitor.callback.IStepsCallback;
import com.tellalio.android.movementmonitor.log.Log;
import com.tellalio.android.movementmonitor.manager.StepsManager;
import com.tellalio.android.movementmonitor.manager.TrackingManager;
import com.tellalio.android.movementmonitor.model.MovementEvent;
import com.tellalio.android.movementmonitor.model.MovementLocation;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives activity-recognition updates (the pending intent of {@link TrackingManager}) and keeps
 * the detected activity changes, with the last known location at each, for this process. Bound
 * clients query them, and the Google Fit steps through {@link StepsManager}.
 */
public class MovementMonitorService extends Service
        implements TrackingManager.StateListener, StepsManager.StateListener {

    private static final String TAG = "MovementMonitorService";

    /** Application context used by {@link TrackingManager} to build its pending intent. */
    public static Context context;

    /**
     * These lists are static, so they outlive a single service instance but last only as long as
     * the process. synchronizedList guards single calls; iteration and check-then-add take the
     * list's own lock explicitly.
     */
    private static final List<MovementEvent> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static final List<MovementLocation> LOCATIONS = Collections.synchronizedList(new ArrayList<>());

    /**
     * Holds the clients' state callbacks. RemoteCallbackList drops a callback once its process
     * dies.
     */
    private final RemoteCallbackList<IMovementMonitorCallback> callbacks = new RemoteCallbackList<>();
    /**
     * A main-looper handler that runs the delayed restart posted by pauseTracking.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Until a client calls setConfig or enableTracker, the tracker stays off and the interval is
     * the default.
     */
    private MovementMonitorConfig config =
            new MovementMonitorConfig(false, MovementMonitorConfig.DEFAULT_DETECTION_INTERVAL_MILLIS);
    private TrackingManager trackingManager;
    private StepsManager stepsManager;

    public static Intent getIntent(Context context) {
        return new Intent(context, MovementMonitorService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        trackingManager = new TrackingManager(this, this);
        stepsManager = new StepsManager(this, this);
        // Initialization begins at creation; the binder's retry calls init again.
        stepsManager.init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start intents without a recognition result, and a null intent, are ignored.
        if (intent != null && ActivityRecognitionResult.hasResult(intent)) {
            DetectedActivity activity = ActivityRecognitionResult.extractResult(intent).getMostProbableActivity();
            long now = System.currentTimeMillis();
            MovementEvent.Event event = MovementEvent.Event.fromDetectedActivityType(activity.getType());
            synchronized (EVENTS) {
                // Only changes are kept. For results STILL, STILL, WALKING, the list gains two
                // events: the first STILL and WALKING. The check and the add share the lock, so
                // nothing can change the list between them.
                if (EVENTS.isEmpty() || EVENTS.get(EVENTS.size() - 1).getEvent() != event) {
                    EVENTS.add(new MovementEvent(now, event));
                }
            }
            // A location is added for every non-STILL result, even a repeat of the same activity,
            // so LOCATIONS can grow faster than EVENTS.
            if (event != MovementEvent.Event.STILL) {
                recordLastKnownLocation();
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    private void recordLastKnownLocation() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Reads only the GPS provider's cached fix and requests no new one, so the fix may be
            // older than the event.
            Location location = locationManager != null
                    ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (location != null) {
                // Stored with the fix's own time rather than now, so location queries filter by
                // when the fix was taken.
                LOCATIONS.add(new MovementLocation(location.getTime(), location.getLatitude(),
                        location.getLongitude(), location.getAccuracy()));
            }
        } catch (SecurityException e) {
            // Without location permission the event is still kept; only the location is skipped.
            Log.v(TAG, "No location permission, location not recorded");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onTrackingManagerState(TrackingManager.TrackingState state) {
        // beginBroadcast takes a snapshot of the callbacks and must be paired with finishBroadcast
        // before the next broadcast begins.
        int count = callbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                // The state is sent as its ordinal, so receivers must decode it with the same
                // TrackingState order.
                callbacks.getBroadcastItem(i).onMovementMonitorState(state.ordinal());
            } catch (RemoteException e) {
                // A failing callback is skipped so that the remaining ones still receive the
                // state.
                Log.v(TAG, "Callback gone");
            }
        }
        callbacks.finishBroadcast();
    }

    @Override
    public void onStepsManagerState(StepsManager.StepsState state) {
        Log.v(TAG, "Steps manager state: " + state);
    }

    /**
     * Returns a new list of the items whose timestamp lies in [start, end], both ends included.
     * With start 100 and end 200, items at 100 and 200 are kept and one at 201 is not. A start
     * greater than end gives an empty list.
     */
    private static <T> List<T> between(List<T> source, long start, long end, TimestampOf<T> timestampOf) {
        List<T> result = new ArrayList<>();
        // Iterating a synchronizedList requires holding its lock, and that lock is the list object
        // itself.
        synchronized (source) {
            for (T item : source) {
                long timestamp = timestampOf.get(item);
                if (timestamp >= start && timestamp <= end) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    private interface TimestampOf<T> {
        long get(T item);
    }

    private final IMovementMonitorService.Stub binder = new IMovementMonitorService.Stub() {
        @Override
        public void register(IMovementMonitorCallback cb) {
            callbacks.register(cb);
        }

        @Override
        public void unregister(IMovementMonitorCallback cb) {
            callbacks.unregister(cb);
        }

        @Override
        public void setConfig(MovementMonitorConfig newConfig) {
            // A null config is ignored. The new interval takes effect because enableTracker
            // rebuilds the config from the one just set.
            if (newConfig != null) {
                config = newConfig;
                enableTracker(newConfig.isTrackerEnabled());
            }
        }

        @Override
        public MovementMonitorConfig getConfig() {
            return config;
        }

        @Override
        public void retry() {
            stepsManager.init();
        }

        @Override
        public void enableTracker(boolean enabled) {
            // Rebuilds the config so that getConfig reports the new flag while the interval stays
            // the same.
            config = new MovementMonitorConfig(enabled, config.getDetectionIntervalMillis());
            if (enabled) {
                trackingManager.startTracking(config.getDetectionIntervalMillis());
            } else {
                trackingManager.stopTracking();
            }
        }

        @Override
        public void pauseTracking(long seconds) {
            // Tracking stops at once even if it was disabled; whether to restart is decided when
            // the delay ends.
            trackingManager.stopTracking();
            handler.postDelayed(() -> {
                // Restarts only if the tracker is still enabled at that point, so
                // enableTracker(false) during the pause prevails. Each call posts its own restart,
                // and none is removed. The delay is seconds * 1000L, so 30 gives 30000 ms.
                if (config.isTrackerEnabled()) {
                    trackingManager.startTracking(config.getDetectionIntervalMillis());
                }
            }, seconds * 1000L);
        }

        @Override
        public void queryLocations(long start, long end, ILocationsCallback cb) throws RemoteException {
            // Runs on the caller's binder thread. When the callback is a Proxy, this call blocks
            // until the client's onResult returns.
            cb.onResult(between(LOCATIONS, start, end, MovementLocation::getTimestamp));
        }

        @Override
        public void querySteps(long start, long end, IStepsCallback cb) throws RemoteException {
            try {
                stepsManager.querySteps(start, end, cb);
            } catch (IllegalStateException notReady) {
                cb.onResult(new ArrayList<>());
            }
        }

        @Override
        public void queryEvents(long start, long end, IEventsCallback cb) throws RemoteException {
            cb.onResult(between(EVENTS, start, end, MovementEvent::getTimestamp));
        }

        @Override
        public void queryData(long start, long end, IDataCallback cb) throws RemoteException {
            // The two lists are filtered one after the other, each under its own lock, so the pair
            // is not one atomic snapshot.
            cb.onResult(between(LOCATIONS, start, end, MovementLocation::getTimestamp),
                    between(EVENTS, start, end, MovementEvent::getTimestamp));
        }

        @Override
        public void queryCumulativeSteps(long start, long end, ICumulativeStepsCallback cb) throws RemoteException {
            try {
                stepsManager.queryCumulativeSteps(start, end, cb);
            } catch (IllegalStateException notReady) {
                // A steps query that throws IllegalStateException reports 0, the same as a range
                // with no steps.
                cb.onResult(0);
            }
        }
    };
}
