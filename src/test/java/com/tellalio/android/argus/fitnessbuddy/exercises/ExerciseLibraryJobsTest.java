/*
 * Drives the exercise library's list under Robolectric against a local StandServer: browsing,
 * searching by name, filtering by equipment, removing a filter chip, choosing a muscle on the body
 * map, and the same equipment filter on the main screen's exercises tab. openLibrary starts the
 * server, waits for the library and builds FitnessBuddyMainActivity, and stopServer stops the
 * server after each test. Every check reads the list through shown(), which uses the library
 * field; the tab test points that field at the exercises fragment's view before it checks
 * anything.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.fitnessbuddy.exercises.bodymap.BodyMapDialog;
import com.tellalio.android.argus.fitnessbuddy.main.FitnessBuddyMainActivity;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stand.server.StandServer;

/** The exercise library (tab 0, FitnessBuddyMainActivity): browse, search, filter by equipment and by a muscle on the body map. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseLibraryJobsTest {

    private StandServer server;
    private FitnessBuddyMainActivity activity;
    /** The screen whose list the checks read: the library activity's, or the exercises tab's. */
    private View library;

    @Before
    public void openLibrary() throws Exception {
        server = Jobs.startServer();
        Jobs.waitForExerciseLibrary();
        activity = Robolectric.buildActivity(FitnessBuddyMainActivity.class).setup().get();
        // By default this is the library activity's whole window, so shown() finds its list.
        library = activity.getWindow().getDecorView();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void searchAndFiltersNarrowTheShownExercises() throws Exception {
        // The first load of the library is expected to include this entry.
        assertTrue(Poll.until(() -> shown().contains("DUMBBELL BENCH PRESS")));

        SearchView search = activity.findViewById(R.id.filterExercises);
        search.setQuery("squat", false);
        // The query leaves only the section header S and the bodyweight squat.
        assertShown("S", "SQUAT\n(BODYWEIGHT)");

        search.setQuery("", false);
        // the cleared query reaches the list after the search's debounce, and each change loads anew:
        // the filter is chosen once the whole library is back (the list keeps SQUAT in view)
        RecyclerView list = activity.findViewById(R.id.list);
        assertTrue(Poll.until(() -> list.getAdapter().getItemCount() > 3));
        Jobs.filterByEquipment(activity, "BENCH", R.id.applyFilter);
        // Equipment BENCH leaves two exercises, each under its letter header.
        assertShown("D", "DUMBBELL BENCH PRESS", "T", "TRICEPS DIP\n(BENCH)");

        ChipGroup applied = activity.findViewById(R.id.selectedTagsChipGroup);
        ((Chip) applied.getChildAt(0)).performCloseIconClick();
        assertTrue(Poll.until(() -> shown().containsAll(Arrays.asList("DUMBBELL ROW", "GLUTE BRIDGE"))));

        Tap.on(activity, R.id.filterButton);
        Tap.on(activity, R.id.exercisesByMuscleChip);
        View dialog = Jobs.shown(activity, BodyMapDialog.class).requireView();
        // The body map's muscles are found by view tag.
        Tap.on(dialog.findViewWithTag("Biceps"));
        Tap.on(dialog.findViewById(R.id.bodyMapConfirm));
        Tap.on(activity, R.id.applyFilter);
        // Biceps leaves the curl and the row under a single D header.
        assertShown("D", "DUMBBELL BICEPS CURL", "DUMBBELL ROW");
    }

    @Test
    public void onTheExercisesTabApplyFiltersByOneEquipmentAndCancelLeavesTheList() throws Exception {
        // A user is signed in on this server before the main screen is built.
        SignedIn.user(server, "tab@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.showTab(main, com.tellalio.android.argus.R.id.bottom_menu_exercises);
        // From here on, shown() reads the tab fragment's list, not the library activity's.
        library = Jobs.shown(main, ExerciseFragment.class).requireView();
        assertTrue(Poll.until(() -> shown().contains("DUMBBELL BENCH PRESS")));

        Jobs.filterByEquipment(main, "BENCH", R.id.applyFilter);
        assertShown("D", "DUMBBELL BENCH PRESS", "T", "TRICEPS DIP\n(BENCH)");
        // Cancelling a MAT choice must leave the BENCH result unchanged.
        Jobs.filterByEquipment(main, "MAT", R.id.cancelFilter);
        assertShown("D", "DUMBBELL BENCH PRESS", "T", "TRICEPS DIP\n(BENCH)");
    }

    @Test
    public void theListShowsUnderTheCollapsedFilter() throws Exception {
        assertTrue(Poll.until(() -> shown().contains("DUMBBELL BENCH PRESS")));
        // The filter chips and the apply button stay hidden while the filter is collapsed, yet the
        // list shows.
        assertFalse(activity.findViewById(R.id.mainCategoriesChipGroup).isShown());
        assertFalse(activity.findViewById(R.id.applyFilter).isShown());
    }

    private void assertShown(String... rows) throws InterruptedException {
        List<String> expected = Arrays.asList(rows);
        // The poll's result is ignored, so assertEquals then fails with both lists if they never
        // matched.
        Poll.until(() -> shown().equals(expected));
        assertEquals(expected, shown());
    }

    /** The exercise rows and section headers the list shows (the first row is "create exercise"). */
    private List<String> shown() {
        RecyclerView list = library.findViewById(R.id.list);
        List<String> texts = Jobs.texts(list);
        // Math.min keeps an empty list from throwing before anything is bound; otherwise row 0 is
        // dropped.
        return texts.subList(Math.min(1, texts.size()), texts.size());
    }
}
