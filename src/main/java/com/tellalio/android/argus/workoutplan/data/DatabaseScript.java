/*
 * Builds the schema of the default database from SQL text assets. It drops tables, runs the
 * creation script, and then loads master data only when the cbc_params table returns no rows. Each
 * step opens its own Database instance and disposes it before returning. Scripts are read line by
 * line as UTF-8, and each line is executed as one statement. generateDBTables is the entry point
 * and fixes the order of the steps.
 */
package com.tellalio.android.argus.workoutplan.data;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.tellalio.android.argus.utils.FileUtils;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class DatabaseScript {

    private static final String TAG = DatabaseScript.class.getSimpleName();
    private final Context myContext;


    public DatabaseScript(Context context) {
        myContext = context;
    }

    /**
     * Counts the rows of cbc_params. If the query fails, for example because the table does not
     * exist, the count stays 0, and generateDBTables then loads master data.
     */
    private int checkMasterData(){
        Database db = new Database();
        int numrows = 0;
        Cursor cursor = null;
        try {
            cursor = db.getReadableDatabase().query("cbc_params",
                    new String[]{"param_id as _id"}, null, null, null, null, null);
            numrows = cursor.getCount();
        } catch(Exception e) {
            Log.e(TAG, "Exception: ", e);
        } finally {
            db.dispose();
            if (cursor != null) {
                cursor.close();
            }
        }
        return numrows;

    }

    /**
     * Runs every master-data file in a single transaction. Any exception, such as a missing asset
     * or a failing statement, stops the loop before setTransactionSuccessful. endTransaction then
     * rolls back the inserts from all files, not just the one that failed.
     */
    private void insertMasterData() {

        // Each name maps to the asset DB_Scripts/<name>.txt, and the files run in this array
        // order.
        final String[] tab_break = new String[]{
                "cbc_params",
                "fitness_body_part",
                "fitness_categories",
                "fitness_category_body_part",
                "fitness_exercises",
                "fitness_workout_exercises",
                "fitness_workout",
                "foods_brand_name",
                "foods_common",
                "foods_restaurant",
                "param_details",
                "tags",
                "health_trackers",
                "fitness_exercise_muscle",
                "fitness_videos",
                "fitness_equipment"
        };

        Database db = new Database();

        try {

            db.getWritableDatabase().beginTransaction();

            for (String string : tab_break) {
                InputStream raw = myContext.getAssets().open("DB_Scripts/" + string + ".txt");
                InputStreamReader ir = new InputStreamReader(raw, "UTF-8");
                try {
                BufferedReader reader = new BufferedReader(ir);
                String readerline;


                while ((readerline = reader.readLine()) != null) {

                    // Lines of five characters or fewer, such as blank lines, are skipped rather
                    // than executed.
                    if (readerline.length() > 5) {

                        {
                            db.getWritableDatabase().execSQL(readerline);
                        }
                    }
                }
                } finally {
                    FileUtils.quietCloseReader(ir);
                }
            }

            db.getWritableDatabase().setTransactionSuccessful();
        }
        catch (Exception e){
            Log.e(TAG, "Error while inserting master data: ", e);
        }finally {
            com.tellalio.android.argus.utils.Log.d("DatabaseScript", "database end transaction");
            // Commits only if setTransactionSuccessful was reached above; otherwise the whole
            // batch is discarded.
            db.getWritableDatabase().endTransaction();
            db.dispose();
        }

    }

    private void dropTables() {

        // A stored version below 3.0, for example 2.5, selects drop_tables_3_0.txt; 3.0 or higher
        // selects drop_tables.txt.
        final String scriptName = WorkoutPlansPreferences.getInstance().getCurrentDBVersion() < 3.0 ? "DB_Scripts/drop_tables_3_0.txt" : "DB_Scripts/drop_tables.txt";


        Database db = new Database();

        InputStreamReader tdl_r = null;

        try {

            InputStream tdlRaw = myContext.getAssets().open(scriptName);
            tdl_r = new InputStreamReader(tdlRaw, "UTF-8");

            BufferedReader dropreader = new BufferedReader(tdl_r);
            String drop_readerline;
            while ((drop_readerline = dropreader.readLine()) != null) {

                // Each statement has its own try, so a failing drop is logged and the next line
                // still runs.
                try {

                    db.getWritableDatabase().execSQL(drop_readerline);

                } catch (Exception e) {
                    Log.e(TAG, "Error while droping table: ", e);
                }
            }

        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException while droping table", e);
        } catch (IOException e) {
            Log.e(TAG, "IOException while droping table", e);
        }
        finally {
            FileUtils.quietCloseReader(tdl_r);
            db.dispose();
        }

    }

    /**
     * Runs outside a transaction, so a failing line is logged and skipped while earlier statements
     * stay applied.
     */
    private void createDatabaseTables() {
        dropTables();

        Database db = new Database();

        InputStreamReader dbscript_r = null;

        try {
            InputStream dbsRaw = myContext.getAssets().open("DB_Scripts/DB_script.txt");

            dbscript_r = new InputStreamReader(dbsRaw, "UTF-8");
            BufferedReader reader = new BufferedReader(dbscript_r);
            String readerline;

            while ((readerline = reader.readLine()) != null) {

                try {
                    db.getWritableDatabase().execSQL(readerline);

                } catch (Exception e) {
                    Log.e(TAG, "Error while creating Database tables: ", e);
                }
            }

        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException while creating Database tables:", e);
        } catch (IOException e) {
            Log.e(TAG, "IOException while creating Database tables:", e);
        }
        finally {
            FileUtils.quietCloseReader(dbscript_r);
            db.dispose();
        }
    }

    /**
     * Tables are recreated on every call. Master data is inserted only if checkMasterData finds no
     * rows in cbc_params after the recreation.
     */
    public void generateDBTables() {

        createDatabaseTables();

        if(checkMasterData() < 1){
            insertMasterData();
        }

    }


}
