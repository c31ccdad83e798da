/*
 * Opens exercise details the way users reach them and checks what the screen shows. Covers a
 * search in the library, the video player, and the premium Log button. Also covers exercises
 * stored without a description or with an empty equipment name, and the tour's exercise screen.
 * The server runs on the build's port because the video address comes from the build's server
 * setting. Before each test, the exercise library is loaded. After each test, the premium status
 * is cleared and the server is stopped through BuildPort.
 */
package com.tellalio.android.argus.fitnessbuddy.exercise_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.ExercisesActivity;
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment_Exercise;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.EquipmentExerciseDAO;
import com.tellalio.android.argus.fitnessbuddy.main.FitnessBuddyMainActivity;
import com.tellalio.android.argus.start.BuildPort;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.tutorial.ExerciseTutorialActivity;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stand.server.StandServer;

/**
 * An exercise's details (ExerciseDetailsActivity from the library), its video (ExerciseVideoActivity), which
 * the app asks for under its build's server setting, and its Log button, which opens the workout logger.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailsJobsTest {

    private StandServer server;

    @Before
    public void startServer() throws Exception {
        // true puts the server on the build's port, so the video address checked later starts with
        // server.url().
        server = Jobs.startServer(true);
        Jobs.waitForExerciseLibrary();
    }

    @After
    public void stopServer() throws Exception {
        // The first test sets premium, and the premium status lives in a static field that
        // outlives the test.
        UserProfile.setPremiumStatus(null);
        // A server started on the build port has to be stopped through BuildPort.
        BuildPort.stop(server);
    }

    @Test
    public void anExerciseOpenedFromTheLibraryShowsItsDetailsAndPlaysItsVideo() throws Exception {
        FitnessBuddyMainActivity library = Robolectric.buildActivity(FitnessBuddyMainActivity.class).setup().get();
        RecyclerView list = library.findViewById(R.id.list);
        // Seeing "DUMBBELL ROW" shows the library list has been filled before the search runs.
        assertTrue(Poll.until(() -> Jobs.texts(list).contains("DUMBBELL ROW")));
        ((SearchView) library.findViewById(R.id.filterExercises)).setQuery("push", false);
        assertTrue(Poll.until(() -> Jobs.texts(list).contains("PUSH-UP")));
        // clickRow taps the direct child of the list whose texts include "PUSH-UP".
        Jobs.clickRow(list, "PUSH-UP");
        Intent open = Jobs.nextStarted(library);
        assertEquals(ExerciseDetailsActivity.class.getName(), open.getComponent().getClassName());

        ExerciseDetailsActivity details = Robolectric.buildActivity(ExerciseDetailsActivity.class, open).setup().get();
        // The details screen shows the name as "Push-Up", while the list shows "PUSH-UP".
        assertTrue(Poll.until(() -> Jobs.texts(details.findViewById(R.id.exercise_name)).contains("Push-Up")));
        // Collects every visible non-empty text in the window, so equipment, muscles and the step
        // text can all be checked together.
        List<String> shown = Jobs.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Bodyweight", "PECTORALS", "TRICEPS", "FRONT DELTOIDS",
                "Keep your body in a straight line from head to heels.")));

        ViewPager steps = details.findViewById(R.id.viewpager);
        // The video icon is looked up inside the step pager's pages.
        Tap.on(steps.findViewById(R.id.videoIcon));
        Intent video = Jobs.nextStarted(details);
        assertEquals(ExerciseVideoActivity.class.getName(), video.getComponent().getClassName());
        ExerciseVideoActivity player = Robolectric.buildActivity(ExerciseVideoActivity.class, video).setup().get();
        // The shadow VideoView records the URI the player was given.
        String url = shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString();
        assertEquals(server.url() + "static/app_videos/Push-Up.mp4", url);
        // A 200 response confirms the server actually serves the video file at that address.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());

        // Log (premium) hands the exercise to the workout logger, which opens
        Jobs.setPremium();
        // Premium was set on the line before, so Log opens the workout logger instead of being
        // gated.
        Tap.on(details, R.id.exerciseDetailsLogButton);
        assertTrue(details.isFinishing());
        // Passing null makes nextStarted read only the intents started from the application
        // context.
        assertEquals(ExercisesActivity.class.getName(), Jobs.nextStarted(null).getComponent().getClassName());
    }

    @Test
    public void anExerciseStoredWithoutADescriptionOpensItsDetails() throws Exception {
        // The exercise is stored with only an id and a name, so it has no description JSON.
        Exercise exercise = new Exercise();
        exercise.setId(900);
        exercise.setName("Wall Sit");
        new ExercisesDataSourceImpl(RuntimeEnvironment.getApplication().getAssets()).insertAll(List.of(exercise));

        // The activity is started from the application context, so its intent is read with
        // nextStarted(null).
        ExerciseDetailsActivity.Companion.start(RuntimeEnvironment.getApplication(), 900, false, false);
        ExerciseDetailsActivity details = Robolectric.buildActivity(ExerciseDetailsActivity.class, Jobs.nextStarted(null)).setup().get();
        assertTrue(Poll.until(() -> Jobs.texts(details.findViewById(R.id.exercise_name)).contains("Wall Sit")));
    }

    @Test
    public void anExerciseWithAnEmptyEquipmentNameOpensItsDetails() throws Exception {
        Exercise exercise = new Exercise();
        exercise.setId(901);
        exercise.setName("Wall Sit");
        // An empty description list keeps the test focused on the empty equipment name.
        exercise.setDescriptionJson("[]");
        new ExercisesDataSourceImpl(RuntimeEnvironment.getApplication().getAssets()).insertAll(List.of(exercise));
        Equipment_Exercise none = new Equipment_Exercise();
        none.setExercise(exercise);
        // This link row ties the exercise to equipment whose name is the empty string.
        none.setEquipment(new Equipment(""));
        new EquipmentExerciseDAO.Default().insertAll(List.of(none));

        ExerciseDetailsActivity.Companion.start(RuntimeEnvironment.getApplication(), 901, false, false);
        ExerciseDetailsActivity details = Robolectric.buildActivity(ExerciseDetailsActivity.class, Jobs.nextStarted(null)).setup().get();
        assertTrue(Poll.until(() -> Jobs.texts(details.findViewById(R.id.exercise_name)).contains("Wall Sit")));
    }

    @Test
    public void theToursExerciseScreenShowsItsExercise() throws Exception {
        ExerciseTutorialActivity tour = Robolectric.buildActivity(ExerciseTutorialActivity.class).setup().get();
        // contains matches whole strings, so the trailing space in the name must match the
        // displayed text exactly.
        assertTrue(Poll.until(() -> Jobs.texts(tour.findViewById(R.id.exercise_name)).contains("Barbell Calf Raise ")));
        List<String> shown = Jobs.texts(tour.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Standing", "Barbell", "SOLEUS",
                "Rise onto the balls of your feet as high as you can.")));
    }
}
