package com.tellalio.android.argus.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes typed preference keys in one shared preferences file.
 */
public class PreferencesHelper {

    /** A boolean preference: its name and the value read while none is stored. */
    public abstract static class BooleanPreferenceKey {
        private final String name;

        public BooleanPreferenceKey(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public abstract Boolean getDefaultValue();
    }

    private final SharedPreferences prefs;

    private PreferencesHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferencesHelper of(Context context, String fileName) {
        return new PreferencesHelper(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    public boolean getPreference(BooleanPreferenceKey key) {
        return prefs.getBoolean(key.getName(), key.getDefaultValue());
    }

    public void setPreference(BooleanPreferenceKey key, boolean value) {
        prefs.edit().putBoolean(key.getName(), value).apply();
    }
}
