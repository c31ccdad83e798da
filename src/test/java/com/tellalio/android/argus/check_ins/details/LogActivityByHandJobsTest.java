/*
 * Logs a swim by hand through the deep-link flow. The test launches the swim's link with the log
 * add way, then builds the resolver activity from the recorded intent. A 52-minute duration is set
 * through the time picker, and the log action finishes the screen with RESULT_OK. The host's jobs
 * are then run and the database polled until one swim row with an id exists. A fresh host is
 * started and signed up before each test and stopped after it.
 */
package com.tellalio.android.argus.check_ins.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.sync.CheckInsHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.deeplink.DeepLinkUtils;
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Log a swim by hand (from the link that opens its log form); it is stored and sent to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class LogActivityByHandJobsTest {

    private final CheckInsHost host = new CheckInsHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host.start();
        host.signUp("swimmer@example.com");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void aLinkToLogASwimOpensItsLogFormAndASwimOf52MinutesIsStoredAndUploaded() throws Exception {
        // The link that the activity chooser opens when the user picks "log" (addway=log).
        Uri link = DeepLinkUtils.newCheckInAddUri(ActivityDefinitionsProvider.getInstance().getActivityForType("activity", "swim"))
                .buildUpon().appendQueryParameter(DeepLinkUtils.PARAM_ADD_WAY_KEY, DeepLinkUtils.PARAM_ADD_WAY_VALUE_LOG).build();
        // launchDeepLinkActivity reports true when it handled the link; the activity it started is
        // read back from the shadow application and checked to be the resolver.
        assertTrue(ParseDeepLinkActivity.launchDeepLinkActivity(app, link));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserActivityResolverActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(UserActivityResolverActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View log = activity.findViewById(R.id.action_log);
        // Log stays disabled until a duration is given.
        assertFalse("Log is enabled with no start and no duration", log.isEnabled());

        // Duration: 0:52 in the time picker; the start follows from it.
        View durationRow = row(activity.findViewById(R.id.options_container), "Duration");
        Tap.on(durationRow.findViewById(R.id.action_option));
        // Tapping the duration option opens a TimePickerDialog, taken as the latest dialog shown.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 0 hours and 52 minutes; the positive button applies them, and idling delivers the change
        // to the form.
        picker.updateTime(0, 52);
        Tap.on(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertTrue(log.isEnabled());
        Tap.on(log);
        // Log finishes the form with RESULT_OK; storing and uploading come from the host's jobs
        // that run next.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        CheckInsHost.runJobs();
        assertTrue(Poll.until(() -> stored() != null && stored().getId() != null));
        CheckIn swim = stored();
        // 0:52 becomes 52 × 60 = 3120 seconds.
        assertEquals(3120.0, swim.getDuration(), 0.001);
        assertNotNull(swim.getStart());
        // The swim belongs to the signed-in session's user.
        assertEquals(host.session.getUserId(), swim.getUserId());
    }

    /**
     * Returns the single swim row or null; the cursor is closed in finally.
     */
    private CheckIn stored() {
        CheckInsCursor cursor = host.syncService.requestDatabaseBlocking().queryByType("activity", "swim", null);
        try {
            return cursor.getCount() == 1 ? cursor.getObjectAtPosition(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Finds the option row whose name text equals the caption, searching only the direct children.
     * Rows with no name view are skipped, and no match fails the test.
     */
    private static View row(ViewGroup rows, String caption) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.text_view_name);
            if (name != null && caption.contentEquals(name.getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + caption);
    }
}
