/*
 * Drives Settings, then technical support, then report a bug, against a local StandServer with a
 * signed-in user. It taps through the settings screen and the support dialog. It then drains
 * started activities until it finds an ACTION_SEND_MULTIPLE intent, and checks its first recipient
 * and that one attachment is the logs' zip.
 */
package com.tellalio.android.argus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stand.server.StandServer;

/**
 * Settings → technical support → report a bug. A class of its own, so its test runs in a process of its own: the
 * app keeps its logs directory in a static, as one process on a device does.
 */
@RunWith(RobolectricTestRunner.class)
public class BugReportJobsTest {

    private final StandServer server = new StandServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the server take any free port.
        server.start(0);
        SignedIn.user(server, "bugs@example.com");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void reportingABugStartsAnEmailWithTheZippedLogs() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The row appears only once the screen has loaded.
        Poll.until(() -> activity.findViewById(R.id.action_technical_support) != null);
        Tap.on(activity.findViewById(R.id.action_technical_support));
        // The support choices open in a dialog; the latest one shown is that dialog.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.reportBug));

        // Holder the polling lambda writes to, since captured locals must be effectively final.
        Intent[] email = new Intent[1];
        assertTrue(Poll.until(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Other started activities are consumed and skipped; polling continues until the email
            // intent is seen.
            if (next != null && Intent.ACTION_SEND_MULTIPLE.equals(next.getAction())) {
                email[0] = next;
            }
            return email[0] != null;
        }));
        // Only the first address in EXTRA_EMAIL is checked.
        assertEquals("support@support.example", email[0].getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        ArrayList<Uri> attachments = email[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // the logs' zip (TS_…), besides the database's
        assertTrue(String.valueOf(attachments), attachments.stream().anyMatch(u -> u.getLastPathSegment().startsWith("TS_")));
    }
}
