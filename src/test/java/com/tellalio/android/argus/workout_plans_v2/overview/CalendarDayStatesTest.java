/*
 * Checks which days the calendar overview's view model marks done for a schedule of two workouts,
 * yesterday's and tomorrow's. setUp starts the device and binds a built check-ins sync service
 * through the shadow application, so a bind to that component gets its binder. load saves a
 * schedule stamped with the given time to the server, stores the test's check-ins through the
 * service, then starts the view model on the schedule's id and waits for its days; the tests read
 * the completed percentage that its observer leaves in a field.
 */
package com.tellalio.android.argus.workout_plans_v2.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.new_workoutplayer.usecase.CreateVideoWorkoutCheckinUseCaseImpl;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.workout_plans_v2.PlanDevice;
import com.tellalio.android.argus.workout_plans_v2.api.CreateWorkoutPlanScheduleRequest;
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutDayJson;
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutPlanScheduleJson;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Which calendar days count as done: the check-ins that complete a scheduled workout, and today's steps. */
@RunWith(RobolectricTestRunner.class)
public class CalendarDayStatesTest {

    private static final long HOUR = 3600_000L;

    private final PlanDevice device = new PlanDevice();
    private CheckInsSyncService checkIns;
    /**
     * now and today are fixed once per test instance, so every timestamp and day key within a test
     * agrees.
     */
    private final long now = System.currentTimeMillis();
    private final long today = DateUtils.countTimestampInDaysFromTimestampInMilliseconds(now);
    private final WorkoutDayJson upper = day("WeightLossPlan-d1");
    private final WorkoutDayJson lower = day("WeightLossPlan-d2");

    @Before
    public void setUp() throws Exception {
        device.start();
        // The service is created directly; binding by component name then hands out the binder its
        // onBind returns.
        checkIns = Robolectric.buildService(CheckInsSyncService.class).create().get();
        shadowOf(device.app).setComponentNameAndServiceForBindService(
                new ComponentName(device.app, CheckInsSyncService.class), checkIns.onBind(new Intent()));
    }

    @After
    public void tearDown() throws Exception {
        device.stop();
    }

    @Test
    public void aFinishedVideoWorkoutMarksItsDayDone() throws Exception {
        // The check-in is made an hour ago for the upper workout and the schedule a day ago, so it
        // falls after the schedule.
        CheckIn played = new CreateVideoWorkoutCheckinUseCaseImpl().create(upper, now - HOUR);

        Map<Integer, List<Object>> days = load(now - 24 * HOUR, played);

        assertTrue(workout(days, today - 1).getCompleted());
        assertFalse(workout(days, today + 1).getCompleted());
        // One of the two scheduled workouts is done: 1 / 2 = 0.5.
        assertEquals(0.5f, completed.get(), 0.001f);
    }

    @Test
    public void checkInsFromBeforeTheScheduleDoNotCountAndALoggedWorkoutCountsByItsUuid() throws Exception {
        // Made two hours ago while the schedule dates from one hour ago, this activity check-in
        // predates it and must not count despite its workout_id.
        CheckIn before = checkIn("activity", "workout", now - 2 * HOUR);
        before.setProperty("workout_id", "WeightLossPlan-d1");
        // The logged workout names its day through workout_uuid, which matches tomorrow's workout.
        CheckIn logged = checkIn("workout_log", null, now);
        logged.setProperty("workout_uuid", "WeightLossPlan-d2");

        Map<Integer, List<Object>> days = load(now - HOUR, before, logged);

        assertFalse(workout(days, today - 1).getCompleted());
        assertTrue(workout(days, today + 1).getCompleted());
    }

    @Test
    public void onlyTodaysFirstStepsCheckInIsShownOnToday() throws Exception {
        CheckIn yesterday = checkIn("steps", null, now - 24 * HOUR);
        CheckIn first = checkIn("steps", null, now - HOUR);
        CheckIn second = checkIn("steps", null, now);

        Map<Integer, List<Object>> days = load(now - 48 * HOUR, yesterday, first, second);

        // Only the two workout days and today are keys, in ascending order; yesterday's steps
        // check-in adds no key of its own.
        assertEquals(Arrays.asList((int) today - 1, (int) today, (int) today + 1), Arrays.asList(days.keySet().toArray()));
        // Of the two steps check-ins from today, a single one is listed.
        assertEquals(1, days.get((int) today).size());
        assertTrue(days.get((int) today).get(0) instanceof CheckIn);
        // No workout is done in this test, so the percentage is zero.
        assertEquals(0f, completed.get(), 0.001f);
    }

    private final AtomicReference<Float> completed = new AtomicReference<>();

    /** The calendar's days for a schedule of yesterday's and tomorrow's workouts made at madeAt, with the check-ins stored. */
    private Map<Integer, List<Object>> load(long madeAt, CheckIn... stored) throws Exception {
        WorkoutPlanScheduleJson schedule = new WorkoutPlanScheduleJson();
        schedule.setTimestamp(madeAt);
        schedule.getSchedule().put(String.valueOf(today - 1), upper);
        schedule.getSchedule().put(String.valueOf(today + 1), lower);
        String id = API.getInstance().callRequest(new CreateWorkoutPlanScheduleRequest(schedule)).getId();
        CountDownLatch inserted = new CountDownLatch(1);
        // The latch counts down in an action queued behind the insert, and the wait is bounded at
        // 30 s.
        checkIns.executeAction(() -> checkIns.insertCheckIns(Arrays.<ICheckIn>asList(stored), null));
        checkIns.executeAction(inserted::countDown);
        assertTrue(inserted.await(30, TimeUnit.SECONDS));

        CalendarOverviewViewModel model = new CalendarOverviewViewModel(device.app);
        AtomicReference<Map<Integer, List<Object>>> days = new AtomicReference<>();
        // Both observers are registered before init, so the first values it posts are caught.
        model.getUserScheduleLiveData().observeForever(value -> days.set((Map) value));
        model.getCompletedPercentage().observeForever(completed::set);
        model.init(id);
        assertTrue(Poll.until(() -> days.get() != null));
        return days.get();
    }

    /**
     * Returns the day's first WorkoutDayJson, skipping any check-ins listed with it; a day without
     * one fails the test.
     */
    private static WorkoutDayJson workout(Map<Integer, List<Object>> days, long day) {
        for (Object entry : days.get((int) day)) {
            if (entry instanceof WorkoutDayJson) {
                return (WorkoutDayJson) entry;
            }
        }
        throw new AssertionError("no workout on day " + day);
    }

    private static CheckIn checkIn(String type, String subtype, long at) {
        CheckIn checkIn = new CheckIn(type, subtype);
        checkIn.setTimestamp(at);
        checkIn.setStart(at);
        return checkIn;
    }

    private static WorkoutDayJson day(String id) {
        WorkoutDayJson day = new WorkoutDayJson();
        day.setId(id);
        day.setWorkoutName("Full Body");
        day.setWorkoutCategory("Full Body");
        day.setDuration("25");
        return day;
    }
}
