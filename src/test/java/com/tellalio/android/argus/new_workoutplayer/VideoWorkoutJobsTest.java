/*
 * Robolectric test that plays a plan day's workout from its calendar detail screen to the video
 * player. A PlanDevice is started before the test and stopped after it, and its app is the context
 * the screens start from. Starting the workout unpaid opens the purchase screen; once premium is
 * set and its observers are notified, the same tap opens the get-ready screen. There the test
 * checks the bound state and equipment, ticks a music track, turns the warm-up off and starts the
 * workout. It then checks that the player's intent carries the chosen track, that the videos and
 * the track file were downloaded, and that the player shows the first exercise on screen.
 * Robolectric only records started activities, so each next screen is built by hand from its
 * recorded intent.
 */
package com.tellalio.android.argus.new_workoutplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.AbstractAPIRequest;
import com.tellalio.android.argus.authentication.PremiumStatusHandler;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise;
import com.tellalio.android.argus.dataSource.ExerciseDAO;
import com.tellalio.android.argus.new_workoutplayer.repository.AudioRepositoryImpl;
import com.tellalio.android.argus.new_workoutplayer.repository.WorkoutVideoRepositoryImpl;
import com.tellalio.android.argus.common.getpremium.KFBPremiumPurchaseActivity;
import com.tellalio.android.argus.workout_plans_v2.NewVideoWorkoutActivity;
import com.tellalio.android.argus.workout_plans_v2.PlanDevice;
import com.tellalio.android.argus.workout_plans_v2.overview.CalendarWorkoutDetailActivity;
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutDayJson;
import com.tellalio.android.argus.workoutplans.onboardings.GetReadyFragment;
import com.tellalio.android.argus.workoutplans.onboardings.MusicSelectionFragment;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * A day's plan workout: open it, start it (premium), get ready, pick music and play the video workout, whose
 * exercise videos and music the app downloads under its build's server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoWorkoutJobsTest {

    /**
     * Provides the app context; every test starts it and stops it again.
     */
    private final PlanDevice device = new PlanDevice();

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped after it, so each test begins with a fresh device.
        device.start(true);
    }

    @After
    public void tearDown() throws Exception {
        device.stop();
    }

    @Test
    public void aDaysWorkoutStartsForPremiumGetsReadyWithMusicAndPlays() throws Exception {
        // The day has a warm-up circuit with exercise 1 for 60 s and a main circuit of 2 sets:
        // exercise 13 for 12 reps and exercise 12 for 30 s. It is parsed with the app's shared
        // mapper, so the app's own mapping rules apply.
        WorkoutDayJson workout = AbstractAPIRequest.getSharedObjectMapper().readValue("{\"id\": \"BuildMusclePlan-d1\","
                + " \"workoutName\": \"Upper Body\", \"workoutCategory\": \"Upper Body\", \"duration\": \"25\", \"weekNumber\": 1,"
                + " \"circuits\": [{\"circuitName\": \"Warm up\", \"sets\": 1, \"rest\": \"30\", \"exercises\": [{\"exerciseID\": 1, \"duration\": 60}]},"
                + " {\"circuitName\": \"Main\", \"sets\": 2, \"rest\": \"60\", \"exercises\": [{\"exerciseID\": 13, \"reps\": 12}, {\"exerciseID\": 12, \"duration\": 30}]}]}",
                WorkoutDayJson.class);
        // Starting from the application context rather than an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        CalendarWorkoutDetailActivity.Companion.start(device.app, workout, Intent.FLAG_ACTIVITY_NEW_TASK);
        CalendarWorkoutDetailActivity detail = Robolectric.buildActivity(CalendarWorkoutDetailActivity.class,
                shadowOf(device.app).getNextStartedActivity()).setup().get();

        // Unpaid: the start button asks for the premium screen.
        Tap.on(detail, R.id.customWorkoutStartButton);
        // peekNextStartedActivity leaves the intent in place while polling; the next line then
        // removes it.
        assertTrue(Poll.until(() -> startedIs(shadowOf(device.app).peekNextStartedActivity(), KFBPremiumPurchaseActivity.class)));
        // Consumes the purchase intent so that later reads see only activities started after it.
        shadowOf(device.app).getNextStartedActivity();

        // Paid, set in test code through the app's own premium state.
        UserProfile.setPremiumStatus(AbstractAPIRequest.getSharedObjectMapper().readValue("{\"premium\": true}", PremiumStatus.class));
        // The observers are told about the new status, and idling the main looper delivers that
        // before the second tap.
        PremiumStatusHandler.Companion.notifyObservers();
        ShadowLooper.idleMainLooper();
        Tap.on(detail, R.id.customWorkoutStartButton);
        // This time the start comes from the detail activity, so its own shadow is read.
        Intent startWorkout = shadowOf(detail).getNextStartedActivity();
        assertEquals(StartWorkoutActivity.class.getName(), startWorkout.getComponent().getClassName());

        StartWorkoutActivity start = Robolectric.buildActivity(StartWorkoutActivity.class, startWorkout).setup().get();
        // The get-ready fragment is added asynchronously to the container, so the test polls for
        // it.
        assertTrue(Poll.until(() -> start.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GetReadyFragment));
        // The get-ready screen's data binding shows its view model: no "next" step here, the start
        // button shown and enabled, the warm-up switch on.
        assertEquals(View.GONE, start.findViewById(R.id.nextbtn).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.customWorkoutStartButton).getVisibility());
        assertTrue(start.findViewById(R.id.customWorkoutStartButton).isEnabled());
        assertTrue(((CompoundButton) start.findViewById(R.id.switch_compat)).isChecked());
        ViewGroup equipment = start.findViewById(R.id.eqiupmentContainer);
        // The workout's equipment shows as two rows, the first of which reads dumbbell.
        assertEquals(2, equipment.getChildCount());
        assertEquals("dumbbell", ((TextView) equipment.getChildAt(0).findViewById(R.id.equipment)).getText().toString());

        // Music: tick the first track and go back to get ready.
        Tap.on(start, R.id.musicLayout);
        assertTrue(Poll.until(() -> start.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MusicSelectionFragment));
        RecyclerView tracks = start.findViewById(R.id.musicTrackRecyclerView);
        tracks.measure(0, 0);
        // A RecyclerView creates its item views only during layout, so without measure and layout
        // getChildAt(0) would have no row to return.
        tracks.layout(0, 0, 1080, 1920);
        ((CompoundButton) tracks.getChildAt(0).findViewById(R.id.trackCheckBox)).setChecked(true);
        // Done goes back to the get-ready fragment, which the next poll waits for.
        Tap.on(start, R.id.MusicSelectionDoneButton);
        assertTrue(Poll.until(() -> start.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GetReadyFragment));

        // no warm-up this time: the workout's timer runs from its first exercise
        Tap.on(start, R.id.switch_compat);
        // Waits until exercise 12 can be read from the exercise table before starting the workout.
        assertTrue(Poll.until(() -> new ExerciseDAO.Default().selectById(12) != null));
        Tap.on(start, R.id.customWorkoutStartButton);
        // The player is started from the application context, so it is polled on the app's shadow
        // and then consumed.
        assertTrue(Poll.until(() -> startedIs(shadowOf(device.app).peekNextStartedActivity(), NewVideoWorkoutActivity.class)));
        Intent play = shadowOf(device.app).getNextStartedActivity();
        // Starting the player closes the get-ready screen.
        assertTrue(start.isFinishing());
        // The tracks extra holds the name of each ticked track, here only the first one.
        assertEquals("[track1]", play.getStringArrayListExtra("tracks").toString());
        // the exercise videos and the track were downloaded from the stand-in first
        for (long id : new long[]{13, 12}) {
            Exercise exercise = new ExerciseDAO.Default().selectById(id);
            // The exercise name is the failure message, so a failing run names the video that is
            // missing.
            assertTrue(exercise.getName(), new WorkoutVideoRepositoryImpl().getFileForExercise(exercise.getName()).length() > 0);
        }
        assertTrue(new AudioRepositoryImpl().getFileForAudio("track1").length() > 0);

        NewVideoWorkoutActivity player = Robolectric.buildActivity(NewVideoWorkoutActivity.class, play).setup().get();
        // The player's container holds the VideoPlayerFragment whose binding is checked below.
        VideoPlayerFragment video = (VideoPlayerFragment) player.getSupportFragmentManager().findFragmentById(R.id.container);
        // Polls until the portrait controls name the first exercise of the main circuit.
        assertTrue(Poll.until(() -> "Dumbbell Biceps Curl".equals(video.getBinding().controlsPortrait.exerciseName.getText().toString())));
        assertEquals(View.VISIBLE, video.getBinding().controlsPortrait.getRoot().getVisibility());
        assertOnScreen(video.getBinding().controlsPortrait.workoutTimer);
        assertOnScreen(player.findViewById(R.id.videoView));
    }

    /** The view is shown with a size, inside the 1080 x 1920 screen. */
    private static void assertOnScreen(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        // isShown checks the view and every ancestor for visibility, getGlobalVisibleRect is true
        // only when some part is visible, and intersect requires that part to overlap the screen
        // bounds.
        assertTrue(view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.intersect(0, 0, 1080, 1920));
    }

    private static boolean startedIs(Intent intent, Class<?> type) {
        // False for a null intent or a null component, so polling can run before anything has been
        // started.
        return intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }
}
