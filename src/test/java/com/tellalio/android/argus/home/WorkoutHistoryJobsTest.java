/*
 * Drives the workout history screens for a signed-in user. Each test stores workout check-ins
 * through SignedInHost, opens either the main menu's workouts tab or WorkoutHistoryActivity, and
 * reads what the screen shows. Statistics are read as one string of title=value pairs and list
 * rows as "title | subtitle", so one equality check covers a whole panel. Loading is asynchronous,
 * so assertions wait through Poll.until before reading rows or ranges. A fresh host is started
 * before each test and stopped after it, so stored check-ins and bound services do not carry over.
 */
package com.tellalio.android.argus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Workout history: the user's workout check-ins listed and summed by day, week, month and year. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutHistoryJobsTest {

    /**
     * Signed in anew for each test, and also the way check-ins reach the sync service's storage.
     */
    private SignedInHost host;

    @Before
    public void signIn() throws Exception {
        host = new SignedInHost().start("history@example.com");
    }

    @After
    public void stop() throws Exception {
        // Unbinds the screens' service connections and stops the server, so the next test's host
        // can start its own.
        host.stop();
    }

    /**
     * A workout check-in at the given moment. The seconds become the active duration, which the
     * statistics show in minutes: 1800 s shows as 30. Calories are fixed and play no part in the
     * checks.
     */
    private static CheckIn workout(Calendar when, double seconds) {
        CheckIn c = new CheckIn("activity", "workout");
        c.setTimestamp(when.getTimeInMillis());
        c.setActiveDuration(seconds);
        c.setCalories(200.0);
        return c;
    }

    /**
     * Today at the given hour, minute zero. Seconds and milliseconds stay those of the current
     * time, and each call makes a new Calendar, so callers may shift it freely.
     */
    private static Calendar todayAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, each as its title and
     * subtitle joined by " | ".
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.subtitle)).getText());
        }
        return rows;
    }

    /**
     * Joins every statistic of the panel, in layout order, as title=value; so three statistics
     * give for example "Avg duration=30;Highest duration=30;Lowest duration=30;".
     */
    private static String stats(View root) {
        StringBuilder s = new StringBuilder();
        ViewGroup flow = root.findViewById(R.id.flow_layout_statistics);
        for (int i = 0; i < flow.getChildCount(); i++) {
            View v = flow.getChildAt(i);
            s.append(((TextView) v.findViewById(R.id.text_view_statistic_title)).getText()).append('=')
                    .append(((TextView) v.findViewById(R.id.text_view_statistic_value)).getText()).append(';');
        }
        return s.toString();
    }

    @Test
    public void theHistoryTabStepsToThePreviousAndTheNextSpan() {
        host.store(workout(todayAt(1), 1800));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tap.on(main, R.id.bottom_menu_workouts);
        Tap.settle(main);
        // The fragment at position 1 of the view pager, found by the tag a FragmentPagerAdapter
        // gives it.
        View tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").requireView();
        TextView range = tab.findViewById(R.id.text_view_displayed_span_range);
        // There is one workout of 1800 s, so average, highest and lowest are all 30 minutes.
        assertTrue(Poll.until(() -> stats(tab).equals("Avg duration=30;Highest duration=30;Lowest duration=30;")));
        // Kept to tell the earlier span from the current one.
        String today = range.getText().toString();

        Tap.on(tab.findViewById(R.id.image_button_prev_span_range));
        // The previous span holds none of today's workout, so both the range text and the
        // statistics must change.
        assertTrue(Poll.until(() -> !range.getText().toString().equals(today) && !stats(tab).startsWith("Avg duration=30;")));
        Tap.on(tab.findViewById(R.id.image_button_next_span_range));
        assertTrue(Poll.until(() -> range.getText().toString().equals(today) && stats(tab).startsWith("Avg duration=30;")));
    }

    @Test
    public void workoutsAreListedByDayAndByMonthOfTheYear() {
        Calendar lastYear = todayAt(3);
        lastYear.add(Calendar.YEAR, -1);
        // Two workouts today, of 1800 s and 600 s (30 and 10 minutes), and one a year back at
        // 3:00, of 900 s.
        host.store(workout(todayAt(1), 1800), workout(todayAt(2), 600), workout(lastYear, 900));

        // The month's full name in the default locale, as the year view titles its rows.
        String month = new SimpleDateFormat("MMMM", Locale.getDefault()).format(todayAt(1).getTime());

        WorkoutHistoryActivity activity = Robolectric.buildActivity(WorkoutHistoryActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(R.id.list_view_insights);
        TextView range = activity.findViewById(R.id.text_view_displayed_span_range);
        // Today: both of today's workouts in one day row, their durations averaged (minutes).
        assertTrue(Poll.until(() -> stats(screen).equals("Avg duration=20;Highest duration=30;Lowest duration=10;")));
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).endsWith("| 2 measurements"));

        Tap.on(activity.findViewById(R.id.checkable_span_year));
        assertTrue(Poll.until(() -> range.getText().toString().equals(String.valueOf(todayAt(1).get(Calendar.YEAR)))));
        assertEquals(1, rows(list).size());
        // Both of this year's workouts fall in the current month, so the year shows one row titled
        // with that month; last year's workout lies outside the span.
        assertTrue(rows(list).get(0).startsWith(month + " |"));

        // The year before holds only last year's workout.
        Tap.on(activity.findViewById(R.id.image_button_prev_span_range));
        // 900 s is 15 minutes, so all three statistics read 15.
        assertTrue(Poll.until(() -> stats(screen).equals("Avg duration=15;Highest duration=15;Lowest duration=15;")));
        assertEquals(String.valueOf(lastYear.get(Calendar.YEAR)), range.getText().toString());
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).endsWith("| 1 measurements"));

        // And the next span is this year again.
        Tap.on(activity.findViewById(R.id.image_button_next_span_range));
        assertTrue(Poll.until(() -> range.getText().toString().equals(String.valueOf(todayAt(1).get(Calendar.YEAR)))));
        assertTrue(Poll.until(() -> stats(screen).equals("Avg duration=20;Highest duration=30;Lowest duration=10;")));
    }

    @Test
    public void aSignedOutUserIsOfferedToSignInAboveTheList() {
        host.store(workout(todayAt(1), 1800));
        // Cleared after storing, so the check-in is still written for the signed-in user while the
        // screen opens without a session.
        SessionController.setDefaultSession(null);
        WorkoutHistoryActivity activity = Robolectric.buildActivity(WorkoutHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_view_insights);
        // Waits for the list to fill before looking for the prompt.
        assertTrue(Poll.until(() -> list.getAdapter().getItemCount() > 0));
        // the prompt is refreshed a second after the profile is read
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View signIn = activity.findViewById(R.id.action_sign_in);
        // findViewById returns null while the prompt is not in the layout, hence the null check
        // before isShown.
        assertTrue(signIn != null && signIn.isShown());
    }
}
