package com.tellalio.android.argus.main_menu;

import android.app.Activity;
import android.net.Uri;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.SignRequest;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.authentication.UserProfileManager;
import com.tellalio.android.argus.authentication.UserProfileRequest;
import com.tellalio.android.argus.start.Tap;

import stand.server.StandServer;

/**
 * Test set-up, not a test: points the app's API at the stand-in and signs a new user up there, then
 * stores the session and profile the way the app's sign-in (SignInHandler.finishSignIn) does.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static Session user(StandServer server, String email) throws Exception {
        API.getInstance().setServerUri(Uri.parse(server.url()));
        Session session = API.getInstance().callRequest(new SignRequest(email, "secret-1", SignRequest.Mode.UP));
        SessionController.setDefaultSession(session);
        UserProfile profile = API.getInstance().callRequest(new UserProfileRequest(session));
        UserProfileManager.setLoggedUserProfile(profile);
        return session;
    }

    /** Taps the bottom menu's item and lets the pager slide to its tab. */
    public static void showTab(Activity main, int item) {
        Tap.on(main.findViewById(R.id.bottomMenu).findViewById(item));
        Tap.settle(main);
    }
}
