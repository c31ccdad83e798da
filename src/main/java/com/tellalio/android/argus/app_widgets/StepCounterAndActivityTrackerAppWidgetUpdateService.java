/*
 * Keeps this app's home-screen widgets refreshed while the display is on, by running a started
 * service that repaints them every 500 ms. Two broadcast receivers record the latest step-count
 * snapshot and the latest activity-tracker state and check-in into fields. The update Handler
 * reads those fields on each tick. Receivers and Handler share one thread, so the fields are
 * written and read there without locks. Each tick rebuilds every widget as either a live tracker
 * panel or a step-counter panel with a drawn progress ring. When the display turns off, the loop
 * unbinds the check-ins sync service and stops the service until the next start command.
 */
package com.tellalio.android.argus.app_widgets;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder;
import com.tellalio.android.argus.check_ins.sync.ICheckInsSyncService;
import com.tellalio.android.argus.check_ins.timeline.formatters.DistanceFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.DynamicDistanceFormatter;
import com.tellalio.android.argus.deeplink.DeepLinkUtils;
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.permissions.Permissions;
import com.tellalio.android.argus.permissions.PermissionsHandler;
import com.tellalio.android.argus.sensor.MotionMonitorService;
import com.tellalio.android.argus.tracking.steps.StepCounterService;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.utils.TextUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Method;

/**
 * The {@link android.app.Service} class which updates App Widgets.
 */
public class StepCounterAndActivityTrackerAppWidgetUpdateService extends Service {
    private static final String LOG_TAG = "StepCounterAndActivityTrackerAppWidgetUpdateService";

    /**
     * Delay in milliseconds before the next repaint is queued, while the display stays on.
     */
    private static final int WIDGET_UPDATE_TIME_INTERVAL = 500;

    /**
     * Shared by every repaint; its units are overwritten from the user profile before each
     * distance is formatted, so the constructor units only matter until then.
     */
    private static final DistanceFormatter DISTANCE_FORMATTER = new DynamicDistanceFormatter(UnitsType.METRIC, true);

    private static final DurationFormatter DURATION_FORMATTER = new DurationFormatter(false);

    /**
     * The only message code the Handler acts on; any other code returns false from the callback.
     */
    private static final int MESSAGE_WHAT_UPDATE_WIDGET = 0;

    /**
     * Immutable snapshot of one step-count broadcast; the widget reads only the steps value, and
     * the other fields travel with it for parceling and equality.
     */
    private static final class StepCounterMetrics implements Parcelable {
        private final long timestamp;

        private final long timestampInDays;

        private final Float distance;

        private final Float calories;

        private final int steps;

        private final double activeDuration;

        /**
         * Takes primitive floats and stores them boxed, so distance and calories are never null
         * here or after reading from a Parcel.
         */
        StepCounterMetrics(final long timestamp, final long timestampInDays, final float distance,
            final float calories, final int steps, final double activeDuration) {
            this.timestamp = timestamp;
            this.timestampInDays = timestampInDays;
            this.distance = distance;
            this.calories = calories;
            this.steps = steps;
            this.activeDuration = activeDuration;


        }

        /**
         * Reads fields in exactly the order writeToParcel writes them (long, long, float, float,
         * int, double); changing one side without the other shifts every later value.
         */
        protected StepCounterMetrics(final Parcel in) {
            this.timestamp = in.readLong();
            this.timestampInDays = in.readLong();
            this.distance = in.readFloat();
            this.calories = in.readFloat();
            this.steps = in.readInt();
            this.activeDuration = in.readDouble();
        }

        /**
         * Required by Parcelable so a Parcel can rebuild single instances and typed arrays of this
         * class.
         */
        public static final Creator<StepCounterMetrics> CREATOR = new Creator<StepCounterMetrics>() {
            @Override
            public StepCounterMetrics createFromParcel(Parcel in) {
                return new StepCounterMetrics(in);
            }

            @Override
            public StepCounterMetrics[] newArray(int size) {
                return new StepCounterMetrics[size];
            }
        };

