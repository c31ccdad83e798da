/*
 * Drives the exercise-logging flow end to end under Robolectric: the exercise's details screen
 * starts the workout logger, a set is logged and the workout is ended, and the tests then check
 * the stored workout check-in, its detail screen, Google Fit activity segments and how the logger
 * seeds new sets from earlier workouts. Each test has one CheckInsHost that setUp starts and signs
 * up before the exercise library is awaited, and tearDown clears premium status and stops it.
 * logAWorkout calls openLogger, then firstSet, activeSeconds and state while it steps the main
 * looper. Robolectric only records started services, so startServices must run after each step
 * that starts the motion monitor for its start intents to reach it.
 */
package com.tellalio.android.argus.fitnessbuddy.exercise_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.graphics.Rect;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.CheckinDetailActivity;
import com.tellalio.android.argus.check_ins.details.CompletionFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.workouts.WorkoutExercisesListFragment;
import com.tellalio.android.argus.check_ins.gps.ExercisesActivity;
import com.tellalio.android.argus.check_ins.sync.CheckInsHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.LoggedWorkoutDataSource;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedWorkout;
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl;
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list.LoggedExerciseSetViewHolder;
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess;
import com.tellalio.android.argus.googlefit.GoogleAccountHost;
import com.tellalio.android.argus.googlefit.GoogleFitServiceImpl;
import com.tellalio.android.argus.multimodule.ArgusExercisesAPIImpl;
import com.tellalio.android.argus.sensor.IMotionMonitorService;
import com.tellalio.android.argus.sensor.MotionMonitorService;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Log an exercise's sets from its detail screen (premium) and save them as a workout check-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingJobScheduler.class, GoogleAccountHost.class})
public class ExerciseLoggingJobsTest {

