/*
 * Maps one exercise of a user-made workout to a row of fitness_workout_exercise_user, linked to
 * its workout by workout_uuid. insert, update and getContentValues work as in DataFitnessWorkout.
 * Rows are read only through getWorkoutExercisesOnWorkoutIncludingDeleted, which is called on a
 * blank instance and returns new objects in sort_order. toJSONObject gives one exercise in the
 * server's form. The table has no created_on or server_id column, and the class is not an
 * IDataSync.
 */
package com.tellalio.android.argus.workoutplan.data.fitness;

import android.content.ContentValues;
import android.database.Cursor;

import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

/** An exercise of a user's workout (table fitness_workout_exercise_user), with its sets and reps. */
public class DataFitnessWorkoutExercise extends BaseDataEntity {

    private static final String TAG = DataFitnessWorkoutExercise.class.getSimpleName();
    private static final String TABLE = "fitness_workout_exercise_user";
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (workout_exercise_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, workout_uuid TEXT, exercise_id INTEGER,"
            + " exercise_uuid TEXT, sets INTEGER, reps TEXT, sort_order INTEGER, updated_on INTEGER, deleted_on INTEGER)";

    /**
     * -1 until an insert sets it; update matches its row by this value.
     */
    public int workoutExerciseId = -1;
    public String uuid = "";
    public String workoutUuid = "";
    /**
     * An int, so it is 0 when never set, and toJSONObject sends it as is.
     */
    public int exerciseId;
    public String exerciseUuid = "";
    public int sets;
    public String reps = "";
    public int sortOrder;
    public Date updatedOn;
    public Date deletedOn;
    public boolean dirty = false;

    /** The exercises of the workout in their order, deleted ones included. */
    public ArrayList<DataFitnessWorkoutExercise> getWorkoutExercisesOnWorkoutIncludingDeleted(DataFitnessWorkout workout, Database db) {
        // The list is made before the query, so a read error returns the rows read so far,
        // possibly none, never null, unlike DataFitnessWorkout's range read.
        ArrayList<DataFitnessWorkoutExercise> result = new ArrayList<>();
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE
                + " WHERE workout_uuid=? ORDER BY sort_order ASC", new String[]{workout.uuid})) {
            while (cursor.moveToNext()) {
                DataFitnessWorkoutExercise exercise = new DataFitnessWorkoutExercise();
                exercise.workoutExerciseId = cursor.getInt(cIndex(cursor, "workout_exercise_id"));
                exercise.uuid = cursor.getString(cIndex(cursor, "uuid"));
                exercise.workoutUuid = cursor.getString(cIndex(cursor, "workout_uuid"));
                exercise.exerciseId = cursor.getInt(cIndex(cursor, "exercise_id"));
                exercise.exerciseUuid = cursor.getString(cIndex(cursor, "exercise_uuid"));
                exercise.sets = cursor.getInt(cIndex(cursor, "sets"));
                exercise.reps = cursor.getString(cIndex(cursor, "reps"));
                exercise.sortOrder = cursor.getInt(cIndex(cursor, "sort_order"));
                exercise.updatedOn = dateOrNull(cursor, cIndex(cursor, "updated_on"));
                exercise.deletedOn = dateOrNull(cursor, cIndex(cursor, "deleted_on"));
                result.add(exercise);
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not read " + TABLE, e);
        }
        return result;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("remoteid", uuid);
        object.put("exercise_id", exerciseId);
        // custom_exercise_uuid is added only for a non-empty exerciseUuid. Example: sets 3, reps
        // "10", sortOrder 2, empty exerciseUuid and no deletedOn give remoteid, exercise_id,
        // "sets":3, "reps":"10", "order":2 and "deleted":false.
        if (exerciseUuid != null && exerciseUuid.length() > 0) {
            object.put("custom_exercise_uuid", exerciseUuid);
        }
        object.put("sets", sets);
        object.put("reps", reps);
        object.put("order", sortOrder);
        // updatedOn is not part of the JSON.
        object.put("deleted", deletedOn != null);
        return object;
    }

    /**
     * The key column is left out so SQLite assigns it; null dates are written as 0.
     */
    private ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("workout_uuid", workoutUuid);
        values.put("exercise_id", exerciseId);
        values.put("exercise_uuid", exerciseUuid);
        values.put("sets", sets);
        values.put("reps", reps);
        values.put("sort_order", sortOrder);
        values.put("updated_on", timeOrZero(updatedOn));
        values.put("deleted_on", timeOrZero(deletedOn));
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
        return workoutExerciseId;
    }

    @Override
    public boolean update(Database db) {
        try {
            // The count of changed rows is not looked at, so true also comes back when no row
            // matched.
            db.getWritableDatabase().update(TABLE, getContentValues(), "workout_exercise_id=?",
                    new String[]{String.valueOf(workoutExerciseId)});
            dirty = false;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Update " + TABLE, e);
            return false;
        }
    }

    @Override
    public void setPrimaryKey(Integer primaryKey) {
        workoutExerciseId = primaryKey;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
}
