/*
 * Robolectric test of plan settings. It stores a profile with plan choices, opens
 * WorkoutPlanActivity, taps its settings button and builds CalendarSettingActivity from the
 * recorded intent. It then checks the descriptions listed for the plan and that the weeks row
 * starts the onboarding at its week step. Finally it confirms "Reset Plan" and checks that the
 * stored profile then holds a schedule id whose schedule on the server is not empty.
 */
package com.tellalio.android.argus.workout_plans_v2.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.workout_plans_v2.PlanDevice;
import com.tellalio.android.argus.workout_plans_v2.api.WorkoutPlanScheduleRequest;
import com.tellalio.android.argus.workoutplan.WorkoutPlanActivity;
import com.tellalio.android.argus.workoutplans.onboardings.WorkoutPlansOnboarding;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.fitnessbuddy.Jobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Plan settings, opened from the plan's calendar: the chosen plan is listed, a setting reopens its onboarding step, "Reset Plan" makes a new schedule. */
@RunWith(RobolectricTestRunner.class)
public class PlanSettingsJobsTest {

    /**
     * Supplies the server session used to read the new schedule back; it is started before and
     * stopped after each test.
     */
    private final PlanDevice device = new PlanDevice();

    @Before
    public void setUp() throws Exception {
        device.start(true);
    }

    @After
    public void tearDown() throws Exception {
        device.stop();
    }

    @Test
    public void settingsListThePlanAndResetMakesANewSchedule() throws Exception {
        // These values are what group 0 of the settings list is expected to describe: the goal,
        // frequency, 1800 shown as "30 mins", and 8 weeks.
        UserProfile profile = new UserProfile();
        profile.setFitnessGoal("buildMuscle");
        profile.setWorkoutFrequency("3_times_week");
        profile.setPlanDuration(1800);
        profile.setWorkoutPlanWeeks(8);
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile, true, false);

        // the settings open from the plan's calendar
        WorkoutPlanActivity calendar = Robolectric.buildActivity(WorkoutPlanActivity.class).setup().get();
        // The calendar sets up its views after setup() returns, so the button is polled for before
        // tapping.
        assertTrue(Poll.until(() -> calendar.findViewById(R.id.setting_btn) != null));
        Tap.on(calendar, R.id.setting_btn);
        Intent open = shadowOf(calendar).getNextStartedActivity();
        assertEquals(CalendarSettingActivity.class.getName(), open.getComponent().getClassName());
        // Building from the recorded intent hands the settings screen the same extras the calendar
        // sent.
        CalendarSettingActivity activity = Robolectric.buildActivity(CalendarSettingActivity.class, open).setup().get();
        ExpandableListView list = activity.findViewById(R.id.setting_list_view);
        // Two groups: group 0 lists the plan choices, and group 1 holds the reset entry used
        // below.
        assertTrue(Poll.until(() -> list.getExpandableListAdapter().getGroupCount() == 2));
        ExpandableListAdapter settings = list.getExpandableListAdapter();
        assertEquals("Build Muscle", description(settings, 0, 0));
        assertEquals("3 times/week", description(settings, 0, 1));
        assertEquals("30 mins", description(settings, 0, 2));
        assertEquals("8 weeks", description(settings, 0, 3));

        // Child 3 of group 0 is the weeks row, the fourth description checked above.
        click(list, 0, 3);
        Intent weeks = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutPlansOnboarding.class.getName(), weeks.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is absent, so a missing step type fails this
        // assertion.
        assertEquals(WorkoutPlansOnboarding.TYPE_WEEK, weeks.getIntExtra(WorkoutPlansOnboarding.SETTING_TYPE, 0));

        // Group 1's first child opens a confirmation dialog, and its positive button starts the
        // reset.
        click(list, 1, 0);
        Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The screen finishes once the new schedule is made; only then is the stored profile read.
        assertTrue(Poll.until(activity::isFinishing));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // "preparing schedule" closed

        // getUser() is a stream, so the first emitted profile is caught into an AtomicReference
        // and polled for.
        AtomicReference<UserProfile> saved = new AtomicReference<>();
        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(saved::set);
        Poll.until(() -> saved.get() != null);
        String scheduleId = saved.get().getWorkoutPlanScheduleId();
        assertNotNull(scheduleId);
        // The schedule is fetched with the device's session; the first data entry must contain at
        // least one day.
        assertTrue(API.getInstance().callRequest(new WorkoutPlanScheduleRequest(device.session, scheduleId))
                .getData().get(0).getSchedule().size() > 0);
    }

    /**
     * Each child of the adapter is a WorkoutSetting, and its description is the text the row
     * shows.
     */
    private static String description(ExpandableListAdapter adapter, int group, int child) {
        return ((WorkoutSetting) adapter.getChild(group, child)).getDescription();
    }

    /**
     * Item positions in an ExpandableListView count group headers and expanded children. For
     * example, with both groups expanded and exactly four children in group 0, (1, 0) maps to flat
     * position 6.
     */
    private static void click(ExpandableListView list, int group, int child) {
        Tap.onItem(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
    }
}
