/*
 * Checks the detail sections for blood pressure, glucose and heart rate check-ins. Each test
 * builds a CheckIn in memory and calls open. open binds the sync service, starts the screen
 * through CheckinDetailActivity.start, builds the activity from the recorded intent and drains the
 * main looper for about a second. The blood pressure and glucose tests read every text under the
 * shared container, in view order, through texts. The other tests check the date, the chart data
 * and the waveform views.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.CheckinDetailActivity;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The check-in detail screen shows the sections of the other versions' check-in types: blood pressure,
 * glucose (single and continuous) and heart rate with its waveform, each as the app opens it
 * (CheckinDetailActivity.start), the sections coming from the type's descriptor and the resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInSectionsJobsTest {

    @Test
    public void aBloodPressureCheckInShowsItsReadingRows() throws Exception {
        CheckIn checkIn = new CheckIn("bloodpressure");
        checkIn.setProperty("systolic", 128.6);
        checkIn.setProperty("diastolic", 84);
        checkIn.setProperty("heartrate", 71);

        CheckinDetailActivity activity = open(checkIn);

        List<String> rows = texts(activity.findViewById(R.id.fragment_blood_pressure_container));
        // Labels and values alternate in view order; 128.6 is shown rounded to 129, and the whole
        // numbers as given.
        assertEquals(Arrays.asList("Avg Systolic", "129 mmHg", "Avg Diastolic", "84 mmHg", "Avg Heart rate", "71 bpm"), rows);
    }

    @Test
    public void aGlucoseReadingIsShownInTheUnitsOfTheProfile() throws Exception {
        UserProfile profile = new UserProfile();
        profile.setGlucoseUnits("mmol/L");
        // The profile's glucose units are set to mmol/L before the screen opens, so the stored
        // value is converted for display.
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile, true, false);
        try {
            CheckIn checkIn = new CheckIn("glucose");
            checkIn.setValue(101.6);

            CheckinDetailActivity activity = open(checkIn);

            List<String> rows = texts(activity.findViewById(R.id.fragment_blood_pressure_container));
            // Stored in mg/dL: rounded to 102, then 102 / 18 = 5.67
            assertEquals(Arrays.asList(" Glucose", "5.7  mmol/L"), rows);
        } finally {
            // A default profile is put back and the looper idled so the change lands before the
            // next test.
            TestProfileRepositoryImpl.INSTANCE.updateUser(new UserProfile(), true, false);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aContinuousGlucoseCheckInIsDrawnOnTheDayOfItsOwnTimeZone() throws Exception {
        CheckIn checkIn = new CheckIn("glucose", "continuous");
        long start = 1719777600000L; // 2024-06-30 20:00 UTC = 2024-07-01 08:00 in Auckland
        checkIn.setTimestamp(start);
        checkIn.setStart(start);
        checkIn.setEnd(start + 1_800_000L);
        checkIn.setProperty("timezone_id", "Pacific/Auckland");
        // There are three points, whose first elements run 0, 900_000 and 1_800_000; the last
        // equals end minus start. The chart has one entry per point.
        checkIn.setProperty("glucose_profile", new ArrayList<>(Arrays.asList(
                new ArrayList<Number>(Arrays.asList(0, 110)),
                new ArrayList<Number>(Arrays.asList(900_000, 140)),
                new ArrayList<Number>(Arrays.asList(1_800_000, 95)))));

        CheckinDetailActivity activity = open(checkIn);

        // The date is read in the check-in's own time zone, not the device's.
        assertEquals("Monday, Jul 01, 2024", ((TextView) activity.findViewById(R.id.dateValue)).getText().toString());
        LineChart chart = activity.findViewById(R.id.line_chart);
        assertEquals(3, chart.getData().getDataSets().get(0).getValues().size());
    }

    @Test
    public void aHeartRateCheckInShowsItsBeatsAndItsWaveform() throws Exception {
        CheckIn checkIn = new CheckIn("heartrate");
        checkIn.setValue(71.6);
        checkIn.setProperty("wavedata", Arrays.asList(0.1, 0.5, 0.2, 0.7));

        CheckinDetailActivity activity = open(checkIn);

        TextView bpm = activity.findViewById(R.id.heart_rate_fragment_textview);
        // 71.6 is shown rounded to 72.
        assertEquals("72 BPM", bpm.getText().toString());
        // With wave data present, the graph is shown and its placeholder hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graph_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.graph_view_placeholder).getVisibility());
    }

    private static CheckinDetailActivity open(CheckIn checkIn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric connects no bound service by itself: the sync service's binder is handed to binders, as a device does.
        Intent service = new Intent(app, CheckInsSyncService.class);
        // Binds the intent's component to the binder of a created service, so any bindService call
        // for that component connects.
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.buildService(CheckInsSyncService.class, service).create().get().onBind(service));
        CheckinDetailActivity.start(checkIn);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckinDetailActivity.class.getName(), started.getComponent().getClassName());
        CheckinDetailActivity activity = Robolectric.buildActivity(CheckinDetailActivity.class, started).setup().get();
        // Twenty rounds of idling with a 50 ms sleep, about a second in all, let work on other
        // threads post results, which each idle then runs.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return activity;
    }

    /**
     * Depth-first: a TextView adds its text, a ViewGroup adds its children's texts in child order,
     * and other views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        if (view instanceof TextView) {
            result.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }
}
