package com.tellalio.android.argus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tellalio.android.argus.utils.Log;

import java.io.File;

/**
 * The app's general database ("tellalio.db"): check-ins, exercise trails and meta data, each a
 * table of records keyed by id with their JSON data. Data of the legacy app is imported into it.
 */
public class TellalioDatabase extends SQLiteOpenHelper {

    private static final String LOG_TAG = "TellalioDatabase";
    private static final String DATABASE_NAME = "tellalio.db";
    private static final int DATABASE_VERSION = 1;

    private static final Table CHECK_IN_TABLE = new Table("check_in");
    private static final Table EXERCISE_TRAIL_TABLE = new Table("exercise_trail");
    private static final Table META_TABLE = new Table("meta");

    private static volatile TellalioDatabase sInstance;

    private TellalioDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static TellalioDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TellalioDatabase.class) {
                if (sInstance == null) {
                    sInstance = new TellalioDatabase(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public static Table getCheckInTable(SQLiteDatabase database) {
        return CHECK_IN_TABLE;
    }

    public static Table getExerciseTrailTable(SQLiteDatabase database) {
        return EXERCISE_TRAIL_TABLE;
    }

    public static Table getMetaTable(SQLiteDatabase database) {
        return META_TABLE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Table table : new Table[]{CHECK_IN_TABLE, EXERCISE_TRAIL_TABLE, META_TABLE}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table.getName() + " (id TEXT NOT NULL PRIMARY KEY, data TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Imports the legacy database file in one transaction, and deletes the file afterwards when
     * asked to. A failed import leaves this database unchanged.
     */
    public void transferData(Context context, File legacyDatabaseFile, LegacyDatabaseHelper legacyDatabaseHelper,
                             boolean deleteLegacyDatabase) {
        SQLiteDatabase legacy = SQLiteDatabase.openDatabase(legacyDatabaseFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        SQLiteDatabase target = getWritableDatabase();
        try {
            target.beginTransaction();
            try {
                legacyDatabaseHelper.transferData(legacy, target);
                target.setTransactionSuccessful();
            } finally {
                target.endTransaction();
            }
        } finally {
            legacy.close();
        }
        if (deleteLegacyDatabase && !context.deleteDatabase(legacyDatabaseFile.getName())) {
            Log.w(LOG_TAG, "Could not delete the legacy database " + legacyDatabaseFile);
        }
    }

    /** One table of the database. */
    public static final class Table {

        private final String mName;

        Table(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }

        /** Deletes every record; answers how many there were. */
        public int deleteAll(SQLiteDatabase database) {
            return database.delete(mName, "1", null);
        }
    }
}
