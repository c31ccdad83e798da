package com.tellalio.android.argus.googlefit;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host stand-in for Google Play services' account store (tests that name it in @Config(shadows)):
 * on a device the Google consent screen signs an account in and the store hands it out; here the
 * test says which account that screen signed in.
 */
@Implements(GoogleSignIn.class)
public class GoogleAccountHost {

    public static GoogleSignInAccount signedIn;

    @Implementation
    protected static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    @Resetter
    public static void reset() {
        signedIn = null;
    }
}
