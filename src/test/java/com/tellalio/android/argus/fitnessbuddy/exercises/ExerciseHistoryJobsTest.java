/*
 * Checks that the exercise history screen, reached from the detail screen's menu, shows a stored
 * workout's sets and their total volume. The test stores one workout check-in through the host's
 * sync service, opens the details for exercise 5, picks the history item from its menu and reads
 * the history activity's views. The static builders workout, exercise and set shape check-ins the
 * way the logger saves them; they and text are shared with ExerciseHistoryVolumeTest.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.sync.CheckInsHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.fitnessbuddy.exercise_details.ExerciseDetailsActivity;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedExercise;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** An exercise's history (ExerciseHistoryActivity, from the exercise's detail menu): its logged sets by date and their volume. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class ExerciseHistoryJobsTest {

    private final CheckInsHost host = new CheckInsHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host.start();
        host.signUp("lifter@example.com");
        Jobs.waitForExerciseLibrary();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void theHistoryOfAnExerciseShowsItsLoggedSetsAndTheirVolume() throws Exception {
        // One workout now, with two sets of exercise 5: 20 x 10 and 22.5 x 8.
        host.syncService.insertCheckIns(Collections.singletonList(
                workout(System.currentTimeMillis(), exercise("5", "Dumbbell Row", set(20.0, 10), set(22.5, 8)))), null);

        ExerciseDetailsActivity.Companion.start(app, 5, false, false);
        ExerciseDetailsActivity details = Robolectric.buildActivity(ExerciseDetailsActivity.class, Jobs.nextStarted(null)).setup().get();
        // The poll's result is not asserted; the history checks below fail on their own if the
        // details never bind.
        Poll.until(() -> Jobs.texts(details.getWindow().getDecorView()).contains("Dumbbell Row"));
        Tap.on(details, R.id.cell_medicine_menu);
        Jobs.clickMenuOption(details, details.getString(R.string.exercise_history_item_title));
        // The history activity is built from the intent that the details activity started.
        ExerciseHistoryActivity history = Robolectric.buildActivity(ExerciseHistoryActivity.class, Jobs.nextStarted(details)).setup().get();

        assertTrue(Poll.until(() -> "Dumbbell Row".equals(text(history, R.id.exercise_name))));
        // Volume is weight times reps, summed: 20 x 10 + 22.5 x 8 = 200 + 180 = 380, shown in the
        // number_of_workouts view.
        assertEquals("380", text(history, R.id.number_of_workouts));
        RecyclerView rows = history.findViewById(R.id.history_recyclerView);
        // Reps and weight are read in pairs per row: 10 with 20, then 8 with 22.5.
        assertEquals(Arrays.asList("10", "20", "8", "22.5"), Jobs.texts(rows, R.id.repsValue, R.id.weightValue));
    }

    static String text(android.app.Activity activity, int id) {
        // A view with this id that is missing or is not a TextView makes this throw.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** A workout check-in as the logger saves it: its exercises with their sets. */
    static ICheckIn workout(long start, LoggedExercise... exercises) {
        // Start and timestamp share the given time; the end is 30 minutes later, and a duration of
        // 1800 seconds matches it.
        CheckIn checkIn = new CheckIn("activity", "workout");
        checkIn.setStart(start);
        checkIn.setTimestamp(start);
        checkIn.setEnd(start + 30 * 60 * 1000);
        checkIn.setDuration(1800.0);
        // The exercises are copied into a mutable list before being stored as the exercises
        // property.
        checkIn.setProperty("exercises", new ArrayList<>(Arrays.asList(exercises)));
        return checkIn;
    }

    static LoggedExercise exercise(String id, String name, LoggedSeries... sets) {
        LoggedExercise exercise = new LoggedExercise();
        exercise.setId(id);
        exercise.setName(name);
        for (LoggedSeries set : sets) {
            // Sets are added in argument order.
            exercise.addSeries(set);
        }
        return exercise;
    }

    static LoggedSeries set(Double weight, Integer reps) {
        LoggedSeries set = new LoggedSeries();
        set.setWeight(weight);
        set.setReps(reps);
        // Every set built here is marked logged; draftSetsAreLeftOut marks one as draft
        // afterwards.
        set.setLog(true);
        return set;
    }
}
