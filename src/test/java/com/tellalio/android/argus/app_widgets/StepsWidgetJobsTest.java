/*
 * Checks that placing the step-counter widget leads to the widget's steps view showing the count
 * from a steps broadcast. The test first registers a step-counter sensor and grants the needed
 * permissions, then places the widget. It skips started-service intents until it finds the update
 * service's intent and runs that service through create and start. Finally it sends the broadcast
 * and idles the main looper so the broadcast is delivered before the widget view is read.
 */
package com.tellalio.android.argus.app_widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.tracking.steps.StepCounterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/** The home-screen widget shows the day's steps that the step counter reports. */
@RunWith(RobolectricTestRunner.class)
public class StepsWidgetJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPlacedWidgetShowsTheStepsTheCounterReports() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Without this the shadow SensorManager lists no sensors, so a lookup of the step-counter
        // type would find none.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        // Location as the user allowed it; the app's own signature permission, as installing grants it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                StepCounterService.BROADCAST_STEPS_COUNT_PERMISSION);

        // The user places the widget; its provider starts the update service.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The returned id is kept to read back this widget's views at the end.
        int widgetId = widgets.createWidget(StepCounterAndActivityTrackerAppWidgetProvider.class,
                R.layout.app_widget_step_counter_and_activity_tracker);
        Intent start = shadowOf(app).getNextStartedService();
        // The loop stops at the first start naming the update service, or when the queue is empty.
        while (start != null && (start.getComponent() == null // the app's and the libraries' other starts come first
                || !start.getComponent().getClassName().equals(StepCounterAndActivityTrackerAppWidgetUpdateService.class.getName()))) {
            start = shadowOf(app).getNextStartedService();
        }
        assertEquals(StepCounterAndActivityTrackerAppWidgetUpdateService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so this runs onCreate and then
        // onStartCommand with flags 0 and start id 1, letting the service set up before the
        // broadcast goes out.
        Robolectric.buildService(StepCounterAndActivityTrackerAppWidgetUpdateService.class, start).create().startCommand(0, 1);

        // The step counter service reports today's steps.
        Intent steps = new Intent(StepCounterService.BROADCAST_STEPS_COUNT_ACTION)
                .putExtra(StepCounterService.EXTRA_KEY_STEPS_COUNT, 4321);
        // The permission is passed as the receiver permission, so only receivers holding it get
        // the intent; the test granted it above.
        app.sendBroadcast(steps, StepCounterService.BROADCAST_STEPS_COUNT_PERMISSION);
        // Broadcast delivery and the widget update happen on the main looper, so it is idled
        // before the view is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        TextView count = widgets.getViewFor(widgetId).findViewById(R.id.text_view_steps_count);
        // The int extra 4321 must appear as plain decimal text.
        assertEquals("4321", count.getText().toString());
    }
}
