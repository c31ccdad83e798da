/*
 * Runs GoogleFitIntegrationActivity with GoogleAccountHost shadowing GoogleSignIn, so the test
 * decides which account the account store returns. It connects by answering the consent activity's
 * result, then checks the status text and which of the two buttons is visible. It next inserts a
 * step data point into the Fit history client and runs GoogleFitStepsSyncer, checking the step
 * count the host kept under "steps". Finally it disconnects and checks that the screen returns to
 * its disconnected state.
 */
package com.tellalio.android.argus.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.home.SignedInHost;
import com.tellalio.android.argus.tracking.steps.GoogleFitStepsSyncer;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/** Google Fit: connect from its screen, steps counted there reach the server, disconnect. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleAccountHost.class)
public class GoogleFitJobsTest {

    private SignedInHost host;

    @Before
    public void signIn() throws Exception {
        host = new SignedInHost().start("fit@example.com");
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    @Test
    public void connectSyncTodaysStepsAndDisconnect() throws Exception {
        GoogleFitIntegrationActivity screen = Robolectric.buildActivity(GoogleFitIntegrationActivity.class).setup().get();
        TextView status = screen.findViewById(R.id.curent_status);
        View connect = screen.findViewById(R.id.google_fit_connect_button);
        View disconnect = screen.findViewById(R.id.google_fit_disconnect_button);
        // Before connecting, the status reads as disconnected.
        assertEquals(screen.getString(R.string.google_fit_integration_status_disconnect), status.getText().toString());

        // The user allows the device permissions and, on Google's consent screen, the fitness data.
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Tapping connect starts an activity for result. The main looper is idled so that start is
        // recorded before it is read.
        Tap.on(connect);
        ShadowLooper.idleMainLooper();
        Intent consent = shadowOf(screen).getNextStartedActivityForResult().intent;
        // What Google's account store holds once the consent screen granted the fitness scopes.
        GoogleAccountHost.signedIn = GoogleSignInAccount.zaa("7", null, "fit@example.com", "Fit", null, null, null,
                System.currentTimeMillis() / 1000 + 3600, "7",
                new HashSet<>(GoogleFitServiceImpl.Companion.getFITNESS_OPTIONS().getImpliedScopes()));
        // The consent screen answers with RESULT_OK and no data.
        shadowOf(screen).receiveResult(consent, Activity.RESULT_OK, null);
        assertTrue(Poll.until(() -> screen.getString(R.string.google_fit_integration_status_connected)
                .contentEquals(status.getText())));
        // Once connected, only the disconnect button is visible.
        assertEquals(View.VISIBLE, disconnect.getVisibility());
        assertEquals(View.GONE, connect.getVisibility());

        // Steps the phone counted today, then the step sync that the main screen starts.
        DataSource phone = new DataSource.Builder().setAppPackageName(host.app)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).build();
        long now = System.currentTimeMillis();
        // Inserts one data point of 4321 steps, spanning from an hour ago to a minute ago.
        Fitness.getHistoryClient(host.app, GoogleAccountHost.signedIn).insertData(DataSet.builder(phone)
                .add(DataPoint.builder(phone).setField(Field.FIELD_STEPS, 4321)
                        .setTimeInterval(now - 3_600_000L, now - 60_000L, TimeUnit.MILLISECONDS).build())
                .build());
        new GoogleFitStepsSyncer().subscribeIfNeededAndSync(screen, null).subscribe();
        // The kept ping is read right after subscribe(), without polling; its "steps" field must
        // carry the 4321 inserted steps.
        JsonNode ping = (JsonNode) host.kept("steps");
        assertEquals(4321, ping.path("steps").asInt());

        Tap.on(disconnect);
        // Disconnecting brings back the disconnected status and the connect button.
        assertTrue(Poll.until(() -> screen.getString(R.string.google_fit_integration_status_disconnect)
                .contentEquals(status.getText())));
        assertEquals(View.VISIBLE, connect.getVisibility());
    }
}
