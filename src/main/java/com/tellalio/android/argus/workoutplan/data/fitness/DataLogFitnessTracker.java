/*
 * Maps one logged exercise set to a row of log_fitness_tracker and back. Writes go through
 * getContentValues, which turns the fields into columns. insert creates the table if needed and
 * keeps the generated row id as logFitnessId, which update then matches on. getLogsOfWorkoutLog
 * builds new objects from the live rows of one workout log. The time zone is kept in timeZoneMap
 * under DateUtils.TIME_ZONE_NAME and stored as text, and toExerciseLog reshapes a set into a
 * workout's exercise log entry.
 */
package com.tellalio.android.argus.workoutplan.data.fitness;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * One logged set of an exercise (table log_fitness_tracker): its values joined with "|" in the
 * exercise's parameter order, e.g. "-1|12" for weight then reps, and the workout log it belongs to.
 */
public class DataLogFitnessTracker extends BaseDataEntity {

    private static final String TAG = DataLogFitnessTracker.class.getSimpleName();
    private static final String TABLE = "log_fitness_tracker";
    /**
     * Dates are kept in INTEGER columns, and deleted_on is the marker that getLogsOfWorkoutLog
     * filters live rows on.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (log_fitness_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, user_id INTEGER, exercise_id INTEGER,"
            + " exercise_values TEXT, notes TEXT, time_zone TEXT, reading_on INTEGER, reading_on_utc INTEGER,"
            + " created_on INTEGER, updated_on INTEGER, deleted_on INTEGER, workout_log_uuid TEXT, server_id TEXT)";

    /**
     * Stays -1 until insert stores the generated row id; update finds its row by this value.
     */
    public int logFitnessId = -1;
    public String uuid = "";
    public Long userId = -1L;
    public Integer exerciseId;
    public String values = "";
    public String notes = "";
    public Date readingOn;
    public Date readingOnUtc;
    public String readingOnDate;
    public Date createdOn;
    public Date updatedOn;
    public Date deletedOn;
    public String workoutLogUuid = "";
    public String serverId = "";
    public boolean dirty = false;
    /**
     * Only the TIME_ZONE_NAME entry is written to the table; any other entries are not stored.
     */
    private HashMap<String, Object> timeZoneMap = new HashMap<>();

    public HashMap<String, Object> getTimeZoneMap() {
        return timeZoneMap;
    }

    public void setTimeZoneMap(HashMap<String, Object> timeZoneMap) {
        // A null map is replaced by an empty one, so getContentValues can always call get on it.
        this.timeZoneMap = timeZoneMap != null ? timeZoneMap : new HashMap<>();
    }

    /** The live sets logged in the given workout log, oldest first. */
    public ArrayList<DataLogFitnessTracker> getLogsOfWorkoutLog(String workoutLogUuid, Database db) {
        ArrayList<DataLogFitnessTracker> result = new ArrayList<>();
        // Only rows whose deleted_on is exactly 0 match, because in SQL a NULL deleted_on does not
        // equal 0; reading_on puts the sets in logged order.
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE
                + " WHERE workout_log_uuid=? AND deleted_on=0 ORDER BY reading_on ASC", new String[]{workoutLogUuid})) {
            while (cursor.moveToNext()) {
                DataLogFitnessTracker log = new DataLogFitnessTracker();
                log.logFitnessId = cursor.getInt(cIndex(cursor, "log_fitness_id"));
                log.uuid = cursor.getString(cIndex(cursor, "uuid"));
                log.userId = cursor.getLong(cIndex(cursor, "user_id"));
                log.exerciseId = cursor.getInt(cIndex(cursor, "exercise_id"));
                log.values = cursor.getString(cIndex(cursor, "exercise_values"));
                log.notes = cursor.getString(cIndex(cursor, "notes"));
                // Only the zone name is restored, as a one-entry map. deleted_on is not read back,
                // so deletedOn stays null on every returned set.
                log.timeZoneMap.put(DateUtils.TIME_ZONE_NAME, cursor.getString(cIndex(cursor, "time_zone")));
                log.readingOn = dateOrNull(cursor, cIndex(cursor, "reading_on"));
                log.readingOnUtc = dateOrNull(cursor, cIndex(cursor, "reading_on_utc"));
                log.createdOn = dateOrNull(cursor, cIndex(cursor, "created_on"));
                log.updatedOn = dateOrNull(cursor, cIndex(cursor, "updated_on"));
                log.workoutLogUuid = cursor.getString(cIndex(cursor, "workout_log_uuid"));
                log.serverId = cursor.getString(cIndex(cursor, "server_id"));
                result.add(log);
            }
        } catch (Exception e) {
            // Any failure, a missing table included, is logged, and the sets read so far are
            // returned, so callers get an empty or partial list rather than an exception.
            Log.e(TAG, "Could not read " + TABLE, e);
        }
        return result;
    }

    private ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("user_id", userId);
        values.put("exercise_id", exerciseId);
        values.put("exercise_values", this.values);
        values.put("notes", notes);
        // With no TIME_ZONE_NAME entry, String.valueOf(null) stores the text "null" rather than
        // SQL NULL.
        values.put("time_zone", String.valueOf(timeZoneMap.get(DateUtils.TIME_ZONE_NAME)));
        values.put("reading_on", timeOrZero(readingOn));
        values.put("reading_on_utc", timeOrZero(readingOnUtc));
        values.put("created_on", timeOrZero(createdOn));
        values.put("updated_on", timeOrZero(updatedOn));
        values.put("deleted_on", timeOrZero(deletedOn));
        values.put("workout_log_uuid", workoutLogUuid);
        values.put("server_id", serverId);
        return values;
    }

    @Override
    public int insert(Database db) {
        try {
            // The table is created on demand, so the first insert works on a database that never
            // ran CREATE_TABLE.
            db.getWritableDatabase().execSQL(CREATE_TABLE);
            // SQLiteDatabase.insert returns the new row id, or -1 when no row was written, and
            // that value becomes logFitnessId either way.
            setPrimaryKey((int) db.getWritableDatabase().insert(TABLE, null, getContentValues()));
            dirty = false;
        } catch (Exception e) {
            Log.e(TAG, "Insert " + TABLE, e);
        }
        return logFitnessId;
    }

    @Override
    public boolean update(Database db) {
        try {
            // true reports only that no exception was raised. The number of matched rows is not
            // checked, and that number is zero for a logFitnessId of -1.
            db.getWritableDatabase().update(TABLE, getContentValues(), "log_fitness_id=?",
                    new String[]{String.valueOf(logFitnessId)});
            dirty = false;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Update " + TABLE, e);
            return false;
        }
    }

    @Override
    public void setPrimaryKey(Integer primaryKey) {
        logFitnessId = primaryKey;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /** The set as an entry of a workout's "exercise_logs". */
    public HashMap<String, Object> toExerciseLog(String params) {
        // exercise_id is sent as text, so a null exerciseId becomes "null". params should list the
        // parameter names in the same order as values.
        HashMap<String, Object> log = new HashMap<>();
        log.put("remoteid", uuid);
        log.put("exercise_id", String.valueOf(exerciseId));
        log.put("exercise_params", params);
        log.put("values", values);
        log.put("notes", notes);
        log.put("workout_log_uuid", workoutLogUuid);
        log.put("timestamp", timeOrZero(readingOn));
        return log;
    }
}
