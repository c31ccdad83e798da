/*
 * Drives the run recorder end to end under Robolectric: setUp signs up against the host's server,
 * and most tests then open the recorder, feed the motion service accelerometer events and GPS
 * fixes, end the run and check what the service, the screens, the notification and the local
 * database hold. startRun binds the motion service and fills the fields the helpers read, so it
 * must come before walk, shake, end and the state queries. Intents the app sends to its services
 * wait in Robolectric's queue until startServices hands them over, which is why it follows each
 * tap that starts, pauses, resumes or ends a run. The saved run is read back from the sync
 * service's database after runJobs has run the enqueued check-in work.
 */
package com.tellalio.android.argus.check_ins.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.LocationClientType;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.CheckinDetailActivity;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.details.CompletionFragment;
import com.tellalio.android.argus.check_ins.details.RecordUserActivityFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.AddTagsDialogFragment;
import com.tellalio.android.argus.check_ins.sync.CheckInsHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.deeplink.DeepLinkUtils;
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.sensor.IMotionMonitorService;
import com.tellalio.android.argus.sensor.MotionMonitorService;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.android.argus.view.LocationAccuracyIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Record a GPS activity and save it as a check-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class RecordActivityJobsTest {

    /**
     * One host per test instance: setUp starts it and tearDown stops it, so each test works
     * against its own server and a cleared check-in database.
     */
    private final CheckInsHost host = new CheckInsHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host.start();
        host.signUp("runner@example.com");
        // Both location permissions are granted before any recorder opens, so the app's permission
        // checks pass in every test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The user's setting: record with the phone's own GPS.
        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(profile -> {
            profile.setLocationClientType(LocationClientType.NATIVE);
            TestProfileRepositoryImpl.INSTANCE.updateUser(profile, true, true);
        });
        // Runs what the sign-up and the profile update left on the main looper, so the NATIVE
        // setting is in place before a test opens the recorder.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the default session and stops the server started in setUp.
        host.stop();
    }

    /**
     * Set by startRun; move builds its events for this sensor, so walk works only after startRun.
     */
    private Sensor accelerometer;
    /**
     * The service instance, used by startServices to deliver start commands; monitor is its binder
     * interface, through which state, distance and steps are read.
     */
    private MotionMonitorService motion;
    private IMotionMonitorService monitor;
    /**
     * The controller of the recorder opened by startRun, kept so a test can recreate the activity
     * and tear it down.
     */
    private ActivityController<MotionProcessorActivity> recorder;

    @Test
    public void aRunRecordedWithGpsIsSavedAsACheckInAndSentToTheServer() throws Exception {
        MotionProcessorActivity activity = startRun();

        // A walk of three seconds: steps shake the phone at 50 Hz; two fixes 100 m apart.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        walk(1);
        shadowOf(locations).simulateLocation(fix(52.5200, 13.4050));
        walk(1);
        // 52.5209 minus 52.5200 is 0.0009 degrees of latitude, about 100 m north of the first fix.
        shadowOf(locations).simulateLocation(fix(52.5209, 13.4050));
        walk(1);
        // Polls the live check-in over the binder until the two fixes show up as more than 90 m.
        assertTrue(Poll.until(() -> distance(monitor) > 90));

        end(activity);
        // Non-null only once exactly one finished run row exists; accept has already waited for
        // that, with an id set.
        CheckIn saved = savedRun();
        assertEquals(host.session.getUserId(), saved.getUserId());
        assertTrue(saved.getDistance() > 90);
        assertTrue(saved.getSteps() > 0);
        assertTrue(activity.isFinishing());
        // Ending finishes the recorder and starts the details screen of the saved run, whose
        // intent is taken here.
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckinDetailActivity.class.getName(), details.getComponent().getClassName());

        // Its details show what was recorded.
        CheckinDetailActivity shown = Robolectric.buildActivity(CheckinDetailActivity.class, details).setup().get();
        // Waits for four texts made of a value followed by one of the labels distance, duration,
        // steps or calories.
        assertTrue(Poll.until(() -> Jobs.texts(shown.getWindow().getDecorView()).stream()
                .filter(text -> text.matches(".+ (distance|duration|steps|calories)")).count() == 4));
    }

    @Test
    public void aRunPausedAndResumedStoresOnlyTheDistanceMadeWhileRunning() throws Exception {
        MotionProcessorActivity activity = startRun();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        walk(1);
        shadowOf(locations).simulateLocation(fix(52.5200, 13.4050));
        walk(1);
        // 52.52182 minus 52.5200 is 0.00182 degrees of latitude, about 202 m.
        shadowOf(locations).simulateLocation(fix(52.52182, 13.4050));
        walk(1);
        // 202 m on the distance tile, which labels the kilometres itself.
        assertTrue(Poll.until(() -> Jobs.texts(activity.getWindow().getDecorView()).contains("0.20")));
        // The record tab, whose third tile the user set to the steps.
        Tap.on(((TabLayout) activity.findViewById(R.id.activity_motion_processor_tab_layout)).getTabAt(1).view);
        // Lets the tab switch finish so the record page's tiles are the ones in sight for
        // stepsTile.
        Tap.settle(activity);

        // shown finds the pause button on the page in sight; startServices then hands the pause
        // command to the service.
        Tap.on(shown(activity, R.id.fragment_map_gps_pause_button));
        startServices();
        assertTrue(Poll.until(() -> state(monitor) == MotionMonitorService.State.PAUSED));
        move(2, false);  // standing still: the steps before the pause reach the tile
        // Read after the still period, so this value already holds every step taken before the
        // pause.
        String stepsAtPause = stepsTile(activity);
        walk(1);
        // Taken while paused, 0.00488 degrees (about 540 m) past the previous fix; the later
        // checks show none of it is counted.
        shadowOf(locations).simulateLocation(fix(52.5267, 13.4050));
        walk(2);
        // Steps walked while paused are not counted, neither on the tile nor in the run.
        assertEquals(stepsAtPause, stepsTile(activity));
        Tap.on(shown(activity, R.id.fragment_map_gps_resume_button));
        startServices();
        assertTrue(Poll.until(() -> state(monitor) == MotionMonitorService.State.LAUNCHED));
        walk(1);
        // 52.5276 minus 52.5267 is 0.0009 degrees, about 100 m from the fix taken while paused:
        // 202 plus 100 gives the 0.30 on the tile and the 302 stored.
        shadowOf(locations).simulateLocation(fix(52.5276, 13.4050));
        walk(1);
        // 100 m more: the tile leaves out the paused metres, as the stored run does.
        assertTrue(Poll.until(() -> Jobs.texts(activity.getWindow().getDecorView()).contains("0.30")));
        assertTrue(Integer.parseInt(stepsTile(activity)) > Integer.parseInt(stepsAtPause));
        // The tile shows the monitor's step count cut to a whole number.
        assertEquals(String.valueOf((int) steps(monitor)), stepsTile(activity));

        end(activity);
        // Allows 2 m either way around 302.
        assertEquals(302, savedRun().getDistance(), 2);
    }

    @Test
    public void theCompletionScreenOfARunOpensTheTagChoice() throws Exception {
        MotionProcessorActivity activity = startRun();
        walk(1);
        // askToEnd stops at the completion screen, so the test can act on it before accept.
        askToEnd(activity);

        // A tap on the tags of the completion screen opens the choice of tags.
        Fragment tags = completion(activity).getChildFragmentManager().findFragmentByTag("CompletionTags");
        Tap.on(tags.requireView());
        Fragment choice = tags.getChildFragmentManager().findFragmentByTag("AddTagsDialogFragment");
        assertTrue(choice instanceof AddTagsDialogFragment);
        ((AddTagsDialogFragment) choice).dismiss();
        // The choice is dismissed and the looper idled before accept ends the run as end would.
        ShadowLooper.idleMainLooper();
        accept(activity);
    }

    @Test
    public void aRunRecorderTurnedAndLeftIsBroughtBackByTheRunsNotification() throws Exception {
        startRun();
        walk(1);
        // The phone is turned: the recorder is made anew from its saved state.
        recorder.recreate();
        ShadowLooper.idleMainLooper();
        // The user leaves it while the run goes on.
        recorder.get().onBackPressed();
        // The recorder is torn down fully, yet the run goes on in the service, which stays
        // LAUNCHED.
        recorder.pause().stop().destroy();
        assertEquals(MotionMonitorService.State.LAUNCHED, state(monitor));

        // The run's notification opens the recorder again, which shows the run.
        Robolectric.buildActivity(ParseDeepLinkActivity.class,
                new Intent(app, ParseDeepLinkActivity.class).setData(DeepLinkUtils.URI_RECORDER)).setup();
        Intent started = Jobs.nextStarted(null);
        assertEquals(MotionProcessorActivity.class.getName(), started.getComponent().getClassName());
        MotionProcessorActivity back = Robolectric.buildActivity(MotionProcessorActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // A recorder opened while a run is going on stays open, and end can then stop that run
        // through it.
        assertFalse(back.isFinishing());
        end(back);
    }

    @Test
    public void aRunRecordedWithGpsAloneShowsItsSpeedInTheNotification() throws Exception {
        // startRun(false) passes false as countingSteps to the recorder's start.
        MotionProcessorActivity activity = startRun(false);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix(52.5200, 13.4050));
        walk(1);
        shadowOf(locations).simulateLocation(fix(52.5209, 13.4050));
        // Advances the clock three seconds past the second fix before polling the notifications.
        walk(3);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // String.valueOf turns a missing sub text into "null", so notifications without one just
        // fail to match.
        assertTrue(Poll.until(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(shown ->
                String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)).startsWith("Speed: "))));
        end(activity);
    }

    @Test
    public void theRecordScreenOfARunShowsItsGpsRowAgainWhenTheUserComesBackToIt() {
        // A bare AppCompatActivity hosts the fragment alone, without the recorder or its service.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordUserActivityFragment record = RecordUserActivityFragment.newInstance();
        record.requireArguments().putParcelable(RecordUserActivityFragment.ARGUMENT_ACTIVITY_DEFINITION,
                ActivityDefinitionsProvider.getInstance().getActivityForType("activity", "run"));
        // commitNow so the fragment's view exists before the replace.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, record).commitNow();

        // Another screen opens over it; Back returns to it, and its view is built anew.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment())
                .addToBackStack(null).commit();
        // commit and popBackStack are carried out later, so the main looper is idled after each.
        ShadowLooper.idleMainLooper();
        host.getSupportFragmentManager().popBackStack();
        ShadowLooper.idleMainLooper();

        // The GPS row shows its accuracy indicator.
        View indicator = accuracyIndicator(record.requireView());
        // null means the rebuilt view has no LocationAccuracyIndicator; isShown also needs every
        // ancestor to be visible.
        assertTrue(indicator != null && indicator.isShown());
    }

    /**
     * Depth-first search: checks the view itself before its children and returns the first
     * LocationAccuracyIndicator met, or null.
     */
    private static View accuracyIndicator(View view) {
        if (view instanceof LocationAccuracyIndicator) {
            return view;
        }
        // The loop condition also tests the type: for a view that is not a group the body never
        // runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = accuracyIndicator(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void heartRatesSentBeforeARunStartsAreLeftOut() throws Exception {
        // Binds the service without opening a recorder, so no run has been started.
        motion = CheckInsHost.bindable(MotionMonitorService.class);
        monitor = IMotionMonitorService.Stub.asInterface(motion.onBind(new Intent()));
        monitor.setHeartRateData(80, 75, 90);
        // Heart rates sent in this state leave the service IDLE.
        assertEquals(MotionMonitorService.State.IDLE, state(monitor));
    }

    /** Opens the recorder of a run, which starts recording with the phone's accelerometer and GPS. */
    private MotionProcessorActivity startRun() {
        return startRun(true);
    }

    private MotionProcessorActivity startRun(boolean countingSteps) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the service is bound, so the recording finds it when
        // it starts.
        shadowOf(sensors).addSensor(accelerometer);
        motion = CheckInsHost.bindable(MotionMonitorService.class);
        monitor = IMotionMonitorService.Stub.asInterface(motion.onBind(new Intent()));
        ActivityDefinition run = ActivityDefinitionsProvider.getInstance().getActivityForType("activity", "run");
        // Index 2 is the third tile, which test two reads as the steps tile; it is saved before
        // the recorder opens.
        CustomGpsLayoutDatabase.getInstance().saveCustomTextViewItem(run, 2, "steps");
        MotionProcessorActivity.start(app, true, false, countingSteps, run);
        // start only sends the intent; Robolectric records it, and the controller builds and sets
        // up the activity from it.
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<MotionProcessorActivity> controller =
                Robolectric.buildActivity(MotionProcessorActivity.class, started).setup();
        recorder = controller;
        ShadowLooper.idleMainLooper();

        // The pages asked the service to start recording (only the first ask starts it).
        startServices();
        // Polls because the service's state changes after the start commands are handled.
        assertTrue(Poll.until(() -> state(monitor) == MotionMonitorService.State.LAUNCHED));
        return controller.get();
    }

    /** End: confirm, then accept the completion screen; the service saves the run, the sync job stores and uploads it. */
    private void end(MotionProcessorActivity activity) {
        askToEnd(activity);
        accept(activity);
    }

    /** End, confirmed: the completion screen opens. */
    private void askToEnd(MotionProcessorActivity activity) {
        Tap.on(shown(activity, R.id.action_end));
        ShadowLooper.idleMainLooper();
        // The latest dialog is the confirmation the end action raised; its positive button
        // confirms.
        Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Idling lets the completion screen be added before completion looks it up.
        ShadowLooper.idleMainLooper();
    }

    /** The completion screen accepted: the run is saved and uploaded. */
    private void accept(MotionProcessorActivity activity) {
        Tap.on(completion(activity).getView().findViewById(R.id.toolbar_accept_button));
        ShadowLooper.idleMainLooper();
        // Hands over the command accepting sent to the service, after which the service returns to
        // IDLE.
        startServices();
        assertTrue(Poll.until(() -> state(monitor) == MotionMonitorService.State.IDLE));
        // Runs the check-in work the app enqueued and waits for it; the poll then waits until the
        // stored run carries an id.
        CheckInsHost.runJobs();
        assertTrue(Poll.until(() -> savedRun() != null && savedRun().getId() != null));
    }

    /** The view with this id on the recorder's page in sight (each page has its own buttons). */
    private static View shown(MotionProcessorActivity activity, int id) {
        // Idles first so pending layout and fragment changes are applied before the search.
        ShadowLooper.idleMainLooper();
        View found = shown(activity.getWindow().getDecorView(), id);
        // Fails with the resource name instead of returning null, so a missing button gives a
        // clear message.
        if (found == null) {
            throw new AssertionError("no " + activity.getResources().getResourceEntryName(id) + " in sight");
        }
        return found;
    }

    private static View shown(View view, int id) {
        // isShown checks visibility up the tree and getGlobalVisibleRect rejects views with no
        // area on screen, so a button on a page out of sight is skipped even when its own
        // visibility is VISIBLE.
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The value that the steps tile of the recorder's page in sight shows. */
    private static String stepsTile(MotionProcessorActivity activity) {
        ShadowLooper.idleMainLooper();
        return stepsTile(activity.getWindow().getDecorView());
    }

    private static String stepsTile(View view) {
        // Matches a DetailedValue on screen whose description, in lower case, ends with "steps";
        // the first text found in it is the value.
        if (view instanceof DetailedValue && view.getGlobalVisibleRect(new Rect())
                && ((DetailedValue) view).getDescriptionView().getText().toString().toLowerCase().endsWith("steps")) {
            return Jobs.texts(view).get(0);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = stepsTile(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Hands the services the app started to the motion monitor, as the platform would. */
    private void startServices() {
        Intent start;
        // Drains the queue: each started-service intent is handed over once, in order, with flags
        // 0 and start id 1.
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            motion.onStartCommand(start, 0, 1);
        }
    }

    private CheckIn savedRun() {
        CheckInsCursor cursor = host.syncService.requestDatabaseBlocking().queryByType("activity", "run", null);
        try {
            // Null for zero rows, for more than one, or for a row whose live flag is true; a null
            // live flag counts as finished.
            return cursor.getCount() == 1 && !Boolean.TRUE.equals(cursor.getObjectAtPosition(0).getLive()) ? cursor.getObjectAtPosition(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static CompletionFragment completion(MotionProcessorActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Only added fragments are searched, since a fragment not attached throws from
            // getChildFragmentManager.
            Fragment found = page.isAdded() ? page.getChildFragmentManager().findFragmentByTag("CompletionFragment") : null;
            if (found != null) {
                return (CompletionFragment) found;
            }
        }
        throw new AssertionError("no completion screen");
    }

    /** One step every half second; the phone's accelerometer at 50 Hz, time going on with it. */
    private void walk(int seconds) throws InterruptedException {
        move(seconds, true);
    }

    private void move(int seconds, boolean stepping) throws InterruptedException {
        // seconds times 50 events, each after 20 ms of idled looper time: 50 Hz.
        for (int i = 0; i < seconds * 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Stepping: i % 25 < 6 gives 14 for 6 of every 25 samples (120 ms), then 8 for 19, so
            // a peak every 25 samples, 0.5 s, two per second; standing gives a steady 9.8.
            float z = !stepping ? 9.8f : i % 25 < 6 ? 14f : 8f;
            // The timestamp is taken after idling, so each event carries the advanced clock.
            shake(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {0f, 0f, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        }
    }

    /** The platform delivers the sensor's events on the handler the service registered with: its thread. */
    private void shake(SensorEvent event) throws InterruptedException {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        HandlerThread serviceThread = null;
        // Thread ids grow with creation order, so the highest id is the latest thread with that
        // name.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The newest: an earlier test's service may have left its thread.
            if (thread instanceof HandlerThread && "MotionSensorServiceThread".equals(thread.getName())
                    && (serviceThread == null || thread.getId() > serviceThread.getId())) {
                serviceThread = (HandlerThread) thread;
            }
        }
        CountDownLatch delivered = new CountDownLatch(1);
        // Posting onto that thread's looper puts the delivery on the service's thread; the latch
        // reports when it is done.
        new Handler(serviceThread.getLooper()).post(() -> {
            shadowOf(sensors).sendSensorEventToListeners(event);
            delivered.countDown();
        });
        // The service's thread may wait for the main thread (the user's profile).
        long deadline = System.currentTimeMillis() + 5000;
        // Waits 1 ms at a time, idling the main looper between waits, for at most 5 s.
        while (!delivered.await(1, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
        }
        // Fails if the event was not delivered within the 5 s.
        assertEquals(0, delivered.getCount());
    }

    private static double distance(IMotionMonitorService monitor) {
        try {
            CheckIn checkIn = monitor.getCheckInWithoutFragments();
            // 0 when there is no live check-in or no distance yet, so polls can compare before the
            // first fix.
            return checkIn != null && checkIn.getDistance() != null ? checkIn.getDistance() : 0;
        } catch (Exception e) {
            // Any exception from the binder call becomes an AssertionError, which the lambdas
            // given to Poll.until may throw.
            throw new AssertionError(e);
        }
    }

    private static double steps(IMotionMonitorService monitor) {
        try {
            CheckIn checkIn = monitor.getCheckInWithoutFragments();
            return checkIn != null && checkIn.getSteps() != null ? checkIn.getSteps() : 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // 5 m accuracy; the elapsed time below comes from SystemClock, which idling the looper
        // advances.
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private static MotionMonitorService.State state(IMotionMonitorService monitor) {
        try {
            // getState gives the state's ordinal; a value out of range throws and becomes an
            // AssertionError.
            return MotionMonitorService.State.values()[monitor.getState()];
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
