// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** Cursor with by-name getters that answer the default when the column is absent or NULL. */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int present(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(columnName, null);
    }

    public String getStringOrDefault(String columnName, String defValue) {
        int index = present(columnName);
        return index != -1 ? getString(index) : defValue;
    }

    public int getIntOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getInt(index) : 0;
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = present(columnName);
        return index != -1 ? Integer.valueOf(getInt(index)) : defValue;
    }

    public long getLongOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getLong(index) : 0L;
    }

    public Long getLongOrDefault(String columnName, Long defValue) {
        int index = present(columnName);
        return index != -1 ? Long.valueOf(getLong(index)) : defValue;
    }

    public double getDoubleOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getDouble(index) : 0.0;
    }

    public Double getDoubleOrDefault(String columnName, Double defValue) {
        int index = present(columnName);
        return index != -1 ? Double.valueOf(getDouble(index)) : defValue;
    }

    public float getFloatOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getFloat(index) : 0f;
    }

    public Float getFloatOrDefault(String columnName, Float defValue) {
        int index = present(columnName);
        return index != -1 ? Float.valueOf(getFloat(index)) : defValue;
    }

    /** Booleans are stored as INTEGER 1 or 0. */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }

    public boolean getBooleanOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 && getBoolean(index);
    }

    public Boolean getBooleanOrDefault(String columnName, Boolean defValue) {
        int index = present(columnName);
        return index != -1 ? Boolean.valueOf(getBoolean(index)) : defValue;
    }
}
