/*
 * Reads a table's column names by running a query that returns no rows.
 */
package com.tellalio.android.argus.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseUtils {
    private DatabaseUtils() {
    }

    /** The column names of the table. */
    public static String[] getColumnNames(SQLiteDatabase db, String table) {
        // A limit of "0" gives an empty result whose cursor still lists all columns;
        // try-with-resources closes it.
        try (Cursor cursor = db.query(table, null, null, null, null, null, null, "0")) {
            return cursor.getColumnNames();
        }
    }
}
