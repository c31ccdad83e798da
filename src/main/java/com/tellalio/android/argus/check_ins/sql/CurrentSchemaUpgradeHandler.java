package com.tellalio.android.argus.check_ins.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tellalio.android.argus.utils.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * An upgrade step that brings the check_ins table to the current schema: columns of
 * {@link CheckInsDatabaseHelper#DATABASE_PROPERTIES_TYPES_MAP} that the table lacks are added (as
 * nullable columns), and missing indexes are created. Running it again changes nothing.
 */
abstract class CurrentSchemaUpgradeHandler implements DatabaseUpgradeHandler {

    private static final String LOG_TAG = "CheckInsDatabaseUpgrade";

    /**
     * The lock is this handler object, so it does not serialize two different handler instances
     * working on the same database.
     */
    @Override
    public synchronized void upgradeDatabase(SQLiteDatabase db) {
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + CheckInsDatabaseHelper.TABLE_CHECK_INS + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            // The cursor is closed before the transaction starts, even when reading the names
            // throws.
            cursor.close();
        }
        // Every ALTER and index statement commits together. If any of them throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back all of them.
        db.beginTransaction();
        try {
            for (Map.Entry<String, Class<?>> column : CheckInsDatabaseHelper.DATABASE_PROPERTIES_TYPES_MAP.entrySet()) {
                if (!existing.contains(column.getKey())) {
                    // The type is found in two steps: Java class to SQL type, then SQL type to its
                    // SQL text.
                    String sqlType = CheckInsDatabaseHelper.SQL_TYPE_TO_STRING.get(
                            CheckInsDatabaseHelper.CLASS_TO_SQL_TYPE.get(column.getValue()));
                    Log.i(LOG_TAG, "Adding column " + column.getKey() + " " + sqlType);
                    db.execSQL("ALTER TABLE " + CheckInsDatabaseHelper.TABLE_CHECK_INS
                            + " ADD COLUMN " + column.getKey() + " " + sqlType);
                }
            }
            for (String createIndex : CheckInsDatabaseHelper.CREATE_TABLE_CHECK_INS_INDEXES) {
                // These run on every upgrade, whether or not any column was added.
                db.execSQL(createIndex);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
