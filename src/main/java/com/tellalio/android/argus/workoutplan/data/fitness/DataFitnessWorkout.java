/*
 * Maps one user-made workout to a row of fitness_workout_user, with the same insert, update, range
 * read and delete-all steps as DataFitnessCustomExercises. insert creates the table if needed and
 * stores the row id in fitnessWorkoutId, which update then uses as its key. toJSONObject starts
 * from the stored workout JSON and adds the row's uuid, server id, update time and deleted flag to
 * give the server's form.
 */
package com.tellalio.android.argus.workoutplan.data.fitness;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;
import com.tellalio.android.argus.workoutplan.data.IDataSync;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

/**
 * A workout the user made (table fitness_workout_user). workoutJson holds the workout's own JSON
 * (name, description, ...); its exercises are {@link DataFitnessWorkoutExercise} rows.
 */
public class DataFitnessWorkout extends BaseDataEntity implements IDataSync {

    private static final String TAG = DataFitnessWorkout.class.getSimpleName();
    private static final String TABLE = "fitness_workout_user";
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (fitness_workout_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, workout_json TEXT, workout_image TEXT,"
            + " created_on INTEGER, updated_on INTEGER, deleted_on INTEGER, server_id TEXT)";

    /**
     * -1 until an insert sets it; update writes to the row with this id.
     */
    public int fitnessWorkoutId = -1;
    public String uuid = "";
    public String workoutJson = "";
    public String workoutImage = "";
    public Date createdOn;
    public Date updatedOn;
    public Date deletedOn;
    public String serverId = "";
    /**
     * Cleared by insert and update only.
     */
    public boolean dirty = false;

    /** The workout's JSON with its ids and deletion added, as the server keeps custom workouts. */
    public JSONObject toJSONObject() throws JSONException {
        // A null or empty workoutJson starts from an empty object; text that is not valid JSON
        // throws JSONException to the caller.
        JSONObject object = new JSONObject(workoutJson != null && workoutJson.length() > 0 ? workoutJson : "{}");
        // These puts overwrite keys of the same name in the stored JSON. Example: workoutJson
        // {"name":"Legs"}, uuid "u1", empty serverId, updatedOn at 5000 ms and no deletedOn give
        // {"name":"Legs","remoteid":"u1","modified":5000,"deleted":false}.
        object.put("remoteid", uuid);
        if (serverId != null && serverId.length() > 0) {
            object.put("id", serverId);
        }
        if (updatedOn != null) {
            object.put("modified", updatedOn.getTime());
        }
        object.put("deleted", deletedOn != null);
        return object;
    }

    /**
     * The key column is left out so SQLite assigns it; null dates are written as 0.
     */
    private ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("workout_json", workoutJson);
        values.put("workout_image", workoutImage);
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
        return fitnessWorkoutId;
    }

    @Override
    public boolean update(Database db) {
        try {
            // The count of changed rows is not looked at, so true also comes back when no row
            // matched.
            db.getWritableDatabase().update(TABLE, getContentValues(), "fitness_workout_id=?",
                    new String[]{String.valueOf(fitnessWorkoutId)});
            dirty = false;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Update " + TABLE, e);
            return false;
        }
    }

    @Override
    public void setPrimaryKey(Integer primaryKey) {
        fitnessWorkoutId = primaryKey;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public ArrayList<DataFitnessWorkout> getDataWithDateRange(Date startDate, Date endDate, Database db) {
        // Bounds are exclusive epoch ms, so a row updated exactly at start or end is left out; a
        // null date throws inside the try and yields null.
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE
                        + " WHERE updated_on>? AND updated_on<?",
                new String[]{String.valueOf(startDate.getTime()), String.valueOf(endDate.getTime())})) {
            ArrayList<DataFitnessWorkout> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                DataFitnessWorkout workout = new DataFitnessWorkout();
                workout.fitnessWorkoutId = cursor.getInt(cIndex(cursor, "fitness_workout_id"));
                workout.uuid = cursor.getString(cIndex(cursor, "uuid"));
                workout.workoutJson = cursor.getString(cIndex(cursor, "workout_json"));
                workout.workoutImage = cursor.getString(cIndex(cursor, "workout_image"));
                workout.createdOn = dateOrNull(cursor, cIndex(cursor, "created_on"));
                workout.updatedOn = dateOrNull(cursor, cIndex(cursor, "updated_on"));
                workout.deletedOn = dateOrNull(cursor, cIndex(cursor, "deleted_on"));
                // A null server_id stays null here; getServerId turns it into "".
                workout.serverId = cursor.getString(cIndex(cursor, "server_id"));
                result.add(workout);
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
        // null is returned as "", the value for a row that was never synced.
        return serverId != null ? serverId : "";
    }
}
