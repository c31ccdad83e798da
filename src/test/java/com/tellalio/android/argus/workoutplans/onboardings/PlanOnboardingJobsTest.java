/*
 * Robolectric tests of plan onboarding. chooseMuscleThreeTimesAWeek drives WorkoutPlansOnboarding
 * through its goal and week screens. After continuing, the stored profile must hold the choices
 * and a schedule id whose server schedule falls only on Mondays, Wednesdays and Fridays, with
 * build-muscle workouts. A stopped server must instead leave the onboarding open with an error
 * toast. The welcome-screen test swaps the default locale and time zone and checks that a stored
 * birthday survives unchanged; profile() reads the current user from the repository stream.
 */
package com.tellalio.android.argus.workoutplans.onboardings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Gender;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.workout_plans_v2.PlanDevice;
import com.tellalio.android.argus.workout_plans_v2.api.WorkoutPlanScheduleRequest;
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutDayJson;
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutPlanScheduleJson;
import com.tellalio.android.argus.workoutplan.WorkoutPlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Plan onboarding: goal, days per week and plan length chosen on the screens; the schedule is made on the
 * server from the plan file that the app asks for under its build's server setting, and the calendar shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanOnboardingJobsTest {

    /**
     * Its server answers the schedule requests, and its session is used to read the stored
     * schedule back.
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
    public void goalAndWeekChoicesCreateTheScheduleOnTheServer() throws Exception {
        // The week screen comes back with 8 weeks picked; continuing asks for the schedule, and
        // the activity finishes once it is made.
        WorkoutPlansOnboarding activity = chooseMuscleThreeTimesAWeek();
        Tap.on(activity, R.id.continuebtn);
        assertTrue(Poll.until(activity::isFinishing));

        // the profile upload sent when the weeks were chosen can answer after the schedule's id was stored,
        // putting the older profile back until the upload that carries the id answers
        UserProfile[] read = new UserProfile[1];
        // A lambda cannot assign a local variable, so each poll writes the fetched profile into a
        // one-element array.
        assertTrue(Poll.until(() -> (read[0] = profile()).getWorkoutPlanScheduleId() != null));
        UserProfile profile = read[0];
        assertEquals("buildMuscle", profile.getFitnessGoal());
        assertEquals("3_times_week", profile.getWorkoutFrequency());
        // Weeks are stored as an Integer, so the expected value is boxed for assertEquals.
        assertEquals(Integer.valueOf(8), profile.getWorkoutPlanWeeks());
        WorkoutPlanScheduleJson stored = API.getInstance().callRequest(
                new WorkoutPlanScheduleRequest(device.session, profile.getWorkoutPlanScheduleId())).getData().get(0);
        assertFalse(stored.getSchedule().isEmpty());
        for (Map.Entry<String, WorkoutDayJson> day : stored.getSchedule().entrySet()) {
            Calendar date = Calendar.getInstance();
            // Each key is a day number; it is turned into milliseconds and read as a weekday in
            // the default time zone.
            date.setTimeInMillis(DateUtils.countTimestampInMillisecondsFromTimestampInDays(Long.parseLong(day.getKey())));
            int weekday = date.get(Calendar.DAY_OF_WEEK);
            // Three times a week must land only on Monday, Wednesday or Friday; the key is the
            // failure message, so a wrong day is named.
            assertTrue(day.getKey(), weekday == Calendar.MONDAY || weekday == Calendar.WEDNESDAY || weekday == Calendar.FRIDAY);
            assertTrue(day.getValue().getId().startsWith("BuildMusclePlan-"));
        }

        // the calendar: a date row and a workout row for each scheduled day
        WorkoutPlanActivity calendar = Robolectric.buildActivity(WorkoutPlanActivity.class).setup().get();
        // Two rows per scheduled day; for example, a 24-day schedule needs 48 items.
        assertTrue(Poll.until(() -> {
            RecyclerView list = calendar.findViewById(R.id.overviewList);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2 * stored.getSchedule().size();
        }));
    }

    @Test
    public void aScheduleThatCannotBeMadeIsToldAndTheOnboardingStays() throws Exception {
        WorkoutPlansOnboarding activity = chooseMuscleThreeTimesAWeek();
        // The server is stopped after both screens have loaded, so only the step taken on continue
        // finds it gone.
        device.server.stop(); // the plan file can't be had
        Tap.on(activity, R.id.continuebtn);

        // The toast text is the only sign of the failure; the activity must then still be open.
        assertTrue(Poll.until(() -> "Error creating schedule".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theWelcomeScreenKeepsTheBirthdayOfASpanishSpeakerInNewYork() throws Exception {
        // The defaults are saved and restored in finally, so the swapped locale and zone cannot
        // leak into later tests in the same JVM.
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        Locale.setDefault(new Locale("es", "US"));
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            UserProfile stored = new UserProfile();
            stored.setGender(Gender.FEMALE);
            stored.setBirthday(new Date(637027200000L)); // 10 March 1990, as the app stores it (midnight UTC)
            TestProfileRepositoryImpl.INSTANCE.updateUser(stored, true, false);
            // Setting type 0 is the extra under which the activity opens on WelcomeScreenFragment
            // here.
            Intent welcome = new Intent(RuntimeEnvironment.getApplication(), WorkoutPlansOnboarding.class)
                    .putExtra(WorkoutPlansOnboarding.SETTING_TYPE, 0);
            WorkoutPlansOnboarding activity = Robolectric.buildActivity(WorkoutPlansOnboarding.class, welcome).setup().get();
            // Tapping before the button has its listener would do nothing, so the listener is
            // polled for as well.
            assertTrue(Poll.until(() -> shown(activity) instanceof WelcomeScreenFragment
                    && activity.findViewById(R.id.continuebtn).hasOnClickListeners()));

            Tap.on(activity, R.id.continuebtn);
            assertTrue(Poll.until(() -> shown(activity) instanceof WPGoalsScreenFragment));
            // Continuing saves the welcome screen's data; the birthday read back must be the same
            // instant that was stored.
            assertEquals(new Date(637027200000L), profile().getBirthday());
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    /** The onboarding's goal screen, then its week screen with 8 weeks picked (not yet continued). */
    private static WorkoutPlansOnboarding chooseMuscleThreeTimesAWeek() {
        // Built without extras, the onboarding opens on its goal screen.
        WorkoutPlansOnboarding activity = Robolectric.buildActivity(WorkoutPlansOnboarding.class).setup().get();
        assertTrue(Poll.until(() -> shown(activity) instanceof WPGoalsScreenFragment
                && activity.findViewById(R.id.continuebtn).hasOnClickListeners()));

        // Goal, frequency and session length are all picked on the goal screen before continuing.
        Tap.on(activity, R.id.gainMuscleLayout);
        Tap.on(activity, R.id.threeWeeksLayout);
        Tap.on(activity, R.id.thirtyMinutes);
        Tap.on(activity, R.id.continuebtn);
        assertTrue(Poll.until(() -> shown(activity) instanceof SelectWeekPlanFragment
                && activity.findViewById(R.id.continuebtn).hasOnClickListeners()));
        // The caller decides whether continuing should succeed, so the week screen is left open.
        Tap.on(activity, R.id.weekplan8);
        return activity;
    }

    /**
     * The fragment in the onboarding's container, used to tell which step is shown.
     */
    private static Fragment shown(WorkoutPlansOnboarding activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_with_fragment_container);
    }

    /**
     * getUser() is a stream; the latest profile it emits is captured and returned after polling
     * for one.
     */
    private static UserProfile profile() {
        AtomicReference<UserProfile> profile = new AtomicReference<>();
        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(profile::set);
        Poll.until(() -> profile.get() != null);
        return profile.get();
    }
}
