package com.tellalio.android.argus.fitnessbuddy.exercise_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.details.CompletionFragment;
import com.tellalio.android.argus.check_ins.gps.ExercisesActivity;
import com.tellalio.android.argus.check_ins.sync.CheckInsHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list.LoggedExerciseSetViewHolder;
import com.tellalio.android.argus.sensor.IMotionMonitorService;
import com.tellalio.android.argus.sensor.MotionMonitorService;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** Log an exercise's sets from its detail screen (premium) and save them as a workout check-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class, qualifiers = "w411dp-h891dp")
public class ExerciseLoggingJobsTest {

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
        UserProfile.setPremiumStatus(null);
        host.stop();
    }

    @Test
    public void aPremiumUserLogsSetsOfAnExerciseAndTheyAreSavedAsAWorkoutCheckIn() throws Exception {
        Jobs.setPremium();
        MotionMonitorService motion = CheckInsHost.bindable(MotionMonitorService.class);
        IMotionMonitorService monitor = IMotionMonitorService.Stub.asInterface(motion.onBind(new Intent()));
        ExerciseDetailsActivity.Companion.start(app, 5, false, false);
        ExerciseDetailsActivity details = Robolectric.buildActivity(ExerciseDetailsActivity.class, Jobs.nextStarted(null)).setup().get();
        Poll.until(() -> Jobs.texts(details.getWindow().getDecorView()).contains("Dumbbell Row"));
        details.findViewById(com.tellalio.android.argus.exercises.R.id.exerciseDetailsLogButton).performClick();
        assertTrue(details.isFinishing());

        Intent logger = Jobs.nextStarted(null);
        assertEquals(ExercisesActivity.class.getName(), logger.getComponent().getClassName());
        ExercisesActivity activity = Robolectric.buildActivity(ExercisesActivity.class, logger).setup().get();
        startServices(motion);
        assertTrue(Poll.until(() -> state(monitor) == MotionMonitorService.State.LAUNCHED));

        RecyclerView sets = activity.findViewById(com.tellalio.android.argus.exercises.R.id.workoutRecyclerView);
        assertTrue(Poll.until(() -> firstSet(sets) != null));
        LoggedExerciseSetViewHolder set = firstSet(sets);
        set.getWeight().setText("20");
        set.getReps().setText("10");
        set.getLog().performClick();

        activity.findViewById(R.id.action_end).performClick();
        Jobs.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        completion(activity).requireView().findViewById(R.id.toolbar_accept_button).performClick();
        assertTrue(Poll.until(activity::isFinishing));
        startServices(motion);
        assertTrue(Poll.until(() -> state(monitor) == MotionMonitorService.State.IDLE));
        CheckInsHost.runJobs();
        assertTrue(Poll.until(() -> savedWorkout() != null));

        List<Map<String, Object>> exercises = (List<Map<String, Object>>) savedWorkout().getProperty("exercises");
        assertEquals("5", exercises.get(0).get("exercise_id"));
        Map<String, Object> saved = ((List<Map<String, Object>>) exercises.get(0).get("sets")).get(0);
        assertEquals(20.0, ((Number) saved.get("weight")).doubleValue(), 0.01);
        assertEquals(10, ((Number) saved.get("reps")).intValue());
    }

    /** The row of the first set in the logger. */
    private static LoggedExerciseSetViewHolder firstSet(RecyclerView sets) {
        for (int i = 0; i < sets.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = sets.getChildViewHolder(sets.getChildAt(i));
            if (holder instanceof LoggedExerciseSetViewHolder) {
                return (LoggedExerciseSetViewHolder) holder;
            }
        }
        return null;
    }

    /** Hands the services the app started to the motion monitor, as the platform would. */
    private void startServices(MotionMonitorService motion) {
        Intent start;
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            if (start.getComponent() != null && MotionMonitorService.class.getName().equals(start.getComponent().getClassName())) {
                motion.onStartCommand(start, 0, 1);
            }
        }
    }

    private CheckIn savedWorkout() {
        CheckInsCursor cursor = host.syncService.requestDatabaseBlocking().queryByType("activity", "workout", null);
        try {
            return cursor.getCount() == 1 && !Boolean.TRUE.equals(cursor.getObjectAtPosition(0).getLive()) ? cursor.getObjectAtPosition(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static CompletionFragment completion(ExercisesActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            Fragment found = page.isAdded() ? page.getChildFragmentManager().findFragmentByTag("CompletionFragment") : null;
            if (found != null) {
                return (CompletionFragment) found;
            }
        }
        throw new AssertionError("no completion screen");
    }

    private static MotionMonitorService.State state(IMotionMonitorService monitor) {
        try {
            return MotionMonitorService.State.values()[monitor.getState()];
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
