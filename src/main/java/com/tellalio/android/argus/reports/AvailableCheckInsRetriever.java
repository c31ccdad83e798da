package com.tellalio.android.argus.reports;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tellalio.android.argus.check_ins.sql.CheckInsDatabaseHelper;
import com.tellalio.android.argus.settings.MonthAndYear;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the months (local time) that hold at least one check-in a report of the app can cover.
 */
public class AvailableCheckInsRetriever {

    /** The months oldest first; none when the app covers no check-in type. */
    public List<MonthAndYear> getMonthsWithCheckins(SQLiteDatabase database, App app) {
        List<String> types = app.getCheckInTypes();
        List<MonthAndYear> months = new ArrayList<>();
        if (types.isEmpty()) {
            return months;
        }
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < types.size(); i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        String sql = "SELECT DISTINCT CAST(strftime('%Y', timestamp / 1000, 'unixepoch', 'localtime') AS INTEGER) AS y,"
                + " CAST(strftime('%m', timestamp / 1000, 'unixepoch', 'localtime') AS INTEGER) AS m"
                + " FROM " + CheckInsDatabaseHelper.TABLE_CHECK_INS
                + " WHERE deleted = 0 AND type IN (" + placeholders + ")"
                + " ORDER BY y, m";
        try (Cursor cursor = database.rawQuery(sql, types.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                // SQLite months are 1-based, MonthAndYear's are 0-based.
                months.add(new MonthAndYear(cursor.getInt(1) - 1, cursor.getInt(0)));
            }
        }
        return months;
    }
}