        public long getTimestamp() {
            return timestamp;
        }

        public long getTimestampInDays() {
            return timestampInDays;
        }

        public float getDistance() {
            return distance;
        }

        public float getCalories() {
            return calories;
        }

        public int getSteps() {
            return steps;
        }

        public double getActiveDuration() {
            return activeDuration;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must stay in step with the Parcel constructor above.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeLong(this.timestamp);
            dest.writeLong(this.timestampInDays);
            dest.writeFloat(this.distance);
            dest.writeFloat(this.calories);
            dest.writeInt(this.steps);
            dest.writeDouble(this.activeDuration);
        }

        /**
         * Two snapshots are equal only when all six fields match; the float and double fields use
         * compare, so NaN equals NaN and 0.0 differs from -0.0.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StepCounterMetrics)) {
                return false;
            }

            final StepCounterMetrics that = (StepCounterMetrics) o;

            if (Double.compare(that.activeDuration, this.activeDuration) != 0) {
                return false;
            }
            if (Float.compare(that.calories, this.calories) != 0) {
                return false;
            }
            if (Float.compare(that.distance, this.distance) != 0) {
                return false;
            }
            if (this.steps != that.steps) {
                return false;
            }
            if (this.timestamp != that.timestamp) {
                return false;
            }
            if (this.timestampInDays != that.timestampInDays) {
                return false;
            }

            return true;
        }

        /**
         * Mixes all six fields with the usual 31 multiplier; zero distance or calories add 0, and
         * fields that compare equal give equal hashes.
         */
        @Override
        public int hashCode() {
            int result = (int) (this.timestamp ^ (this.timestamp >>> 32));
            result = 31 * result + (int) (this.timestampInDays ^ (this.timestampInDays >>> 32));
            result = 31 * result + (this.distance != 0.0f ? Float.floatToIntBits(this.distance) : 0);
            result = 31 * result + (this.calories != 0.0f ? Float.floatToIntBits(this.calories) : 0);
            result = 31 * result + this.steps;
            final long temp = Double.doubleToLongBits(this.activeDuration);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ArgusDailyMetrics{");
            sb.append(" timestamp=").append(this.timestamp);
            sb.append(", timestampInDays=").append(this.timestampInDays);
            sb.append(", distance=").append(this.distance);
            sb.append(", calories=").append(this.calories);
            sb.append(", steps=").append(this.steps);
            sb.append(", activeDuration=").append(this.activeDuration);
            sb.append(" }");
            return sb.toString();
        }
    }

