/*
 * Runs the main fitness screen under Robolectric against a server started before each test and
 * stopped after it, and checks what the exercise list shows in four cases: a search, logged
 * exercise usage, a favourite custom exercise, and a body-part filter replaced by a muscle. Each
 * test stores its data before open() builds the activity. shown() reads the row texts of the list
 * and drops the first row. assertShown polls until those rows match, so the checks wait for the
 * list's asynchronous updates.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.fitnessbuddy.exercises.bodymap.BodyMapDialog;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO;
import com.tellalio.android.argus.fitnessbuddy.main.FitnessBuddyMainActivity;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;
import com.google.android.material.chip.ChipGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stand.server.StandServer;

/** The exercise library's search and filter rules, as the list shows them. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseLibraryRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandServer server;
    private FitnessBuddyMainActivity activity;

    @Before
    public void startServer() throws Exception {
        // The server handle is kept so stopServer can stop it. Jobs.waitForExerciseLibrary is
        // awaited here, before any test builds the activity.
        server = Jobs.startServer();
        Jobs.waitForExerciseLibrary();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aSearchNarrowsTheListFromItsThirdLetterOn() throws Exception {
        open();
        SearchView search = activity.findViewById(R.id.filterExercises);
        // Passing false to setQuery only sets the text and does not submit it. With two letters
        // the list is not narrowed: after a one-second pause, "DUMBBELL ROW", which does not
        // contain "pl", is still shown.
        search.setQuery("pl", false);
        Poll.pause(1000);
        assertTrue(shown().contains("DUMBBELL ROW"));

        // From the third letter on, only matching exercises remain, each under its first-letter
        // header, for example "P" followed by "PLANK".
        search.setQuery("pla", false);
        assertShown("P", "PLANK", "S", "SIDE PLANK");
    }

    @Test
    public void loggedExercisesAlsoShowUnderRecentAndTheSearchAppliesThereToo() throws Exception {
        // Two usages are logged, in this order, before the screen opens, each through its own data
        // source instance, so the recent section already has entries when the list first loads.
        new ExercisesDataSourceImpl(app.getAssets()).logExerciseUsage(12).blockingAwait();
        new ExercisesDataSourceImpl(app.getAssets()).logExerciseUsage(3).blockingAwait();
        open();
        String recent = app.getString(R.string.recent_exercise_category_title);
        // Only the first three rows are compared: the recent header and the two logged exercises,
        // in the order checked here.
        assertTrue(Poll.until(() -> shown().subList(0, 3).equals(Arrays.asList(recent, "GLUTE BRIDGE", "PLANK"))));

        ((SearchView) activity.findViewById(R.id.filterExercises)).setQuery("plank", false);
        // The search also filters the recent section. GLUTE BRIDGE drops out of it while PLANK
        // stays, and PLANK is listed again under its letter header.
        assertShown(recent, "PLANK", "P", "PLANK", "S", "SIDE PLANK");
    }

    @Test
    public void aFavouriteCustomExerciseShowsUnderFavorites() throws Exception {
        CustomDBExercise exercise = new CustomDBExercise();
        // The exercise is inserted straight through the DAO with its favourite flag set. The list
        // shows names in upper case, so "Cable Fly" is expected as "CABLE FLY".
        exercise.setRemoteId("3b1d2d6e-9f51-4c5c-9d53-6c1b1f0a7e21");
        exercise.setName("Cable Fly");
        exercise.setParams("1|2");
        exercise.setFavourite(true);
        new CustomDBExerciseDAO.Default().insert(exercise);
        open();

        String favorites = app.getString(R.string.favorite_exercise_category_title);
        // Only the first two rows are compared: the favourites header and the one favourite.
        assertTrue(Poll.until(() -> shown().subList(0, 2).equals(Arrays.asList(favorites, "CABLE FLY"))));
    }

    @Test
    public void pickingAMuscleOnTheBodyMapReplacesAPickedBodyPart() throws Exception {
        open();
        // The steps are: open the filter, pick LEGS among the body-part chips, switch to muscles,
        // tap Triceps on the body map, confirm, then apply.
        Tap.on(activity, R.id.filterButton);
        // The chips are added asynchronously, so the test waits until the group has children,
        // because LEGS is looked up among them.
        Poll.until(() -> ((ChipGroup) activity.findViewById(R.id.subCategoriesChipGroup)).getChildCount() > 0);
        Jobs.clickRow(activity.findViewById(R.id.subCategoriesChipGroup), "LEGS");
        Tap.on(activity, R.id.exercisesByMuscleChip);
        View map = Jobs.shown(activity, BodyMapDialog.class).requireView();
        Tap.on(map.findViewWithTag("Triceps"));
        Tap.on(map.findViewById(R.id.bodyMapConfirm));
        Tap.on(activity, R.id.applyFilter);

        // The muscle replaces the body part, so only triceps exercises are listed. One row's text
        // spans two lines, as in "TRICEPS DIP\n(BENCH)".
        assertShown("D", "DUMBBELL BENCH PRESS", "DUMBBELL SHOULDER PRESS", "P", "PUSH-UP", "T", "TRICEPS DIP\n(BENCH)");
        // The selected tags hold TRICEPS alone; LEGS is no longer among them.
        assertEquals(Arrays.asList("TRICEPS"), Jobs.texts(activity.findViewById(R.id.selectedTagsChipGroup)));
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so its list begins loading
        // here.
        activity = Robolectric.buildActivity(FitnessBuddyMainActivity.class).setup().get();
    }

    private void assertShown(String... rows) throws InterruptedException {
        List<String> expected = Arrays.asList(rows);
        // The poll's result is ignored. If the poll times out, the assertEquals that follows still
        // fails and shows the rows that were actually present.
        Poll.until(() -> shown().equals(expected));
        assertEquals(expected, shown());
    }

    /** The exercise rows and section headers the list shows (the first row is "create exercise"). */
    private List<String> shown() {
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> texts = Jobs.texts(list);
        // Math.min keeps subList valid on an empty list: with 0 texts it gives subList(0, 0), an
        // empty list, instead of throwing.
        return texts.subList(Math.min(1, texts.size()), texts.size());
    }
}
