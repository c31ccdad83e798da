// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/** A compiled statement; bind indices are 1-based. */
public class DatabaseStatement {
    private final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            bindString(index, value);
        } else {
            bindNull(index);
        }
    }

    /** Floating-point numbers are bound as REAL, all others as INTEGER. */
    public void bindNumberOrNull(int index, Number value) {
        // In this stub Double and Float values are bound with bindDouble, whereas DBFlow's
        // bindNumberOrNull binds every non-null Number with longValue, so a fractional value keeps
        // its fraction here but would lose it there.
        if (value == null) {
            bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            bindDouble(index, value.doubleValue());
        } else {
            bindLong(index, value.longValue());
        }
    }

    public void bindDoubleOrNull(int index, Double value) {
        bindNumberOrNull(index, value);
    }

    public void bindFloatOrNull(int index, Float value) {
        bindNumberOrNull(index, value);
    }

    public void bindAllArgsAsStrings(String[] args) {
        statement.bindAllArgsAsStrings(args);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public void close() {
        statement.close();
    }
}
