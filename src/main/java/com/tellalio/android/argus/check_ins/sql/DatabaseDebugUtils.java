/*
 * Produces text dumps of database tables for debugging. getAllTablesContentsToString gets the user
 * table names from sqlite_master through getAllTableNames, which skips two bookkeeping tables, and
 * joins the dump of each table built by getTableContentsToString. Each row is formatted by
 * DatabaseUtils.dumpCurrentRow. Both dump methods catch Exception and return it as text rather
 * than throwing.
 */
package com.tellalio.android.argus.check_ins.sql;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A database debugging tool class.
 */
public class DatabaseDebugUtils {
    /***
     * Dumps contents of all the tables in the database to a string
     *
     * @param db Represents a database
     */
    public static String getAllTablesContentsToString(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        try {
            for (String string : getAllTableNames(db)) {
                builder.append(getTableContentsToString(db, string)).append("\n\n");
            }
        } catch (Exception e) {
            // An exception from listing the tables adds its message after any dumps already built;
            // per-table failures never reach here because getTableContentsToString catches its
            // own.
            builder.append(e.getMessage());
        }
        return builder.toString();
    }

    /***
     * Dumps contents of one table in the database to a string
     *
     * @param db        Represents a database
     * @param tableName The name of the table
     */
    public static String getTableContentsToString(SQLiteDatabase db, String tableName) {
        int rowsCount = 0;
        Cursor c = null;
        try {
            StringBuilder builder = new StringBuilder();
            String sql = "SELECT * FROM " + tableName;
            c = db.rawQuery(sql, null);
            rowsCount = c.getCount();
            if (rowsCount == 0) {
                builder.append(String.format("Table '%s' is empty", tableName));
            } else {
                // For example, three rows give the header "Printing table 'check_ins' with 3
                // records:", and one row gives "record".
                builder.append(String.format("Printing table '%s' with %d ", tableName, rowsCount)).append(rowsCount > 1 ? "records" : "record").append(":");
            }
            // The counter starts at 1 for the "[i of n]" label, so the second of three rows is
            // prefixed "[2 of 3]: ".
            for (int i = 1; c.moveToNext(); ++i) {
                builder.append("\n");
                StringBuilder rowBuilder = new StringBuilder();
                DatabaseUtils.dumpCurrentRow(c, rowBuilder);
                builder.append(String.format("[%d of %d]: ", i, rowsCount)).append(rowBuilder.toString());
            }
            return builder.toString();
        } catch (Exception e) {
            // The message includes the database object's toString along with the exception.
            return String.format("Attempting to print out contents of table '%s' retrieved from object '%s' failed with an exception: %s", tableName, db, e);
        } finally {
            // The cursor is closed on both the success and the exception path.
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Looks the column up by name and throws IllegalArgumentException instead of passing -1 to
     * getString.
     */
    public static String getString(Cursor c, String columnName) {
        int columnIndex = getColumnIndex(c, columnName);
        return c.getString(columnIndex);
    }

    private static int getColumnIndex(Cursor c, String columnName) {
        int columnIndex = c.getColumnIndex(columnName);
        if (columnIndex == -1) {
            throw new IllegalArgumentException(String.format("Column %s does not exist. ", columnName));
        }
        return columnIndex;
    }

    /**
     * Gets a list of all table names in the database
     *
     * @param db Represents a database
     * @return List of names
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private static List<String> getAllTableNames(SQLiteDatabase db) {
        // Bookkeeping tables left out of the dump.
        List<String> systemTables = new ArrayList<>();
        systemTables.add("sqlite_sequence");
        systemTables.add("android_metadata");

        List<String> names = new ArrayList<>();
        Cursor c = null;
        try {
            // Filters on type='table', so indexes, views and triggers listed in sqlite_master are
            // left out.
            c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (c.moveToFirst()) {
                // Walks from the first row until past the last; an empty result skips the loop and
                // returns an empty list.
                while (!c.isAfterLast()) {
                    String name = getString(c, "name");
                    if (!systemTables.contains(name)) {
                        names.add(name);
                    }
                    c.moveToNext();
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return names;
    }
}
