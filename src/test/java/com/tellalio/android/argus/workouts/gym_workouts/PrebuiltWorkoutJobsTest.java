/*
 * Robolectric tests of GymWorkoutActivity's list and WorkoutDetailsActivity against a StandServer
 * that Jobs starts before each test and that is stopped after it. Jobs.setPremium switches the
 * user to premium partway through a test. Lists are compared as a flat sequence of category
 * headers and workout names taken from shown(). Started activities are read from each activity's
 * shadow.
 */
package com.tellalio.android.argus.workouts.gym_workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.check_ins.gps.ExercisesActivity;
import com.tellalio.android.argus.check_ins.gps.MotionProcessorActivity;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.workouts.workout_details.WorkoutDetailsActivity;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stand.server.StandServer;

/** Prebuilt workouts (GymWorkoutActivity): browse them by category (pro workouts only for premium), open one and start it (premium). */
@RunWith(RobolectricTestRunner.class)
public class PrebuiltWorkoutJobsTest {

    /**
     * The application context used to build the intent that opens the details screen directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started fresh in startServer for each test and stopped in stopServer.
     */
    private StandServer server;

    @Before
    public void startServer() throws Exception {
        server = Jobs.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aFreeUserSeesTheFreeWorkoutsByCategoryAndOpensOne() throws Exception {
        GymWorkoutActivity activity = Robolectric.buildActivity(GymWorkoutActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Poll.until(() -> list.getChildCount() > 0);

        // The "Premade" header is followed by the three free workouts; no pro entry appears for a
        // free user.
        assertEquals(Arrays.asList("Premade", "Full Body Starter", "Dumbbell Upper Body", "Core"), shown(list));

        // Clicking a row records the started activity; the workout id travels under WORKOUT_ID,
        // with 0 as the fallback.
        Jobs.clickRow(list, "Dumbbell Upper Body");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(GymWorkoutFragment.Companion.getWORKOUT_ID(), 0));
    }

    @Test
    public void aPremiumUserAlsoSeesTheProWorkouts() throws Exception {
        // Premium is set before the activity is built, so the list loads with the pro workouts
        // included.
        Jobs.setPremium();
        GymWorkoutActivity activity = Robolectric.buildActivity(GymWorkoutActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Poll.until(() -> list.getChildCount() > 0);

        // The pro workout's text contains a line break before "(Advanced)", and the comparison
        // includes it.
        assertEquals(Arrays.asList("Premade", "Full Body Starter", "Dumbbell Upper Body", "Core", "Core Burner\n(Advanced)"), shown(list));
    }

    @Test
    public void startingAPrebuiltWorkoutOpensTheLoggerWithItsExercisesForPremiumAndOffersPremiumOtherwise() throws Exception {
        // The details screen is opened directly for workout 1, without going through the list.
        Intent open = new Intent(app, WorkoutDetailsActivity.class).putExtra(GymWorkoutFragment.Companion.getWORKOUT_ID(), 1);
        WorkoutDetailsActivity details = Robolectric.buildActivity(WorkoutDetailsActivity.class, open).setup().get();
        RecyclerView exerciseList = details.findViewById(R.id.exercisesRecylerView);
        // the workout's exercises are shown before it can start
        assertTrue(Poll.until(() -> Jobs.texts(exerciseList).containsAll(Arrays.asList("Push-Up", "Plank"))));
        // Without premium, Start shows the upgrade dialog and starts nothing, so nextStarted
        // returns null.
        Tap.on(details, R.id.workoutDetailsStartWorkout);
        assertEquals(details.getString(R.string.upgrade_to_premium_prebuilt_workouts),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(Jobs.nextStarted(details));

        // The same details screen is reused; after setPremium the same tap starts the logger.
        Jobs.setPremium();
        Tap.on(details, R.id.workoutDetailsStartWorkout);
        Intent logger = Jobs.nextStarted(details);
        assertEquals(ExercisesActivity.class.getName(), logger.getComponent().getClassName());
        // The exercises travel as a parcelable list. The detail list only needs to contain Push-Up
        // and Plank, while the logger must receive all three in order.
        List<LoggedExerciseAccess> exercises = logger.getParcelableArrayListExtra(MotionProcessorActivity.EXTRA_EXERCISES);
        assertEquals(Arrays.asList("Push-Up", "Squat (Bodyweight)", "Plank"), names(exercises));
        // The squat carries three logged series, the first of 15 reps.
        assertEquals(3, exercises.get(1).getLoggedSeries().size());
        assertEquals(Integer.valueOf(15), exercises.get(1).getLoggedSeries().get(0).getReps());
    }

    /**
     * Keeps the list order, so the comparison checks the order in which the logger received the
     * exercises.
     */
    private static List<String> names(List<LoggedExerciseAccess> exercises) {
        List<String> names = new ArrayList<>();
        for (LoggedExerciseAccess exercise : exercises) {
            names.add(exercise.getName());
        }
        return names;
    }

    /** The category headers and workout names the list shows. */
    private static List<String> shown(RecyclerView list) {
        // Reads texts from both the category header view and the workout name view, in list order.
        return Jobs.texts(list, R.id.workout_category, R.id.exercise_name);
    }
}
