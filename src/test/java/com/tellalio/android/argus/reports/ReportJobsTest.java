/*
 * Exercises the premium monthly report screen against a signed-in SignedInHost. The premium test
 * stores a workout check-in two months back, opens ReportsActivity, taps the month row found by
 * its caption, and accepts the MonthPickerActivity dialog. It hands the picker's result back to
 * the report screen, orders the report, and checks the single request's from/to bounds against
 * that calendar month. The free-user test taps the same row without a premium status and expects
 * no picker to start. The premium status is a static, so stop() resets it after every test.
 */
package com.tellalio.android.argus.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.home.SignedInHost;
import com.tellalio.android.argus.settings.MonthPickerActivity;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Calendar;
import java.util.List;

/** The monthly insights report (premium): pick a month with check-ins and order its report. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    private SignedInHost host;

    @Before
    public void signIn() throws Exception {
        // Starts the host with this user signed in; host.app, host.store and host.kept are used
        // below.
        host = new SignedInHost().start("report@example.com");
    }

    @After
    public void stop() throws Exception {
        // Premium status is static and would otherwise leak into the next test, including the
        // free-user one.
        UserProfile.setPremiumStatus(null);
        host.stop();
    }

    /** The tappable row that shows this caption. */
    private static View rowWithCaption(View view, String caption) {
        // Depth-first search; on the first TextView whose text equals the caption, it climbs to
        // the nearest ancestor (or the view itself) with a click listener, so the tap lands on the
        // whole row.
        if (view instanceof TextView && caption.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithCaption(((ViewGroup) view).getChildAt(i), caption);
                if (found != null) return found;
            }
        }
        // Reached when neither this view nor any descendant shows the caption.
        return null;
    }

    @Test
    public void aPremiumUserPicksAMonthWithWorkoutsAndOrdersItsReport() throws Exception {
        // The one allowed opening of the premium gate: paid, set in test code only.
        UserProfile.setPremiumStatus(ObjectMapperProvider.getSharedJsonInstance()
                .readValue("{\"premium\": true}", PremiumStatus.class));
        // The 15th of the month two months back is mid-month in a past month, well inside the
        // month the picker should offer.
        Calendar workoutDay = Calendar.getInstance();
        workoutDay.add(Calendar.MONTH, -2);
        workoutDay.set(Calendar.DAY_OF_MONTH, 15);
        CheckIn workout = new CheckIn("activity", "workout");
        workout.setTimestamp(workoutDay.getTimeInMillis());
        // Stored locally so the report screen has a month with check-ins to list.
        host.store(workout);

        // Started through the application context; the started intent is then fetched and used to
        // build the activity.
        ReportsActivity.start(host.app, "activity", System.currentTimeMillis());
        ReportsActivity activity = (ReportsActivity) Robolectric.buildActivity(ReportsActivity.class,
                shadowOf(host.app).getNextStartedActivity()).setup().get();
        // Leaves time for the screen to load its months before the row is tapped.
        Poll.pause(5000);
        Tap.on(rowWithCaption(activity.getWindow().getDecorView(),
                activity.getString(R.string.reports_month_of_report_headline)));

        // The picker offers the month of the workout; OK hands it back to the report screen.
        Intent[] pickerIntent = new Intent[1];
        // The one-element array lets the lambda record the intent it found, since a captured local
        // must be effectively final.
        Poll.until(() -> (pickerIntent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(pickerIntent[0]);
        MonthPickerActivity picker = Robolectric.buildActivity(MonthPickerActivity.class, pickerIntent[0]).setup().get();
        // Accepts the month the picker offers.
        Tap.on(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        // Hands the picker's result code and intent to the report screen the way onActivityResult
        // would.
        shadowOf(activity).receiveResult(pickerIntent[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Tap.on(activity.findViewById(R.id.btn_generate_report));
        Poll.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast is the screen's confirmation that the order request was sent.
        assertEquals("Your report has been requested. It will show in the list soon.", ShadowToast.getTextOfLatestToast());

        @SuppressWarnings("unchecked")
        List<JsonNode> ordered = (List<JsonNode>) host.kept("reports");
        Calendar first = (Calendar) workoutDay.clone();
        // Expected bounds: for a workout on the 15th of month M, from is 00:00:00.000 on the 1st
        // of M in local time, and to is one millisecond before 00:00 on the 1st of M+1.
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        Calendar next = (Calendar) first.clone();
        next.add(Calendar.MONTH, 1);
        // Exactly one order; a second tap or a retry would show up here.
        assertEquals(1, ordered.size());
        assertEquals(first.getTimeInMillis(), ordered.get(0).path("from").asLong());
        assertEquals(next.getTimeInMillis() - 1, ordered.get(0).path("to").asLong());

        // The list of earlier reports is loaded again a few seconds later and shows it.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Poll.until(() -> activity.getReportsList().getAdapter().getItemCount() == 1);
        assertEquals(1, activity.getReportsList().getAdapter().getItemCount());
        // With one report listed, the empty-list caption must be hidden.
        assertEquals(View.GONE, activity.getNoArchivedReportsCaption().getVisibility());
    }

    @Test
    public void aFreeUsersTapOnTheMonthRowOpensNoPicker() {
        // No premium status is set here (the After step nulls it), so the user counts as free.
        host.store(new CheckIn("activity", "workout"));
        ReportsActivity.start(host.app, "activity", System.currentTimeMillis());
        ReportsActivity activity = (ReportsActivity) Robolectric.buildActivity(ReportsActivity.class,
                shadowOf(host.app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Tap.on(rowWithCaption(activity.getWindow().getDecorView(),
                activity.getString(R.string.reports_month_of_report_headline)));
        Poll.pause(5000);
        // Five seconds after the tap, still no activity has been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
