/*
 * Checks the schedule the plan service generates from a profile's goal, frequency and number of
 * weeks. setUp writes three generated plan files into a temporary folder, under the path where the
 * device's server serves its plan data, and starts the device on the build's port so the app
 * fetches them there. create runs the generation, waits for it to complete and reads the saved
 * schedule back from the server by the id the profile then holds; assertDays checks each scheduled
 * day's date, weekday and plan week.
 */
package com.tellalio.android.argus.workout_plans_v2.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.workout_plans_v2.PlanDevice;
import com.tellalio.android.argus.workout_plans_v2.api.WorkoutPlanScheduleRequest;
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutDayJson;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * How a plan schedule is made from the user's choices: the plan of the goal, its weeks in order on
 * the weekdays of the frequency, from today on, with the days already past this week moved to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCreationRulesTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlanDevice device;

    @Before
    public void setUp() throws Exception {
        Path plans = data.getRoot().toPath().resolve("content/static/assets/fb/workout_plans_json");
        Files.createDirectories(plans);
        for (String type : new String[]{"WeightLossPlan", "BuildMusclePlan", "GetActivePlan"}) {
            // Each plan has 12 weeks of four days, more than any test asks for, so the week and
            // day counts come from the choices rather than the file.
            Files.write(plans.resolve(type + ".json"), plan(type, 12).getBytes(StandardCharsets.UTF_8));
        }
        device = new PlanDevice(data.getRoot().toPath()).start(true);
    }

    @After
    public void tearDown() throws Exception {
        device.stop();
    }

    @Test
    public void everyWeekGetsItsWorkoutsOnTheFrequencysDaysFromTodayOn() throws Exception {
        Map<String, WorkoutDayJson> schedule = create("generalFitness", "3_times_week", 6);

        // The schedule is keyed by day, so 6 weeks at 3 days must give 18 distinct days; two
        // workouts on one day would shrink the count.
        assertEquals(6 * 3, schedule.size());
        assertDays(schedule, "GetActivePlan", Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY);
    }

    @Test
    public void fourOrMoreTimesAWeekTrainsMondayToThursday() throws Exception {
        Map<String, WorkoutDayJson> schedule = create("buildMuscle", "4+_times_week", 3);

        assertEquals(3 * 4, schedule.size());
        assertDays(schedule, "BuildMusclePlan", Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY);
    }

    @Test
    public void withoutChoicesItIsTheWeightLossPlanTwiceAWeekForTenWeeks() throws Exception {
        Map<String, WorkoutDayJson> schedule = create(null, null, null);

        // Ten weeks at two days a week give 20 entries.
        assertEquals(10 * 2, schedule.size());
        assertDays(schedule, "WeightLossPlan", Calendar.MONDAY, Calendar.THURSDAY);
    }

    @Test
    public void theFirstPlanWeeksWorkoutsAreEachScheduledOnceThoughDaysOfThisWeekHavePassed() throws Exception {
        Map<String, WorkoutDayJson> schedule = create("generalFitness", "3_times_week", 6);

        List<String> firstWeek = new ArrayList<>();
        for (WorkoutDayJson workout : schedule.values()) {
            if (workout.getId().startsWith("GetActivePlan-w1-")) firstWeek.add(workout.getId());
        }
        Collections.sort(firstWeek);
        // Sorted so the map's order is not relied on; d1 to d3 each appear once and d4, beyond
        // three a week, not at all.
        assertEquals(Arrays.asList("GetActivePlan-w1-d1", "GetActivePlan-w1-d2", "GetActivePlan-w1-d3"), firstWeek);
    }

    private Map<String, WorkoutDayJson> create(String goal, String frequency, Integer weeks) throws Exception {
        UserProfile profile = new UserProfile();
        profile.setFitnessGoal(goal);
        profile.setWorkoutFrequency(frequency);
        profile.setWorkoutPlanWeeks(weeks);
        AtomicBoolean done = new AtomicBoolean();
        // The completion callback sets the flag and Poll.until waits for it; a generation that
        // never completes fails the assertion.
        new WorkoutPlanServiceImpl().generateUserPlanSchedule(profile).subscribe(() -> done.set(true));
        assertTrue(Poll.until(done::get));
        // The profile holds the new schedule's id once generation is done; the first schedule in
        // the answer is taken.
        return API.getInstance().callRequest(new WorkoutPlanScheduleRequest(device.session, profile.getWorkoutPlanScheduleId()))
                .getData().get(0).getSchedule();
    }

    /** Each workout is on one of the days, not before today, and from the plan's week that its own week number names. */
    private static void assertDays(Map<String, WorkoutDayJson> schedule, String plan, Integer... weekdays) {
        long today = DateUtils.countTimestampInDaysFromTimestampInMilliseconds(System.currentTimeMillis());
        List<Integer> allowed = Arrays.asList(weekdays);
        for (Map.Entry<String, WorkoutDayJson> entry : schedule.entrySet()) {
            long day = Long.parseLong(entry.getKey());
            Calendar date = Calendar.getInstance();
            // The day number is turned back into milliseconds and read in the default zone to get
            // its weekday.
            date.setTimeInMillis(DateUtils.countTimestampInMillisecondsFromTimestampInDays(day));
            assertTrue(entry.getKey() + " is past", day >= today);
            assertTrue(entry.getKey() + " weekday", allowed.contains(date.get(Calendar.DAY_OF_WEEK)));
            WorkoutDayJson workout = entry.getValue();
            // The number of weeks is entries divided by weekdays, 18 / 3 = 6 in the first test; a
            // workout numbered past that, such as week 7, is one moved to the end and must come
            // from plan week 1.
            int week = workout.getWeekNumber() > schedule.size() / weekdays.length ? 1 : workout.getWeekNumber();
            assertTrue(workout.getId(), workout.getId().startsWith(plan + "-w" + week + "-"));
        }
    }

    /** A plan of the given number of weeks, four workout days each, ids "<type>-w<week>-d<day>". */
    private static String plan(String type, int weeks) {
        List<String> out = new ArrayList<>();
        for (int w = 1; w <= weeks; w++) {
            List<String> days = new ArrayList<>();
            // Four days a week cover the Monday-to-Thursday frequency.
            for (int d = 1; d <= 4; d++) {
                days.add("{\"id\": \"" + type + "-w" + w + "-d" + d + "\", \"workoutName\": \"Day " + d + "\", \"workoutCategory\": \"Full Body\","
                        + " \"duration\": \"20\", \"circuits\": [{\"circuitName\": \"Main\", \"sets\": 2, \"rest\": \"30\","
                        + " \"exercises\": [{\"exerciseID\": 2, \"reps\": 10}]}]}");
            }
            out.add("{\"weekNumber\": " + w + ", \"workoutDays\": [" + String.join(", ", days) + "]}");
        }
        // Wrapped in a data array, one object per week holding its weekNumber and workoutDays.
        return "{\"data\": [" + String.join(", ", out) + "]}";
    }
}
