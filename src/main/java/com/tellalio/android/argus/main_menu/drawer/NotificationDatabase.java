package com.tellalio.android.argus.main_menu.drawer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the user last opened the notification drawer, so newer notifications count as
 * unread. Users open it before use and close it after; it stays usable while any user has it open.
 */
public final class NotificationDatabase {
    private static final String PREFERENCES_NAME = "notification_database";
    private static final String KEY_TIMESTAMP = "last_opened_timestamp";
    private static final NotificationDatabase INSTANCE = new NotificationDatabase();

    private SharedPreferences preferences;
    private int openCount;

    private NotificationDatabase() {
    }

    public static NotificationDatabase getInstance() {
        return INSTANCE;
    }

    public synchronized void open(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        openCount++;
    }

    public synchronized void close() {
        if (openCount > 0 && --openCount == 0) {
            preferences = null;
        }
    }

    /**
     * Milliseconds since the epoch; 0 when the drawer was never opened or the database is closed.
     */
    public synchronized long getTimestamp() {
        return preferences == null ? 0L : preferences.getLong(KEY_TIMESTAMP, 0L);
    }

    public synchronized void updateTimestamp(long timestamp) {
        if (preferences != null) {
            preferences.edit().putLong(KEY_TIMESTAMP, timestamp).apply();
        }
    }
}
