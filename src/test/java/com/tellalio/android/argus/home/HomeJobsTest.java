package com.tellalio.android.argus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.common.KFBDataButton;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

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

    private static CheckIn activity(String subtype, long timestamp, double calories) {
        CheckIn c = new CheckIn("activity", subtype);
        c.setTimestamp(timestamp);
        c.setCalories(calories);
        return c;
    }

    @Test
    public void thisWeeksWorkoutsAndRunsAreSummedOnTheirTiles() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        long midnight = today.getTimeInMillis();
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
            assertTrue(Poll.until(() -> workouts.getStatsLabel().getText().length() > 0
                    && cardio.getStatsLabel().getText().length() > 0));
            // The workout of the week before is not counted.
            assertEquals("400", workouts.getStatsLabel().getText().toString());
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
}
