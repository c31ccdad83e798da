/*
 * Checks that the custom workouts list lets a free user create workouts only while fewer than two
 * are stored, shows a premium offer at that limit, and lets a premium user go past it. Before each
 * test a fresh local server starts and the test waits for the exercise library. openList stores
 * the requested number of workouts, opens the list and waits until it shows exactly that many.
 * tapCreate taps the create row and returns the intent the app started, or null when nothing was
 * started.
 */
package com.tellalio.android.argus.customworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stand.server.StandServer;

/** The free limit of custom workouts: two for a free user, any number for premium. */
@RunWith(RobolectricTestRunner.class)
public class CustomWorkoutLimitTest {

    /**
     * Set in startServer before each test and stopped after it.
     */
    private StandServer server;

    @Before
    public void startServer() throws Exception {
        // Jobs.startServer also clears the static premium status and session, so a premium status
        // set by one test does not carry into the next.
        server = Jobs.startServer();
        // The list is opened only after the exercise library has been filled.
        Jobs.waitForExerciseLibrary();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aFreeUserWithoutWorkoutsIsToldOfTheLimitAndMayCreateOne() throws Exception {
        // With zero workouts, openList waits until the adapter exists and reports a count of 0.
        CustomWorkoutsListActivity list = openList(0);
        assertEquals("You can create up to\n2 custom workouts\n\nUnlock Premium for\nunlimited custom workouts!",
                ((TextView) list.findViewById(R.id.dumbelText)).getText().toString());

        // Below the limit, the tap starts the workout editor.
        assertEquals(CustomWorkoutActivity.class.getName(), tapCreate(list).getComponent().getClassName());
    }

    @Test
    public void aFreeUserWithOneWorkoutMayCreateASecond() throws Exception {
        // One stored workout is still under the limit of two, so the tap starts something.
        assertNotNull(tapCreate(openList(1)));
    }

    @Test
    public void aFreeUserWithTwoWorkoutsIsOfferedPremiumInstead() throws Exception {
        CustomWorkoutsListActivity list = openList(2);

        // Null means neither the list nor the application context started an activity, so the tap
        // had to show the offer dialog instead.
        assertNull(tapCreate(list));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The purchase button shows that the dialog is the premium offer and not some other
        // dialog.
        assertNotNull(offer.findViewById(R.id.purchasebtn));
    }

    @Test
    public void aPremiumUserWithTwoWorkoutsMayCreateMore() throws Exception {
        // This runs after startServer has reset the premium status, so premium is set only for
        // this test.
        Jobs.setPremium();
        assertNotNull(tapCreate(openList(2)));
    }

    /** The list of custom workouts once it shows the given number of stored ones. */
    private static CustomWorkoutsListActivity openList(int workouts) throws InterruptedException {
        // Workouts are named "Workout 1", "Workout 2", and so on, so two stored workouts give two
        // list rows.
        for (int i = 0; i < workouts; i++) {
            CustomWorkoutFixtures.store("Workout " + (i + 1), "1");
        }
        CustomWorkoutsListActivity list = Robolectric.buildActivity(CustomWorkoutsListActivity.class).setup().get();
        // The view, its adapter and the count are checked in that order because the first two can
        // still be null while the list loads. With workouts = 2, the poll waits until both stored
        // rows are present.
        Poll.until(() -> list.findViewById(R.id.workoutsList) != null
                && ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.workoutsList)).getAdapter() != null
                && ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.workoutsList)).getAdapter().getItemCount() == workouts);
        return list;
    }

    /** Taps "create a workout"; answers the editor it opens, or null. */
    private static Intent tapCreate(CustomWorkoutsListActivity list) {
        // nextStarted reads the list's own started intents first and then the application's, and
        // each read removes the intent from its queue.
        Tap.on(list, R.id.itemWorkoutsCreateCustom);
        return Jobs.nextStarted(list);
    }
}