    /**
     * Turns each steps-changed broadcast into a new snapshot that replaces the previous one.
     * Missing extras default to zero, so a bare broadcast resets the shown count to 0.
     */
    private BroadcastReceiver stepCounterBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                if ((intent != null)
                        && "com.skyhealth.fitnessbuddyandroidfree.intents.STEPS_COUNT_CHANGED".equals(intent.getAction())) {
                    final long timestamp = intent.getLongExtra("com.skyhealth.fitnessbuddyandroidfree.intents:timestamp", 0L);

                    final long timestampInDays = intent.getLongExtra("com.skyhealth.fitnessbuddyandroidfree.intents:day", 0);

                    final int steps = intent.getIntExtra("com.skyhealth.fitnessbuddyandroidfree.intents:steps_count", 0);

                    final float calories = intent.getFloatExtra("com.skyhealth.fitnessbuddyandroidfree.intents:calories", 0.0f);

                    final float distance = intent.getFloatExtra("com.skyhealth.fitnessbuddyandroidfree.intents:distance", 0.0f);

                    final double activeDuration = intent.getDoubleExtra(
                        "com.skyhealth.fitnessbuddyandroidfree.intents:active_duration", 0.0);

                    // The whole snapshot is replaced at once, so the next repaint never mixes
                    // values from two broadcasts.
                    StepCounterAndActivityTrackerAppWidgetUpdateService.this.lastReceivedStepCounterMetrics = new StepCounterMetrics(timestamp, timestampInDays,
                        distance, calories, steps, activeDuration);
                }
            } catch (final Throwable ex) {
                // Any failure is logged and swallowed, so a malformed broadcast leaves the
                // previous snapshot in place.
                Log.e(LOG_TAG,
                    "Error while receiving argus steps change broadcast!", ex);
            }
        }
    };

    /**
     * Records the tracker state and current check-in from a tracker broadcast; each part is
     * updated only when its extra is present.
     */
    private BroadcastReceiver activityTrackerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                if ((intent != null)
                    && "com.skyhealth.fitnessbuddyandroidfree.intents.ACTIVITY_TRACKER_STATE_CHANGED".equals(intent.getAction())) {
                    final String stateString = intent.getStringExtra("com.skyhealth.fitnessbuddyandroidfree.intents:ACTIVITY_TRACKER_STATE");

                    // A broadcast without a state extra keeps the last known state.
                    if (stateString != null) {
                        MotionMonitorService.State state = null;

                        try {
                            // An unknown state name leaves state null, and storing null hides the
                            // tracker panel on the next repaint.
                            state = MotionMonitorService.State.valueOf(stateString);
                        } catch (final Throwable ex) {
                            Log.w(LOG_TAG,
                                "Could not parse argus tracker state string!", ex);
                        }

                        StepCounterAndActivityTrackerAppWidgetUpdateService.this.lastReceivedActivityTrackerState = state;
                    }

                    // The check-in arrives as Jackson Smile bytes. A missing extra or a failed
                    // decode keeps the previous check-in.
                    final byte[] checkInBytes = intent.getByteArrayExtra("com.skyhealth.fitnessbuddyandroidfree.intents:ACTIVITY_TRACKER_CHECK_IN");

                    if (checkInBytes != null) {
                        final ObjectMapper objectMapper = ObjectMapperProvider.getSharedSmileInstance();

                        try {
                            final CheckIn checkIn = objectMapper.readValue(
                                checkInBytes, CheckIn.class);

                            StepCounterAndActivityTrackerAppWidgetUpdateService.this.lastReceivedActivityTrackerCheckIn = checkIn;
                        } catch (final Throwable ex) {
                            Log.e(LOG_TAG, "Could not deserialize checkIn!", ex);
                        }
                    }
                }
            } catch (final Throwable ex) {
                Log.e(LOG_TAG,
                    "Error while receiving argus tracker state broadcast!", ex);
            }
        }
    };

    /**
     * Guards registration and unregistration so each receiver is registered at most once and
     * unregistered only if registered.
     */
    private boolean receiversRegistered;

    /**
     * Bitmap, canvas, rects and paints are created lazily by progressBitmap and reused on every
     * tick, so a repaint every 500 ms does not allocate new drawing objects.
     */
    private Bitmap goalBitmap;

    private Canvas canvas;

    private RectF goalBitmapRect;

    private RectF goalProgressRect;

    private Paint goalRingPaint;

    private Paint goalProgressPaint;

    /**
     * Last profile received; kept across repaints and used to pick distance units. Until one
     * arrives, the distance text stays empty.
     */
    private UserProfile userProfile;

    /**
     * Non-null only while the sync service is connected; the profile is refreshed only in that
     * case.
     */
    private ICheckInsSyncService checkInsSyncService;

    /**
     * Non-null from the first permitted start until the display turns off or the service is
     * destroyed. Its presence prevents a second bind and allows rebinding after a disconnect.
     */
    private ServiceConnection checkInsSyncServiceConnection;

    /**
     * Written by the steps receiver, read by each repaint; null until the first broadcast, which
     * the repaint treats as 0 steps.
     */
    private StepCounterMetrics lastReceivedStepCounterMetrics;

    private MotionMonitorService.State lastReceivedActivityTrackerState;

    private CheckIn lastReceivedActivityTrackerCheckIn;

    /**
     * Start id of the latest onStartCommand, passed to stopSelf when the display turns off; null
     * afterwards, meaning the next start must register receivers again if needed.
     */
    private Integer serviceRunId;

    public StepCounterAndActivityTrackerAppWidgetUpdateService() {
        super();
    }

    /**
     * Created without an explicit Looper, so it uses the thread that creates the service. The
     * receivers are registered with this Handler, so broadcasts and repaints run on the same
     * thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(final Message msg) {
            if (msg.what == MESSAGE_WHAT_UPDATE_WIDGET) {
                boolean isScreenOn;

                try {
                    final WindowManager windowManager = (WindowManager) getSystemService(
                        Context.WINDOW_SERVICE);

                    // Any display state other than STATE_OFF (on, dozing and so on) counts as on
                    // and keeps the loop running.
                    isScreenOn = windowManager.getDefaultDisplay().getState() != Display.STATE_OFF;
                } catch (final Throwable ex) {
                    Log.e(LOG_TAG,
                        "Could not get display data! Falling back to deprecated PowerManager way!",
                        ex);

                    // If the display query throws, the PowerManager check decides instead.
                    final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

                    isScreenOn = powerManager.isScreenOn();
                }

                // While on, each tick repaints and queues exactly one follow-up, forming a single
                // self-rescheduling loop.
                if (isScreenOn) {
                    updateAppWidgetsLayouts();

                    handler.sendEmptyMessageDelayed(MESSAGE_WHAT_UPDATE_WIDGET, WIDGET_UPDATE_TIME_INTERVAL);
                } else {
                    // Display off: drop the sync binding first, so onServiceDisconnected sees a
                    // null connection and does not rebind.
                    if(checkInsSyncServiceConnection != null){
                        try {
                            unbindService(checkInsSyncServiceConnection);
                        } catch (final Throwable ignored) {
                            Log.w(LOG_TAG, "Should not happen!", ignored);
                        }

                        checkInsSyncServiceConnection = null;

                        checkInsSyncService = null;
                    }

                    // stopSelf with the saved id stops the service only if no newer start has
                    // arrived since; otherwise the service keeps running and the newer start
                    // restarts the loop.
                    stopSelf(serviceRunId);

                    serviceRunId = null;
                }

                return true;
            }
            return false;
        }
    });

    /**
     * Returns null, so clients cannot bind; the service is only started.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, final int flags,
        final int startId) {

        super.onStartCommand(intent, flags, startId);

        // A non-null id means an earlier start already registered the receivers. stopSelf on that
        // older id does not stop the service, because a newer start id now exists.
        if (this.serviceRunId != null) {
            this.stopSelf(this.serviceRunId.intValue());
        } else {
            // Registered with a broadcast permission equal to the action name, so only senders
            // holding that permission reach the receivers, and with the Handler so onReceive runs
            // on its thread.
            if (!this.receiversRegistered) {
                registerReceiver(this.stepCounterBroadcastReceiver,
                    new IntentFilter(
                        "com.skyhealth.fitnessbuddyandroidfree.intents.STEPS_COUNT_CHANGED"),
                    "com.skyhealth.fitnessbuddyandroidfree.intents.STEPS_COUNT_CHANGED",
                    this.handler);

                registerReceiver(this.activityTrackerBroadcastReceiver,
                    new IntentFilter(
                        "com.skyhealth.fitnessbuddyandroidfree.intents.ACTIVITY_TRACKER_STATE_CHANGED"),
                    "com.skyhealth.fitnessbuddyandroidfree.intents.ACTIVITY_TRACKER_STATE_CHANGED",
                    this.handler);

                this.receiversRegistered = true;
            }
        }

        // Remembered so the display-off branch can stop this exact start.
        this.serviceRunId = startId;

        // Clearing pending ticks before posting one keeps a single loop; without it, each start
        // would add another 500 ms chain.
        this.handler.removeMessages(MESSAGE_WHAT_UPDATE_WIDGET);

        this.handler.sendEmptyMessage(MESSAGE_WHAT_UPDATE_WIDGET);

        // Binds only when widget permissions are granted and no connection exists yet, so repeated
        // starts do not stack bindings.
        if(hasPermissions() && (this.checkInsSyncServiceConnection == null)) {
            this.checkInsSyncServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(final ComponentName name,
                    final IBinder service) {
                    checkInsSyncService = CheckInsSyncServiceBinder.asInterface(service);
                }

                @Override
                public void onServiceDisconnected(final ComponentName name) {
                    // Clears the stale interface and, if the connection is still wanted, binds
                    // again with the same connection object.
                    checkInsSyncService = null;

                    if (checkInsSyncServiceConnection != null) {
                        bindService(new Intent(
                                StepCounterAndActivityTrackerAppWidgetUpdateService.this,
                                CheckInsSyncService.class),
                            checkInsSyncServiceConnection,
                            Context.BIND_AUTO_CREATE |
                                Context.BIND_ABOVE_CLIENT |
                                Context.BIND_IMPORTANT);
                    }
                }
            };
            bindService(new Intent(this, CheckInsSyncService.class), this.checkInsSyncServiceConnection,
                Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);
        }

        // START_STICKY asks the system to recreate the service after it is killed. The intent
        // argument is unused, so a null restart intent is harmless.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters both receivers only if this instance registered them, so it avoids the
        // exception Android throws for unknown receivers.
        if (this.receiversRegistered) {
            unregisterReceiver(this.activityTrackerBroadcastReceiver);

            unregisterReceiver(this.stepCounterBroadcastReceiver);

            this.receiversRegistered = false;
        }

        // Releases the sync binding if the display-off branch has not already done so.
        if (this.checkInsSyncServiceConnection != null) {
            try {
                unbindService(this.checkInsSyncServiceConnection);
            } catch (final Throwable ignored) {
                Log.w(LOG_TAG, "Should not happen!", ignored);
            }

            this.checkInsSyncServiceConnection = null;

            this.checkInsSyncService = null;
        }
    }

    private void updateAppWidgetsLayouts() {
        // Computed once per repaint and shared by every widget.
        final boolean stepCounterIsSupported = StepCounterService.isStepCounterSupported(this);

        final ComponentName rootComponentName = new ComponentName(
            StepCounterAndActivityTrackerAppWidgetUpdateService.this, StepCounterAndActivityTrackerAppWidgetProvider.class);

        final AppWidgetManager widgetManager = AppWidgetManager.getInstance(
            StepCounterAndActivityTrackerAppWidgetUpdateService.this);

        // Each widget placed from this provider gets its own RemoteViews below; with no widgets
        // placed, the loop body never runs.
        final int[] ids = widgetManager.getAppWidgetIds(rootComponentName);

        for (final int widgetId : ids) {
            // A new RemoteViews per widget and tick means every setter below must run on every
            // path, or the view keeps its layout default.
            final RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.app_widget_step_counter_and_activity_tracker);

            // The tracker panel is shown only for a known state other than IDLE or STOPPING, and
            // only when a check-in has also been received.
            boolean showActivityTracker = (this.lastReceivedActivityTrackerState != null)
                && (this.lastReceivedActivityTrackerState != MotionMonitorService.State.IDLE)
                && (this.lastReceivedActivityTrackerState != MotionMonitorService.State.STOPPING);

            showActivityTracker &= (this.lastReceivedActivityTrackerCheckIn != null);

            if (showActivityTracker) {
                ActivityDefinition activityDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType(this.lastReceivedActivityTrackerCheckIn.getType(),
                    this.lastReceivedActivityTrackerCheckIn.getSubtype());

                // If the check-in's type and subtype are not found, the "activity"/"running"
                // definition is used. If that is also missing, the tint falls back to black and
                // the title to null.
                if (activityDefinition == null) {
                    activityDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType("activity",
                        "running");
                }

                // Tints the tracker container background with the activity color.
                try {
                    // Invoked by reflection, so a device whose RemoteViews lacks this method only
                    // logs an error and the widget still updates, untinted.
                    final Method method = RemoteViews.class.getMethod(
                        "setDrawableParameters",
                        int.class, boolean.class, int.class, int.class,
                        PorterDuff.Mode.class, int.class);

                    // Arguments are view id, true to target the background, -1 for alpha and level
                    // (left unchanged), the color, and MULTIPLY as the blend mode.
                    method.invoke(remoteViews,
                        R.id.container_activity_tracker,
                        true, -1, activityDefinition != null ? activityDefinition.getIconColor() : Color.BLACK,
                        PorterDuff.Mode.MULTIPLY, -1);
                } catch (final Throwable ex) {
                    Log.e(LOG_TAG,
                        "Could not setup remoteView drawable background color!",
                        ex);
                }

                // Prefers the active duration, then the total duration, then 0.0; for example,
                // active null and duration 1800.0 shows 1800.0 formatted.
                final Double activeDuration = (this.lastReceivedActivityTrackerCheckIn.getActiveDuration() != null) ?
                    this.lastReceivedActivityTrackerCheckIn.getActiveDuration()
                    : ((this.lastReceivedActivityTrackerCheckIn.getDuration() != null) && (this.lastReceivedActivityTrackerCheckIn.getDuration() != null)) ?
                    this.lastReceivedActivityTrackerCheckIn.getDuration()
                    : 0.0;

                // A missing distance formats as 0.0 once a profile is known.
                final double distance = this.lastReceivedActivityTrackerCheckIn.getDistance() != null ?
                    this.lastReceivedActivityTrackerCheckIn.getDistance()
                    : 0.0;

                remoteViews.setTextViewText(
                    R.id.text_view_activity_duration,
                    DURATION_FORMATTER.format(activeDuration, null));

                // Profile requests are made only while the sync service is connected. Whatever the
                // subscriber receives, including null, replaces the stored profile.
                if (this.checkInsSyncService != null) {
                    try {
                        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe((userProfile, throwable) -> this.userProfile = userProfile);
                    } catch (final Throwable ex) {
                        Log.w(LOG_TAG,
                            "Could not get user profile from sync service!",
                            ex);
                    }
                }

                // The shared formatter's units are set from the profile right before formatting,
                // so each widget shows the current profile's units.
                if (this.userProfile != null) {
                    DISTANCE_FORMATTER.setUnitsType(this.userProfile.getUnitsOrDefault());

                    remoteViews.setTextViewText(
                        R.id.text_view_activity_distance,
                        DISTANCE_FORMATTER.format(distance, null));
                } else {
                    // Without a profile the distance text is cleared, not shown in guessed units.
                    remoteViews.setTextViewText(
                        R.id.text_view_activity_distance, null);
                }

                // Stop button: opens the deep-link activity with the recorder-stop URI. Request
                // codes 1, 2 and 0 give each of the three activity PendingIntents its own slot.
                Intent intent = new Intent(this, ParseDeepLinkActivity.class);

                intent.setData(DeepLinkUtils.URI_RECORDER_STOP);

                remoteViews.setOnClickPendingIntent(R.id.image_button_finish,
                    PendingIntent.getActivity(this, 1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

                final int iconResourceId;
                final int textColor;
                final String title;

                // LAUNCHING, LAUNCHED and RESUMING count as running: pause icon, normal title
                // color, and the button sends the pause link.
                if ((this.lastReceivedActivityTrackerState == MotionMonitorService.State.LAUNCHED) ||
                    (this.lastReceivedActivityTrackerState == MotionMonitorService.State.LAUNCHING) ||
                    (this.lastReceivedActivityTrackerState == MotionMonitorService.State.RESUMING)) {

                    iconResourceId = R.drawable.icon_pause_small;
                    textColor = ContextCompat.getColor(this, R.color.app_widget_title);
                    title = activityDefinition != null ? TextUtils.capitalise(activityDefinition.getTitle()) : null;

                    intent = new Intent(this, ParseDeepLinkActivity.class);
                    intent.setData(DeepLinkUtils.URI_RECORDER_PAUSE);
                } else {
                    // Any other state that passed the visibility check is treated as paused:
                    // resume icon, error color, a "paused" title format, and the button sends the
                    // resume link.
                    iconResourceId = R.drawable.icon_resume_small;
                    textColor = ContextCompat.getColor(this, R.color.app_widget_title_error);
                    title = activityDefinition != null ? getString(R.string.app_widget_activity_tracker_title_paused_format, TextUtils.capitalise(activityDefinition.getTitle())) : null;

                    intent = new Intent(this, ParseDeepLinkActivity.class);
                    intent.setData(DeepLinkUtils.URI_RECORDER_RESUME);
                }

                remoteViews.setTextColor(R.id.text_view_activity_tracker_title, textColor);

                remoteViews.setTextViewText(R.id.text_view_activity_tracker_title, title);

                remoteViews.setImageViewResource(R.id.image_button_pause_resume_activity_tracker, iconResourceId);

                remoteViews.setOnClickPendingIntent(
                    R.id.image_button_pause_resume_activity_tracker,
                    PendingIntent.getActivity(this, 2, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

                // The flipper's second child is the tracker panel; the step-counter branch selects
                // child 0.
                remoteViews.setInt(R.id.view_flipper_root,
                    "setDisplayedChild", 1);
            } else {
                // With no step broadcast yet, the widget shows 0 steps and an empty ring.
                int steps = 0;

                if (this.lastReceivedStepCounterMetrics != null) {
                    steps = this.lastReceivedStepCounterMetrics.getSteps();
                }

                // Add button: a deep link with authority "checkins" and path "add", handled by the
                // same deep-link activity.
                Intent intent = new Intent(this, ParseDeepLinkActivity.class);
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("com.skyhealth.fitnessbuddyandroidfree");
                builder.authority("checkins");
                builder.appendPath("add");
                intent.setData(builder.build());

                remoteViews.setOnClickPendingIntent(
                    R.id.image_button_add_activity,
                    PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

                final boolean hasPermissions = hasPermissions();

                // Missing permissions win over everything else. Next, an unsupported step counter
                // shows "-" instead of a number.
                remoteViews.setTextViewText(R.id.text_view_steps_count,
                        hasPermissions ?
                                stepCounterIsSupported ?
                                        String.valueOf(steps)
                                        : "-"
                                : getString(R.string.app_widget_no_permissions_title));

                // The goal is fixed at 10000 steps: 2500 steps gives 0.25 (a quarter ring), and
                // 12000 gives 1.2, clamped to 1 (a full ring).
                remoteViews.setImageViewBitmap(R.id.image_view_goal_completion,
                        progressBitmap(Math.min(1f, Math.max((steps) / 10000f, 0f))));

                // The title follows the same order as the count: permission message first, then
                // the unsupported notice, then the normal title.
                remoteViews.setTextViewText(R.id.text_view_step_counter_title,
                        hasPermissions ?
                                stepCounterIsSupported ?
                        getText(R.string.app_widget_step_counter_title)
                                    : getText(R.string.dialog_step_counter_not_supported)
                        : getText(R.string.app_widget_no_permissions_message));

                remoteViews.setInt(R.id.view_flipper_root,
                    "setDisplayedChild", 0);
            }

            // Applied after either panel is built: without permissions, tapping the count or title
            // sends the permission broadcast instead of doing nothing.
            if(!hasPermissions()){
                remoteViews.setOnClickPendingIntent(R.id.text_view_steps_count,
                        getPendingSelfIntent(this, "permission_widget"));
                remoteViews.setOnClickPendingIntent(R.id.text_view_step_counter_title,
                        getPendingSelfIntent(this, "permission_widget"));
            }

            // Pushes the rebuilt views for this one widget; other widgets are updated by their own
            // loop pass.
            widgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    /**
     * Builds an immutable broadcast to the widget permission receiver with the given action.
     * Request code 7 keeps it apart from the activity PendingIntents.
     */
    protected PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, WidgetPermissionBroadcastReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 7, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Checked once per start and once or twice per widget per repaint, so granting permissions
     * takes effect on the next tick.
     */
    private boolean hasPermissions() {
        return PermissionsHandler.hasPermissionsAlready(Permissions.Preset.WIDGET, this);
    }

    /**
     * Draws the goal ring and a progress arc into one reused bitmap, returning the same instance
     * each call.
     */
    private Bitmap progressBitmap(final float progress) {
        // Clamped again here so any caller stays within 0 to 1.
        final float progressChecked = Math.min(1f, Math.max(progress, 0f));

        // Sizes are read once. The progress rect is inset by half the progress stroke so the
        // stroke stays inside the bitmap: size 100 and stroke 10 give a rect from 5 to 95.
        if (this.goalBitmapRect == null) {
            final int sizeInPixels = getResources().getDimensionPixelSize(
                R.dimen.app_widget_step_counter_goal_view_size);

            this.goalBitmapRect = new RectF(0, 0, sizeInPixels,
                sizeInPixels);

            final int ringStrokeWidthInPixels = getResources().getDimensionPixelOffset(
                R.dimen.app_widget_step_counter_goal_progress_stroke);

            this.goalProgressRect = new RectF(
                ringStrokeWidthInPixels / 2f, ringStrokeWidthInPixels / 2f,
                sizeInPixels - ringStrokeWidthInPixels / 2f,
                sizeInPixels - ringStrokeWidthInPixels / 2f);
        }

        // Recreated only when missing or recycled; the canvas is rebuilt with it, because a canvas
        // stays tied to the bitmap it was made for.
        if ((this.goalBitmap == null) || this.goalBitmap.isRecycled()) {
            this.goalBitmap = Bitmap.createBitmap(
                (int) this.goalBitmapRect.width(),
                (int) this.goalBitmapRect.height(),
                Bitmap.Config.ARGB_8888);

            this.canvas = new Canvas(this.goalBitmap);
        }

        // The ring and progress paints use different colors and stroke dimensions, so their widths
        // can differ.
        if (this.goalRingPaint == null) {
            this.goalRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            this.goalRingPaint.setStyle(Paint.Style.STROKE);

            this.goalRingPaint.setColor(ContextCompat.getColor(this,
                R.color.app_widget_step_counter_goal_ring));

            this.goalRingPaint.setStrokeWidth(getResources().getDimensionPixelOffset(
                R.dimen.app_widget_step_counter_goal_ring_stroke));
        }

        if (this.goalProgressPaint == null) {
            this.goalProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            this.goalProgressPaint.setStyle(Paint.Style.STROKE);

            this.goalProgressPaint.setColor(ContextCompat.getColor(this,
                R.color.app_widget_step_counter_goal_progress));

            this.goalProgressPaint.setStrokeWidth(getResources().getDimensionPixelOffset(
                R.dimen.app_widget_step_counter_goal_progress_stroke));
        }

        // CLEAR wipes the previous frame to fully transparent pixels; without it, a shrinking arc
        // would leave old progress visible.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Radius is the center minus half the ring stroke, truncated to int: size 100 and ring
        // stroke 4 give 50 - 2 = 48, so the stroke touches the edge.
        this.canvas.drawCircle(this.goalBitmapRect.centerX(),
            this.goalBitmapRect.centerY(),
            (int) (this.goalBitmapRect.centerX() - this.goalRingPaint.getStrokeWidth() / 2d),
            this.goalRingPaint);

        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise by 360 times progress; 0.25
        // sweeps 90 degrees, and false draws an open arc without lines to the center.
        this.canvas.drawArc(this.goalProgressRect, -90, 360 * progressChecked, false, this.goalProgressPaint);

        return this.goalBitmap;
    }
}
