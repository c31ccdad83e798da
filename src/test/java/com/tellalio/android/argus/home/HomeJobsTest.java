/*
 * Starts a signed-in host for each test, stores check-ins through it, builds MainActivity and
 * reads the Home and Food tiles, which are KFBDataButton labels. It also checks the screens each
 * tile's tap starts, the avatar flow on the More tab, and how the Home tab behaves under repeated
 * queries, detach and attach, and repeated resumes. Asynchronous results are awaited either with
 * Poll.until or by running the main looper task by task through ShadowLooper. Every test closes
 * its activity with pause, stop and destroy in a finally block.
 */
package com.tellalio.android.argus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.authentication.UserProfileRequest;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.common.KFBDataButton;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.workoutplan.WorkoutPlanActivity;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The Home tab: this week's workouts and cardio, summed from the user's check-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private SignedInHost host;

    @Before
    public void signIn() throws Exception {
        host = new SignedInHost().start("home@example.com");
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    /**
     * Builds a check-in of kind "activity" with the given subtype, timestamp in milliseconds and
     * calories, ready for host.store.
     */
    private static CheckIn activity(String subtype, long timestamp, double calories) {
        CheckIn c = new CheckIn("activity", subtype);
        c.setTimestamp(timestamp);
        c.setCalories(calories);
        return c;
    }

    @Test
    public void thisWeeksWorkoutsAndRunsAreSummedOnTheirTiles() {
        Calendar today = Calendar.getInstance();
        // Only the hour is set to zero; the current minutes, seconds and milliseconds remain. The
        // value therefore lies in today's first hour, and adding up to two hours still lands on
        // today.
        today.set(Calendar.HOUR_OF_DAY, 0);
        long midnight = today.getTimeInMillis();
        // The workouts at +1 h (250) and +2 h (150) sum to 400. The one eight days back (900)
        // falls outside this week. The run (320) counts under cardio.
        host.store(activity("workout", midnight + 3_600_000L, 250),
                activity("workout", midnight + 7_200_000L, 150),
                // a week ago yesterday: the week before, whatever today is
                activity("workout", midnight - 8 * 86_400_000L, 900),
                activity("run", midnight + 5_400_000L, 320));

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = screen.get();
            KFBDataButton workouts = main.findViewById(R.id.workouts_button);
            KFBDataButton cardio = main.findViewById(R.id.cardio_button);
            // Waits until both tiles have any text, since their values arrive asynchronously.
            assertTrue(Poll.until(() -> workouts.getStatsLabel().getText().length() > 0
                    && cardio.getStatsLabel().getText().length() > 0));
            // The workout of the week before is not counted.
            assertEquals("400", workouts.getStatsLabel().getText().toString());
            // The two counted workouts fall on the same day, giving "2 workouts over 1 day".
            assertEquals("This week, you've done 2 workouts over 1 day", workouts.getStatsSubLabel().getText().toString());
            assertEquals("320", cardio.getStatsLabel().getText().toString());
            assertEquals("This week, you've done 1 activity over 1 day", cardio.getStatsSubLabel().getText().toString());
            // A free user's tiles offer premium.
            assertEquals(main.getString(R.string.get_premium), workouts.getInfoLabel().getText().toString());
        } finally {
            // Closed as the user leaves it, so its tabs stop listening to the app.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void todaysCaloriesStayOnTheirTileWhileHomeReadsTheCheckInsAgain() throws Exception {
        // a daily budget of 2000 on the profile alone (the goal store outlives the test)
        host.profile.setGoals(Collections.singletonMap("consumedcalories", Collections.<String, Object>singletonMap("value", 2000.0)));
        TestProfileRepositoryImpl.INSTANCE.updateUser(host.profile);
        CheckIn eaten = new CheckIn("consumedcalories");
        eaten.setTimestamp(System.currentTimeMillis());
        eaten.setCalories(500.0);
        // Stores 500 eaten calories and a 250-calorie workout, both now; the calories tile is
        // expected to read 500.
        host.store(eaten, activity("workout", System.currentTimeMillis(), 250));

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            KFBDataButton calories = screen.get().findViewById(R.id.calories_button);
            assertTrue(Poll.until(() -> calories.getStatsLabel().getText().toString().equals("500")));
            // as on every return to Home, the check-ins are read again; each answer leaves the tile as it was
            for (androidx.fragment.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                // runAsyncQuery makes each Home tab read the check-ins again.
                if (f instanceof HomePageFragment) ((HomePageFragment) f).runAsyncQuery();
            }
            boolean[] read = {false};
            // A marker action is submitted to syncService, and the test waits until it has run
            // before draining the main looper.
            host.syncService.executeAction(() -> read[0] = true);
            while (!read[0]) Thread.sleep(10);
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Main-looper tasks run one at a time, at most 2000. The tile is checked after each
            // task, so any intermediate state that changes it fails the test.
            for (int task = 0; task < 2000 && !looper.isIdle(); task++) {
                looper.runOneTask();
                assertEquals("500", calories.getStatsLabel().getText().toString());
            }
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theWorkoutsTileOpensTheWorkoutProgramsAtEveryTap() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            KFBDataButton workouts = screen.get().findViewById(R.id.workouts_button);
            // The looper is idled and every activity started so far is drained, so the later reads
            // return only what the taps start.
            ShadowLooper.idleMainLooper();
            while (shadowOf(host.app).getNextStartedActivity() != null) ;
            for (int tap = 1; tap <= 3; tap++) {
                // Each of the three taps must start WorkoutPlanActivity, not just the first.
                Tap.on(workouts);
                ShadowLooper.idleMainLooper();
                Intent opened = shadowOf(host.app).getNextStartedActivity();
                assertNotNull("tap " + tap + " opened nothing", opened);
                assertEquals(WorkoutPlanActivity.class.getName(), opened.getComponent().getClassName());
            }
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void everyHomeAndFoodTileShowsItsValueOnItsButtonAndOpensItsScreen() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = screen.get();
            ShadowLooper.idleMainLooper();
            while (shadowOf(host.app).getNextStartedActivity() != null) ;
            List<String> opened = new ArrayList<>();
            // The seven Home tiles are tapped, then the Food tab is shown and its six tiles are
            // tapped, giving 13 results in tap order.
            tapTiles(main, opened, R.id.workouts_button, R.id.cardio_button, R.id.weight_button, R.id.calories_button,
                    R.id.my_workouts_button, R.id.prebuilt_workouts_button, R.id.workout_programs_button);
            SignedIn.showTab(main, R.id.bottom_menu_food);
            tapTiles(main, opened, R.id.caloriesButton, R.id.bottomMealPlansButton, R.id.bottomRecipesButton,
                    R.id.foodlog_button, R.id.meal_plans_button, R.id.recipes_button);
            // a new user has no weight goal, so the weight and calorie tiles first ask for one
            assertEquals(Arrays.asList("WorkoutPlanActivity", "SelectMovableActivity", "GoalWeightSetupActivity",
                    "GoalWeightSetupActivity", "MyWorkoutsActivity", "GymWorkoutActivity", "WorkoutPlanActivity",
                    "GoalWeightSetupActivity", "MealPlansActivity", "MealPlansActivity", "GoalWeightSetupActivity",
                    "MealPlansActivity", "MealPlansActivity"), opened);
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** Taps each tile, noting the screen that it opens; a data tile's words (white) lie on its dark button. */
    private void tapTiles(MainActivity main, List<String> opened, int... tiles) {
        // For each tile id, in order: tap it, check a data tile's title lies within its button,
        // and record the started screen.
        for (int id : tiles) {
            View tile = main.findViewById(id);
            Tap.on(tile);
            if (tile instanceof KFBDataButton) {
                Rect button = new Rect(), words = new Rect();
                // The title label's visible rectangle must lie inside the button's visible
                // rectangle.
                assertTrue(tile.getGlobalVisibleRect(button)
                        && ((KFBDataButton) tile).getBtnTitleLabel().getGlobalVisibleRect(words) && button.contains(words));
            }
            Intent next = shadowOf(host.app).getNextStartedActivity();
            // The greedy pattern strips everything up to the last dot, so
            // "a.b.WorkoutPlanActivity" becomes "WorkoutPlanActivity". A tile that started nothing
            // is recorded as null, keeping the list aligned with the tiles.
            opened.add(next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void anAvatarPickedOnTheMoreTabIsShownAndUploadedOnce() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = screen.get();
            SignedIn.showTab(main, R.id.bottom_menu_more);
            // The More tab's fragment is found by the ViewPager's fragment tag for page 4.
            ImageView avatar = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":4")
                    .requireView().findViewById(R.id.image_view_user_picture);
            shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            Tap.on(avatar);
            // Choosing item 1 of the picture dialog starts an activity for result, which the test
            // then answers with the photo.
            Tap.onItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
            ShadowLooper.idleMainLooper();
            Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
            File photo = new File(host.app.getCacheDir(), "me.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The MockWebServer inside host.server is read by reflection. takeRequest with a zero
            // timeout returns null once no request is queued, so this loop empties it and only
            // later requests are counted.
            MockWebServer backend = ReflectionHelpers.getField(host.server, "server");
            while (backend.takeRequest(0, TimeUnit.SECONDS) != null) ;

            shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // the profile's change settles (bounded: the endless update loop never did)
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // The 2000-task bound keeps the loop from running forever; if the looper is still busy
            // afterwards, the assert that follows fails.
            for (int task = 0; task < 2000 && !looper.isIdle(); task++) looper.runOneTask();
            assertTrue("the profile kept changing", looper.isIdle());
            // Picasso hands its decoded pictures over in batches, 200 ms apart
            assertTrue(Poll.until(() -> {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                // The avatar counts as shown once it holds a BitmapDrawable 8 px wide, the width
                // of the picked PNG.
                return avatar.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 8;
            }));

            // its upload is queued for a minute later; the system's job service then starts it
            WorkInfo upload = WorkManager.getInstance(host.app).getWorkInfosByTag("user_job").get().stream()
                    .filter(work -> work.getState() == WorkInfo.State.ENQUEUED).findFirst().get();
            // Starts the queued work immediately instead of waiting out its delay.
            WorkManagerImpl.getInstance(host.app).startWork(upload.getId().toString());
            // The server's picture value must start with "file:" once the upload has run.
            assertTrue(Poll.until(() -> serverPicture().startsWith("file:")));
            int posts = 0;
            for (RecordedRequest r; (r = backend.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
                // Counts POST requests to a path ending in "v2/users/me" made since the drain;
                // exactly one is expected.
                if ("POST".equals(r.getMethod()) && r.getPath().endsWith("v2/users/me")) posts++;
            }
            assertEquals(1, posts);
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Reads the picture from the server's profile. A null value or any failure gives "", so the
     * poll's startsWith never sees null.
     */
    private String serverPicture() {
        try {
            String value = API.getInstance().callRequest(new UserProfileRequest(host.session)).getPicture();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void checkInsReadAfterTheHomeViewIsGoneLeaveTheAppRunning() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            HomePageFragment home = null;
            for (androidx.fragment.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                // The last HomePageFragment found is kept and copied into the effectively final
                // tab for use in the lambdas.
                if (f instanceof HomePageFragment) home = (HomePageFragment) f;
            }
            HomePageFragment tab = home;
            // Waits until the tab has read its first cursor.
            assertTrue(Poll.until(() -> tab.getCursor() != null));
            // the tab's view goes (as when its page is let go) while the tab lives on
            screen.get().getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            host.store(activity("workout", System.currentTimeMillis(), 250));
            // The query runs while the tab has no view. The one-second pause lets its result
            // arrive in that state, which must not crash the app.
            tab.runAsyncQuery();
            Poll.pause(1000);
            // and back, the tab shows the workout read meanwhile
            screen.get().getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
            KFBDataButton workouts = tab.requireView().findViewById(R.id.workouts_button);
            assertTrue(Poll.until(() -> workouts.getStatsLabel().getText().toString().equals("250")));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aProfileChangeIsTakenOnceHoweverOftenHomeWasResumed() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            // (screens left open by other tests may take changes too)
            long taken = takenChanges("First Name");
            for (int i = 0; i < 3; i++) {
                screen.pause().resume();
                ShadowLooper.idleMainLooper();
            }
            // An equal count after three pause-and-resume cycles shows that resuming adds no
            // further listeners.
            assertEquals(taken, takenChanges("Second Name"));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** How often the app's Home tabs take a change of the user's name. */
    private long takenChanges(String name) {
        // Clears the log, gives the repository a copy of the profile with the new name, idles the
        // main looper, and counts the exact "Show user from user changes!" lines logged under the
        // "HomePageFragment" tag.
        ShadowLog.clear();
        UserProfile changed = host.profile.copy();
        changed.setName(name);
        TestProfileRepositoryImpl.INSTANCE.updateUser(changed);
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag("HomePageFragment").stream()
                .filter(log -> log.msg.equals("Show user from user changes!")).count();
    }
}
