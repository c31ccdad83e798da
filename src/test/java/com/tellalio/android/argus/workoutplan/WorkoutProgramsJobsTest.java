/*
 * Robolectric tests of which fragment WorkoutPlanActivity places in its container, chosen from the
 * stored profile, the "subscribed" preference and the free-play flag. The tests also cover the
 * free-play workout list, the workout detail it opens, and the non-premium feature carousel shown
 * in WorkoutPlanFragmentActivity. Each test sets state first, then builds the activity and polls
 * until shown() returns the expected fragment type. Started activities are read from the shadows.
 */
package com.tellalio.android.argus.workoutplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.workout_plans_v2.PlanDevice;
import com.tellalio.android.argus.workout_plans_v2.overview.CalendarOverviewFragment;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansPreferences;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansUIManager;
import com.tellalio.android.argus.workoutplan.nonpremium.PlanNonPremiumFragment;
import com.tellalio.android.argus.workoutplans.onboardings.WorkoutPlansOnboarding;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Workout programs: the programs screen picks the plan view for the user; free play lists the bundled workouts. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutProgramsJobsTest {

    /**
     * Started before and stopped after each test; its application supplies shared preferences and
     * the start record.
     */
    private final PlanDevice device = new PlanDevice();

    @Before
    public void setUp() throws Exception {
        device.start();
    }

    @After
    public void tearDown() throws Exception {
        device.stop();
    }

    @Test
    public void programsOfAUserWithoutAPlanShowTheCalendarAndStartThePlanOnboarding() throws Exception {
        WorkoutPlanActivity activity = Robolectric.buildActivity(WorkoutPlanActivity.class).setup().get();

        // With no profile stored, the calendar is shown and the onboarding is started.
        // peekNextStartedActivity leaves the intent queued, so the condition can be polled
        // repeatedly.
        assertTrue(Poll.until(() -> shown(activity) instanceof CalendarOverviewFragment
                && startedIs(shadowOf(device.app).peekNextStartedActivity(), WorkoutPlansOnboarding.class)));
    }

    @Test
    public void freePlayListsTheBundledWorkoutsAndOpensOne() throws Exception {
        // Bought the programs (paid, set in test code) and chose the regular plans.
        device.app.getSharedPreferences(device.app.getString(R.string.PREFS_NAME), Context.MODE_PRIVATE)
                .edit().putBoolean("subscribed", true).commit();
        // The "subscribed" preference together with plan type "regular" is the state under which
        // the free-play fragment is expected.
        UserProfile profile = new UserProfile();
        profile.setFitnessGoal("loseWeight");
        profile.setWorkoutPlanType("regular");
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile, true, false);

        WorkoutPlanActivity activity = Robolectric.buildActivity(WorkoutPlanActivity.class).setup().get();
        // The list fills after the fragment appears, so both are polled together.
        assertTrue(Poll.until(() -> shown(activity) instanceof PlanFreePlanFragment
                && ((ListView) activity.findViewById(R.id.list)).getCount() > 0));
        ListView workouts = activity.findViewById(R.id.list);
        // Runs pending main-thread work so the ListView has child views before getChildAt(0).
        ShadowLooper.idleMainLooper();
        View first = workouts.getChildAt(0);
        assertTrue(((TextView) first.findViewById(R.id.workoutCalories)).getText().toString().contains(" cal"));

        // The detail activity may start after the tap returns, so it is polled with peek before
        // being taken.
        Tap.on(first);
        assertTrue(Poll.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail screen is a WorkoutPlanFragmentActivity that hosts the fragment named by the
        // "fragmentName" extra.
        assertEquals("WorkoutDetailFragment", detail.getStringExtra("fragmentName"));
        WorkoutPlanFragmentActivity screen = Robolectric.buildActivity(WorkoutPlanFragmentActivity.class, detail).setup().get();
        assertTrue(Poll.until(() -> ((TextView) screen.findViewById(R.id.toolbar_text_view_title)).getText().length() > 0));
        // The tapped workout becomes the current one in the WorkoutPlansUIManager singleton, whose
        // name the toolbar shows.
        assertEquals(WorkoutPlansUIManager.getInstance().getCurrentWorkout().workoutName,
                ((TextView) screen.findViewById(R.id.toolbar_text_view_title)).getText().toString());
    }

    @Test
    public void aProgramStartedFromFreePlayShowsItsPlanOnReturn() throws Exception {
        // Same subscribed, regular-plan state as the free-play test, so the activity opens on
        // PlanFreePlanFragment.
        device.app.getSharedPreferences(device.app.getString(R.string.PREFS_NAME), Context.MODE_PRIVATE)
                .edit().putBoolean("subscribed", true).commit();
        UserProfile profile = new UserProfile();
        profile.setWorkoutPlanType("regular");
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile, true, false);
        ActivityController<WorkoutPlanActivity> controller = Robolectric.buildActivity(WorkoutPlanActivity.class).setup();
        assertTrue(Poll.until(() -> shown(controller.get()) instanceof PlanFreePlanFragment));

        // the program's settings screen, opened on top, started the program (free play ends) and closed
        controller.pause().stop();
        // The free-play flag is cleared while the activity is stopped, before it comes back.
        WorkoutPlansPreferences.getInstance().setFreePlayMode(false);
        // Restarting and resuming makes the activity choose its fragment again; idling the looper
        // for a second runs work posted on return.
        controller.restart().start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Poll.until(() -> shown(controller.get()) instanceof PlanSubscriptionFragment));
    }

    @Test
    public void theFreeViewCarouselShowsThePlanFeatures() throws Exception {
        // The activity hosts whichever fragment the "fragmentName" extra names.
        Intent intent = new Intent(device.app, WorkoutPlanFragmentActivity.class).putExtra("fragmentName", "nonpremium.PlanNonPremiumFragment");
        WorkoutPlanFragmentActivity activity = Robolectric.buildActivity(WorkoutPlanFragmentActivity.class, intent).setup().get();
        RecyclerView features = activity.findViewById(R.id.featuresList);
        assertTrue(Poll.until(() -> features.getAdapter() != null));
        // The RecyclerView is measured and laid out by hand so that getChildAt(0) returns a bound
        // row.
        features.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        features.layout(0, 0, 1080, 1920);
        // The carousel holds two feature items, the first titled "Workout plans".
        assertEquals(2, features.getAdapter().getItemCount());
        assertEquals("Workout plans", ((TextView) features.getChildAt(0).findViewById(R.id.textTitle)).getText().toString());
    }

    /**
     * The fragment currently in the activity's container, which is how each test tells which plan
     * view was chosen.
     */
    private static Fragment shown(WorkoutPlanActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_with_fragment_container);
    }

    /**
     * Null-safe: an absent intent or component yields false, so it can run inside a poll before
     * anything has started.
     */
    private static boolean startedIs(Intent intent, Class<?> type) {
        return intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }
}
