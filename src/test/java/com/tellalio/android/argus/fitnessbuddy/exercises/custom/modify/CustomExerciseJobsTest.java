/*
 * Drives a custom exercise through create, edit, preview and delete as Robolectric activities.
 * After each step it checks the local database through CustomDBExerciseDAO and the server's list,
 * which onServer reads with the signed-in session. Each next screen is built by open() from the
 * intent the previous screen started, taken through Jobs.nextStarted. The list screen's controller
 * is kept so it can be paused while child screens run and resumed to show the changes. A second
 * test checks that a CheckablesGroup keeps a single checked view and reports its id.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseFragment;
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.api.CustomExercisesRequest;
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.list.CustomExercisesListActivity;
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import hell.layouts.CheckablesGroup;
import hell.views.CheckableImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.util.Arrays;
import java.util.List;

import stand.server.StandServer;

/** A custom exercise (CustomExerciseActivity): reach it from the exercises tab, create it with a photo and a type, edit it from its menu, preview and delete it; it is kept in the DB and synced to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomExerciseJobsTest {

    private StandServer server;
    /**
     * The session comes from signing in during setup; onServer uses it to read this user's custom
     * exercises from the server.
     */
    private Session session;

    @Before
    public void signIn() throws Exception {
        server = Jobs.startServer();
        session = SignedIn.user(server, "lifter@example.com");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void createEditAndDeleteACustomExerciseKeepsTheServerInStep() throws Exception {
        // from the exercises tab's first row (premium) to the custom exercises, whose bottom row adds one
        Jobs.setPremium();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.showTab(main, com.tellalio.android.argus.R.id.bottom_menu_exercises);
        RecyclerView exercises = Jobs.shown(main, ExerciseFragment.class).requireView().findViewById(R.id.list);
        assertTrue(Poll.until(() -> Jobs.texts(exercises).contains("Custom exercises")));
        Jobs.clickRow(exercises, "Custom exercises");
        // The list screen is built from the intent that MainActivity started. Its controller is
        // kept so the test can pause and resume it around the child screens.
        ActivityController<CustomExercisesListActivity> listScreen = Robolectric.buildActivity(CustomExercisesListActivity.class, Jobs.nextStarted(main)).setup();
        CustomExercisesListActivity list = listScreen.get();
        assertEquals(Arrays.asList("ADD CUSTOM EXERCISE"), Jobs.texts(list.findViewById(R.id.item_exercise_create_exercise)));
        Tap.on(list, R.id.item_exercise_create_exercise);
        // The list is paused while the create screen runs, so the later resume() can be checked
        // for showing the new exercise.
        listScreen.pause();
        CustomExerciseActivity create = open(Jobs.nextStarted(list));
        ((EditText) create.findViewById(R.id.customExerciseName)).setText("Cable Fly");
        // a photo from the gallery (the user lets the app use the camera and the storage)
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Tap.on(create, R.id.customExerciseSmallImage);
        // Choosing item 1 of the picture dialog starts an activity for result; that intent is
        // taken next and answered as the gallery.
        Tap.onItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;
        // An 8×8 PNG written to the cache directory serves as the picked photo; its file URI is
        // returned as the result data.
        File photo = new File(create.getCacheDir(), "fly.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with the photo's URI is delivered to the create screen, as the picker would
        // deliver it.
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View type = create.findViewById(R.id.customExerciseParamWeightAndRepetition);
        // Tapping the weight-and-repetition type must check the radio image inside it.
        Tap.on(type);
        assertTrue(((CheckableImageView) type.findViewById(R.id.customRadioImageView)).isChecked());
        Tap.on(create, R.id.customExerciseCreateButton);
        // Creating finishes the screen. Reading the database right after relies on the row already
        // being stored.
        assertTrue(create.isFinishing());
        // get(0) relies on this being the only custom exercise stored for the test.
        CustomDBExercise stored = new CustomDBExerciseDAO.Default().selectAllOrderByName().get(0);
        assertEquals("Cable Fly", stored.getName());
        assertNotNull(stored.getImgUrl());
        // the photo is uploaded with it
        assertTrue(Poll.until(() -> onServer().size() == 1 && onServer().get(0).getImgUrl() != null));
        // After the weight-and-repetition type was chosen, the server holds the params string
        // "1|2".
        assertEquals("1|2", onServer().get(0).getParams());

        // Resuming the list must bring in the new exercise by name.
        listScreen.resume();
        assertTrue(Poll.until(() -> Jobs.texts(list.findViewById(R.id.exercisesList)).contains("Cable Fly")));
        Jobs.clickRow(list.findViewById(R.id.exercisesList), "Cable Fly");
        CustomExerciseActivity preview = open(Jobs.nextStarted(list));
        Tap.on(preview, R.id.customExerciseMenu);
        Jobs.clickMenuOption(preview, preview.getString(R.string.fb_custom_exercise_edit));
        // Choosing edit in the preview's menu starts another CustomExerciseActivity, built here
        // from the intent the preview started.
        CustomExerciseActivity edit = open(Jobs.nextStarted(preview));
        ((EditText) edit.findViewById(R.id.customExerciseName)).setText("Cable Crossover");
        Tap.on(edit, R.id.customExerciseSaveButton);
        // Saving sends the new name. The server's first exercise is polled until it carries that
        // name.
        assertTrue(Poll.until(() -> "Cable Crossover".equals(onServer().get(0).getName())));

        // The list is paused and resumed again so it picks up the rename.
        listScreen.pause().resume();
        assertTrue(Poll.until(() -> Jobs.texts(list.findViewById(R.id.exercisesList)).contains("Cable Crossover")));
        Jobs.clickRow(list.findViewById(R.id.exercisesList), "Cable Crossover");
        preview = open(Jobs.nextStarted(list));
        // The preview fills its name field with the stored name.
        assertEquals("Cable Crossover", ((EditText) preview.findViewById(R.id.customExerciseName)).getText().toString());
        Tap.on(preview, R.id.customExerciseMenu);
        Jobs.clickMenuOption(preview, preview.getString(R.string.delete_exercise));
        // The delete is confirmed with the dialog's positive button. The row then disappears from
        // the database by its remote id, and the server's list becomes empty.
        Jobs.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(new CustomDBExerciseDAO.Default().selectByRemoteId(stored.getRemoteId()));
        assertTrue(Poll.until(() -> onServer().isEmpty()));
    }

    @Test
    public void tappingAnIconInAGroupUnchecksTheOtherAndTellsTheGroup() {
        // A plain Activity hosts a group built in code, independent of any app screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CheckablesGroup group = new CheckablesGroup(screen);
        CheckableImageView first = new CheckableImageView(screen, Robolectric.buildAttributeSet().build());
        CheckableImageView second = new CheckableImageView(screen, Robolectric.buildAttributeSet().build());
        // Each view gets a generated id, since the group reports its checked view by id.
        first.setId(View.generateViewId());
        second.setId(View.generateViewId());
        group.addView(first, new LinearLayout.LayoutParams(48, 48));
        group.addView(second, new LinearLayout.LayoutParams(48, 48));
        screen.setContentView(group);
        Tap.on(first);
        Tap.on(second);
        // Tapping the second icon after the first unchecks the first, and the group's checked id
        // becomes the second icon's id.
        assertFalse(first.isChecked());
        assertEquals(second.getId(), group.getCheckedId());
    }

    /**
     * Builds and sets up a CustomExerciseActivity from the given intent, returning it resumed.
     */
    private static CustomExerciseActivity open(Intent intent) {
        return Robolectric.buildActivity(CustomExerciseActivity.class, intent).setup().get();
    }

    private List<CustomExercise> onServer() {
        try {
            // The request runs synchronously. Any exception is rethrown as an AssertionError, so a
            // failed read fails the test instead of being ignored.
            return API.getInstance().callRequest(new CustomExercisesRequest(session)).getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
