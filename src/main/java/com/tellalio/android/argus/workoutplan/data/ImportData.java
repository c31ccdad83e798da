/*
 * Creates, in a fixed order, the seven user tables the workout player writes to, through one
 * Database that is disposed of when done. Each script is CREATE TABLE IF NOT EXISTS, so tables
 * that already exist are left as they are.
 */
package com.tellalio.android.argus.workoutplan.data;

import android.content.Context;

import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessCustomExercises;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkout;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkoutExercise;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkoutLog;
import com.tellalio.android.argus.workoutplan.data.fitness.DataLogFitnessTracker;
import com.tellalio.android.argus.workoutplan.data.fitness.DataObjectLabel;
import com.tellalio.android.argus.workoutplan.data.programs.DataFitnessTestLog;

/**
 * Prepares the user's tables of the workout player database after the bundled master data was
 * loaded, so the player can store its logs. Existing rows are kept.
 */
public class ImportData {

    private static final String TAG = ImportData.class.getSimpleName();

    public void importTables(Context context) {
        Database db = new Database();
        try {
            String[] scripts = {
                    DataLogFitnessTracker.CREATE_TABLE,
                    DataFitnessWorkoutLog.CREATE_TABLE,
                    DataFitnessTestLog.CREATE_TABLE,
                    DataFitnessCustomExercises.CREATE_TABLE,
                    DataFitnessWorkout.CREATE_TABLE,
                    DataFitnessWorkoutExercise.CREATE_TABLE,
                    DataObjectLabel.CREATE_TABLE
            };
            // The scripts run in array order; the first failure ends the loop, so the tables after
            // it are not created, while those before it stay.
            for (String script : scripts) {
                db.getWritableDatabase().execSQL(script);
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not create the user tables", e);
        } finally {
            db.dispose();
        }
    }
}
