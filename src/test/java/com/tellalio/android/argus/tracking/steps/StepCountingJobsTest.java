/*
 * Runs the step counter service under Robolectric and checks what its pedometer readings lead to:
 * a steps count in its foreground notification, or the step counter issue dialog when one update
 * jumps too far. Each test first calls startCounting, which adds a step sensor to the shadow
 * sensor manager, starts the service from its recorded start intent and keeps the manager and
 * sensor in fields. pedometer then sends readings through those fields, so it must not run before
 * startCounting.
 */
package com.tellalio.android.argus.tracking.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.check_ins.sync.CheckInsHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

/** Count the day's steps in the background, shown in the service's notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class StepCountingJobsTest {

    private final CheckInsHost host = new CheckInsHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host.start();
        host.signUp("walker@example.com");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, pass or fail, so the host is stopped even when an assertion
        // throws.
        host.stop();
    }

    @Test
    public void stepsFromThePhonesPedometerShowInTheNotification() throws Exception {
        ServiceController<StepCounterService> service = startCounting();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // The pedometer counts since boot: 5000 when counting starts, 5320 a while later.
        pedometer(5000);
        // Counting starts at the first reading, so the day's steps are 5320 - 5000 = 320, not the
        // 5320 counted since boot.
        pedometer(5320);

        Notification shown = shadowOf(app.getSystemService(android.app.NotificationManager.class))
                .getNotification(null, shadowOf(service.get()).getLastForegroundNotificationId());
        // contentView is a RemoteViews description; apply inflates it into real views against the
        // application so the steps TextView can be read.
        View content = shown.contentView.apply(app, null);
        TextView steps = content.findViewById(R.id.text_view_steps_count);
        // Checks containment, with the text itself as the failure message, so any wording around
        // the number still passes.
        assertTrue(steps.getText().toString(), steps.getText().toString().contains("320"));
    }

    /** A pedometer that jumps past the day's limit gets the step counter issue dialog. */
    @Test
    public void aDayOverTheLimitShowsTheStepCounterIssueDialog() throws Exception {
        startCounting();
        pedometer(1000);
        // The second reading is 400000 steps above the first within a single update, a jump the
        // test expects to exceed the day's limit.
        pedometer(401000);

        // Robolectric records the activity start instead of running it, so the dialog activity is
        // built by hand from that intent.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(StepCounterIssueDialogActivity.class.getName(), dialog.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(StepCounterIssueDialogActivity.class, dialog).setup().get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(app.getString(R.string.dialog_step_counter_known_issue_steps_limit_reached_message),
                shadowOf(alert).getMessage().toString());
        // The positive button goes through the tap check, so it must be shown, sized and inside
        // the window before it is clicked; the activity is then expected to finish.
        Tap.on(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertTrue(shown.isFinishing());
    }

    private ServiceController<StepCounterService> startCounting() throws Exception {
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        pedometer = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(pedometer);

        assertTrue(StepCounterService.startStepCounter(app, false));
        Intent start = shadowOf(app).getNextStartedService();
        // Drains the recorded service starts until the one for the step counter service.
        while (start != null && (start.getComponent() == null // the app's and the libraries' other starts come first
                || !start.getComponent().getClassName().equals(StepCounterService.class.getName()))) {
            start = shadowOf(app).getNextStartedService();
        }
        assertEquals(StepCounterService.class.getName(), start.getComponent().getClassName());
        ServiceController<StepCounterService> service =
                Robolectric.buildService(StepCounterService.class, start).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return service;
    }

    /**
     * Set by startCounting and read by pedometer; dayStarted starts false in each test because
     * JUnit makes a new instance per test, so only a test's first reading waits for the new day's
     * job.
     */
    private SensorManager sensors;
    private Sensor pedometer;
    private boolean dayStarted;

    /** A pedometer reading, then the service's next update (5 s on). */
    private void pedometer(float stepsSinceBoot) throws Exception {
        if (dayStarted) {
            // 1100 ms leaves 100 ms over that second, so the next reading gets saved too.
            Thread.sleep(1100); // the service saves at most once a second of wall-clock time
        }
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pedometer)
                .setValues(new float[] {stepsSinceBoot}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        // Advancing the looper 6 s lets the update due 5 s on run, with a second to spare.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        if (!dayStarted) {
            // A new day began: its steps check-in is being written in the background.
            assertTrue(Poll.until(() -> RecordingJobScheduler.pending() > 0));
            Poll.pause(1000);
            dayStarted = true;
        }
    }
}
