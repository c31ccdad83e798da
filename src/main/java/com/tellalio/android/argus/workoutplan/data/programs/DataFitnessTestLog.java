/*
 * Stores one fitness test result in fitness_test_log, linking an exercise to the workout and
 * schedule it was tested in. getContentValues turns the fields into columns. insert creates the
 * table if needed and keeps the generated row id as fittestId, which update then uses to find the
 * row.
 */
package com.tellalio.android.argus.workoutplan.data.programs;

import android.content.ContentValues;

import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;

import java.util.Date;
import java.util.HashMap;

/** A fitness test result of one exercise (table fitness_test_log): reps done and the user's feedback. */
public class DataFitnessTestLog extends BaseDataEntity {

    private static final String TAG = DataFitnessTestLog.class.getSimpleName();
    private static final String TABLE = "fitness_test_log";
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (fittest_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, exercise_id INTEGER, workout_id TEXT,"
            + " schedule_id TEXT, time_zone TEXT, reps INTEGER, feedback TEXT, reading_on INTEGER, reading_on_utc INTEGER,"
            + " created_on INTEGER, updated_on INTEGER, deleted_on INTEGER)";

    public int fittestId = -1;
    public String uuid = "";
    public Integer exerciseId;
    public String workoutId = "";
    public String scheduleId = "";
    /**
     * Only the TIME_ZONE_NAME entry is stored. The field is public and may be set to null, and
     * getContentValues allows for that.
     */
    public HashMap<String, Object> timeZone = new HashMap<>();
    /**
     * Stored as is; it is 0 when never set.
     */
    public int reps;
    public String feedback = "";
    public Date readingOn;
    public Date readingOnUtc;
    public Date createdOn;
    public Date updatedOn;
    public Date deletedOn;
    public boolean dirty = false;

    private ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("exercise_id", exerciseId);
        values.put("workout_id", workoutId);
        values.put("schedule_id", scheduleId);
        // A null map gives SQL NULL. A map without the TIME_ZONE_NAME entry gives the text "null"
        // from String.valueOf.
        values.put("time_zone", timeZone != null ? String.valueOf(timeZone.get(DateUtils.TIME_ZONE_NAME)) : null);
        values.put("reps", reps);
        values.put("feedback", feedback);
        values.put("reading_on", timeOrZero(readingOn));
        values.put("reading_on_utc", timeOrZero(readingOnUtc));
        values.put("created_on", timeOrZero(createdOn));
        values.put("updated_on", timeOrZero(updatedOn));
        values.put("deleted_on", timeOrZero(deletedOn));
        return values;
    }

    @Override
    public int insert(Database db) {
        try {
            // The table is created on demand, so the first result can be stored on a fresh
            // database.
            db.getWritableDatabase().execSQL(CREATE_TABLE);
            // insert returns -1 when no row is written, and that value becomes fittestId without
            // an exception being raised.
            setPrimaryKey((int) db.getWritableDatabase().insert(TABLE, null, getContentValues()));
            dirty = false;
        } catch (Exception e) {
            Log.e(TAG, "Insert " + TABLE, e);
        }
        return fittestId;
    }

    @Override
    public boolean update(Database db) {
        try {
            // true only means no exception was raised; a fittestId with no row, such as -1,
            // changes nothing.
            db.getWritableDatabase().update(TABLE, getContentValues(), "fittest_id=?",
                    new String[]{String.valueOf(fittestId)});
            dirty = false;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Update " + TABLE, e);
            return false;
        }
    }

    @Override
    public void setPrimaryKey(Integer primaryKey) {
        fittestId = primaryKey;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
}
