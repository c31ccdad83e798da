package com.tellalio.android.argus.authentication;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.SignRequest;

/** Other users of the backend for social tests: signed up, named by their own profile update. */
public final class OtherUsers {

    private OtherUsers() {
    }

    public static Session signUp(String email, String name) throws Exception {
        Session session = API.getInstance().callRequest(new SignRequest(email, "secret-2", SignRequest.Mode.UP));
        UserProfile change = new UserProfile();
        change.setName(name);
        // Requests carry the app's default session, so theirs is it while their profile is sent.
        Session signedIn = SessionController.getDefaultSession();
        SessionController.setDefaultSession(session);
        try {
            API.getInstance().callRequest(new UpdateUserProfileRequest(change));
        } finally {
            SessionController.setDefaultSession(signedIn);
        }
        return session;
    }
}
