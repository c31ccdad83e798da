package com.tellalio.android.argus.main_menu.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.authentication.AuthenticationActivity;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.main_menu.FitnessbuddyParameters;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.onboardings.GetStartedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stand.server.StandServer;

/** The launcher's three routes, from the Application the manifest names through LaunchActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutesTest {

    private final StandServer server = new StandServer();
    private Application app;

    @Before
    public void start() throws Exception {
        server.start(0);
        app = RuntimeEnvironment.getApplication();
        API.getInstance().setServerUri(Uri.parse(server.url()));
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aFirstLaunchOpensTheOnboarding() throws Exception {
        assertEquals(GetStartedActivity.class.getName(), nextScreen());
    }

    @Test
    public void withoutASessionTheSignInScreenOpens() throws Exception {
        new FitnessbuddyParameters(app).setIsFirstLaunch(false);

        assertEquals(AuthenticationActivity.class.getName(), nextScreen());
    }

    @Test
    public void withASessionTheMainScreenOpens() throws Exception {
        new FitnessbuddyParameters(app).setIsFirstLaunch(false);
        SessionController.setDefaultSession(new Session("17", "token-17"));

        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    /** Starts the launcher and waits, as the user does, for the screen it chooses after its loading time. */
    private String nextScreen() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        for (int waited = 0; waited < 5000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            Thread.sleep(50);
        }
        assertNotNull("the launcher chose no screen", null);
        return null;
    }
}
