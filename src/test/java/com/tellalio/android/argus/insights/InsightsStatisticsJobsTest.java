/*
 * Exercises the shared statistics panel on three screens: body weight, blood pressure history and
 * the main menu's workouts tab. Most tests run without a signed-in server user. They bind the
 * check-in sync service by hand and write check-ins straight into it, then open the screen and
 * read the panel's texts depth-first. Profile changes made for a test are undone in finally, and
 * the one test that signs in also stops its host there. This keeps state held in the app's statics
 * from reaching the next test.
 */
package com.tellalio.android.argus.insights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.bloodpressure.BloodPressureHistoryActivity;
import com.tellalio.android.argus.bodyweight.BodyWeightActivity;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.home.SignedInHost;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import hell.views.Checkable;

/** The statistics of the heart-rate app's statistics fragment, which the body weight screen and the histories reuse. */
@RunWith(RobolectricTestRunner.class)
public class InsightsStatisticsJobsTest {

    @Test
    public void theBodyWeightScreenShowsTheAverageHighestAndLowestWeightInTheUnitsOfTheProfile() throws Exception {
        UserProfile profile = new UserProfile();
        // Imperial units make the screen convert the stored kilograms to pounds.
        profile.setUnits(UnitsType.IMPERIAL);
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile, true, false);
        try {
            CheckInsSyncService service = bindSyncService();
            // Called directly on the service rather than through its action queue.
            service.insertCheckIns(Arrays.<ICheckIn>asList(weight(70.0), weight(72.5)), null);

            BodyWeightActivity activity = Robolectric.buildActivity(BodyWeightActivity.class).setup().get();
            // The list is read only once the converted values have appeared.
            Poll.until(() -> texts(activity.findViewById(R.id.flow_layout_statistics)).contains("154.3 lbs"));

            // Average 71.25 kg ≈ 157.1 lbs, high 72.5 kg ≈ 159.8 lbs, low 70 kg ≈ 154.3 lbs, at
            // about 2.2046 lbs per kilogram.
            List<String> shown = texts(activity.findViewById(R.id.flow_layout_statistics));
            // Stored in kilograms: 70.0 and 72.5 kg
            assertEquals(Arrays.asList("Insights title average weight", "157.1 lbs", "Insights title high weight", "159.8 lbs",
                    "Insights title low weight", "154.3 lbs"), shown);
        } finally {
            // Puts back an empty profile so later tests do not inherit imperial units; idling the
            // main looper lets the change land before the next test.
            TestProfileRepositoryImpl.INSTANCE.updateUser(new UserProfile(), true, false);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theBloodPressureScreenShowsEmptyAveragesWhenTheRangeHasNoCheckIns() throws Exception {
        // No check-ins are stored, so the week's range is empty.
        bindSyncService();

        BloodPressureHistoryActivity activity = Robolectric.buildActivity(BloodPressureHistoryActivity.class).setup().get();
        // The profile shows the placeholders at once; the averages of the week come after.
        Poll.until(() -> activity.findViewById(R.id.flow_layout_statistics) != null
                && !texts(activity.findViewById(R.id.flow_layout_statistics)).contains("Statistic value"));
        // Gives any later update time to arrive, so the check below sees the settled values.
        Poll.pause(2000);

        List<String> shown = texts(activity.findViewById(R.id.flow_layout_statistics));
        // With no check-ins, each average shows the ⋅⋅⋅ mark instead of a number.
        assertEquals(Arrays.asList("Avg Heart Rate", "⋅⋅⋅", "Avg Systolic", "⋅⋅⋅", "Avg Diastolic", "⋅⋅⋅"), shown);
    }

    @Test
    public void aSpanThatTheUpgradePromptHoldsBackLeavesTheShownSpanChecked() throws Exception {
        bindSyncService();

        BodyWeightActivity activity = Robolectric.buildActivity(BodyWeightActivity.class).setup().get();
        View day = activity.findViewById(R.id.checkable_span_day);
        View month = activity.findViewById(R.id.checkable_span_month);
        Poll.until(() -> day.isEnabled());
        // the screen takes span changes a second after it has loaded
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Day is checked first so that a later change can be seen against it.
        Tap.on(day);
        Poll.until(() -> month.isEnabled());
        // a free user's month asks for the upgrade instead
        Tap.on(month);

        // Day stays checked, and neither week nor month gets checked; the views are cast to
        // Checkable to read their state.
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(((Checkable) day).isChecked(),
                ((Checkable) activity.findViewById(R.id.checkable_span_week)).isChecked(), ((Checkable) month).isChecked()));
    }

    @Test
    public void theWorkoutHistoryTabKeepsItsStatisticsWhenTheScreenIsRecreated() throws Exception {
        // This test alone needs a signed-in user, so it starts its own host and stops it in
        // finally.
        SignedInHost host = new SignedInHost().start("statistics@example.com");
        try {
            CheckIn workout = new CheckIn("activity", "workout");
            workout.setActiveDuration(1800.0);
            CheckIn run = new CheckIn("activity", "run");
            // A run, not a workout, so it must not count in the workouts tab.
            run.setActiveDuration(600.0);
            host.store(workout, run);

            // recreate() destroys the set-up activity and builds a new one from its saved state,
            // which is what the test checks the tab survives.
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().recreate();
            MainActivity main = screen.get();
            Tap.on(main, R.id.bottom_menu_workouts);
            Tap.settle(main);
            // Position 1 of the view pager, found by the tag a FragmentPagerAdapter gives its
            // fragments.
            View tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").requireView();
            // the workout alone, as before
            Poll.until(() -> texts(tab.findViewById(R.id.flow_layout_statistics)).contains("30"));
            assertEquals(Arrays.asList("Avg duration", "30", "Highest duration", "30", "Lowest duration", "30"),
                    texts(tab.findViewById(R.id.flow_layout_statistics)));
            // Tears down the recreated activity before the host unbinds services and stops the
            // server.
            screen.pause().stop().destroy();
        } finally {
            host.stop();
        }
    }

    /** Robolectric connects no bound service by itself: the sync service's binder is handed to binders, as a device does. */
    private static CheckInsSyncService bindSyncService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CheckInsSyncService.class);
        // The class-based Intent constructor sets the component, so the binder is registered for
        // the service's own component and any bindService to it receives it.
        CheckInsSyncService service = Robolectric.buildService(CheckInsSyncService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        return service;
    }

    /**
     * A weight check-in whose value is in kilograms, as the body weight test converts it.
     */
    private static CheckIn weight(double kilograms) {
        CheckIn checkIn = new CheckIn("weight");
        checkIn.setValue(kilograms);
        return checkIn;
    }

    /**
     * Depth-first in child order: a TextView gives its text, a ViewGroup gives its children's
     * texts, and any other view gives nothing.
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