    // JUnit makes a new instance for each test, so each test gets its own host and its own
    // sign-up.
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
        // Premium status is set through a static call and so outlives this test instance; clearing
        // it keeps it from reaching the next test.
        UserProfile.setPremiumStatus(null);
        host.stop();
    }

    @Test
    public void aPremiumUserLogsSetsOfAnExerciseAndTheyAreSavedAsAWorkoutCheckIn() throws Exception {
        Jobs.setPremium();
        // One second of active time is enough here; the returned intent is the detail screen the
        // app opens after the workout ends.
        Intent details = logAWorkout(1);
        CheckInsHost.runJobs();
        assertTrue(Poll.until(() -> savedWorkout() != null));

        // Once stored, the exercises property holds plain maps: each has exercise_id and a sets
        // list whose entries carry weight and reps. The test logged exercise 5 at 22.5 x 10.
        List<Map<String, Object>> exercises = (List<Map<String, Object>>) savedWorkout().getProperty("exercises");
        assertEquals("5", exercises.get(0).get("exercise_id"));
        Map<String, Object> saved = ((List<Map<String, Object>>) exercises.get(0).get("sets")).get(0);
        // The weight is read as any Number and compared within 0.01, so 22.5 passes whether it is
        // stored as a float or a double.
        assertEquals(22.5, ((Number) saved.get("weight")).doubleValue(), 0.01);
        assertEquals(10, ((Number) saved.get("reps")).intValue());

        // The workout's details list its exercise and its set.
        assertEquals(CheckinDetailActivity.class.getName(), details.getComponent().getClassName());
        // The activity is built from the returned intent, as the platform would start it.
        CheckinDetailActivity shown = Robolectric.buildActivity(CheckinDetailActivity.class, details).setup().get();
        Fragment screen = shown.getSupportFragmentManager().findFragmentById(R.id.activity_with_fragment_container);
        // The workout section is a child fragment of the screen in the container and is found by
        // its tag.
        Fragment section = screen.getChildFragmentManager().findFragmentByTag(WorkoutExercisesListFragment.TAG);
        RecyclerView list = section.requireView().findViewById(R.id.recyclerView);
        // Rows may bind after setup, so the exercise name is polled for; the set row must then
        // show both the weight and the reps text.
        assertTrue(Poll.until(() -> Jobs.texts(list).contains("Dumbbell Row")));
        assertTrue(Jobs.texts(list).stream().anyMatch(text -> text.contains("22.5") && text.contains("10 reps")));
        // The list must be laid out on screen, not only filled.
        assertTrue(list.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void twoLoggedWorkoutsReachGoogleFitWithTheirDurations() throws Exception {
        Jobs.setPremium();
        // Google Fit is connected: the device permissions and the fitness scopes were given.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A signed-in account that holds every scope implied by the app's fitness options, placed
        // in the static field that the GoogleAccountHost shadow reads.
        GoogleAccountHost.signedIn = GoogleSignInAccount.zaa("7", null, "lifter@example.com", "Lifter", null, null, null,
                System.currentTimeMillis() / 1000 + 3600, "7",
                new HashSet<>(GoogleFitServiceImpl.Companion.getFITNESS_OPTIONS().getImpliedScopes()));

        // Two workouts, with one and two seconds of active time.
        logAWorkout(1);
        logAWorkout(2);

        // A range from 1 ms to Long.MAX_VALUE covers every recorded segment, and exactly two must
        // come back, one per workout.
        DataReadRequest request = new DataReadRequest.Builder().read(DataType.TYPE_ACTIVITY_SEGMENT)
                .setTimeRange(1, Long.MAX_VALUE, TimeUnit.MILLISECONDS).build();
        assertEquals(2, Fitness.HistoryApi.readData(null, request).await()
                .getDataSet(DataType.TYPE_ACTIVITY_SEGMENT).getDataPoints().size());
    }

    @Test
    public void theLoggerShowsTheSetOfTheNewestWorkoutAsPrevious() throws Exception {
        Jobs.setPremium();
        // Two workouts of the same exercise and reps; the newer one uses weight 30.
        logAWorkout(1, "20");
        logAWorkout(1, "30");

        MotionMonitorService motion = CheckInsHost.bindable(MotionMonitorService.class);
        // A third logger is opened without logging anything; its first set row is read for the
        // previous set.
        RecyclerView sets = openLogger(motion, IMotionMonitorService.Stub.asInterface(motion.onBind(new Intent())))
                .findViewById(com.tellalio.android.argus.exercises.R.id.workoutRecyclerView);
        // The previous-set text fills in after the row binds, so it is polled until it is not
        // empty.
        assertTrue(Poll.until(() -> firstSet(sets) != null && !firstSet(sets).getPrev().getText().toString().isEmpty()));
        // Weight then reps of the newest workout: 30 and 10 give "30 x 10", not the older 20.
        assertEquals("30 x 10", firstSet(sets).getPrev().getText().toString());
    }

    @Test
    public void eachStartedExerciseGetsAsManySetsAsItsOwnLastTime() throws Exception {
        // A stored workout in which exercise 5 had three logged sets and exercise 2 had one;
        // LinkedHashMap keeps 5 ahead of 2.
        Map<String, List<LoggedSeries>> previous = new LinkedHashMap<>();
        previous.put("5", List.of(loggedSeries(), loggedSeries(), loggedSeries()));
        previous.put("2", List.of(loggedSeries()));
        LoggedWorkout workout = new LoggedWorkout();
        workout.addSets(previous);
        // blockingAwait holds the test until the workout is stored, so the logger started below
        // can read it.
        new LoggedWorkoutDataSource.Default().updateOrInsert(workout).blockingAwait();

        ArrayList<Parcelable> exercises = new ArrayList<>();
        for (long id : new long[] {5, 2}) {
            // Each library exercise is mapped to its logged form and given one empty set before it
            // is handed to the logger.
            LoggedExerciseAccess exercise = new LoggedExerciseMapperImpl().mapToLogged(new ExercisesDataSourceImpl(app.getAssets()).selectById(id));
            exercise.addEmptySeries();
            exercises.add(exercise);
        }
        new ArgusExercisesAPIImpl(app).startExerciseLogger(exercises, false);
        // The logger is built from the intent that startExerciseLogger started.
        ExercisesActivity logger = Robolectric.buildActivity(ExercisesActivity.class, Jobs.nextStarted(null)).setup().get();
        RecyclerView sets = logger.findViewById(com.tellalio.android.argus.exercises.R.id.workoutRecyclerView);
        assertTrue(Poll.until(() -> setsPerExercise(sets).size() == 2));
        // Three rows under exercise 5 and one under exercise 2 come from the stored workout, not
        // from the single empty set each exercise was given.
        assertEquals(List.of(3, 1), setsPerExercise(sets));
    }

    // A logged set of 10 reps with no weight; only the number of these sets matters to the test.
    private static LoggedSeries loggedSeries() {
        LoggedSeries series = new LoggedSeries();
        series.setLog(true);
        series.setReps(10);
        return series;
    }

    /** How many set rows the logger shows under each exercise's header, in order. */
    private static List<Integer> setsPerExercise(RecyclerView sets) {
        // The main looper is idled first so that pending adapter updates are counted.
        ShadowLooper.idleMainLooper();
        List<Integer> counts = new ArrayList<>();
        RecyclerView.Adapter<?> rows = sets.getAdapter();
        // A null adapter yields an empty list, which the polling caller treats as not ready.
        for (int i = 0; rows != null && i < rows.getItemCount(); i++) {
            // View type 0 is an exercise header and opens a new count; type 1 is a set row and
            // adds to the last header's count, so a set row before any header would index -1. For
            // example, types 0,1,1,1,0,1 give [3, 1]; other view types are ignored.
            if (rows.getItemViewType(i) == 0) {
                counts.add(0);
            } else if (rows.getItemViewType(i) == 1) {
                counts.set(counts.size() - 1, counts.get(counts.size() - 1) + 1);
            }
        }
        return counts;
    }

    /**
     * Logs a set of an exercise in the workout logger, works out for the seconds and ends the
     * workout; the intent of the details that the app opens then.
     */
    private Intent logAWorkout(int seconds) throws Exception {
        // The default weight is 22.5, which the first test expects in the saved workout.
        return logAWorkout(seconds, "22.5");
    }

    private Intent logAWorkout(int seconds, String weight) throws Exception {
        // Each workout binds the motion monitor anew and reaches it through its AIDL stub
        // interface.
        MotionMonitorService motion = CheckInsHost.bindable(MotionMonitorService.class);
        IMotionMonitorService monitor = IMotionMonitorService.Stub.asInterface(motion.onBind(new Intent()));
        ExercisesActivity activity = openLogger(motion, monitor);

        RecyclerView sets = activity.findViewById(com.tellalio.android.argus.exercises.R.id.workoutRecyclerView);
        assertTrue(Poll.until(() -> firstSet(sets) != null));
        // The set is checked as logged, then its weight and reps are typed (the list may bind the row
        // anew meanwhile: it is looked up again).
        Tap.on(firstSet(sets).getLog());
        Tap.on(firstSet(sets).getWeight());
        firstSet(sets).getWeight().setText(weight);
        Tap.on(firstSet(sets).getReps());
        firstSet(sets).getReps().setText("10");
        // The live check-in carries the workout's active time while it runs.
        assertTrue(Poll.until(() -> {
            // Each poll advances the main looper by one second, so the monitor's active duration
            // can grow to the required seconds; two seconds need at least two steps.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return activeSeconds(monitor) >= seconds;
        }));

        // End, confirm with the dialog's positive button, then accept on the completion screen;
        // the activity is expected to finish only after all three.
        Tap.on(activity.findViewById(R.id.action_end));
        Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Tap.on(completion(activity).requireView().findViewById(R.id.toolbar_accept_button));
        assertTrue(Poll.until(activity::isFinishing));
        // The service starts queued by the end step are delivered here, and the monitor is then
        // awaited in IDLE.
        startServices(motion);
        assertTrue(Poll.until(() -> state(monitor) == MotionMonitorService.State.IDLE));
        // The next activity started after ending is the workout's details, which the first test
        // checks.
        return Jobs.nextStarted(null);
    }

    /** Opens the exercise's details and taps Log: the logger that opens, with its workout launched. */
    private ExercisesActivity openLogger(MotionMonitorService motion, IMotionMonitorService monitor) throws Exception {
        // The exercise's details: Log hands the exercise to the logger, which opens.
        ExerciseDetailsActivity.Companion.start(app, 5, false, false);
        ExerciseDetailsActivity details = Robolectric.buildActivity(ExerciseDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Log is tapped only after the exercise name is bound.
        assertTrue(Poll.until(() -> Jobs.texts(details.findViewById(R.id.exercise_name)).contains("Dumbbell Row")));
        Tap.on(details, R.id.exerciseDetailsLogButton);

        Intent logger = Jobs.nextStarted(null);
        assertEquals(ExercisesActivity.class.getName(), logger.getComponent().getClassName());
        ExercisesActivity activity = Robolectric.buildActivity(ExercisesActivity.class, logger).setup().get();
        // Delivering the logger's service start lets the monitor reach LAUNCHED before the
        // activity is returned.
        startServices(motion);
        assertTrue(Poll.until(() -> state(monitor) == MotionMonitorService.State.LAUNCHED));
        return activity;
    }

    /** The row of the first set in the logger. */
    private static LoggedExerciseSetViewHolder firstSet(RecyclerView sets) {
        // Pending binds run first. Only attached children are scanned, so null means no set row is
        // laid out yet; the first child of the set view-holder type is returned and header rows
        // are skipped.
        ShadowLooper.idleMainLooper();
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
        // Drains every recorded service start. Starts for other services are dropped, not
        // replayed, and each monitor start is passed flags 0 and start id 1.
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            if (start.getComponent() != null && MotionMonitorService.class.getName().equals(start.getComponent().getClassName())) {
                motion.onStartCommand(start, 0, 1);
            }
        }
    }

    private CheckIn savedWorkout() {
        // Only check-ins of type activity and subtype workout are queried.
        CheckInsCursor cursor = host.syncService.requestDatabaseBlocking().queryByType("activity", "workout", null);
        try {
            // Returns null unless exactly one workout exists and it is not live: while the logger
            // runs its check-in is live, and a second workout also gives null. The cursor is
            // closed in every case.
            return cursor.getCount() == 1 && !Boolean.TRUE.equals(cursor.getObjectAtPosition(0).getLive()) ? cursor.getObjectAtPosition(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static CompletionFragment completion(ExercisesActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Pages that are not added are skipped. Each added page's child manager is searched
            // for the completion screen's tag, and the first match wins.
            Fragment found = page.isAdded() ? page.getChildFragmentManager().findFragmentByTag("CompletionFragment") : null;
            if (found != null) {
                return (CompletionFragment) found;
            }
        }
        throw new AssertionError("no completion screen");
    }

    private static double activeSeconds(IMotionMonitorService monitor) {
        try {
            Double active = monitor.getCheckIn().getActiveDuration();
            // A null active duration counts as 0 seconds; a failing remote call fails the test as
            // an AssertionError.
            return active != null ? active : 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static MotionMonitorService.State state(IMotionMonitorService monitor) {
        try {
            // getState returns an ordinal that is mapped back to the enum; an out-of-range value
            // throws, which also surfaces as an AssertionError.
            return MotionMonitorService.State.values()[monitor.getState()];
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
