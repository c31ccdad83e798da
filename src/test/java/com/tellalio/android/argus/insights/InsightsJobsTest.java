/*
 * Checks that the app's workout-history event leads to InsightsActivity, and that its week span
 * counts only this week's workouts. Check-ins go in through a SignedInHost that is started before
 * the test and stopped after it. Robolectric launches nothing on startActivity, so the event's
 * Intent is captured from the application's shadow and the activity is built from it.
 */
package com.tellalio.android.argus.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.TellalioEventBus;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.home.SignedInHost;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Insights of workouts, opened by the app's workout-history event (More menu, workout screens). */
@RunWith(RobolectricTestRunner.class)
public class InsightsJobsTest {

    private SignedInHost host;

    @Before
    public void signIn() throws Exception {
        host = new SignedInHost().start("insights@example.com");
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    /**
     * The value text of the statistic at the given position in the panel; the test reads positions
     * 0 to 2.
     */
    private static String statistic(View screen, int index) {
        ViewGroup flow = screen.findViewById(R.id.flow_layout_statistics);
        return ((TextView) flow.getChildAt(index).findViewById(R.id.text_view_statistic_value)).getText().toString();
    }

    @Test
    public void theWorkoutHistoryEventOpensInsightsOfTheWeek() {
        CheckIn today = new CheckIn("activity", "workout");
        // 2700 s, shown as 45 minutes.
        today.setActiveDuration(2700.0);
        CheckIn weekBefore = new CheckIn("activity", "workout");
        // Eight days back (8 × 86,400,000 ms), outside the current week.
        weekBefore.setTimestamp(System.currentTimeMillis() - 8 * 86_400_000L);
        weekBefore.setActiveDuration(600.0);
        host.store(today, weekBefore);

        TellalioEventBus.INSTANCE.workoutHistoryRequested(host.app);
        // Runs what the event posted to the main looper, so the started Intent is recorded before
        // it is read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(host.app).getNextStartedActivity();
        assertEquals(InsightsActivity.class.getName(), opened.getComponent().getClassName());
        InsightsActivity activity = Robolectric.buildActivity(InsightsActivity.class, opened).setup().get();
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(R.id.list_view_insights);

        Tap.on(activity.findViewById(R.id.checkable_span_week));
        // Only this week's workout: one row, 45 minutes average, highest and lowest.
        assertTrue(Poll.until(() -> statistic(screen, 0).equals("45")));
        assertEquals("45", statistic(screen, 1));
        assertEquals("45", statistic(screen, 2));
        // The older workout adds no row to the week's list.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
