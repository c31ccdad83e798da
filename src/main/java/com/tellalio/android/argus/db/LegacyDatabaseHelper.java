package com.tellalio.android.argus.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Knows the database of the legacy app that this app replaces, and how its data maps onto the
 * {@link TellalioDatabase}.
 */
public interface LegacyDatabaseHelper {

    /** File name of the legacy database in the app's database directory. */
    String getLegacyDatabaseName();

    /** Copies the legacy records into the target; runs inside the target's transaction. */
    void transferData(SQLiteDatabase legacyDatabase, SQLiteDatabase targetDatabase);
}
