/*
 * Runs the body-weight screens under Robolectric, with JobHost as a rule and RecordingJobScheduler
 * shadowing the job scheduler. One test inserts two weight check-ins through the check-in sync
 * service and waits for the history list to show two rows. The other taps record and builds the
 * started entry activity. It then picks 77.4 on the two-wheel picker, accepts, runs the queued
 * jobs and reads the stored weight back from the sync service.
 */
package com.tellalio.android.argus.bodyweight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.details.CompletionBodyWeightActivity;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.start.Poll;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Body weight: the history, and recording a weight entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class BodyWeightJobsTest {

    /**
     * Gives each test the server and the bound check-in sync service, and stops the server
     * afterwards.
     */
    @Rule
    public final JobHost host = new JobHost();

    @Test
    public void theHistoryListsTheWeightEntries() {
        // Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000. The L suffix makes the
        // arithmetic long.
        long day = 24L * 60 * 60 * 1000;
        // The insert runs through the service's executeAction; the entries are dated two days ago
        // and now.
        host.syncService.executeAction(() -> host.syncService.insertCheckIns(
                Arrays.<ICheckIn>asList(weight(81.5, System.currentTimeMillis() - 2 * day), weight(80.9, System.currentTimeMillis())), null));

        Activity history = Robolectric.buildActivity(BodyWeightActivity.class).setup().get();
        ListView entries = history.findViewById(R.id.list_view_insights);
        // The adapter appears only once loading is done, so the wait checks for both an adapter
        // and two rows.
        Poll.until(() -> entries.getAdapter() != null && rows(entries) == 2);

        // Poll.until's result is not checked, so the row count is asserted again here.
        assertEquals(2, rows(entries));
    }

    @Test
    public void aRecordedWeightIsStored() {
        Activity history = Robolectric.buildActivity(BodyWeightActivity.class).setup().get();
        Tap.on(history.findViewById(R.id.btnRecord));
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompletionBodyWeightActivity.class.getName(), record.getComponent().getClassName());

        AppCompatActivity entry = Robolectric.buildActivity(CompletionBodyWeightActivity.class, record).setup().get();
        // The option button appears only once the entry screen has loaded, so the test waits for
        // it.
        Poll.until(() -> entry.findViewById(R.id.action_option) != null);
        Tap.on(entry.findViewById(R.id.action_option));
        ShadowLooper.idleMainLooper();
        // The picker is a child fragment of the fragment in R.id.container, so it is found through
        // that fragment's child manager by its tag.
        DialogFragment picker = (DialogFragment) entry.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentByTag("NumberPickerDialogFragment");
        View wheels = picker.requireView();
        ((NumberPicker) wheels.findViewById(R.id.number_picker_major)).setValue(77);
        ((NumberPicker) wheels.findViewById(R.id.number_picker_minor)).setValue(4);
        Tap.on(wheels.findViewById(R.id.action_done));
        Tap.on(entry.findViewById(R.id.toolbar_accept_button));
        // Accepting only enqueues work; runJobs hands it to the job service and waits, so the
        // check-in is stored before the query.
        host.runJobs();

        CheckInsCursor stored = host.syncService.queryCheckInsByType("weight", null);
        assertEquals(1, stored.getCount());
        // A tolerance of 0.001 absorbs floating-point error in the stored double.
        assertEquals(77.4, stored.getObjectAtPosition(0).getValue(), 0.001);
    }

    private static CheckIn weight(double kg, long at) {
        CheckIn checkIn = new CheckIn("weight", null);
        checkIn.setValue(kg);
        checkIn.setTimestamp(at);
        return checkIn;
    }

    private static int rows(ListView list) {
        // A ListView with headers or footers reports them in its adapter's count, so they are
        // subtracted; for example, 4 items with one header and one footer give 2 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
