/*
 * Drives the custom-workout screens end to end under Robolectric, with a local server, a signed-in
 * user and the exercise library loaded. It covers building a workout from the picker, the picker's
 * filter, preview, edit, delete, starting, and adding from an exercise's details. It also covers
 * the editor's insert position, back handling, and editing a workout stored without sets. Screens
 * are chained by building each next activity from the intent the previous one started. Results are
 * checked in the repository, in the lists on screen, and in the server's stored custom workouts,
 * which are polled because uploads run in the background.
 */
package com.tellalio.android.argus.customworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.check_ins.gps.ExercisesActivity;
import com.tellalio.android.argus.check_ins.gps.MotionProcessorActivity;
import com.tellalio.android.argus.common.getpremium.KFBPremiumPurchaseActivity;
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepositoryImpl;
import com.tellalio.android.argus.customworkouts.tasks.UploadCustomWorkoutTask;
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.fitnessbuddy.exercise_details.ExerciseDetailsActivity;
import com.tellalio.android.argus.fitnessbuddy.main.FitnessBuddyMainActivity;
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel;
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutExercisesDataModel;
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

import java.util.Arrays;
import java.util.List;

import stand.server.StandServer;

/**
 * Custom workouts (CustomWorkoutsListActivity, CustomWorkoutActivity): create one from picked exercises; preview, edit and
 * delete one; start one (premium); add an exercise to one from the exercise's details (CustomWorkoutListDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWorkoutJobsTest {

    /**
     * The Robolectric application; it builds the editor's intent and starts exercise details
     * outside any activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandServer server;
    private Session session;

    @Before
    public void signIn() throws Exception {
        server = Jobs.startServer();
        session = Jobs.signIn("builder@example.com");
        // The picker's rows and the fixture's exercise lookup both need the library loaded first.
        Jobs.waitForExerciseLibrary();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aWorkoutBuiltFromPickedExercisesIsStoredListedAndSynced() throws Exception {
        ActivityController<CustomWorkoutsListActivity> listScreen = Robolectric.buildActivity(CustomWorkoutsListActivity.class).setup();
        CustomWorkoutsListActivity list = listScreen.get();
        Tap.on(list, R.id.itemWorkoutsCreateCustom);
        // The list is paused while the editor is open, and the resume near the end brings it back
        // to the foreground, where the new workout is looked for.
        listScreen.pause();
        CustomWorkoutActivity create = Robolectric.buildActivity(CustomWorkoutActivity.class, Jobs.nextStarted(list)).setup().get();
        ((EditText) create.findViewById(R.id.customWorkoutName)).setText("Back day");

        FitnessBuddyMainActivity picker = openPicker(create);
        RecyclerView library = picker.findViewById(R.id.list);
        View confirm = picker.findViewById(R.id.selectionCheckmark);
        assertFalse("nothing picked, no confirm mark", confirm.isShown());
        Tap.on(Jobs.row(library, "DUMBBELL ROW").findViewById(R.id.addExercise));
        ((SearchView) picker.findViewById(R.id.filterExercises)).setQuery("glute", false);
        assertTrue(Poll.until(() -> Jobs.texts(library).contains("GLUTE BRIDGE")));
        Tap.on(Jobs.row(library, "GLUTE BRIDGE").findViewById(R.id.addExercise));

        // the picked exercises' bar expands and collapses; the list and the bar at the screen's bottom are seen again
        View bar = picker.findViewById(R.id.bottomLayout);
        // Two taps expand and then collapse the bar; idling after each runs the posted work, so
        // the later checks see the settled layout.
        Tap.on(bar);
        ShadowLooper.idleMainLooper();
        Tap.on(bar);
        ShadowLooper.idleMainLooper();
        assertTrue(library.getHeight() > 0);
        View screen = picker.findViewById(android.R.id.content);
        // Compares bottom edges in screen coordinates: after collapsing, the bar ends where the
        // content view ends.
        assertEquals(bottomOnScreen(screen), bottomOnScreen(picker.findViewById(R.id.bottomView)));
        assertTrue(confirm.isShown() && confirm.getWidth() > 0);
        Tap.on(confirm);
        assertTrue(picker.isFinishing());
        // The editor shows exercise names in title case, unlike the picker's upper case.
        Poll.until(() -> Jobs.texts(create.findViewById(R.id.customWorkoutExercisesRecyclerView)).contains("Dumbbell Row"));

        Tap.on(create, R.id.customWorkoutCreateButton);
        assertTrue(Poll.until(create::isFinishing));
        // The user is new, so the first stored workout is the one just created.
        WorkoutDetailsDataModel stored = new CustomWorkoutsRepositoryImpl().getWorkouts().get(0);
        assertEquals("Back day", stored.getWorkoutName());
        List<WorkoutExercisesDataModel> picked = stored.getWorkoutExercises();
        // The stored order follows the pick order: the row tapped first, then the one found
        // through the search.
        assertEquals(Arrays.asList("5", "12"), Arrays.asList(picked.get(0).getExerciseId(), picked.get(1).getExerciseId()));
        listScreen.resume();
        assertTrue(Poll.until(() -> Jobs.texts(list.findViewById(R.id.workoutsList)).contains("Back day")));
        // onServer answers the server's stored data as text, so the name is matched with its
        // quotes.
        assertTrue(Poll.until(() -> onServer().contains("\"Back day\"")));
    }

    @Test
    public void thePickersFilterShowsOneEquipmentsExercisesOnApplyAndKeepsThemOnCancel() throws Exception {
        CustomWorkoutsListActivity list = Robolectric.buildActivity(CustomWorkoutsListActivity.class).setup().get();
        Tap.on(list, R.id.itemWorkoutsCreateCustom);
        FitnessBuddyMainActivity picker = openPicker(Robolectric.buildActivity(CustomWorkoutActivity.class, Jobs.nextStarted(list)).setup().get());
        RecyclerView library = picker.findViewById(R.id.list);

        // Applying the bench filter leaves exactly the two bench exercises. Choosing mat and then
        // cancelling leaves that list unchanged.
        Jobs.filterByEquipment(picker, "BENCH", R.id.applyFilter);
        List<String> bench = Arrays.asList("DUMBBELL BENCH PRESS", "TRICEPS DIP\n(BENCH)");
        assertTrue(Poll.until(() -> names(library).equals(bench)));
        Jobs.filterByEquipment(picker, "MAT", R.id.cancelFilter);
        assertEquals(bench, names(library));
    }

    @Test
    public void aWorkoutIsPreviewedEditedAndDeletedHereAndOnTheServer() throws Exception {
        // The workout already has a backend id before the screens open, so the edit and delete act
        // on a workout the server knows.
        long id = storedAndSynced("Leg day", "2");
        ActivityController<CustomWorkoutsListActivity> listScreen = Robolectric.buildActivity(CustomWorkoutsListActivity.class).setup();
        CustomWorkoutsListActivity list = listScreen.get();
        RecyclerView workouts = list.findViewById(R.id.workoutsList);
        assertTrue(Poll.until(() -> Jobs.texts(workouts).contains("Leg day")));

        Jobs.clickRow(workouts, "Leg day");
        CustomWorkoutActivity preview = Robolectric.buildActivity(CustomWorkoutActivity.class, Jobs.nextStarted(list)).setup().get();
        assertTrue(Poll.until(() -> Jobs.texts(preview.findViewById(R.id.customWorkoutExercisesRecyclerView)).contains("Squat (Bodyweight)")));
        // edited from the preview's menu, deleted from the row's menu in the list
        Tap.on(preview, R.id.customWorkoutMenu);
        // Choosing edit finishes the preview and starts the editor, which is then built from that
        // intent.
        Jobs.clickMenuOption(preview, preview.getString(R.string.edit_custom_workout));
        assertTrue(preview.isFinishing());
        CustomWorkoutActivity edit = Robolectric.buildActivity(CustomWorkoutActivity.class, Jobs.nextStarted(preview)).setup().get();
        // Waits for the stored name to load into the field, so the load cannot overwrite the new
        // text.
        Poll.until(() -> "Leg day".equals(((EditText) edit.findViewById(R.id.customWorkoutName)).getText().toString()));
        ((EditText) edit.findViewById(R.id.customWorkoutName)).setText("Leg day II");
        Tap.on(edit, R.id.customWorkoutCreateButton);
        // The repository already holds the new name when the tap returns, while the server and the
        // list are polled.
        assertEquals("Leg day II", new CustomWorkoutsRepositoryImpl().getWorkoutById(id).getWorkoutName());
        assertTrue(Poll.until(() -> onServer().contains("\"Leg day II\"")));
        assertTrue(Poll.until(() -> Jobs.texts(workouts).contains("Leg day II")));

        Tap.on(Jobs.row(workouts, "Leg day II").findViewById(R.id.menuButton));
        Jobs.clickMenuOption(list, list.getString(R.string.delete_custom_workout));
        // Confirms the delete dialog; after that, the repository lookup answers null.
        Jobs.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(new CustomWorkoutsRepositoryImpl().getWorkoutById(id));
        assertTrue(Poll.until(() -> !onServer().contains("Leg day")));
        assertTrue(Poll.until(() -> !Jobs.texts(workouts).contains("Leg day II")));
    }

    @Test
    public void startingACustomWorkoutOpensTheLoggerForPremiumAndThePremiumScreenOtherwise() throws Exception {
        storedAndSynced("Leg day", "2");
        CustomWorkoutsListActivity list = Robolectric.buildActivity(CustomWorkoutsListActivity.class).setup().get();
        Poll.until(() -> Jobs.texts(list.findViewById(R.id.workoutsList)).contains("Leg day"));
        Jobs.clickRow(list.findViewById(R.id.workoutsList), "Leg day");
        CustomWorkoutActivity preview = Robolectric.buildActivity(CustomWorkoutActivity.class, Jobs.nextStarted(list)).setup().get();
        Poll.until(() -> Jobs.texts(preview.findViewById(R.id.customWorkoutExercisesRecyclerView)).contains("Squat (Bodyweight)"));

        Tap.on(preview, R.id.customWorkoutStartButton);
        // Without premium, the start button opens the premium purchase screen and the preview
        // stays open.
        assertTrue(Poll.until(() -> started(KFBPremiumPurchaseActivity.class)));
        assertFalse(preview.isFinishing());

        // With premium, the same button finishes the preview and starts ExercisesActivity with the
        // workout's exercises in EXTRA_EXERCISES.
        Jobs.setPremium();
        Tap.on(preview, R.id.customWorkoutStartButton);
        assertTrue(preview.isFinishing());
        Intent logger = Jobs.nextStarted(preview);
        assertEquals(ExercisesActivity.class.getName(), logger.getComponent().getClassName());
        List<LoggedExerciseAccess> exercises = logger.getParcelableArrayListExtra(MotionProcessorActivity.EXTRA_EXERCISES);
        assertEquals("Squat (Bodyweight)", exercises.get(0).getName());
    }

    @Test
    public void anExerciseIsAddedToACustomWorkoutFromItsDetails() throws Exception {
        long id = storedAndSynced("Leg day", "2");
        ExerciseDetailsActivity.Companion.start(app, 5, false, false);
        // Details were started from the application rather than an activity, so the started intent
        // is read with a null activity.
        ExerciseDetailsActivity details = Robolectric.buildActivity(ExerciseDetailsActivity.class, Jobs.nextStarted(null)).setup().get();
        Poll.until(() -> Jobs.texts(details.getWindow().getDecorView()).contains("Dumbbell Row"));
        Tap.on(details, R.id.cell_medicine_menu);
        Jobs.clickMenuOption(details, details.getString(R.string.add_to_workout_item_title));

        CustomWorkoutListDialog dialog = Jobs.shown(details, CustomWorkoutListDialog.class);
        RecyclerView choices = dialog.requireView().findViewById(R.id.workoutsList);
        assertTrue(Poll.until(() -> Jobs.texts(choices).contains("Leg day")));
        Jobs.clickRow(choices, "Leg day");
        // Picking the workout and then Add appends the exercise to it.
        Tap.on(dialog.requireView().findViewById(R.id.btnAdd));

        List<WorkoutExercisesDataModel> entries = new CustomWorkoutsRepositoryImpl().getWorkoutById(id).getWorkoutExercises();
        assertEquals(Arrays.asList("2", "5"), Arrays.asList(entries.get(0).getExerciseId(), entries.get(1).getExerciseId()));
        // the added entry comes after the first, in its own place
        assertEquals(Arrays.asList("0", "1"), Arrays.asList(entries.get(0).getSortOrder(), entries.get(1).getSortOrder()));
        // The server's copy names the added exercise under exercise_id.
        assertTrue(Poll.until(() -> onServer().contains("\"exercise_id\":\"5\"")));
    }

    @Test
    public void exercisesPickedWhileEditingAreInsertedWhereTheAddRowWas() throws Exception {
        CustomWorkoutActivity edit = editor(storedAndSynced("Leg day", "2"));
        RecyclerView rows = edit.findViewById(R.id.customWorkoutExercisesRecyclerView);
        assertTrue(Poll.until(() -> Jobs.texts(rows).contains("Squat (Bodyweight)")));

        // the add row is last; the picked exercise's rows are reported inserted at its place
        int addRow = rows.getAdapter().getItemCount() - 1;
        // A one-slot array lets the anonymous observer store the position that the test reads
        // afterwards; -1 means nothing was inserted.
        int[] insertedAt = {-1};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                insertedAt[0] = positionStart;
            }
        });
        FitnessBuddyMainActivity picker = openPicker(edit);
        Tap.on(Jobs.row(picker.findViewById(R.id.list), "DUMBBELL ROW").findViewById(R.id.addExercise));
        Tap.on(picker, R.id.selectionCheckmark);
        assertTrue(Poll.until(() -> Jobs.texts(rows).contains("Dumbbell Row")));
        // The insert starts at the add row's old index, which moves the add row below the new
        // exercise.
        assertEquals(addRow, insertedAt[0]);
    }

    @Test
    public void backClosesThePickedExercisesBarWithItsOverlay() throws Exception {
        CustomWorkoutsListActivity list = Robolectric.buildActivity(CustomWorkoutsListActivity.class).setup().get();
        Tap.on(list, R.id.itemWorkoutsCreateCustom);
        FitnessBuddyMainActivity picker = openPicker(Robolectric.buildActivity(CustomWorkoutActivity.class, Jobs.nextStarted(list)).setup().get());
        Tap.on(Jobs.row(picker.findViewById(R.id.list), "DUMBBELL ROW").findViewById(R.id.addExercise));
        Tap.on(picker.findViewById(R.id.bottomLayout));
        ShadowLooper.idleMainLooper();
        View overlay = picker.findViewById(R.id.transparentLayout);
        // Expanding the picked-exercises bar also shows a see-through overlay.
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // With the bar open, back collapses it and hides the overlay instead of leaving the
        // picker.
        picker.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aWorkoutSavedInTheOldLayoutKeepsItsSetWhenEdited() throws Exception {
        // The entry is built by hand with no params, and the workout has no minimum compatible
        // version, unlike the workouts the fixture stores.
        WorkoutExercisesDataModel entry = new WorkoutExercisesDataModel();
        entry.setExerciseType("builtin_exercise");
        entry.setExerciseId("2");
        entry.setSortOrder("0");
        WorkoutDetailsDataModel legacy = new WorkoutDetailsDataModel();
        legacy.setWorkoutUUID("legacy-workout");
        legacy.setWorkoutName("Old day");
        legacy.setWorkoutExercises(Arrays.asList(entry));
        // Stored locally only; this workout is never uploaded.
        long id = new CustomWorkoutsRepositoryImpl().createWorkout(legacy);

        CustomWorkoutActivity edit = editor(id);
        assertTrue(Poll.until(() -> Jobs.texts(edit.findViewById(R.id.customWorkoutExercisesRecyclerView)).contains("Squat (Bodyweight)")));
        Tap.on(edit, R.id.customWorkoutCreateButton);

        WorkoutExercisesDataModel saved = new CustomWorkoutsRepositoryImpl().getWorkoutById(id).getWorkoutExercises().get(0);
        assertEquals("2", saved.getExerciseId());
        // After a save, the entry that had no params holds exactly one set.
        assertEquals("the old workout's set is kept", 1, saved.getParams().size());
    }

    @Test
    public void backFromAnEditorWithChangesAsksFirstAndLeavesOnYes() throws Exception {
        long id = storedAndSynced("Leg day", "2");
        CustomWorkoutActivity edit = editor(id);
        EditText name = edit.findViewById(R.id.customWorkoutName);
        assertTrue(Poll.until(() -> "Leg day".equals(name.getText().toString())));
        name.setText("Leg day II");

        // With an unsaved name change, back shows a dialog instead of finishing.
        edit.onBackPressed();
        assertFalse("changes are not dropped without asking", edit.isFinishing());
        Jobs.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        // Leaving through the dialog does not save, so the stored name is still the old one.
        assertEquals("Leg day", new CustomWorkoutsRepositoryImpl().getWorkoutById(id).getWorkoutName());
    }

    @Test
    public void backFromAnUnchangedEditorLeavesAtOnce() throws Exception {
        CustomWorkoutActivity edit = editor(storedAndSynced("Leg day", "2"));
        assertTrue(Poll.until(() -> "Leg day".equals(((EditText) edit.findViewById(R.id.customWorkoutName)).getText().toString())));

        // With nothing changed, back finishes at once, without a dialog.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    /** The editor of a stored workout, opened with the extras of the preview's "edit" (startForEdit). */
    private CustomWorkoutActivity editor(long id) {
        // The EDIT flag and WORKOUT_ID extras open the editor on an existing workout rather than a
        // new one.
        Intent editing = new Intent(app, CustomWorkoutActivity.class)
                .putExtra(CustomWorkoutActivity.EDIT, true).putExtra(CustomWorkoutActivity.WORKOUT_ID, id);
        return Robolectric.buildActivity(CustomWorkoutActivity.class, editing).setup().get();
    }

    /** The exercise picker, opened by the editor's "add exercise" row, with its library loaded. */
    private static FitnessBuddyMainActivity openPicker(CustomWorkoutActivity create) {
        RecyclerView exercises = create.findViewById(R.id.customWorkoutExercisesRecyclerView);
        // The add row exists only once the editor's list has bound, so it is polled for before the
        // tap.
        Poll.until(() -> exercises.findViewById(R.id.workoutLoggerAddExercise) != null);
        Tap.on(exercises.findViewById(R.id.workoutLoggerAddExercise));
        FitnessBuddyMainActivity picker = Robolectric.buildActivity(FitnessBuddyMainActivity.class, Jobs.nextStarted(create)).setup().get();
        // Returns only after a known row is shown, so callers can tap library rows at once.
        Poll.until(() -> Jobs.texts(picker.findViewById(R.id.list)).contains("DUMBBELL ROW"));
        return picker;
    }

    /** The names of the exercises that the picker's list shows (its first row is "create exercise"). */
    private static List<String> names(RecyclerView library) {
        List<String> names = Jobs.texts(library, R.id.text);
        // Drops the first row; with an empty list, min keeps the bounds at zero so subList does
        // not throw.
        return names.subList(Math.min(1, names.size()), names.size());
    }

    private static int bottomOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The view's top in screen coordinates plus its height gives its bottom edge on screen.
        return at[1] + view.getHeight();
    }

    private boolean started(Class<?> type) {
        // Null when nothing was started, which makes started false, so a poll keeps waiting.
        Intent next = Jobs.nextStarted(null);
        return next != null && type.getName().equals(next.getComponent().getClassName());
    }

    /** A custom workout of the given exercise, stored and uploaded as the workout editor does it. */
    private long storedAndSynced(String name, String exerciseId) throws Exception {
        long id = CustomWorkoutFixtures.store(name, exerciseId);
        UploadCustomWorkoutTask.Companion.start(id, false);
        // A backend id above zero marks the upload as done; until then the repository holds only
        // the local id.
        assertTrue(Poll.until(() -> new CustomWorkoutsRepositoryImpl().getWorkoutById(id).getBackendId() > 0));
        return id;
    }

    /** The names of the user's custom workouts on the stand-in. */
    private String onServer() {
        try {
            return Jobs.serverData(server, session, "custom_workouts");
        } catch (Exception e) {
            // Turns any failure into an AssertionError, so the method needs no throws clause, can
            // be called inside poll lambdas, and still fails the test on error.
            throw new AssertionError(e);
        }
    }
}
