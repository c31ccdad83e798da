/*
 * Robolectric test of the plan calendar. It creates a two-day schedule through API, points the
 * stored profile at that schedule's id, and inserts a check-in for yesterday's workout through a
 * real CheckInsSyncService bound into the app. It then builds WorkoutPlanActivity and checks the
 * rows, the completed marks, the progress text and the detail screen that a tapped day starts. The
 * PlanDevice is started before each test and stopped after it.
 */
package com.tellalio.android.argus.workout_plans_v2.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.workout_plans_v2.PlanDevice;
import com.tellalio.android.argus.workout_plans_v2.api.CreateWorkoutPlanScheduleRequest;
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutDayJson;
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutPlanScheduleJson;
import com.tellalio.android.argus.workoutplan.WorkoutPlanActivity;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The plan calendar: the user's scheduled workouts, those done marked by their check-ins; a day opens its workout. */
@RunWith(RobolectricTestRunner.class)
public class PlanCalendarJobsTest {

    /**
     * Provides the application (device.app) used for the service binding; setUp starts it and
     * tearDown stops it around each test.
     */
    private final PlanDevice device = new PlanDevice();
    /**
     * Created per test in setUp; the test queues its check-in insert on this same instance.
     */
    private CheckInsSyncService checkIns;

    @Before
    public void setUp() throws Exception {
        device.start();
        // The service is built and created directly, and its binder is registered with the shadow
        // application. Any bindService for this component from the app then gets this instance,
        // the one the test inserts into.
        checkIns = Robolectric.buildService(CheckInsSyncService.class).create().get();
        shadowOf(device.app).setComponentNameAndServiceForBindService(
                new ComponentName(device.app, CheckInsSyncService.class), checkIns.onBind(new Intent()));
    }

    @After
    public void tearDown() throws Exception {
        device.stop();
    }

    @Test
    public void theCalendarShowsScheduledAndDoneWorkoutsAndOpensADay() throws Exception {
        long now = System.currentTimeMillis();
        // Schedule keys are day numbers written as strings, so "today" is the day count of the
        // current time.
        long today = DateUtils.countTimestampInDaysFromTimestampInMilliseconds(now);
        WorkoutPlanScheduleJson schedule = new WorkoutPlanScheduleJson();
        // The schedule's timestamp is set two days back, earlier than both scheduled days.
        schedule.setTimestamp(now - 2 * 24 * 3600 * 1000L);
        // If today were day 19000, the keys would be "18999" (yesterday) and "19001" (tomorrow).
        schedule.getSchedule().put(String.valueOf(today - 1), day("WeightLossPlan-d1", "Full Body"));
        schedule.getSchedule().put(String.valueOf(today + 1), day("WeightLossPlan-d2", "Arms"));
        // Only the server-assigned id is kept; the profile refers to the schedule by it.
        String scheduleId = API.getInstance().callRequest(new CreateWorkoutPlanScheduleRequest(schedule)).getId();

        UserProfile profile = new UserProfile();
        profile.setFitnessGoal("loseWeight");
        // The duration assertion below expects "30 min" although each day built by day() carries
        // duration "25".
        profile.setPlanDuration(1800);
        profile.setWorkoutPlanScheduleId(scheduleId);
        // The profile must be stored before the activity is built, because the activity finds the
        // schedule through its id.
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile, true, false);

        // Yesterday's workout was done: the player's check-in names it.
        CheckIn done = new CheckIn("activity", "workout");
        // The check-in runs from an hour ago to half an hour ago, and workout_id matches
        // yesterday's day id.
        done.setStart(now - 3600_000L);
        done.setEnd(now - 1800_000L);
        done.setProperty("workout_id", "WeightLossPlan-d1");
        // The countDown is queued behind the insert, and the test waits up to 30 seconds for it.
        // This relies on executeAction running queued actions in order, so that the insert has run
        // before the activity is built.
        CountDownLatch inserted = new CountDownLatch(1);
        checkIns.executeAction(() -> checkIns.insertCheckIns(Collections.<ICheckIn>singletonList(done), null));
        checkIns.executeAction(inserted::countDown);
        assertTrue(inserted.await(30, TimeUnit.SECONDS));

        WorkoutPlanActivity activity = Robolectric.buildActivity(WorkoutPlanActivity.class).setup().get();
        // Four items means two per scheduled day, a date row then a workout row, so index 1 is
        // yesterday's workout and index 3 is tomorrow's.
        assertTrue(Poll.until(() -> {
            RecyclerView list = activity.findViewById(R.id.overviewList);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        }));
        RecyclerView list = activity.findViewById(R.id.overviewList);
        // Robolectric does not lay views out by itself; measuring and laying out at 1080x4000
        // creates the child views that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        View yesterday = list.getChildAt(1);
        View tomorrow = list.getChildAt(3);
        assertEquals("Full Body", ((TextView) yesterday.findViewById(R.id.category)).getText().toString());
        assertEquals("30 min", ((TextView) yesterday.findViewById(R.id.duration)).getText().toString());
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.workoutCompleted).getVisibility());
        assertEquals(View.GONE, tomorrow.findViewById(R.id.workoutCompleted).getVisibility());
        // One of the two scheduled workouts has a matching check-in, giving 50%.
        assertEquals("50%", ((TextView) activity.findViewById(R.id.progressPercentage)).getText().toString());

        // The shadow records the intent that the tap starts, which is read back instead of opening
        // the activity.
        Tap.on(tomorrow);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarWorkoutDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped day travels as a parcelable under "workout_json"; its id tells which day was
        // opened.
        WorkoutDayJson workout = opened.getParcelableExtra("workout_json");
        assertEquals("WeightLossPlan-d2", workout.getId());
    }

    /**
     * Builds a day whose name and category are both the given text and whose duration is "25".
     */
    private static WorkoutDayJson day(String id, String category) {
        WorkoutDayJson day = new WorkoutDayJson();
        day.setId(id);
        day.setWorkoutName(category);
        day.setWorkoutCategory(category);
        day.setDuration("25");
        return day;
    }
}
