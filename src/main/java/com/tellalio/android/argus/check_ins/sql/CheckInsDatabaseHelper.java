package com.tellalio.android.argus.check_ins.sql;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tellalio.android.argus.api.model.CheckIn;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A helper for the database which takes care of creating, destroying, and upgrading the database
 */
public class CheckInsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The version of the database
     */
    private static final int DATABASE_VERSION = 6;

    /**
     * File name passed to SQLiteOpenHelper by both constructors, so both open the same database.
     */
    static final String DATABASE_NAME = "timeline.db";

    /**
     * Storage-only columns, added in the static block alongside the main check-in properties; they
     * have no counterpart in MAIN_PROPERTIES_TYPES_MAP.
     */
    static final String COLUMN_TIMESTAMP_IN_DAYS = "__timestamp_in_days";
    static final String COLUMN_SUPPLEMENTARY_DATA = "__supplementary_data";
    static final String COLUMN_SUPPLEMENTARY_FIELD_NAMES = "__supplementary_field_names";

    public static final String TABLE_CHECK_INS = "check_ins";

    // columns of the main check-in properties (see CheckIn.MAIN_PROPERTIES_TYPES_MAP)
    static final String DATABASE_PROPERTY_REMOTE_ID = "remoteid";
    static final String DATABASE_PROPERTY_USER_ID = "user_id";
    static final String DATABASE_PROPERTY_CLIENT_ID = "client_id";
    static final String DATABASE_PROPERTY_TYPE = "type";
    static final String DATABASE_PROPERTY_SUBTYPE = "subtype";
    static final String DATABASE_PROPERTY_TIMESTAMP = "timestamp";
    static final String DATABASE_PROPERTY_VERSION = "version";
    static final String DATABASE_PROPERTY_DELETED = "deleted";
    static final String DATABASE_PROPERTY_LIVE = "live";
    static final String DATABASE_PROPERTY_NOTE = "note";
    static final String DATABASE_PROPERTY_TAGS = "tags";
    static final String DATABASE_PROPERTY_TAGS_AUTO_TAGS = "auto_tags";

    // indexed by the version being upgraded from
    private static final DatabaseUpgradeHandler[] DATABASE_UPGRADE_HANDLERS = {
            null, // no migration to version 1
            new Version1To2DatabaseUpgradeHandler(), // migration from 1 to 2
            new Version2To3DatabaseUpgradeHandler(), // migration from 2 to 3
            new Version3To4DatabaseUpgradeHandler(), // migration from 3 to 4
            new Version4To5DatabaseUpgradeHandler(), // migration from 4 to 5
            new Version5To6DatabaseUpgradeHandler(), // migration from 5 to 6
    };

    /**
     * {@link CheckIn} properties and their associated types.
     */
    public static final Map<String, Class<?>> MAIN_PROPERTIES_TYPES_MAP = CheckIn.MAIN_PROPERTIES_TYPES_MAP;

    /**
     * Run by onCreate in array order after the table exists; each statement names a column that
     * must be in the created table or execSQL fails, and IF NOT EXISTS makes running them again
     * harmless.
     */
    static final String[] CREATE_TABLE_CHECK_INS_INDEXES = new String[]{
            // for querying by timestamp
            "CREATE INDEX IF NOT EXISTS index___timestamp_in_days ON check_ins(" + COLUMN_TIMESTAMP_IN_DAYS +")",
            "CREATE INDEX IF NOT EXISTS index_type ON check_ins(type)",
            "CREATE INDEX IF NOT EXISTS index_auto_tags ON check_ins(auto_tags)",
            "CREATE INDEX IF NOT EXISTS index_type___timestamp_in_days ON check_ins(type,__timestamp_in_days)",
            "CREATE INDEX IF NOT EXISTS index_groupRemoteId ON check_ins(groupRemoteId)"
    };

    /**
     * Assembled once in the static block from DATABASE_PROPERTIES_TYPES_MAP, so adding a property
     * there changes the schema of newly created databases only; existing ones need an upgrade
     * handler.
     */
    static final String CREATE_CHECK_INS_TABLE;

    /**
     * Constraints appended after a column's SQL type; columns without an entry get no constraint.
     */
    static final Map<String, String> DATABASE_PROPERTIES_TYPES_ADDITIONAL_FLAGS_MAP;

    /**
     * Complete column set of the table: the main properties plus the storage columns put in the
     * static block.
     */
    static final Map<String, Class<?>> DATABASE_PROPERTIES_TYPES_MAP;

    /**
     * A map of java classes handled by this database to their SQL types: integer, real, text or blob.
     */
    public static final Map<Class<?>, Integer> CLASS_TO_SQL_TYPE;
    /**
     * Translates the internal SQL type codes into the keywords written into CREATE TABLE.
     */
    public static final Map<Integer, String> SQL_TYPE_TO_STRING;
    /**
     * These codes also decide column order in CREATE TABLE through the comparator: INTEGER columns
     * first, then REAL, TEXT and BLOB.
     */
    private static final int SQL_TYPE_INTEGER = 1;
    private static final int SQL_TYPE_REAL = 2;
    private static final int SQL_TYPE_TEXT = 3;
    private static final int SQL_TYPE_BINARY = 4;

    static {
        Map<String, String> additionalFlagsMap = new HashMap<>();
        additionalFlagsMap.put("remoteid", "NOT NULL PRIMARY KEY");
        additionalFlagsMap.put("deleted", "NOT NULL DEFAULT 0");
        DATABASE_PROPERTIES_TYPES_ADDITIONAL_FLAGS_MAP = Collections.unmodifiableMap(additionalFlagsMap);

        // Copies the shared map before adding to it; put on a key already present replaces its
        // class, so "tags" is stored as text whatever type the main map gives it.
        Map<String, Class<?>> propertiesMap = new HashMap<>(MAIN_PROPERTIES_TYPES_MAP);
        propertiesMap.put("tags", String.class); // stored as a string
        propertiesMap.put(COLUMN_TIMESTAMP_IN_DAYS, Long.class); // a timestamp (in days) of this check-in
        propertiesMap.put(COLUMN_SUPPLEMENTARY_DATA, byte[].class); // supplementary binary data
        propertiesMap.put(COLUMN_SUPPLEMENTARY_FIELD_NAMES, String.class);
        propertiesMap.put("auto_tags", String.class);
        DATABASE_PROPERTIES_TYPES_MAP = Collections.unmodifiableMap(propertiesMap);

        Map<Class<?>, Integer> classToSqlTypeMap = new HashMap<>();
        classToSqlTypeMap.put(String.class, SQL_TYPE_TEXT);
        classToSqlTypeMap.put(Boolean.class, SQL_TYPE_INTEGER);
        classToSqlTypeMap.put(Byte.class, SQL_TYPE_INTEGER);
        classToSqlTypeMap.put(Short.class, SQL_TYPE_INTEGER);
        classToSqlTypeMap.put(Integer.class, SQL_TYPE_INTEGER);
        classToSqlTypeMap.put(Long.class, SQL_TYPE_INTEGER);
        classToSqlTypeMap.put(Float.class, SQL_TYPE_REAL);
        classToSqlTypeMap.put(Double.class, SQL_TYPE_REAL);
        classToSqlTypeMap.put(byte[].class, SQL_TYPE_BINARY);
        CLASS_TO_SQL_TYPE = Collections.unmodifiableMap(classToSqlTypeMap);

        Map<Integer, String> sqlTypeToStringMap = new HashMap<>();
        sqlTypeToStringMap.put(SQL_TYPE_INTEGER, "INTEGER");
        sqlTypeToStringMap.put(SQL_TYPE_REAL, "REAL");
        sqlTypeToStringMap.put(SQL_TYPE_TEXT, "TEXT");
        sqlTypeToStringMap.put(SQL_TYPE_BINARY, "BLOB");
        SQL_TYPE_TO_STRING = Collections.unmodifiableMap(sqlTypeToStringMap);

        // columns ordered by SQL type, then by name
        SortedSet<Map.Entry<String, Class<?>>> orderedPropertiesTypesMap = new TreeSet<>(new Comparator<Map.Entry<String, Class<?>>>() {
            @Override
            public int compare(Map.Entry<String, Class<?>> lhs, Map.Entry<String, Class<?>> rhs) {
                // Every column class must be a key of CLASS_TO_SQL_TYPE; a missing one makes get
                // return null, and unboxing it into int throws during class initialization.
                int firstSqlType = CLASS_TO_SQL_TYPE.get(lhs.getValue());
                int secondSqlType = CLASS_TO_SQL_TYPE.get(rhs.getValue());
                if (firstSqlType == secondSqlType) {
                    // Same SQL type falls back to name order; the map keys are distinct, so the
                    // TreeSet never treats two columns as duplicates and drops one.
                    return lhs.getKey().compareTo(rhs.getKey());
                }
                // For example INTEGER (1) against TEXT (3) gives -2, placing the integer column
                // first; codes stay within 1 to 4, so the subtraction cannot overflow.
                return firstSqlType - secondSqlType;
            }
        });
        orderedPropertiesTypesMap.addAll(DATABASE_PROPERTIES_TYPES_MAP.entrySet());

        StringBuilder createTableBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(TABLE_CHECK_INS).append('(');
        // Despite its name this flag is false only until the first column is written, so the ", "
        // separator goes before the second and later columns.
        boolean first = false;
        for (Map.Entry<String, Class<?>> property : orderedPropertiesTypesMap) {
            if (first) {
                createTableBuilder.append(", ");
            }
            // For example COLUMN_TIMESTAMP_IN_DAYS maps to Long, then SQL_TYPE_INTEGER, then
            // "INTEGER", producing "__timestamp_in_days INTEGER".
            String typeString = SQL_TYPE_TO_STRING.get(CLASS_TO_SQL_TYPE.get(property.getValue()));
            createTableBuilder.append(property.getKey()).append(' ').append(typeString);

            String additionalFlags = DATABASE_PROPERTIES_TYPES_ADDITIONAL_FLAGS_MAP.get(property.getKey());
            if (additionalFlags != null) {
                createTableBuilder.append(' ').append(additionalFlags);
            }

            first = true;
        }
        createTableBuilder.append(')');

        CREATE_CHECK_INS_TABLE = createTableBuilder.toString();
    }

    /**
     * Constructor
     *
     * @param context A context.
     * @param cursorFactory A cursor factory.
     */
    public CheckInsDatabaseHelper(Context context, SQLiteDatabase.CursorFactory cursorFactory) {
        // SQLiteOpenHelper compares DATABASE_VERSION with the stored version and calls onCreate
        // for a new file or onUpgrade when the stored one is lower.
        super(context, DATABASE_NAME, cursorFactory, DATABASE_VERSION);
    }

    /**
     * Constructor
     *
     * @param context       The current context.
     * @param cursorFactory Cursor factory
     * @param errorHandler  Error Handler
     */
    public CheckInsDatabaseHelper(Context context, SQLiteDatabase.CursorFactory cursorFactory, DatabaseErrorHandler errorHandler) {
        super(context, DATABASE_NAME, cursorFactory, DATABASE_VERSION, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        if (db.isOpen()) {
            // SQLite applies page_size only before any content is written, so it must run before
            // the table is created.
            db.execSQL("PRAGMA page_size=1024;");
            db.execSQL("PRAGMA cache_size=10000;");

            db.execSQL(CREATE_CHECK_INS_TABLE);

            // Indexes come after the table because they refer to its columns.
            for (int i = 0; i < CREATE_TABLE_CHECK_INS_INDEXES.length; ++i) {
                db.execSQL(CREATE_TABLE_CHECK_INS_INDEXES[i]);
            }
        }
    }

    /**
     * <p>Called when a request is made to drop an existing table.</p>
     *
     * @param db        Represents a SQLiteDatabase
     */
    public void onDestroy(SQLiteDatabase db) {
        // Drops only the check-ins table; indexes on it go with it, and the file and its version
        // stay.
        if (db.isOpen()) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHECK_INS);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For example, upgrading from 3 to 6 runs the handlers at indices 3, 4 and 5, i.e. 3→4,
        // 4→5 and 5→6; a null entry is skipped.
        for (int currentVersion = oldVersion; currentVersion < newVersion; ++currentVersion) {
            // A version beyond the array ends the loop, and no further steps run.
            if (DATABASE_UPGRADE_HANDLERS.length <= currentVersion) {
                break;
            }
            DatabaseUpgradeHandler databaseUpgradeHandler = DATABASE_UPGRADE_HANDLERS[currentVersion];
            if (databaseUpgradeHandler != null) {
                databaseUpgradeHandler.upgradeDatabase(db);
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA page_size=1024;");
            db.execSQL("PRAGMA cache_size=10000;");
        }
    }
}
