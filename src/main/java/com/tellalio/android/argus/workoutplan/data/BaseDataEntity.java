package com.tellalio.android.argus.workoutplan.data;

import android.database.Cursor;

import java.util.Date;

/**
 * A row of the legacy workout player database (see {@link Database}) that writes itself:
 * {@link #insert} adds it and stores the new key through {@link #setPrimaryKey}, {@link #update}
 * rewrites it by that key.
 */
public abstract class BaseDataEntity {

    public abstract void setPrimaryKey(Integer primaryKey);

    public abstract void setUUID(String uuid);

    /** @return the new row id, or -1 when the row could not be written */
    public abstract int insert(Database db);

    /** @return false when the row could not be written */
    public abstract boolean update(Database db);

    /** Index of the named column of the cursor, -1 when the cursor does not hold it. */
    protected int cIndex(Cursor cursor, String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    /** Stored dates are epoch milliseconds; 0 or less means none. */
    protected static Date dateOrNull(Cursor cursor, int index) {
        long value = index < 0 ? 0 : cursor.getLong(index);
        return value > 0 ? new Date(value) : null;
    }

    protected static long timeOrZero(Date date) {
        return date != null ? date.getTime() : 0;
    }
}
