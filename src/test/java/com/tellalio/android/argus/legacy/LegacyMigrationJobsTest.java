/*
 * Drives the legacy-data migration through its screens against a local StandServer, starting each
 * test from the same old install. legacyInstall starts the server, points the API at it and clears
 * the session. It then writes the legacy database version into the legacy preference file and
 * builds db_healthycloud.sqlite with the workout tables, one weight row and empty blood-pressure
 * and body-metrics tables. The first test walks from Settings to LegacyMigrationActivity and then
 * AutomaticMigrationActivity, and checks the stored outcome and the scheduled sync job. The second
 * signs a user in, sets the automatic-migration flag and checks that MainActivity starts the
 * automatic screen and updates the detector's flags.
 */
package com.tellalio.android.argus.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.settings.SettingsActivity;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessCustomExercises;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkout;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkoutLog;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import stand.server.StandServer;

/** Moving a legacy install's data (its preferences and db_healthycloud.sqlite) into the app. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMigrationJobsTest {

    /**
     * Started in legacyInstall and stopped in stop, once for each test.
     */
    private final StandServer server = new StandServer();
    /**
     * Robolectric's application, used here for the preferences, the database path, the
     * started-activity queue and the JobScheduler.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void legacyInstall() throws Exception {
        server.start(0);
        // The API must point at this server before any screen is built, so requests made by the
        // screens under test reach it.
        API.getInstance().setServerUri(Uri.parse(server.url()));
        SessionController.setDefaultSession(null); // nobody signed in yet
        // commit writes synchronously, so the legacy version 3.0 is stored before any screen or
        // detector reads the legacy preference file.
        app.getSharedPreferences(LegacyDbDetectorImpl.LEGACY_PREFS, 0).edit()
                .putFloat(LegacyDbDetectorImpl.CURRENT_DB_VERSION, 3.0f).commit();
        // One time base for the weight row: its reading and creation are a day (86,400,000 ms)
        // before now and its update an hour (3,600,000 ms) before now.
        long now = System.currentTimeMillis();
        // try-with-resources closes the database before any screen opens the same file.
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("db_healthycloud.sqlite"), null)) {
            // The workout tables are built from the app's own CREATE_TABLE constants rather than
            // written out here.
            db.execSQL(DataFitnessCustomExercises.CREATE_TABLE);
            db.execSQL(DataFitnessWorkout.CREATE_TABLE);
            db.execSQL(DataFitnessWorkoutLog.CREATE_TABLE);
            // The weight table is spelled out with its legacy columns; it is the only table that
            // gets a data row.
            db.execSQL("CREATE TABLE log_weight_tracker (log_weight_id INTEGER PRIMARY KEY, uuid TEXT, user_id INTEGER,"
                    + " weight REAL, abdomen REAL, hip REAL, arms REAL, neck REAL, calf REAL, thigh REAL, chest REAL,"
                    + " waist REAL, dress_size INTEGER, body_fat INTEGER, notes TEXT, time_zone TEXT, reading_on INTEGER,"
                    + " reading_on_utc INTEGER, created_on INTEGER, updated_on INTEGER, deleted_on INTEGER, server_id TEXT,"
                    + " tags TEXT, height REAL)");
            // The 13 bound values fill the 13 listed columns in order, for example user_id 7,
            // weight 81.5 and height 180; the remaining columns stay null.
            db.execSQL("INSERT INTO log_weight_tracker (uuid, user_id, weight, notes, time_zone, reading_on, reading_on_utc,"
                            + " created_on, updated_on, deleted_on, server_id, tags, height) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[] {"legacy-weight-1", 7, 81.5, "before the update", "Europe/Ljubljana", now - 86400000L,
                            now - 86400000L, now - 86400000L, now - 3600000L, 0, "", "", 180});
            // The blood-pressure and body-metrics tables exist but stay empty, so only the weight
            // log has data to move.
            db.execSQL("CREATE TABLE log_bp_tracker (uuid TEXT, user_id INTEGER, systole INTEGER, diastole INTEGER,"
                    + " hr INTEGER, notes TEXT, time_zone TEXT, reading_on INTEGER, reading_on_utc INTEGER, created_on INTEGER,"
                    + " updated_on INTEGER, deleted_on INTEGER, server_id TEXT, tags TEXT)");
            db.execSQL("CREATE TABLE log_bodymetrics_tracker (log_bodymetrics_id INTEGER PRIMARY KEY, uuid TEXT,"
                    + " user_id INTEGER, abdomen REAL, hip REAL, Larms REAL, Rarms REAL, neck REAL, Lcalf REAL, Rcalf REAL,"
                    + " Rthigh REAL, Lthigh REAL, chest REAL, waist REAL, dress_size INTEGER, body_fat INTEGER,"
                    + " time_zone TEXT, reading_on INTEGER, reading_on_utc INTEGER, created_on INTEGER, updated_on INTEGER,"
                    + " deleted_on INTEGER, server_id TEXT, images TEXT)");
        }
    }

    @After
    public void stop() throws Exception {
        // Runs after every test, whether it passed or failed, so the next test starts a fresh
        // server.
        server.stop();
    }

    /**
     * Returns the next activity intent the application was asked to start, polling because it may
     * be started from posted work. Each call takes one intent off Robolectric's queue, so calls
     * must follow the order in which the screens start activities; the one-element array carries
     * the result out of the lambda.
     */
    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        Poll.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theSettingsSupportRowMigratesTheLegacyLogsAndHidesItself() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The support row is awaited by polling until it is visible, because it may not be visible
        // right after setup.
        Poll.until(() -> settings.findViewById(R.id.action_legacy_support).getVisibility() == View.VISIBLE);
        Tap.on(settings.findViewById(R.id.action_legacy_support));
        // The row must open the manual migration screen, checked by the class name of the started
        // intent.
        Intent manual = nextStarted();
        assertEquals(LegacyMigrationActivity.class.getName(), manual.getComponent().getClassName());

        // The controller is kept, not just the activity, so this screen can be paused and resumed
        // around the automatic migration.
        ActivityController<LegacyMigrationActivity> legacy = Robolectric.buildActivity(LegacyMigrationActivity.class, manual).setup();
        Tap.on(legacy.get().findViewById(R.id.legacyMigrationButton));
        Intent progress = nextStarted();
        assertEquals(AutomaticMigrationActivity.class.getName(), progress.getComponent().getClassName());
        // Pausing puts the manual screen under the progress screen while the migration runs.
        legacy.pause();
        AutomaticMigrationActivity automatic = Robolectric.buildActivity(AutomaticMigrationActivity.class, progress).setup().get();
        // the migration starts 1.5 s after the progress screen shows and it closes 2.5 s after the end
        assertTrue(Poll.until(() -> {
            // Each poll moves the main looper forward by 500 ms so the delayed start (1.5 s) and
            // the delayed close (2.5 s after the end) can fire, which takes at least eight steps.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // isFinishing turns true once the progress screen calls finish, after the migration
            // has ended.
            return automatic.isFinishing();
        }));
        // Back on top, the manual screen is expected to show its success message.
        legacy.resume();

        assertEquals(View.VISIBLE, legacy.get().findViewById(R.id.successMessage).getVisibility());
        // A new detector reads the stored flag, so the check proves the completion was persisted
        // rather than held by the old screen.
        assertTrue(new LegacyDbDetectorImpl(app).manualMigrationCompleted());
        // the weight log was handed to the check-in store's sync service
        List<String> jobs = new ArrayList<>();
        // Collects the service class of each pending job; the list is also the assertion message,
        // so a failure shows what was scheduled instead.
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            jobs.add(job.getService().getClassName());
        }
        assertTrue(jobs.toString(), jobs.contains(CheckinSyncServiceAPI.class.getName()));
        // A second Settings screen, built after the completion was stored, must hide the support
        // row.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Poll.until(() -> again.findViewById(R.id.action_legacy_support).getVisibility() == View.GONE);
        assertEquals(View.GONE, again.findViewById(R.id.action_legacy_support).getVisibility());
    }

    @Test
    public void theMainScreenRunsTheAutomaticMigrationOnceWhenTheLaunchAskedForIt() throws Exception {
        // Signs a user up on the server first, so MainActivity runs with a session and profile.
        SignedIn.user(server, "legacy@example.com");
        LegacyDbDetectorImpl detector = new LegacyDbDetectorImpl(app);
        // Sets the flag that MainActivity is expected to act on and then clear.
        detector.setShowAutomaticMigrationView(true);

        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> started = new ArrayList<>();
        Poll.until(() -> {
            // Drains every started intent on each poll, since MainActivity may start other
            // activities first; intents without a component are recorded by their toString.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
            }
            return started.contains(AutomaticMigrationActivity.class.getName());
        });

        assertTrue(started.toString(), started.contains(AutomaticMigrationActivity.class.getName()));
        // After the run the automatic flag must be cleared, so a later start does not run the
        // migration again, while the welcome view and the missing-logs message are switched on.
        assertTrue(!detector.showAutomaticMigrationView() && detector.showWelcomeView()
                && detector.shouldSeeMissingLogsMessage());
    }
}
