/*
 * Maps one played workout to a row of fitness_workout_log and builds its check-in for migration. A
 * row is loaded by the uuid constructor or, many at a time, by getDataWithDateRange; both fill the
 * fields through read. insert and update write them back through getContentValues, and insert
 * stores the new row id. getCheckIn gathers the log_fitness_tracker rows of this uuid and, when an
 * ExerciseListener was set first, adds each exercise's parameter names to its entry. getCheckIns
 * wraps that single check-in in a list.
 */
package com.tellalio.android.argus.workoutplan.data.fitness;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;
import com.tellalio.android.argus.workoutplan.data.IMigrate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One played workout (table fitness_workout_log). Its sets are the log_fitness_tracker rows with
 * its uuid; as a check-in it is a "workout_log" carrying them as "exercise_logs".
 */
public class DataFitnessWorkoutLog extends BaseDataEntity implements IMigrate {

    private static final String TAG = DataFitnessWorkoutLog.class.getSimpleName();
    private static final String TABLE = "fitness_workout_log";
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (fitness_workout_log_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, workout_id TEXT,"
            + " workout_name TEXT, notes TEXT, time_zone TEXT, reading_on INTEGER, created_on INTEGER,"
            + " updated_on INTEGER, deleted_on INTEGER, server_id TEXT)";

    /** Gives the parameter names (e.g. "weight", "reps") of an exercise, null when unknown. */
    public interface ExerciseListener {
        /**
         * getCheckIn joins the returned names with "|"; null is treated as no names.
         */
        List<String> getExerciseParams(long exerciseId);
    }

    /**
     * -1 until an insert sets it or read loads it from a row.
     */
    public int fitnessWorkoutLogId = -1;
    public String uuid = "";
    public String workoutId = "";
    public String workoutName = "";
    public String notes = "";
    public String timeZone = "";
    public Date readingOn;
    public Date createdOn;
    public Date updatedOn;
    public Date deletedOn;
    public String serverId = "";
    public boolean dirty = false;
    /**
     * Not stored in the table and not filled by read, so loaded logs have none until
     * setExerciseListener is called.
     */
    private ExerciseListener exerciseListener;

    public DataFitnessWorkoutLog() {
    }

    /** Loads the log with the given uuid; the fields keep their defaults when there is none. */
    public DataFitnessWorkoutLog(Database db, String uuid) {
        // Unlike the range read, errors here are not caught and reach the caller;
        // try-with-resources closes the cursor either way.
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE uuid=?",
                new String[]{uuid})) {
            // When several rows share the uuid, only the first one is read.
            if (cursor.moveToFirst()) {
                read(cursor);
            }
        }
    }

    public void setExerciseListener(ExerciseListener exerciseListener) {
        this.exerciseListener = exerciseListener;
    }

    /**
     * Shared by the uuid constructor and getDataWithDateRange. Text columns holding NULL come back
     * as null, replacing the "" defaults.
     */
    private void read(Cursor cursor) {
        fitnessWorkoutLogId = cursor.getInt(cIndex(cursor, "fitness_workout_log_id"));
        uuid = cursor.getString(cIndex(cursor, "uuid"));
        workoutId = cursor.getString(cIndex(cursor, "workout_id"));
        workoutName = cursor.getString(cIndex(cursor, "workout_name"));
        notes = cursor.getString(cIndex(cursor, "notes"));
        timeZone = cursor.getString(cIndex(cursor, "time_zone"));
        readingOn = dateOrNull(cursor, cIndex(cursor, "reading_on"));
        createdOn = dateOrNull(cursor, cIndex(cursor, "created_on"));
        updatedOn = dateOrNull(cursor, cIndex(cursor, "updated_on"));
        deletedOn = dateOrNull(cursor, cIndex(cursor, "deleted_on"));
        serverId = cursor.getString(cIndex(cursor, "server_id"));
    }

    /**
     * The key column is left out so SQLite assigns it; null dates are written as 0.
     */
    private ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("workout_id", workoutId);
        values.put("workout_name", workoutName);
        values.put("notes", notes);
        values.put("time_zone", timeZone);
        values.put("reading_on", timeOrZero(readingOn));
        values.put("created_on", timeOrZero(createdOn));
        values.put("updated_on", timeOrZero(updatedOn));
        values.put("deleted_on", timeOrZero(deletedOn));
        values.put("server_id", serverId);
        return values;
    }

    @Override
    public int insert(Database db) {
        try {
            db.getWritableDatabase().execSQL(CREATE_TABLE);
            // A -1 from SQLiteDatabase.insert becomes the id; after an exception the old id is
            // returned unchanged.
            setPrimaryKey((int) db.getWritableDatabase().insert(TABLE, null, getContentValues()));
            dirty = false;
        } catch (Exception e) {
            Log.e(TAG, "Insert " + TABLE, e);
        }
        return fitnessWorkoutLogId;
    }

    @Override
    public boolean update(Database db) {
        try {
            // The count of changed rows is not looked at, so true also comes back when no row
            // matched.
            db.getWritableDatabase().update(TABLE, getContentValues(), "fitness_workout_log_id=?",
                    new String[]{String.valueOf(fitnessWorkoutLogId)});
            dirty = false;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Update " + TABLE, e);
            return false;
        }
    }

    @Override
    public void setPrimaryKey(Integer primaryKey) {
        fitnessWorkoutLogId = primaryKey;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /** The workout as a "workout_log" check-in with its logged sets. */
    public CheckIn getCheckIn(Database db) {
        CheckIn checkIn = new CheckIn("workout_log");
        // remoteid is always set; id is added only once the row has a server id.
        checkIn.setProperty("remoteid", uuid);
        if (serverId != null && serverId.length() > 0) {
            checkIn.setProperty("id", serverId);
        }
        checkIn.setProperty("workout_uuid", workoutId);
        // timestamp is epoch ms and is left out when readingOn is null.
        if (readingOn != null) {
            checkIn.setProperty("timestamp", readingOn.getTime());
        }
        ArrayList<HashMap<String, Object>> exerciseLogs = new ArrayList<>();
        // Each tracker row that carries this log's uuid becomes one entry of exercise_logs.
        for (DataLogFitnessTracker log : new DataLogFitnessTracker().getLogsOfWorkoutLog(uuid, db)) {
            // The listener is asked only for a non-null exerciseId. Example: params
            // ["weight","reps"] give "weight|reps"; with no listener, no id or a null answer the
            // entry gets "".
            List<String> params = exerciseListener != null && log.exerciseId != null
                    ? exerciseListener.getExerciseParams(log.exerciseId) : null;
            exerciseLogs.add(log.toExerciseLog(params != null ? TextUtils.join("|", params) : ""));
        }
        // The workout name travels as workout_description inside the nested map, next to the set
        // entries.
        HashMap<String, Object> workoutJson = new HashMap<>();
        workoutJson.put("workout_description", workoutName);
        workoutJson.put("exercise_logs", exerciseLogs);
        checkIn.setProperty("fitness_workout_json", workoutJson);
        // The deleted property is added only for a deleted log; a live log's check-in has none.
        if (deletedOn != null) {
            checkIn.setProperty("deleted", Boolean.TRUE);
        }
        return checkIn;
    }

    @Override
    public ArrayList<CheckIn> getCheckIns(Database db) {
        // new ArrayList copies the fixed singleton list, so the caller may add to the result.
        return new ArrayList<>(Collections.singletonList(getCheckIn(db)));
    }

    @Override
    public ArrayList<DataFitnessWorkoutLog> getDataWithDateRange(Date startDate, Date endDate, Database db) {
        // Bounds are exclusive epoch ms; a null date throws inside the try, so the catch returns
        // null.
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE
                        + " WHERE updated_on>? AND updated_on<?",
                new String[]{String.valueOf(startDate.getTime()), String.valueOf(endDate.getTime())})) {
            ArrayList<DataFitnessWorkoutLog> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                DataFitnessWorkoutLog log = new DataFitnessWorkoutLog();
                log.read(cursor);
                result.add(log);
            }
            return result;
        } catch (Exception e) {
            Log.e(TAG, "Could not read " + TABLE, e);
            return null;
        }
    }

    @Override
    public boolean deleteAllData(Database db) {
        try {
            db.getWritableDatabase().execSQL("DELETE FROM " + TABLE);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Delete " + TABLE, e);
            return false;
        }
    }

    @Override
    public Date getDeletedOn() {
        return deletedOn;
    }

    @Override
    public String getServerId(Database db) {
        // null is returned as "", the value for a log that was never synced.
        return serverId != null ? serverId : "";
    }
}
