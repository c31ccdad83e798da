/*
 * Checks the sums the exercise history shows for one exercise across stored workouts: weight times
 * reps per set, with a zero weight counted as 1, draft sets left out, timed sets totalled as
 * minutes and seconds, and sets of other exercises ignored. Each test stores workout check-ins
 * built with ExerciseHistoryJobsTest's helpers, then open starts the history activity directly
 * with the exercise id extra and waits for its list. The expected totals are read from the
 * number_of_workouts view.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises;

import static com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseHistoryJobsTest.exercise;
import static com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseHistoryJobsTest.set;
import static com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseHistoryJobsTest.text;
import static com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseHistoryJobsTest.workout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.sync.CheckInsHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** How an exercise's history adds up its logged sets: volume per set, per workout and over all dates. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class ExerciseHistoryVolumeTest {

    /**
     * One day in milliseconds, used to date a workout two days back.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private final CheckInsHost host = new CheckInsHost();
    /**
     * Taken once per test instance, so all workouts in a test are dated from the same moment.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        host.start();
        host.signUp("lifter@example.com");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void theSetsOfWorkoutsOnTheSameAndOnOtherDatesAddUp() throws Exception {
        // Two workouts today, one (with bodyweight sets: weight 0 counts as 1) two days ago; the
        // other exercise of a workout is not part of this history.
        ExerciseHistoryActivity history = open(5,
                workout(now, exercise("5", "Dumbbell Row", set(20.0, 10)), exercise("1", "Push-Up", set(0.0, 30))),
                workout(now - 60_000, exercise("5", "Dumbbell Row", set(25.0, 5))),
                workout(now - 2 * DAY, exercise("5", "Dumbbell Row", set(0.0, 12), set(0.0, 12))));

        // 20 x 10 + 25 x 5 = 325 today, plus 12 + 12 = 24 for the bodyweight sets weighted 1,
        // gives 349; the Push-Up's 30 reps are left out.
        assertEquals("349", text(history, R.id.number_of_workouts));
        RecyclerView rows = history.findViewById(R.id.history_recyclerView);
        // Three date texts for three workouts, two of them on the same day.
        assertEquals(3, Jobs.texts(rows, R.id.date).size());
        assertEquals(Arrays.asList("10", "12", "12", "5"), sortedReps(rows));
    }

    @Test
    public void draftSetsAreLeftOut() throws Exception {
        LoggedSeries draft = set(100.0, 10);
        // Counted, the draft's 100 x 10 would add 1000.
        draft.setDraft(true);
        ExerciseHistoryActivity history = open(5, workout(now, exercise("5", "Dumbbell Row", set(20.0, 10), draft)));

        // Only the logged 20 x 10 counts, giving 200.
        assertEquals("200", text(history, R.id.number_of_workouts));
        assertEquals(Arrays.asList("10"), Jobs.texts(history.findViewById(R.id.history_recyclerView), R.id.repsValue));
    }

    @Test
    public void timedSetsWithoutRepsShowTheirTotalTimeInsteadOfAVolume() throws Exception {
        // Two timed sets with no reps or weight, of 60 and 45 seconds.
        ExerciseHistoryActivity history = open(3, workout(now, exercise("3", "Plank", timed(60), timed(45))));

        assertEquals("Plank", text(history, R.id.exercise_name));
        // 60 + 45 = 105 seconds, shown as minutes and seconds: 1:45.
        assertEquals("1:45", text(history, R.id.number_of_workouts));
    }

    @Test
    public void aBodyweightSetWithAWholeNumberZeroWeightCountsItsReps() throws Exception {
        // as a workout synced from another device stores it: "weight": 0 rather than 0.0
        Map<String, Object> set = new HashMap<>();
        // An Integer 0 rather than a Double must still count as weight 1, so 15 reps give 15.
        set.put("weight", 0);
        set.put("reps", 15);
        Map<String, Object> pushUps = new HashMap<>();
        pushUps.put("exercise_id", "1");
        pushUps.put("exercise_name", "Push-Up");
        pushUps.put("sets", new ArrayList<>(Collections.singletonList(set)));
        // The helper gives a workout with no exercises, and its exercises property is then
        // replaced by the raw map.
        CheckIn workout = (CheckIn) workout(now);
        workout.setProperty("exercises", new ArrayList<>(Collections.singletonList(pushUps)));

        assertEquals("15", text(open(1, workout), R.id.number_of_workouts));
    }

    private ExerciseHistoryActivity open(long exerciseId, ICheckIn... workouts) throws InterruptedException {
        // The check-ins are stored before the activity exists, so its first load reads them.
        host.syncService.insertCheckIns(Arrays.asList(workouts), null);
        Intent intent = new Intent().putExtra(ExerciseHistoryActivity.EXERCISE_ID, exerciseId);
        ExerciseHistoryActivity history = Robolectric.buildActivity(ExerciseHistoryActivity.class, intent).setup().get();
        // Waits until the list has an adapter; a fixed 200 ms pause then follows for later view
        // updates.
        assertTrue(Poll.until(() -> ((RecyclerView) history.findViewById(R.id.history_recyclerView)).getAdapter() != null));
        Poll.pause(200);
        return history;
    }

    /** The reps of the shown sets, in text order (the days come in no set order). */
    private static List<String> sortedReps(RecyclerView rows) {
        List<String> reps = Jobs.texts(rows, R.id.repsValue);
        // Sorting is by string order, so "10" and "12" come before "5".
        Collections.sort(reps);
        return reps;
    }

    private static LoggedSeries timed(int seconds) {
        LoggedSeries set = new LoggedSeries();
        // Duration only, with no reps or weight, so the set is totalled by time.
        set.setDuration(seconds);
        set.setLog(true);
        return set;
    }
}
