/*
 * Runs email sign-up and sign-in through the API singleton and SignRequest against a local
 * StandServer, checking that both modes land on one user and that a rejected sign-in surfaces as
 * APIException. Setup must prepare the device id and app context before the server is started and
 * the API is pointed at its URL.
 */
package com.tellalio.android.argus.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.net.Uri;
import android.provider.Settings;

import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.request.SignRequest;
import com.tellalio.android.argus.utils.AppContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stand.server.StandServer;

/** Email sign-up and sign-in, run through the app's own request class and API against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRequestsTest {

    /**
     * A new server object is made for each test method, started and stopped around it.
     */
    private final StandServer server = new StandServer();

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an id, which the request headers carry; then, as the Application's onCreate does first:
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d2c0a9b7e31f468");
        AppContextProvider.INSTANCE.setContext(app);
        server.start(0);
        // The API is a shared singleton, so its address is set again for each test, after start so
        // that the server's URL is known.
        API.getInstance().setServerUri(Uri.parse(server.url()));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void signUpThenSignInWithTheSameCredentialsGivesTheSameUser() throws Exception {
        Session signedUp = API.getInstance().callRequest(
                new SignRequest("runner@example.com", "secret-1", SignRequest.Mode.UP));
        Session signedIn = API.getInstance().callRequest(
                new SignRequest("runner@example.com", "secret-1", SignRequest.Mode.IN));

        assertEquals(signedUp.getUserId(), signedIn.getUserId());
        assertFalse(signedIn.getAccessToken().isEmpty());
    }

    @Test
    public void aWrongPasswordReachesTheCallerAsAnAPIException() throws Exception {
        // The account is created first, so the failing sign-in is about the password and not a
        // missing account.
        API.getInstance().callRequest(new SignRequest("walker@example.com", "right", SignRequest.Mode.UP));

        assertThrows(APIException.class, () -> API.getInstance().callRequest(
                new SignRequest("walker@example.com", "wrong", SignRequest.Mode.IN)));
    }
}
