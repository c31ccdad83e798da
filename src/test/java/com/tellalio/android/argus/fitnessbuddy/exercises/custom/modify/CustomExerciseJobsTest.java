package com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.api.CustomExercisesRequest;
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.list.CustomExercisesListActivity;
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stand.server.StandServer;

/** A custom exercise (CustomExerciseActivity): create, edit, preview and delete it; it is kept in the DB and synced to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomExerciseJobsTest {

    private StandServer server;
    private Session session;

    @Before
    public void signIn() throws Exception {
        server = Jobs.startServer();
        session = Jobs.signIn("lifter@example.com");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void createEditAndDeleteACustomExerciseKeepsTheServerInStep() throws Exception {
        ActivityController<CustomExercisesListActivity> listScreen = Robolectric.buildActivity(CustomExercisesListActivity.class).setup();
        CustomExercisesListActivity list = listScreen.get();
        list.findViewById(R.id.item_exercise_create_exercise).performClick();
        listScreen.pause();
        CustomExerciseActivity create = open(Jobs.nextStarted(list));
        ((EditText) create.findViewById(R.id.customExerciseName)).setText("Cable Fly");
        create.findViewById(R.id.customExerciseParamWeightAndRepetition).performClick();
        create.findViewById(R.id.customExerciseCreateButton).performClick();
        assertTrue(create.isFinishing());
        CustomDBExercise stored = new CustomDBExerciseDAO.Default().selectAllOrderByName().get(0);
        assertEquals("Cable Fly", stored.getName());
        assertTrue(Poll.until(() -> onServer().size() == 1));
        assertEquals("1|2", onServer().get(0).getParams());

        listScreen.resume();
        assertTrue(Poll.until(() -> Jobs.texts(list.findViewById(R.id.exercisesList)).contains("Cable Fly")));
        Jobs.clickRow(list.findViewById(R.id.exercisesList), "Cable Fly");
        CustomExerciseActivity preview = open(Jobs.nextStarted(list));
        preview.findViewById(R.id.customExerciseMenu).performClick();
        Jobs.clickMenuOption(preview, preview.getString(R.string.fb_custom_exercise_edit));
        CustomExerciseActivity edit = open(Jobs.nextStarted(preview));
        ((EditText) edit.findViewById(R.id.customExerciseName)).setText("Cable Crossover");
        edit.findViewById(R.id.customExerciseSaveButton).performClick();
        assertTrue(Poll.until(() -> "Cable Crossover".equals(onServer().get(0).getName())));

        listScreen.pause().resume();
        assertTrue(Poll.until(() -> Jobs.texts(list.findViewById(R.id.exercisesList)).contains("Cable Crossover")));
        Jobs.clickRow(list.findViewById(R.id.exercisesList), "Cable Crossover");
        preview = open(Jobs.nextStarted(list));
        assertEquals("Cable Crossover", ((EditText) preview.findViewById(R.id.customExerciseName)).getText().toString());
        preview.findViewById(R.id.customExerciseMenu).performClick();
        Jobs.clickMenuOption(preview, preview.getString(R.string.delete_exercise));
        Jobs.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(new CustomDBExerciseDAO.Default().selectByRemoteId(stored.getRemoteId()));
        assertTrue(Poll.until(() -> onServer().isEmpty()));
    }

    private static CustomExerciseActivity open(Intent intent) {
        return Robolectric.buildActivity(CustomExerciseActivity.class, intent).setup().get();
    }

    private List<CustomExercise> onServer() {
        try {
            return API.getInstance().callRequest(new CustomExercisesRequest(session)).getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
