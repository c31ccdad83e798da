package com.tellalio.android.argus.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the app settings are due to be downloaded again: when they never were, or when the
 * last download is more than a day old.
 */
public class SyncHelper {
    private static final String PREFS_NAME = "sync_helper";
    private static final String KEY_APP_SETTINGS_SYNCED_AT = "app_settings_synced_at";
    private static final long SYNC_INTERVAL_MILLIS = 24L * 60 * 60 * 1000;

    private final SharedPreferences prefs;

    private SyncHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SyncHelper newInstance(Context context) {
        return new SyncHelper(context);
    }

    public boolean shouldSyncAppSettings() {
        long syncedAt = prefs.getLong(KEY_APP_SETTINGS_SYNCED_AT, 0L);
        long now = System.currentTimeMillis();
        return syncedAt == 0L || now - syncedAt > SYNC_INTERVAL_MILLIS || now < syncedAt;
    }

    public void setAppSettingsSynced() {
        prefs.edit().putLong(KEY_APP_SETTINGS_SYNCED_AT, System.currentTimeMillis()).apply();
    }
}
