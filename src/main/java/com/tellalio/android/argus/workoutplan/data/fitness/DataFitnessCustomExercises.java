/*
 * Maps one user exercise to a row of fitness_custom_exercises and back. insert and update write
 * the fields through getContentValues; insert creates the table first and stores the new row id in
 * exerciseId. getDataWithDateRange rebuilds objects from rows for syncing, and deleteAllData
 * empties the table. Dates are kept as epoch milliseconds, with 0 for none.
 */
package com.tellalio.android.argus.workoutplan.data.fitness;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;
import com.tellalio.android.argus.workoutplan.data.IDataSync;

import java.util.ArrayList;
import java.util.Date;

/** An exercise the user made (table fitness_custom_exercises); params names its logged values. */
public class DataFitnessCustomExercises extends BaseDataEntity implements IDataSync {

    private static final String TAG = DataFitnessCustomExercises.class.getSimpleName();
    private static final String TABLE = "fitness_custom_exercises";
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (exercise_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, exercise_name TEXT, exercise_desc TEXT,"
            + " params TEXT, created_on INTEGER, updated_on INTEGER, deleted_on INTEGER, server_id TEXT)";

    /**
     * -1 until an insert sets it from the row id; update matches its row by this value.
     */
    public int exerciseId = -1;
    public String uuid = "";
    public String exerciseName = "";
    public String exerciseDesc = "";
    public String params = "";
    public Date createdOn;
    public Date updatedOn;
    public Date deletedOn;
    public String serverId = "";
    /**
     * Cleared after insert and after update; nothing in this class sets it.
     */
    public boolean dirty = false;

    /**
     * The key column is left out so SQLite assigns it; a null date is written as 0, which
     * dateOrNull reads back as null.
     */
    private ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("exercise_name", exerciseName);
        values.put("exercise_desc", exerciseDesc);
        values.put("params", params);
        values.put("created_on", timeOrZero(createdOn));
        values.put("updated_on", timeOrZero(updatedOn));
        values.put("deleted_on", timeOrZero(deletedOn));
        values.put("server_id", serverId);
        return values;
    }

    @Override
    public int insert(Database db) {
        try {
            // The table is created first, so an insert works even when the user tables were never
            // prepared.
            db.getWritableDatabase().execSQL(CREATE_TABLE);
            // SQLiteDatabase.insert returns -1 when the row is not written, so exerciseId then
            // becomes -1; if an exception is thrown instead, exerciseId keeps its old value and
            // dirty stays as it was.
            setPrimaryKey((int) db.getWritableDatabase().insert(TABLE, null, getContentValues()));
            dirty = false;
        } catch (Exception e) {
            Log.e(TAG, "Insert " + TABLE, e);
        }
        return exerciseId;
    }

    @Override
    public boolean update(Database db) {
        try {
            // The count of changed rows is not looked at, so true comes back even when no row has
            // this id.
            db.getWritableDatabase().update(TABLE, getContentValues(), "exercise_id=?",
                    new String[]{String.valueOf(exerciseId)});
            dirty = false;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Update " + TABLE, e);
            return false;
        }
    }

    @Override
    public void setPrimaryKey(Integer primaryKey) {
        exerciseId = primaryKey;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public ArrayList<DataFitnessCustomExercises> getDataWithDateRange(Date startDate, Date endDate, Database db) {
        // Both bounds are exclusive and compared as epoch ms: for start 1000 and end 2000, a row
        // updated at 1000 is left out and one at 1500 is kept. Rows stored with 0 fall outside any
        // range that starts at 0 or later. A null date throws inside the try, so it ends in the
        // catch and null is returned.
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE
                        + " WHERE updated_on>? AND updated_on<?",
                new String[]{String.valueOf(startDate.getTime()), String.valueOf(endDate.getTime())})) {
            ArrayList<DataFitnessCustomExercises> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                DataFitnessCustomExercises exercise = new DataFitnessCustomExercises();
                exercise.exerciseId = cursor.getInt(cIndex(cursor, "exercise_id"));
                exercise.uuid = cursor.getString(cIndex(cursor, "uuid"));
                exercise.exerciseName = cursor.getString(cIndex(cursor, "exercise_name"));
                exercise.exerciseDesc = cursor.getString(cIndex(cursor, "exercise_desc"));
                exercise.params = cursor.getString(cIndex(cursor, "params"));
                exercise.createdOn = dateOrNull(cursor, cIndex(cursor, "created_on"));
                exercise.updatedOn = dateOrNull(cursor, cIndex(cursor, "updated_on"));
                exercise.deletedOn = dateOrNull(cursor, cIndex(cursor, "deleted_on"));
                String serverId = cursor.getString(cIndex(cursor, "server_id"));
                // A null server_id becomes "", matching the field's default.
                exercise.serverId = serverId != null ? serverId : "";
                result.add(exercise);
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
        // db is not used; the value comes from the field.
        return serverId;
    }
}
