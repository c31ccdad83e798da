/*
 * Runs the real LaunchActivity under three starting states and checks which activity it opens: a
 * first launch, a later launch without a session, and a later launch with one. Before each test
 * the server is started, the API is pointed at it and the stored session is cleared. Tests that
 * need a later launch turn the first-launch flag off through FitnessbuddyParameters. route() then
 * polls the launch screen's started intents until its timer fires.
 */
package com.tellalio.android.argus.main_menu.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.authentication.AuthenticationActivity;
import com.tellalio.android.argus.authentication.SessionProvider;
import com.tellalio.android.argus.main_menu.FitnessbuddyParameters;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.onboardings.GetStartedActivity;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stand.server.StandServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's three routes, each through the real LaunchActivity and its one-second timer. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutesTest {

    private final StandServer server = new StandServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.start(0);
        API.getInstance().setServerUri(Uri.parse(server.url()));
        // Clears the session so each test starts signed out; sessionGoesToMainScreen sets its own
        // afterwards.
        new SessionProvider().set(null);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void firstLaunchGoesToOnboarding() throws Exception {
        // Nothing is set here, so the first-launch flag keeps its initial state and the test
        // expects onboarding.
        assertEquals(GetStartedActivity.class.getName(), route());
    }

    @Test
    public void noSessionGoesToSignIn() throws Exception {
        // Turning the first-launch flag off is what moves the route past onboarding.
        new FitnessbuddyParameters(app).setIsFirstLaunch(false);
        assertEquals(AuthenticationActivity.class.getName(), route());
    }

    @Test
    public void sessionGoesToMainScreen() throws Exception {
        new FitnessbuddyParameters(app).setIsFirstLaunch(false);
        // A stored session, here id 42 with its token, together with the cleared first-launch
        // flag, must lead to the main screen.
        new SessionProvider().set(new Session("42", "token-42"));
        assertEquals(MainActivity.class.getName(), route());
    }

    /** The activity that LaunchActivity starts, polling the main looper while its timer runs. */
    private String route() throws InterruptedException {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Polls because the launch screen starts the next activity only after its timer; the array
        // carries the intent out of the lambda.
        Poll.until(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        assertNotNull("LaunchActivity started nothing", next[0]);
        return next[0].getComponent().getClassName();
    }
}
