package com.tellalio.android.argus.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Glucose app flags in the "GB_Preferences" file.
 */
public class GlucoseBuddyParameters {
    private static final String KEY_NEW_GB_USER = "new_gb_user";

    private final SharedPreferences prefs;

    public GlucoseBuddyParameters(Context context) {
        prefs = context.getSharedPreferences(ProjectPreferences.PREF, Context.MODE_PRIVATE);
    }

    /** Set once the new member offer has been shown; false until then. */
    public boolean isNewUser() {
        return prefs.getBoolean(KEY_NEW_GB_USER, false);
    }

    public void setNewGBUser(boolean newUser) {
        prefs.edit().putBoolean(KEY_NEW_GB_USER, newUser).apply();
    }
}
