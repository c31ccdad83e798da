/*
 * Wraps a SQLite database file in the app's databases directory and, on construction, copies a
 * bundled asset with the same name into place when the file cannot be opened. It can also hold
 * in-memory lists of fitness records, which submitChanges writes back by inserting or updating
 * each record through this helper. exportDatabase zips the database file on an AsyncTask into a
 * path supplied by the logs storage service. It then either hands that path to a consumer or
 * starts an email intent with the zip attached. Every constructor runs the existence check and the
 * copy synchronously, so the file is in place before the first query.
 */
package com.tellalio.android.argus.workoutplan.data;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.util.Log;

import com.tellalio.android.argus.logs.LogsStorageService;
import com.tellalio.android.argus.logs.LogsStorageServiceImpl;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Consumer;
import com.tellalio.android.argus.utils.FileUtils;
import com.tellalio.android.argus.utils.SendEmailIntentBuilder;
import com.tellalio.android.argus.utils.ZipManager;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessCustomExercises;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkout;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkoutExercise;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkoutLog;
import com.tellalio.android.argus.workoutplan.data.fitness.DataLogFitnessTracker;
import com.tellalio.android.argus.workoutplan.data.fitness.DataObjectLabel;
import com.tellalio.android.argus.workoutplan.data.programs.DataFitnessTestLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class Database extends SQLiteOpenHelper {

    /**
     * Supplies the log directory and the zip destination path used by exportDatabase.
     */
    private LogsStorageService logsStorageService = new LogsStorageServiceImpl();

    private static final String TAG = Database.class.getSimpleName();

    /**
     * Passed to SQLiteOpenHelper; onUpgrade has no body, so raising this number runs no schema
     * change.
     */
    private static final int DB_VERSION = 1;

    public static final String HC_DB_NAME = "db_healthycloud.sqlite";
    public  static final String DB_NAME = "db_workoutplayer.sqlite";

    /**
     * Full file path resolved in the constructor; used by checkDataBase, by copyDataBase as the
     * copy target, and by exportDatabase as the file to zip.
     */
    private String DB_PATH = "";
    private Context mContext;

    // ***********************************************
    // Variables changes while using the class Entries
    // ***********************************************
    public ArrayList<DataLogFitnessTracker> mDataLogFitnessTrackers;
    /**
     * These lists stay null unless the Database(true) constructor is used, and submitChanges skips
     * any list that is null.
     */
    public ArrayList<DataFitnessCustomExercises> mDataFitnessCustomExerciseses;
    public ArrayList<DataObjectLabel> mDataObjectLabels;
    public ArrayList<DataFitnessWorkout> mDataFitnessWorkouts;
    public ArrayList<DataFitnessWorkoutExercise> mDataFitnessWorkoutExercises;
    public ArrayList<DataFitnessWorkoutLog> mDataFitnessWorkoutLogs;
    public ArrayList<DataFitnessTestLog> mDataFitnessTestLogs;
    /**
     * Set to true by the boolean constructor whether or not it creates the lists.
     */
    private Boolean mAutoSync = false;

    public Boolean getAutoSync() {
        return mAutoSync;
    }

    public void setAutoSync(Boolean mAutoSync) {
        this.mAutoSync = mAutoSync;
    }

    public Context getContext()
    {
        return  mContext;
    }

    /**
     * If createDataBase throws IOException, it is logged here. An Error it throws is not caught
     * and reaches the caller.
     */
    public Database(String dbName) {

        super(AppContextProvider.getContext(), dbName, null, DB_VERSION);
        mContext = AppContextProvider.getContext();
        // The default system path of your application database.
        DB_PATH = mContext.getDatabasePath(dbName).getPath();

        try {
            createDataBase();
        } catch (IOException e) {
            Log.e(TAG, "Database contructor: unable to initialize database", e);
        }

    }
    public Database() {

        this(DB_NAME);

    }

    /**
     * Chains to the default-name constructor, so the asset copy check has already run before the
     * lists are created.
     */
    public Database(boolean createLists){
        this();
        mAutoSync = true;
        if (createLists) {

            mDataLogFitnessTrackers = new ArrayList<DataLogFitnessTracker>();
            mDataFitnessCustomExerciseses = new ArrayList<DataFitnessCustomExercises>();
            mDataObjectLabels = new ArrayList<DataObjectLabel>();
            mDataFitnessWorkouts = new ArrayList<DataFitnessWorkout>();
            mDataFitnessWorkoutExercises = new ArrayList<DataFitnessWorkoutExercise>();
            mDataFitnessWorkoutLogs = new ArrayList<DataFitnessWorkoutLog>();
            mDataFitnessTestLogs = new ArrayList<DataFitnessTestLog>();

        }
    }

    /**
     * Copies the asset only when checkDataBase cannot open the file. A file that exists and opens
     * is never replaced, even if the asset changes.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // Database is created!
        } else {
            // Opening through the helper creates the databases directory and an empty file at
            // DB_PATH, so the FileOutputStream in copyDataBase has a place to write before it
            // overwrites that file with the asset bytes.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Returns true only when the file opens read-only. A missing or unreadable file raises
     * SQLiteException, which is logged, and the method returns false. A successful handle is
     * closed at once, so this check leaves nothing open.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            Log.e(TAG, "checkDataBase - SQLiteException", e);
        }

        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    @Override
    public void close() {
        super.close();
        // After super.close, these getters open the database again before closing the returned
        // handles.
        if (getReadableDatabase().isOpen()) {
            getReadableDatabase().close();
        }
        if (getWritableDatabase().isOpen()) {
            getWritableDatabase().close();
        }
    }

    /**
     * The asset name is getDatabaseName(), the name given to the constructor, for example
     * "db_workoutplayer.sqlite" for the default constructor. Bytes are copied in 1024-byte chunks
     * until read returns -1. Any exception is logged here and not rethrown, and both streams are
     * closed in finally either way.
     */
    private void copyDataBase() throws IOException {
        final String outFileName = DB_PATH;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mContext.getAssets().open(getDatabaseName());
            out = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.flush();
        } catch (Exception ex) {
            Log.e(TAG, "Exception while copying Database ", ex);
        } finally {
            FileUtils.quietCloseStream(in);
            FileUtils.quietCloseStream(out);

        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void startMigration(){

    }

    /**
     * Lists are flushed in a fixed order: trackers, custom exercises, workouts, workout exercises,
     * labels, workout logs, then test logs. Example: a record with id 0 is inserted, one with id
     * 12 and dirty set is updated, and one with id 12 and dirty clear is left alone.
     */
    public void submitChanges() {
        // Inserts new entries (id <= 0) and updates existing ones marked dirty.
        if (mDataLogFitnessTrackers != null) {
            for (DataLogFitnessTracker fitnessTracker : mDataLogFitnessTrackers) {
                if (fitnessTracker.logFitnessId <= 0) {
                    fitnessTracker.insert(this);
                } else if ((fitnessTracker.logFitnessId > 0) && (fitnessTracker.dirty == true)) {
                    fitnessTracker.update(this);
                }

            }
        }
        if (mDataFitnessCustomExerciseses != null) {
            for (DataFitnessCustomExercises fitnessCustomExercises : mDataFitnessCustomExerciseses) {
                if (fitnessCustomExercises.exerciseId <= 0) {
                    fitnessCustomExercises.insert(this);
                } else if ((fitnessCustomExercises.exerciseId > 0) && (fitnessCustomExercises.dirty == true)) {
                    fitnessCustomExercises.update(this);
                }

            }
        }
        if (mDataFitnessWorkouts != null) {
            for (DataFitnessWorkout fitnessWorkout : mDataFitnessWorkouts) {
                if (fitnessWorkout.fitnessWorkoutId <= 0) {
                    fitnessWorkout.insert(this);
                } else if ((fitnessWorkout.fitnessWorkoutId > 0) && (fitnessWorkout.dirty == true)) {
                    fitnessWorkout.update(this);
                }

            }
        }
        if (mDataFitnessWorkoutExercises != null) {
            for (DataFitnessWorkoutExercise fitnessWorkoutExercise : mDataFitnessWorkoutExercises) {
                if (fitnessWorkoutExercise.workoutExerciseId <= 0) {
                    fitnessWorkoutExercise.insert(this);
                } else if ((fitnessWorkoutExercise.workoutExerciseId > 0) && (fitnessWorkoutExercise.dirty == true)) {
                    fitnessWorkoutExercise.update(this);
                }

            }
        }
        if (mDataObjectLabels != null) {
            for (DataObjectLabel objectLabel : mDataObjectLabels) {
                if (objectLabel.objectLabelId <= 0) {
                    objectLabel.insert(this);
                } else if ((objectLabel.objectLabelId > 0) && (objectLabel.dirty == true)) {
                    objectLabel.update(this);
                }

            }
        }
        if (mDataFitnessWorkoutLogs != null) {
            for (DataFitnessWorkoutLog fintessWorkoutLog : mDataFitnessWorkoutLogs) {
                if (fintessWorkoutLog.fitnessWorkoutLogId <= 0) {
                    fintessWorkoutLog.insert(this);
                } else if ((fintessWorkoutLog.fitnessWorkoutLogId > 0) && (fintessWorkoutLog.dirty == true)) {
                    fintessWorkoutLog.update(this);
                }

            }
        }
        if (mDataFitnessTestLogs != null) {
            for (DataFitnessTestLog fintessTestLog : mDataFitnessTestLogs) {
                if (fintessTestLog.fittestId <= 0) {
                    fintessTestLog.insert(this);
                } else if ((fintessTestLog.fittestId > 0) && (fintessTestLog.dirty == true)) {
                    fintessTestLog.update(this);
                }

            }
        }

    }

    /**
     * Same as close; kept as the release call used by DatabaseScript.
     */
    public void dispose() {
        this.close();
    }

    /**
     * Attaches the zip to an email intent. FLAG_ACTIVITY_NEW_TASK is needed because mContext is
     * the application context rather than an Activity, and Android requires that flag when
     * starting an activity from such a context.
     */
    public void exportDatabase() {
        exportDatabase((Consumer<String>)zipPath ->
        {
            Intent emailIntent = new SendEmailIntentBuilder().build("Database File", "Old DB file", "", zipPath);

            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(emailIntent);
        });
    }

    public void exportDatabase(Consumer<String> onSuccess) {
        // Creates the log directory first, so the zip written under it has an existing parent
        // directory.
        logsStorageService.ensureLogDirExists();

        String zipPath = logsStorageService.getDbZipPath();

        DatabaseCompressTask task = new DatabaseCompressTask(new ZipManager.ZipProcessListener() {
            @Override
            public void onStartZipping() {

            }

            @Override
            public void onSuccessZipping(String zippedFile) {
                // Passes the path computed above to the consumer, not the zippedFile argument.
                onSuccess.consume(zipPath);
            }

            @Override
            public void onErrorZipping(Exception e) {

            }
        }, DB_PATH, zipPath);
        // Returns at once. The zipping runs in doInBackground, and start and error events are
        // ignored by this listener.
        task.execute();
    }

    /**
     * Despite its name, dbName receives a full file path here, because exportDatabase passes
     * DB_PATH.
     */
    public static class DatabaseCompressTask extends AsyncTask {
        private ZipManager.ZipProcessListener listener;
        private final String dbName;
        private final String outputPath;

        public DatabaseCompressTask(ZipManager.ZipProcessListener listener, String dbName, String outputPath) {
            this.listener = listener;
            this.dbName = dbName;
            this.outputPath = outputPath;
        }

        /**
         * Zips the one file into outputPath. Any exception is logged, and the task result is
         * always null.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            try {
                /* Create a new Zip file */

                File dbFile = new File(dbName);
                new ZipManager(listener).zip(Collections.singletonList(dbFile), outputPath);
            } catch (Exception e) {
                com.tellalio.android.argus.utils.Log.e("Error attempting to compress a file", e);
            }

            return null;

        }
    }
}
