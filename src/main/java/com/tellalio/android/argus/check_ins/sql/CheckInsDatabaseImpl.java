/*
 * Stores check-in records in a local SQLite table and answers the app's queries over them through
 * the CheckInsDatabase interface. Writes flow through execute, which turns each ICheckIn into
 * ContentValues with extractContentValues and applies one of four SQLOperation strategies to every
 * row inside a single transaction. Reads build a WHERE clause from the caller's filters, usually
 * starting from deleted = 0, and wrap the resulting cursor in a CheckInsCursor sorted by
 * DEFAULT_ORDER. Every method reaches the database through the one helper held by DbHelper.
 * List-valued columns are stored as &-delimited URL-encoded strings so that LIKE patterns can
 * match whole entries.
 */
package com.tellalio.android.argus.check_ins.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseIntArray;

import com.tellalio.android.argus.api.model.APIObjectUtils;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.check_ins.ActivityPriority;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.CheckInsDatabase;
import com.tellalio.android.argus.check_ins.fragmented_properties.CheckInFragmentedPropertiesService;
import com.tellalio.android.argus.check_ins.timeline.TimelineCursor;
import com.tellalio.android.argus.db.Statistic;
import com.tellalio.android.argus.db.StatisticMethod;
import com.tellalio.android.argus.reports.App;
import com.tellalio.android.argus.reports.AvailableCheckInsRetriever;
import com.tellalio.android.argus.settings.MonthAndYear;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Asserts;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.SerializationUtils;
import com.tellalio.android.argus.utils.converters.ValueConverter;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class CheckInsDatabaseImpl implements CheckInsDatabase
{
    private static final String LOG_TAG = "SQLCheckInsDatabase";

    /**
     * Holds the single helper shared by every instance of this class; get is synchronized so
     * concurrent first calls cannot create two helpers, and the helper is built lazily from the
     * application context that AppContextProvider returns.
     */
    static class DbHelper
    {
        private static CheckInsDatabaseHelper instance;

        static synchronized CheckInsDatabaseHelper get()
        {
            if (instance == null)
                instance = new CheckInsDatabaseHelper(AppContextProvider.getContext(), null);
            return instance;
        }
    }

    /**
     * One write strategy, applied per row by execute; it returns true when the row counts as
     * written, and only those check-ins are handed back to callers of put, insert, update or
     * delete.
     */
    interface SQLOperation
    {
        public boolean execute(SQLiteDatabase database, ContentValues values);
    }

    /**
     * Removes the row whose remote id matches, physically rather than by setting the deleted flag.
     * Values without a remote id are left alone and report false, as does a remote id that matches
     * no stored row.
     */
    static class DeleteSQLOperation
        implements SQLOperation
    {
        @Override
        public boolean execute(SQLiteDatabase database, ContentValues values)
        {
            boolean isSucceded = false;
            String remoteId = values.getAsString(CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID);
            if (remoteId != null)
            {
                int deletedCount = database.delete(
                    CheckInsDatabaseHelper.TABLE_CHECK_INS,
                    CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID + " = ?",
                    new String[] { remoteId });

                if (deletedCount > 0)
                    isSucceded = true;
            }
            return isSucceded;
        }
    }

    /**
     * Changes only an existing row with the same remote id. When the values carry a version, the
     * stored row must also hold a version less than or equal to it, so older data cannot overwrite
     * newer data: with version 5 stored, an update at version 4 matches nothing and returns false,
     * while 5 or 6 succeed.
     */
    static class UpdateSQLOperation
        implements SQLOperation
    {
        @Override
        public boolean execute(SQLiteDatabase database, ContentValues values)
        {
            boolean isSucceded = false;
            String remoteId = values.getAsString(CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID);
            if (remoteId != null)
            {
                String whereStatement = CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID + " = ?";
                String[] whereArgs = null;
                Integer version = values.getAsInteger(CheckInsDatabaseHelper.DATABASE_PROPERTY_VERSION);
                if (version != null)
                {
                    whereStatement += " AND " + CheckInsDatabaseHelper.DATABASE_PROPERTY_VERSION + " <= ?";
                    whereArgs = new String[] { remoteId, String.valueOf(version) };
                } else
                {
                    whereArgs = new String[] { remoteId };
                }
                // CONFLICT_IGNORE makes a constraint clash end with zero updated rows instead of
                // an exception, which this method reports as false.
                int updatedRowsCount = database.updateWithOnConflict(
                    CheckInsDatabaseHelper.TABLE_CHECK_INS,
                    values,
                    whereStatement,
                    whereArgs,
                    SQLiteDatabase.CONFLICT_IGNORE);

                if (updatedRowsCount > 0)
                    isSucceded = true;
            }
            return isSucceded;
        }
    }

    /**
     * Upsert: first tries the same version-guarded update as UpdateSQLOperation and, when no row
     * changed, falls back to inserting the values as a new row. Success means either step affected
     * a row.
     */
    static class PutSQLOperation
        implements SQLOperation
    {
        @Override
        public boolean execute(SQLiteDatabase database, ContentValues values)
        {
            boolean isSucceded = false;
            String remoteId = values.getAsString(CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID);
            if (remoteId != null)
            {
                String whereStatement = CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID + " = ?";
                String[] whereArgs = null;
                Integer version = values.getAsInteger(CheckInsDatabaseHelper.DATABASE_PROPERTY_VERSION);
                if (version != null)
                {
                    whereStatement += " AND " + CheckInsDatabaseHelper.DATABASE_PROPERTY_VERSION + " <= ?";
                    whereArgs = new String[] { remoteId, String.valueOf(version) };
                } else
                {
                    whereArgs = new String[] { remoteId };
                }
                int nrOfUpdatedItems = database.updateWithOnConflict(
                    CheckInsDatabaseHelper.TABLE_CHECK_INS,
                    values,
                    whereStatement,
                    whereArgs,
                    SQLiteDatabase.CONFLICT_IGNORE);

                isSucceded = nrOfUpdatedItems > 0;
                if (!isSucceded)
                {
                    // Reached both when no row with this remote id exists and when the stored row
                    // holds a higher version; an insert result of -1 is taken as failure.
                    long insertId = database.insertWithOnConflict(
                        CheckInsDatabaseHelper.TABLE_CHECK_INS,
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_IGNORE);

                    isSucceded = insertId != -1;
                }
            }
            return isSucceded;
        }
    }

    /**
     * Plain insert with no remote id or version check; SQLiteDatabase.insert reports errors by
     * returning -1 rather than throwing, which maps to false here.
     */
    static class InsertSQLOperation
        implements SQLOperation {
        @Override
        public boolean execute(SQLiteDatabase database, ContentValues values)
        {
            long resultId = database.insert(CheckInsDatabaseHelper.TABLE_CHECK_INS, null, values);
            return resultId != -1;
        }
    }

    /**
     * The four strategies hold no state, so one instance of each is reused by every write call.
     */
    private SQLOperation insertSQLOperation = new InsertSQLOperation();

    private SQLOperation putSQLOperation = new PutSQLOperation();

    private SQLOperation updateSQLOperation = new UpdateSQLOperation();

    private SQLOperation deleteSQLOperation = new DeleteSQLOperation();

    /**
     * Maps each StatisticMethod to the SQL aggregate function name that queryStatistics wraps
     * around a column; the map cannot be modified after creation.
     */
    private static final Map<StatisticMethod, String> STAT_METHODS = createStatisticsMethods();

    /**
     * Every column named in the helper's property type map, filled by the static block below and
     * used as the projection of all row queries; its order is the iteration order of that map's
     * key set.
     */
    static final String[] QUERY_COLUMNS;

    /**
     * Construction has database side effects: it runs schema creation and purges soft-deleted
     * rows, so creating an instance is not free.
     */
    public CheckInsDatabaseImpl()
    {
        onInit();
    }

    private void onInit()
    {
        try
        {
            // Schema creation is invoked directly here on every construction, using the writable
            // database of the shared helper.
            CheckInsDatabaseHelper databaseHelper = DbHelper.get();
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            databaseHelper.onCreate(database);
            // Rows only marked deleted = 1 are removed for good here; until then they stay in the
            // table, which is why the queries below filter on deleted = 0.
            database.delete(CheckInsDatabaseHelper.TABLE_CHECK_INS, "deleted = 1", null);
        } catch (Throwable ex)
        {
            // Failures are logged and swallowed, so the constructor returns normally even when the
            // database could not be prepared.
            Log.e(LOG_TAG, "Exception while initializing check ins content provider!", ex);
        }
    }

    private static final Map<StatisticMethod, String> createStatisticsMethods()
    {
        HashMap<StatisticMethod, String> stats = new HashMap<StatisticMethod, String>();
        stats.put(StatisticMethod.AVERAGE, "AVG");
        stats.put(StatisticMethod.MAX, "MAX");
        stats.put(StatisticMethod.MIN, "MIN");
        stats.put(StatisticMethod.SUM, "SUM");
        stats.put(StatisticMethod.COUNT, "COUNT");
        return Collections.unmodifiableMap(stats);
    }

    /**
     * URL-encodes a value the same way the &-joined columns store it, then puts the escape
     * character before every percent sign so that, in a LIKE pattern declared with that ESCAPE
     * character, encoded percent signs match literally instead of acting as wildcards. Example:
     * "a/b" encodes to "a%2Fb" and becomes "a#%2Fb" with '#'. Returns null when encoding throws.
     */
    private static String queryEncodeWithWildCharEscape(String param, char escapeChar)
    {
        String encodedFragmentedPropertyKey = null;
        try
        {
            encodedFragmentedPropertyKey = URLEncoder.encode(param, "UTF-8").replace("%", escapeChar + "%");
        } catch (Throwable ex)
        {
            Log.e(LOG_TAG, "Could not encode param!", ex);
        }
        return encodedFragmentedPropertyKey;
    }

    // doubles single quotes so the value can be embedded in a quoted SQL literal
    private static String escapeSqlLiteral(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Per-day value c over non-deleted rows, grouped by the day column with the newest day first.
     * It starts from the number of distinct entries plus one, where drink rows count once per
     * subtype and all other rows once per remote id. Each activity row then adds its count of
     * present metrics minus one, clamped to the range 0 to 2. Status rows with a note, and rows of
     * any type other than food, photo and drink, add one more when their supplementary field names
     * include "photos".
     */
    private static final String QUERY_HEXAGONS_SECTIONS_METADATA = "SELECT "
        + "COUNT(DISTINCT(CASE "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE
        + " WHEN \"drink\" THEN "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_SUBTYPE
        + " ELSE "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID
        + " END))+1"
        + "+SUM(CASE "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE
        + " WHEN \"activity\" THEN MAX(MIN("
        + "(duration IS NOT NULL OR activeDuration IS NOT NULL)+(distance IS NOT NULL)+(steps IS NOT NULL)+(calories IS NOT NULL)"
        + "+(CASE WHEN "
        + CheckInsDatabaseHelper.COLUMN_SUPPLEMENTARY_FIELD_NAMES
        + " IS NOT NULL THEN "
        + "(CASE WHEN (live IS NULL OR live != 1) THEN "
        + "(__supplementary_field_names LIKE '%&"
        + queryEncodeWithWildCharEscape(CheckInFragmentedPropertiesService.Companion.createFragmentedProperty("path"), '#')
        + "&%' ESCAPE '#')"
        + "+(__supplementary_field_names LIKE '%&"
        + queryEncodeWithWildCharEscape("averageSpeed", '#')
        + "&%' ESCAPE '#') ELSE "
        + "(__supplementary_field_names LIKE '%&"
        + queryEncodeWithWildCharEscape("currentSpeed", '#')
        + "&%' ESCAPE '#') END)"
        + " ELSE 0 END)-1,2),0) ELSE 0 END "
        + "+((CASE "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE
        + " WHEN \"status\" THEN ("
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_NOTE
        + " IS NOT NULL) ELSE ("
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE
        + " IS NOT \"food\" AND "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE
        + " IS NOT \"photo\" AND "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE
        + " IS NOT \"drink\") END) "
        + "AND "
        + CheckInsDatabaseHelper.COLUMN_SUPPLEMENTARY_FIELD_NAMES
        + " IS NOT NULL AND "
        + CheckInsDatabaseHelper.COLUMN_SUPPLEMENTARY_FIELD_NAMES
        + " LIKE '%&"
        + queryEncodeWithWildCharEscape("photos", '#')
        + "&%' ESCAPE '#')) as "
        + "c, "
        + CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS
        + " FROM "
        + CheckInsDatabaseHelper.TABLE_CHECK_INS
        + " WHERE "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED
        + " = 0 GROUP BY "
        + CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS
        + " ORDER BY "
        + CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS + " DESC";

    /**
     * Copies the key set into an array once at class load, fixing the projection for all later
     * queries.
     */
    static
    {
        Set<String> databaseColumns = CheckInsDatabaseHelper.DATABASE_PROPERTIES_TYPES_MAP.keySet();
        String[] buf = new String[databaseColumns.size()];
        databaseColumns.toArray(buf);
        QUERY_COLUMNS = buf;
    }

    /**
     * Newest day first and newest timestamp within a day, so each day's rows are contiguous and
     * appear in the same day order as the per-day arrays built in queryTimeline.
     */
    static final String DEFAULT_ORDER = CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS
        + " DESC, "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP
        + " DESC";

    static
    {
        // Logs the composed metadata query once, when the class loads, at verbose level.
        Log.v("SQLCheckInsDatabase", "Query " + QUERY_HEXAGONS_SECTIONS_METADATA);
    }

    /**
     * Counts rows per type and subtype pair whose timestamp is later than the single bound
     * argument, most frequent pair first, with ties broken by the timestamp column.
     */
    private static final String QUERY_FOR_PRIORITIES = "SELECT COUNT("
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID
        + ") AS p, "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE
        + ","
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_SUBTYPE
        + ","
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP
        + " FROM (SELECT "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID
        + ","
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP
        + ","
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE
        + ","
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_SUBTYPE
        + " FROM "
        + CheckInsDatabaseHelper.TABLE_CHECK_INS + " WHERE "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP + " > ?"
        + ") GROUP BY "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE + ","
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_SUBTYPE + " ORDER BY p DESC, "
        + CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP + " DESC";

    /**
     * Delegates to CheckInsDatabaseToSdCardExporter; an IOException from the export reaches the
     * caller.
     */
    public static void exportDatabaseToSDCard(Context context) throws IOException
    {
        CheckInsDatabaseToSdCardExporter databaseExporter = new CheckInsDatabaseToSdCardExporter();
        databaseExporter.export();
    }

    /**
     * Serializes a set as "&e1&e2&", each entry URL-encoded so an entry containing & cannot split;
     * the leading and trailing & let a pattern like '%&x&%' match whole entries only. Example: {"a
     * b", "c"} gives "&a+b&c&" in the set's iteration order. Null or empty input gives "", and
     * entries that fail to encode are skipped with a warning.
     */
    static final String joinStringSetIntoSingleEntity(Set<String> setValue)
    {
        StringBuilder serializedStringSetBuilder = new StringBuilder();
        if (setValue != null && !setValue.isEmpty())
        {
            serializedStringSetBuilder.append('&');
            for (String setEntry : setValue)
            {
                try
                {
                    String encodedEntry = URLEncoder.encode(setEntry, "UTF-8");
                    serializedStringSetBuilder.append(encodedEntry).append('&');
                } catch (Throwable ex)
                {
                    Log.w(LOG_TAG, "Could not encode string \"" + setEntry + "\"!", ex);
                }
            }
        }
        return serializedStringSetBuilder.toString();
    }

    /**
     * Inverse of joinStringSetIntoSingleEntity. Anything not wrapped in & on both sides, or just
     * "&", yields an empty set. Example: "&a+b&c&" strips to "a+b&c", splits into "a+b" and "c"
     * and decodes to {"a b", "c"}. Undecodable entries are logged and dropped, and the returned
     * set cannot be modified.
     */
    static final Set<String> splitSingleEntityIntoStringSet(String serializedStringSet)
    {
        if (serializedStringSet == null || !serializedStringSet.startsWith("&")
            || !serializedStringSet.endsWith("&") || serializedStringSet.length() <= 1)
            return Collections.emptySet();

        HashSet<String> values = new HashSet<String>();
        String serializedStringSetSubstring = serializedStringSet.substring(1, serializedStringSet.length() - 1);
        String[] serializedEntries = serializedStringSetSubstring.split("[&]");
        for (int index = 0; index < serializedEntries.length; index++)
        {
            String decodedEntry;
            try
            {
                decodedEntry = URLDecoder.decode(serializedEntries[index], "UTF-8");
                values.add(decodedEntry);
            } catch (Throwable ex)
            {
                Log.w(LOG_TAG, "Could not decode string \"" + serializedEntries[index] + "\"!", ex);
            }
        }
        return Collections.unmodifiableSet(values);
    }

    /**
     * Same format as the set version, but keeps list order and duplicates; the tag columns and
     * appendTagsQuery depend on exactly this encoding.
     */
    static final String joinStringListIntoSingleEntity(List<String> listValue)
    {
        StringBuilder serializedStringListBuilder = new StringBuilder();
        if (listValue != null && !listValue.isEmpty())
        {
            serializedStringListBuilder.append('&');
            for (String listEntry : listValue)
            {
                try
                {
                    String encodedEntry = URLEncoder.encode(listEntry, "UTF-8");
                    serializedStringListBuilder.append(encodedEntry).append('&');
                } catch (Throwable ex)
                {
                    Log.w(LOG_TAG, "Could not encode string \"" + listEntry + "\"!", ex);
                }
            }
        }
        return serializedStringListBuilder.toString();
    }

    /**
     * Inverse of joinStringListIntoSingleEntity, with the same rules for returning an empty
     * result. Entries are decoded in place, so one that fails to decode stays in its encoded form
     * instead of being dropped. The Arrays.asList view is fixed-size: elements can be set but not
     * added or removed.
     */
    static final List<String> splitSingleEntityIntoStringList(String serializedStringList)
    {
        if (serializedStringList == null || !serializedStringList.startsWith("&")
            || !serializedStringList.endsWith("&") || serializedStringList.length() <= 1)
            return Collections.emptyList();

        String serializedStringListSubstring = serializedStringList.substring(1, serializedStringList.length() - 1);
        String[] serializedEntries = serializedStringListSubstring.split("[&]");
        for (int index = 0; index < serializedEntries.length; index++)
        {
            try
            {
                serializedEntries[index] = URLDecoder.decode(serializedEntries[index], "UTF-8");
            } catch (Throwable ex)
            {
                Log.w(LOG_TAG, "Could not decode string \"" + serializedEntries[index] + "\"!", ex);
            }
        }
        return Arrays.asList(serializedEntries);
    }

    /**
     * Builds the row for one check-in. A CheckIn supplies its own values; any other ICheckIn is
     * mapped here, primary values column by column and secondary values packed into the two
     * supplementary columns. Both paths then fill in the user id and the day bucket when absent,
     * so a row written while a session exists carries both.
     */
    static ContentValues extractContentValues(ICheckIn value)
    {
        ContentValues values;
        if (value instanceof CheckIn)
        {
            values = ((CheckIn) value).toContentValues();
        } else
        {
            Map<String, Object> primaryValues = value.getPrimaryValues();
            Map<String, Object> secondaryValues = value.getSecondaryValues();
            values = new ContentValues();
            for (String currKey : primaryValues.keySet())
            {
                // Each primary key must name a known column; the column's declared class selects
                // the ValueConverter that writes the value.
                Class<?> currType =
                    CheckInsDatabaseHelper.DATABASE_PROPERTIES_TYPES_MAP.get(currKey);
                Asserts.assertTrue(
                    "Sanity check of columns names failed for key: \"" + currKey + "\"",
                    currType != null);

                // Tag lists are stored as one &-joined string so appendTagsQuery can match single
                // tags with LIKE; on failure the warning is logged and the column is left out of
                // the values.
                if (CheckInsDatabaseHelper.DATABASE_PROPERTY_TAGS.equals(currKey))
                {
                    try
                    {
                        String joinedTags = joinStringListIntoSingleEntity((List<String>) primaryValues.get(
                            CheckInsDatabaseHelper.DATABASE_PROPERTY_TAGS));
                        ValueConverter<String> stringTypeConverter = ValueConverter.valueConverterForType(String.class);
                        stringTypeConverter.setIntoContentValues(values, currKey, joinedTags);
                    } catch (Throwable ex)
                    {
                        Log.w(LOG_TAG, "Could not join tags list into single property!");
                    }
                } else if (CheckInsDatabaseHelper.DATABASE_PROPERTY_TAGS_AUTO_TAGS.equals(currKey))
                {
                    try
                    {
                        String joinedTags = joinStringListIntoSingleEntity((List<String>) primaryValues.get(
                            CheckInsDatabaseHelper.DATABASE_PROPERTY_TAGS_AUTO_TAGS));
                        ValueConverter<String> stringTypeConverter = ValueConverter.valueConverterForType(String.class);
                        stringTypeConverter.setIntoContentValues(values, currKey, joinedTags);
                    } catch (Throwable ex)
                    {
                        Log.w(LOG_TAG, "Could not join auto tags list into single property!");
                    }
                } else if (CheckInsDatabaseHelper.COLUMN_SUPPLEMENTARY_DATA.equals(currKey))
                {
                    // The supplementary columns are reserved for the packing done below, so a
                    // primary value under either key is ignored with a warning.
                    Log.w(LOG_TAG, "Primary values did contain \"__supplementary_data\" key!");
                } else if (CheckInsDatabaseHelper.COLUMN_SUPPLEMENTARY_FIELD_NAMES.equals(currKey))
                {
                    Log.w(LOG_TAG, "Primary values did contain \"__supplementary_field_names\" key!");
                } else
                {
                    try
                    {
                        // A value the converter cannot write is logged and that column is omitted,
                        // while the remaining columns are still filled.
                        ValueConverter<Object> typeConverter = ValueConverter.valueConverterForType(currType);
                        typeConverter.setIntoContentValues(values, currKey, primaryValues.get(currKey));
                    } catch (Throwable ex)
                    {
                        Log.e(LOG_TAG, "Could not perform insert into content values!", ex);
                    }
                }
            }

            // process secondary values
            if (secondaryValues.size() > 0)
            {
                try
                {
                    // Null secondary values are dropped before serialization; if every value is
                    // null, the data column holds the serialization of an empty map and the
                    // field-names column holds "" rather than null.
                    Map<String, Object> supplementaryData = new HashMap<String, Object>(secondaryValues.size());
                    for (String currKey : secondaryValues.keySet())
                    {
                        Object value2 = secondaryValues.get(currKey);
                        if (value2 != null)
                            supplementaryData.put(currKey, value2);
                    }

                    String supplementaryDataValue = SerializationUtils.serialize((HashMap<String, Object>) supplementaryData);
                    values.put(CheckInsDatabaseHelper.COLUMN_SUPPLEMENTARY_DATA, supplementaryDataValue);
                    // The names of the stored secondary keys also get their own &-joined column,
                    // so queries such as the per-day metadata query can test for a field with LIKE
                    // without deserializing the data.
                    String supplementaryFieldNames = joinStringSetIntoSingleEntity(supplementaryData.keySet());
                    values.put(
                        CheckInsDatabaseHelper.COLUMN_SUPPLEMENTARY_FIELD_NAMES,
                        supplementaryFieldNames);
                } catch (Throwable ex)
                {
                    Log.e(LOG_TAG, "Could not serialize secondary data!", ex);
                }
            } else
            {
                // Explicit nulls, rather than leaving the keys out, make an update clear
                // supplementary data that an earlier version of the row stored.
                values.putNull(CheckInsDatabaseHelper.COLUMN_SUPPLEMENTARY_DATA);
                values.putNull(CheckInsDatabaseHelper.COLUMN_SUPPLEMENTARY_FIELD_NAMES);
            }
        }

        // fill in the user id from the default session when missing
        try
        {
            if (!values.containsKey(CheckInsDatabaseHelper.DATABASE_PROPERTY_USER_ID))
            {
                Session currSession = SessionController.getDefaultSession();
                if (currSession != null)
                    values.put(CheckInsDatabaseHelper.DATABASE_PROPERTY_USER_ID, currSession.getUserId());
            }
        } catch (Throwable ex)
        {
            Log.w(LOG_TAG, "Could not extract user id from session!", ex);
        }

        // The day bucket drives grouping, the per-day counts and DEFAULT_ORDER, so it is computed
        // from the check-in whenever the values don't already carry it.
        if (!values.containsKey(CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS))
            values.put(CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS, value.countTimestampInDays());

        return values;
    }

    /**
     * Counts rows per day bucket for the given selection, newest day first; returns null only when
     * the query yields no cursor.
     */
    private int[] queryForSections(SQLiteDatabase database, String selection, String[] selectionArgs)
    {
        int[] sections = null;
        Cursor sectionsCursor = database.query(
            CheckInsDatabaseHelper.TABLE_CHECK_INS,
            new String[] {
                "COUNT(" + CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS + ")",
                CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS
            },
            selection,
            selectionArgs,
            CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS,
            null,
            CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS + " DESC",
            null);

        if (sectionsCursor != null)
        {
            sections = extractSectionsFromCursor(sectionsCursor);
            sectionsCursor.close();
        }

        return sections;
    }

    /**
     * Sums the counts per day into a SparseIntArray, which keeps its keys ascending, then reads it
     * back from the highest key down. Example: rows (3, day 19000) and (5, day 18999) give {18999:
     * 5, 19000: 3}, returned as [3, 5], newest day first. An empty cursor yields an empty array.
     */
    private int[] extractSectionsFromCursor(Cursor cursor)
    {
        int[] extractedSectionsList;
        int cursorCount = cursor.getCount();
        if (cursorCount > 0)
        {
            SparseIntArray sectionsArray = new SparseIntArray(cursorCount);
            for (int index = 0; index < cursorCount; index++)
            {
                cursor.moveToPosition(index);
                int timestampInDays = cursor.getInt(1);
                int countByTimestampInDays = sectionsArray.get(timestampInDays, 0) + cursor.getInt(0);
                sectionsArray.put(timestampInDays, countByTimestampInDays);
            }

            extractedSectionsList = new int[sectionsArray.size()];
            // index walks down the sparse array while index2 walks up the output, which reverses
            // the order.
            for (int index = sectionsArray.size() - 1, index2 = 0; index >= 0; index--, index2++)
                extractedSectionsList[index2] = sectionsArray.valueAt(index);
        } else
        {
            extractedSectionsList = new int[] {};
        }
        return extractedSectionsList;
    }

    /**
     * Example: ("AVG", "weight", "STAT_0") gives "AVG(weight) AS STAT_0".
     */
    private String statValueColumn(String aggregateName, String propertyName, String resultName)
    {
        return aggregateName + "(" + propertyName + ") AS " + resultName;
    }

    /**
     * The property holds milliseconds and the timezone column an hour offset, so the expression
     * converts to seconds, shifts to local time and lets strftime extract one field. Example: a
     * timestamp of 0 with timezone 2 gives 7200 seconds, and '%H' yields "02".
     */
    private void appendStrfTime(StringBuilder query, char formatKey, String propertyName, String timezonePropertyName)
    {
        query
            .append("STRFTIME('%")
            .append(formatKey)
            .append("',")
            .append(propertyName)
            .append("/1000+")
            .append(timezonePropertyName)
            .append("*3600,'unixepoch')");
    }

    /**
     * Milliseconds since local midnight, dropping fractions of a second: 14:30:15 gives 14*3600000
     * + 30*60000 + 15*1000 = 52215000.
     */
    private void appendDayTimeAsMillis(StringBuilder query, String propertyName, String timezonePropertyName)
    {
        query.append("CAST(");
        appendStrfTime(query, 'H', propertyName, timezonePropertyName);
        query.append(" AS INTEGER)*3600000");

        query.append("+CAST(");
        appendStrfTime(query, 'M', propertyName, timezonePropertyName);
        query.append(" AS INTEGER)*60000");

        query.append("+CAST(");
        appendStrfTime(query, 'S', propertyName, timezonePropertyName);
        query.append(" AS INTEGER)*1000");
    }

    /**
     * Aggregates the local time of day, so AVG yields a typical clock time in milliseconds after
     * midnight whatever the dates of the rows.
     */
    private String statTimeOfDayColumn(String aggregateName, String propertyName, String timezonePropertyName,
                                       String resultName)
    {
        StringBuilder query = new StringBuilder();
        query.append(aggregateName).append("(");
        appendDayTimeAsMillis(query, propertyName, timezonePropertyName);
        query.append(") AS ").append(resultName);
        return query.toString();
    }

    /**
     * Times from noon onward are shifted back one day so that values on both sides of midnight
     * stay close. Example: 23:00 becomes -3600000 and 01:00 stays 3600000, so their AVG is 0,
     * midnight, where the plain time-of-day column would give 12:00. Comparing with '120000' as
     * text works because strftime pads HHMMSS to a fixed width.
     */
    private String statTimeOfDayMidnightRoundedColumn(String aggregateName, String propertyName,
                                                      String timezonePropertyName, String resultName)
    {
        StringBuilder query = new StringBuilder();
        query.append(aggregateName).append("(CASE WHEN STRFTIME('%H%M%S',").append(propertyName).append("/1000+")
            .append(timezonePropertyName).append("*3600,'unixepoch')<'120000' THEN ");
        appendDayTimeAsMillis(query, propertyName, timezonePropertyName);
        query.append(" ELSE ");
        appendDayTimeAsMillis(query, propertyName, timezonePropertyName);
        query.append("-86400000 END) AS ").append(resultName);
        return query.toString();
    }

    /**
     * Each shorter overload fills the missing filters with null or an empty tag list and ends in
     * the seven-argument version.
     */
    @Override
    public Number[] queryStatistics(Statistic[] stats)
    {
        return queryStatistics(stats, null, null, null, null);
    }

    @Override
    public Number[] queryStatistics(Statistic[] stats, String type, String subtype,
                                    Long from, Long to)
    {
        return queryStatistics(stats, type, subtype, from, to, new ArrayList<String>(), null);
    }

    @Override
    public Number[] queryStatistics(Statistic[] stats, String type, String subtype,
                                    Long from, Long to, List<String> tags)
    {
        return queryStatistics(stats, type, subtype, from, to, tags, null);
    }


    @Override
    public Number[] queryStatistics(Statistic[] stats, String type, String subtype,
                                    Long from, Long to, PropertiesMap valuesToBeEqual)
    {
        return queryStatistics(stats, type, subtype, from, to, new ArrayList<String>(), valuesToBeEqual);
    }

    /**
     * Builds one aggregate SELECT over the filtered rows and returns one Number per result column:
     * Double for real results, Long for integers, null for SQL NULL and 0 for text or blobs. The
     * array is null only when the cursor has no row.
     */
    @Override
    public Number[] queryStatistics(Statistic[] stats, String type, String subtype,
                                    Long from, Long to, List<String> tags, PropertiesMap valuesToBeEqual)
    {
        Log.v(LOG_TAG, "Beginning querying statistics");
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        long startTime = System.nanoTime();
        Cursor statisticsCursor = null;
        Number[] statistics = null;
        try
        {
            StringBuilder selection = new StringBuilder();
            // Type, subtype and property values are embedded as quoted literals through
            // escapeSqlLiteral, so no selection arguments are passed to either query below.
            selection.append(CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED).append(" = 0");
            if (type != null)
                selection.append(" AND ").append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE).append(" = '").
                    append(escapeSqlLiteral(type)).append("'");

            if (subtype != null)
                selection.append(" AND ").append(CheckInsDatabaseHelper.DATABASE_PROPERTY_SUBTYPE).append(" = '").
                    append(escapeSqlLiteral(subtype)).append("'");

            applyFromToTimestamps(to, from, selection);
            if (valuesToBeEqual != null)
            {
                // Each flattened entry of the properties map adds a key = 'value' condition to the
                // selection.
                Set<Map.Entry<String, Object>> flattenedEntries = valuesToBeEqual.flatten();
                for (Map.Entry<String, Object> currEntry : flattenedEntries)
                {
                    selection.
                        append(" AND ").
                        append(currEntry.getKey()).
                        append(" = '").
                        append(escapeSqlLiteral(currEntry.getValue())).
                        append("'");
                }
            }
            appendTagsQuery(tags, selection);
            String[] columns = new String[stats.length];
            for (int index = 0; index < stats.length; index++)
            {
                if (stats[index] != null)
                {
                    // These IS NOT NULL conditions are shared by the whole selection, so a row
                    // missing any one stat's property is left out of every stat; "*" is exempt so
                    // that COUNT(*) counts all matching rows.
                    if (!"*".equals(stats[index].getProperty()))
                    {
                        selection.append(" AND ").append(stats[index].getProperty()).append(" IS NOT NULL");
                    }
                    String mappedStatMethod = STAT_METHODS.get(stats[index].getMethod());
                    // Stat i is aliased STAT_i, which keeps the result columns in the order of the
                    // stats array.
                    switch (stats[index].getType())
                    {
                        case VALUE:
                            columns[index] =
                                statValueColumn(mappedStatMethod, stats[index].getProperty(), "STAT_" + index);
                            break;
                        case TIME_OF_DAY:
                            columns[index] =
                                statTimeOfDayColumn(mappedStatMethod, stats[index].getProperty(),
                                    "timezone", "STAT_" + index);
                            break;
                        case TIME_OF_DAY_MIDNIGHT_ROUNDED:
                            columns[index] =
                                statTimeOfDayMidnightRoundedColumn(mappedStatMethod,
                                    stats[index].getProperty(),
                                    "timezone", "STAT_" + index);
                            break;
                    }
                }
            }

            // When the first stat is null, the stats array is ignored and a fixed AVG, MAX and MIN
            // of the value column is returned instead, as three results.
            if (columns[0] == null)
                statisticsCursor = database.rawQuery(
                    "SELECT " +
                        "AVG(value) as STAT_0, " +
                        "MAX(value) as STAT_1, " +
                        "MIN(value) AS STAT_2 " +
                        "FROM " + CheckInsDatabaseHelper.TABLE_CHECK_INS + " WHERE " +
                        selection.toString(), null);
            else
                statisticsCursor = database.query(CheckInsDatabaseHelper.TABLE_CHECK_INS, columns,
                    selection.toString(), null, null, null, null, null);

            // An aggregate query without GROUP BY yields one row, so only the first row is read.
            if (statisticsCursor.getCount() > 0)
            {
                statisticsCursor.moveToFirst();
                // The array length follows the result columns, so the fallback query gives three
                // entries whatever the length of stats.
                int resultColumnsCount = statisticsCursor.getColumnCount();
                statistics = new Number[resultColumnsCount];
                for (int index = 0; index < resultColumnsCount; index++)
                {
                    switch (statisticsCursor.getType(index))
                    {
                        case Cursor.FIELD_TYPE_FLOAT:
                            statistics[index] = statisticsCursor.getDouble(index);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            statistics[index] = statisticsCursor.getLong(index);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            Log.w(LOG_TAG, "Blob column type returned for statistics! Filling in 0...!");
                            statistics[index] = 0;
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            Log.w(LOG_TAG, "String column type returned for statistics! Filling in 0...!");
                            statistics[index] = 0;
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            statistics[index] = null;
                            break;
                        default:
                            Log.w(
                                LOG_TAG, "Unknown column type returned for statistics! Filling in null...!");
                            statistics[index] = null;
                    }
                }
            }
        } finally
        {
            try
            {
                if (statisticsCursor != null && !statisticsCursor.isClosed())
                    statisticsCursor.close();
            } catch (Throwable ex)
            {
                Log.e(LOG_TAG, ex);
            }
        }

        long endTime = System.nanoTime();
        Log.v(LOG_TAG, "Finished querying statistics in " + ((endTime - startTime) / 1000000d) + " [ms]");
        return statistics;
    }

    /**
     * Runs three queries over non-deleted rows: per-day row counts, per-day metadata values and
     * the rows themselves in DEFAULT_ORDER. Both per-day arrays are grouped by day and sorted
     * newest first, so index i of each refers to the same day as the i-th run of rows. The row
     * cursor is not closed here; it stays open inside the returned SQLTimelineCursor.
     */
    @Override
    public TimelineCursor queryTimeline()
    {
        Log.v(LOG_TAG, "Beginning querying timeline");
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        long startTime = System.nanoTime();
        int[] sectionsList = queryForSections(database,
            CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0",
            null);

        int[] hexagonsSectionsMetadata = null;
        // Example of c for one day holding two drinks of subtype water, one activity with duration
        // and distance, and one status with a note and a photos field: distinct entries are water,
        // the activity and the status, so 3 + 1 = 4; the activity has two metrics, adding 2 - 1 =
        // 1; the status adds 1; c = 6. Activity metrics are duration or activeDuration, distance,
        // steps, calories and, for rows not live, the fragmented path and averageSpeed field
        // names, or for live rows currentSpeed.
        Cursor hexagonsSectionsMetadataCursor = database.rawQuery(QUERY_HEXAGONS_SECTIONS_METADATA, null);
        if (hexagonsSectionsMetadataCursor != null)
        {
            int count = hexagonsSectionsMetadataCursor.getCount();
            hexagonsSectionsMetadata = new int[count];

            for (int index = 0; index < count; index++)
            {
                hexagonsSectionsMetadataCursor.moveToPosition(index);
                // Column 0 is c; the day column is not read, since order alone aligns the array
                // with the sections.
                hexagonsSectionsMetadata[index] = hexagonsSectionsMetadataCursor.getInt(0);
            }

            hexagonsSectionsMetadataCursor.close();
        }

        Cursor rawCursor = database.query(
            CheckInsDatabaseHelper.TABLE_CHECK_INS,
            QUERY_COLUMNS,
            CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0",
            null,
            null,
            null,
            DEFAULT_ORDER,
            null);

        CheckInsCursor checkInsCursor = new CheckInsCursor(rawCursor);
        SQLTimelineCursor timelineCursor = new SQLTimelineCursor(checkInsCursor, sectionsList,
            hexagonsSectionsMetadata);
        long endTime = System.nanoTime();
        Log.v(LOG_TAG, "Finished querying timeline in " + ((endTime - startTime) / 1000000d) + " [ms]");
        return timelineCursor;
    }

    /**
     * Ranks type and subtype pairs by how many rows each has since the same moment one calendar
     * month ago, in the device's default time zone. Ordering in the returned set is
     * ActivityPriority's own; a priority the set already holds as equal is dropped with a warning,
     * and rows that fail to read are skipped.
     */
    @Override
    public SortedSet<ActivityPriority> queryForLatestActivityPriorities()
    {
        Log.v(LOG_TAG, "Beginning querying for latest activities priorities");
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        SortedSet<ActivityPriority> prioritySet = new TreeSet<ActivityPriority>();
        long startTime = System.nanoTime();
        Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
        calendar.add(Calendar.MONTH, -1);
        Cursor cursor = database.rawQuery(
            QUERY_FOR_PRIORITIES,
            new String[] { String.valueOf(calendar.getTimeInMillis()) });
        if (cursor != null)
        {
            int count = cursor.getCount();
            for (int index = 0; index < count; index++)
            {
                try
                {
                    cursor.moveToPosition(index);
                    int order = cursor.getInt(0);
                    // A NULL type or subtype becomes null in the priority rather than an empty
                    // string.
                    String type = cursor.isNull(1) ? null : cursor.getString(1);
                    String subtype = cursor.isNull(2) ? null : cursor.getString(2);
                    ActivityPriority priority = new ActivityPriority(type, subtype, order);
                    if (!prioritySet.add(priority))
                        Log.w(LOG_TAG, "Not added to priorities set: " + priority + ". Set: " + prioritySet);
                } catch (Throwable ex)
                {
                    Log.e(LOG_TAG, "Could not extract activity priority from cursor!", ex);
                }
            }
            cursor.close();
        }

        long endTime = System.nanoTime();
        Log.v(LOG_TAG, "Finished querying latest activities priorities in " + ((endTime - startTime) / 1000000d) +
            " [ms]");
        return prioritySet;
    }

    /**
     * Each map adds an optional "type" and "subtype" condition joined with AND, and the groups are
     * joined with OR. Example: [{type: activity, subtype: run}, {type: drink}] gives deleted = 0
     * AND ((type = 'activity' AND subtype = 'run') OR (type = 'drink')), followed by the optional
     * range. Note the parameter order: to comes before from.
     */
    @Override
    public com.tellalio.android.argus.check_ins.CheckInsCursor queryByTypes(List<Map<String, String>> types, Long to, Long from)
    {
        Log.v(LOG_TAG, "Beginning querying all check ins");
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        long startTime = System.nanoTime();
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED).append(" = 0 AND (");
        for (int i = 0; i < types.size(); i++)
        {
            Map<String, String> typesEntry = types.get(i);
            whereClause.append("(");
            // A missing key gives null, which leaves that condition out of the group.
            String type = typesEntry.containsKey("type") ? typesEntry.get("type").toString() : null;
            String subtype = typesEntry.containsKey("subtype") ? typesEntry.get("subtype").toString() : null;
            if (type != null)
                whereClause.append("type = '").append(escapeSqlLiteral(type)).append("'");
            if (subtype != null)
                whereClause.append(" AND subtype = '").append(escapeSqlLiteral(subtype)).append("'");
            whereClause.append(")");
            if (i < types.size() - 1)
                whereClause.append(" OR ");
        }

        whereClause.append(")");
        applyFromToTimestamps(to, from, whereClause);
        Cursor rawCursor = database.query(
            CheckInsDatabaseHelper.TABLE_CHECK_INS,
            QUERY_COLUMNS,
            whereClause.toString(),
            null,
            null,
            null,
            DEFAULT_ORDER,
            null);

        CheckInsCursor result = new CheckInsCursor(rawCursor);
        long endTime = System.nanoTime();
        Log.v(LOG_TAG, "Finished querying all check ins in " + ((endTime - startTime) / 1000000d) + " [ms]");
        return result;
    }

    /**
     * Type filters are joined with OR and an empty list means no type filter; tags are added the
     * same way. The timestamp range applies only when from is not 0, and to is considered only in
     * that case, so from = 0 returns rows of every date whatever to holds.
     */
    @Override
    public com.tellalio.android.argus.check_ins.CheckInsCursor queryByTypesData(List<String> types, Long to, Long from, List<String> tags)
    {
        Log.v(LOG_TAG, "Beginning querying all check ins");
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        long startTime = System.nanoTime();
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED).append(" = 0");
        if (!types.isEmpty())
        {
            whereClause.append(" AND (");
            for (int i = 0; i < types.size(); i++)
            {
                String type = types.get(i);
                whereClause.append("(").append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE).append(" = '");
                whereClause.append(escapeSqlLiteral(type)).append("')");
                if (i < types.size() - 1)
                    whereClause.append(" OR ");
            }
            whereClause.append(")");
        }
        appendTagsQuery(tags, whereClause);

        if (from != 0l)
        {
            whereClause.
                append(" AND ").
                append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP).
                append(" >= ").
                append(from);

            if (to != null)
            {
                whereClause.
                    append(" AND ").
                    append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP).
                    append(" <= ").
                    append(to);
            }
        }

        Cursor rawCursor = database.query(
            CheckInsDatabaseHelper.TABLE_CHECK_INS,
            QUERY_COLUMNS,
            whereClause.toString(),
            null,
            null,
            null,
            DEFAULT_ORDER,
            null);

        CheckInsCursor result = new CheckInsCursor(rawCursor);
        long endTime = System.nanoTime();
        Log.v(LOG_TAG, "Finished querying all check ins in " + ((endTime - startTime) / 1000000d) + " [ms]");
        return result;
    }

    /**
     * Same filtering as queryByTypesData with two differences: subtypes are paired with types by
     * position, and the type "consumedcalories" is queried separately and its rows appended after
     * the others.
     */
    @Override
    public com.tellalio.android.argus.check_ins.CheckInsCursor queryByTypesSubtypesData(List<String> types, List<String> subtypes, Long to, Long from, List<String> tags)
    {
        Log.v(LOG_TAG, "Beginning querying all check ins");
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        long startTime = System.nanoTime();
        Cursor mergedCursor = null, rawCursor = null, rawCursorCons = null;
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED).append(" = 0");
        boolean isCons = false;
        StringBuilder consWhereClause = new StringBuilder();

        // The separate consumedcalories query uses only the deleted flag and the timestamp range;
        // subtypes and tags do not apply to it.
        if (types.contains("consumedcalories")) {
            consWhereClause.append(CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED)
                .append(" = 0 AND ((").append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE).append(" = 'consumedcalories'))");
            isCons = true;
        }
        if (!types.isEmpty())
        {
            // Copying leaves the caller's list unchanged and lets immutable lists be passed in.
            types = new ArrayList<String>(types);
            types.removeAll(Collections.singleton("consumedcalories"));
            whereClause.append(" AND (");
            // When consumedcalories was the only type, "(0)" keeps the clause valid while matching
            // no rows, so only the separate query contributes.
            if (types.isEmpty())
                whereClause.append("0");
            for (int i = 0; i < types.size(); i++)
            {
                whereClause.append("(").append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE).append(" = '");
                whereClause.append(escapeSqlLiteral(types.get(i))).append("'");
                // Subtype i applies to type i of the list after consumedcalories was removed; a
                // missing or null subtype leaves that type unrestricted, and subtypes are matched
                // in lower case. Example: types [activity, drink] with subtypes [Run] give (type =
                // 'activity' AND subtype = 'run') OR (type = 'drink').
                if (!subtypes.isEmpty() && i < subtypes.size())
                {
                    String subtype = subtypes.get(i);
                    if (subtype != null)
                    {
                        whereClause.append(" AND ").append(CheckInsDatabaseHelper.DATABASE_PROPERTY_SUBTYPE);
                        whereClause.append(" = '").append(escapeSqlLiteral(subtype.toLowerCase())).append("'");
                    }
                }
                whereClause.append(")");
                if (i < types.size() - 1)
                    whereClause.append(" OR ");
            }
            whereClause.append(")");
        }

        appendTagsQuery(tags, whereClause);

        if (from != 0l)
        {
            whereClause.
                append(" AND ").
                append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP).
                append(" >= ").
                append(from);

            if (isCons)
                consWhereClause.
                    append(" AND ").
                    append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP).
                    append(" >= ").
                    append(from);

            if (to != null)
            {
                whereClause.
                    append(" AND ").
                    append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP).
                    append(" <= ").
                    append(to);

                if (isCons)
                    consWhereClause.
                        append(" AND ").
                        append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP).
                        append(" <= ").
                        append(to);
            }
        }
        final String[] columns = QUERY_COLUMNS;
        rawCursor = database.query(
            CheckInsDatabaseHelper.TABLE_CHECK_INS,
            columns,
            whereClause.toString(),
            null,
            null,
            null,
            DEFAULT_ORDER,
            null);

        CheckInsCursor result;

        if (isCons) {
            rawCursorCons = database.query(
                CheckInsDatabaseHelper.TABLE_CHECK_INS,
                columns,
                consWhereClause.toString(),
                null,
                null,
                null,
                DEFAULT_ORDER,
                null);

            // MergeCursor returns every row of the first cursor before the second, so the result
            // is sorted within each part but consumedcalories rows always come last.
            mergedCursor = new MergeCursor(new Cursor[]{rawCursor, rawCursorCons});
            result = new CheckInsCursor(mergedCursor);
        } else {
            result = new CheckInsCursor(rawCursor);
        }

        long endTime = System.nanoTime();
        Log.v(LOG_TAG, "Finished querying all check ins in " + ((endTime - startTime) / 1000000d) + " [ms]");
        return result;
    }

    /**
     * Adds an OR group with one LIKE test per tag against the tags column, encoding each tag
     * exactly as joinStringListIntoSingleEntity stores it. Example: ["run", "gym day"] appends AND
     * ((tags LIKE '%&run&%') OR (tags LIKE '%&gym+day&%')); the surrounding & keep "run" from
     * matching "running". Null or empty lists add nothing, and the auto tags column is not
     * searched.
     */
    private void appendTagsQuery(List<String> tags, StringBuilder whereClause)
    {
        if (tags != null && !tags.isEmpty())
        {
            whereClause.append(" AND (");
            if (!tags.isEmpty())
            {
                for (int i = 0; i < tags.size(); i++)
                {
                    String tag = tags.get(i);
                    whereClause.append("(");
                    String joinedTags = joinStringListIntoSingleEntity(Collections.singletonList(tag));
                    whereClause.append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TAGS).append(" LIKE '%").append(joinedTags).append("%'");
                    whereClause.append(")");

                    if (i < tags.size() - 1)
                        whereClause.append(" OR ");
                }
            }
            whereClause.append(")");
        }
    }

    @Override
    public List<MonthAndYear> getMonthsWithCheckins(App app) {
        // Delegates to AvailableCheckInsRetriever, passing a readable database from the shared
        // helper.
        AvailableCheckInsRetriever retriever = new AvailableCheckInsRetriever();
        CheckInsDatabaseHelper helper = DbHelper.get();
        return retriever.getMonthsWithCheckins(helper.getReadableDatabase(), app);
    }

    @Override
    public com.tellalio.android.argus.check_ins.CheckInsCursor queryAll(List<String> typesToExclude)
    {
        return queryAll(typesToExclude, null);
    }

    @Override
    public CheckInsCursor queryAll()
    {
        return queryAll(Collections.<String>emptyList(), null);
    }

    /**
     * Lists non-deleted rows in DEFAULT_ORDER, skipping the given types and returning at most
     * limit rows when limit is set. Example: ["photo", "food"] builds deleted = 0 AND type NOT IN
     * ('photo','food'), trimming the trailing comma before the closing parenthesis. Under SQL NOT
     * IN rules a row whose type is NULL also fails that test whenever exclusions are given.
     */
    @Override
    public CheckInsCursor queryAll(List<String> typesToExclude, Integer limit)
    {
        Log.v(LOG_TAG, "Beginning querying all check ins");
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        long startTime = System.nanoTime();

        String queryLimit = null;
        if(limit != null) { queryLimit = String.valueOf(limit);};

        String whereClause = CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0";

        if(!typesToExclude.isEmpty()) {
            whereClause += " AND "+CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE+" NOT IN (";

            for (String typeToExclude : typesToExclude) {
                whereClause += "'"+escapeSqlLiteral(typeToExclude) + "',";
            }
            whereClause = whereClause.substring(0, whereClause.length() - 1);
            whereClause += ")";
        }

        Cursor rawCursor = database.query(
                CheckInsDatabaseHelper.TABLE_CHECK_INS,
                QUERY_COLUMNS,
                whereClause,
                null,
                null,
                null,
                DEFAULT_ORDER,
                queryLimit);

        CheckInsCursor result = new CheckInsCursor(rawCursor);
        long endTime = System.nanoTime();
        Log.v(LOG_TAG, "Finished querying all check ins in " + ((endTime - startTime) / 1000000d) + " [ms]");
        return result;
    }

    @Override
    public CheckInsCursor queryAll(List<String> typesToExclude, Integer limit, long currentPage) {
        throw new IllegalArgumentException("Not implemented yet");
    }

    @Override
    public CheckInsCursor queryLiveCheckIns()
    {
        return queryLiveCheckIns(null, null);
    }


    /**
     * Always restricted to rows with the live flag 1 and the deleted flag 0. A null property, or
     * one naming either flag, leaves only those conditions and ignores value; otherwise value is
     * bound as its toString() text, or tested with IS NULL when value is null.
     */
    @Override
    public CheckInsCursor queryLiveCheckIns(String property, Object value)
    {
        Log.v(LOG_TAG, "Beginning querying live check ins by property \"" + property + "\" value \"" + value +
            "\"");
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        long startTime = System.nanoTime();
        CheckInsCursor checkInsCursor = null;
        String query;
        String[] queryParams = null;
        if (property == null ||
            CheckInsDatabaseHelper.DATABASE_PROPERTY_LIVE.equals(property) ||
            CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED.equals(property))
            query = CheckInsDatabaseHelper.DATABASE_PROPERTY_LIVE + " = 1 AND " +
                CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0";
        else
            if (value != null)
            {
                query = CheckInsDatabaseHelper.DATABASE_PROPERTY_LIVE + " = 1 AND " +
                    CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0 AND " +
                    property +
                    " = ?";
                queryParams = new String[] { value.toString() };
            } else
            {
                query = CheckInsDatabaseHelper.DATABASE_PROPERTY_LIVE + " = 1 AND " +
                    CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0 AND " +
                    property +
                    " IS NULL";
            }
        Cursor rawCursor = database.query(
            CheckInsDatabaseHelper.TABLE_CHECK_INS,
            QUERY_COLUMNS,
            query,
            queryParams,
            null,
            null,
            DEFAULT_ORDER,
            null);

        checkInsCursor = new CheckInsCursor(rawCursor);
        long endTime = System.nanoTime();
        Log.v(LOG_TAG,
            "Finished querying live check ins by property \"" + property + "\" value \"" + value + "\" in " +
                ((endTime - startTime) / 1000000d) + " [ms]");
        return checkInsCursor;
    }

    @Override
    public CheckInsCursor queryLiveCheckInsFromThisDevice()
    {
        return queryLiveCheckInsFromThisDevice(null, null);
    }

    /**
     * Narrows live, non-deleted rows to those carrying the fixed client id and a remote id
     * starting with this device's prefix from APIObjectUtils. A property naming any of those four
     * columns is ignored, so the caller's filter cannot widen the result; other properties follow
     * the value rules of queryLiveCheckIns.
     */
    @Override
    public CheckInsCursor queryLiveCheckInsFromThisDevice(String property, Object value)
    {
        Log.v(LOG_TAG, "Beginning querying live check ins from this device");
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        long startTime = System.nanoTime();
        CheckInsCursor checkInsCursor;
        String query = CheckInsDatabaseHelper.DATABASE_PROPERTY_LIVE + " = 1 AND " +
                CheckInsDatabaseHelper.DATABASE_PROPERTY_CLIENT_ID + " = 'com.skyhealth.fitnessbuddyandroidfree' AND " +
                CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0 AND " +
                CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID + " LIKE '" + APIObjectUtils.getDeviceSpecificRemoteIdPrefix() + "%'";
        String[] queryParameters = null;
        if (property != null &&
                !CheckInsDatabaseHelper.DATABASE_PROPERTY_LIVE.equals(property) &&
                !CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED.equals(property) &&
                !CheckInsDatabaseHelper.DATABASE_PROPERTY_REMOTE_ID.equals(property) &&
                !CheckInsDatabaseHelper.DATABASE_PROPERTY_CLIENT_ID.equals(property)) {
            if (value != null) {
                query = query + " AND " +
                        property +
                        " = ?";
                queryParameters = new String[] { value.toString() };
            } else {
                query = query + " AND " +
                        property +
                        " IS NULL";
            }
        }
        Cursor rawCursor = database.query(
                CheckInsDatabaseHelper.TABLE_CHECK_INS,
                QUERY_COLUMNS,
                query,
                queryParameters,
                null,
                null,
                DEFAULT_ORDER,
                null);

        checkInsCursor = new CheckInsCursor(rawCursor);
        long endTime = System.nanoTime();
        Log.v(LOG_TAG, "Finished querying live check ins from this device in " + ((endTime - startTime) / 1000000d) + " [ms]");
        return checkInsCursor;
    }

    @Override
    public CheckInsCursor queryByProperty(String propertyName, Object value)
    {
        return queryByProperty(propertyName, value, false);
    }

    /**
     * Returns null, not an empty cursor, when propertyName is null. With ignoreDeletedFlag true,
     * rows marked deleted are included; a null value matches with IS NULL, and any other value is
     * bound as its toString() text.
     */
    @Override
    public CheckInsCursor queryByProperty(String propertyName, Object value, boolean ignoreDeletedFlag)
    {
        Log.v(LOG_TAG, "Beginning querying check ins by property");
        long startTime = System.nanoTime();
        CheckInsCursor result = null;
        if (propertyName != null)
        {
            SQLiteDatabase database = DbHelper.get().getReadableDatabase();
            String query;
            String[] queryAttributes = null;
            if (ignoreDeletedFlag)
            {
                if (value == null)
                {
                    query = propertyName + " IS NULL";
                } else
                {
                    query = propertyName + " = ?";
                    queryAttributes = new String[] { value.toString() };
                }
            } else
            {
                if (value == null)
                {
                    query = propertyName + " IS NULL AND " + CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0";
                } else
                {
                    query = propertyName + " = ? AND " + CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0";
                    queryAttributes = new String[] { value.toString() };
                }
            }
            Cursor rawCursor = database.query(
                CheckInsDatabaseHelper.TABLE_CHECK_INS,
                QUERY_COLUMNS,
                query,
                queryAttributes,
                null,
                null,
                DEFAULT_ORDER,
                null);

            result = new CheckInsCursor(rawCursor);
        }

        long endTime = System.nanoTime();
        Log.v(LOG_TAG,
            "Finished querying check ins by property " + ((endTime - startTime) / 1000000d) + " [ms]");
        return result;
    }

    /**
     * Same rules as the three-argument version with an inclusive timestamp range added; to
     * precedes from in the parameters.
     */
    @Override
    public CheckInsCursor queryByProperty(String propertyName, Object value, boolean ignoreDeletedFlag,
                                          Long to, Long from)
    {
        Log.v(LOG_TAG, "Beginning querying check ins by property and with from to timestamps");
        long startTime = System.nanoTime();
        CheckInsCursor result = null;
        if (propertyName != null)
        {
            SQLiteDatabase database = DbHelper.get().getReadableDatabase();
            StringBuilder queryBuilder;
            String[] queryAttributes = null;
            if (ignoreDeletedFlag)
            {
                if (value != null)
                {
                    queryBuilder = new StringBuilder(propertyName + " = ?");
                    queryAttributes = new String[] { value.toString() };
                } else
                {
                    queryBuilder = new StringBuilder(propertyName + " IS NULL");
                }
            } else
            {
                if (value != null)
                {
                    queryBuilder = new StringBuilder(propertyName + " = ? AND " +
                        CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0");
                    queryAttributes = new String[] { value.toString() };
                } else
                {
                    queryBuilder = new StringBuilder(propertyName + " IS NULL AND " +
                        CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + " = 0");
                }
            }
            applyFromToTimestamps(to, from, queryBuilder);

            Cursor rawCursor = database.query(
                CheckInsDatabaseHelper.TABLE_CHECK_INS,
                QUERY_COLUMNS,
                queryBuilder.toString(),
                queryAttributes,
                null,
                null,
                DEFAULT_ORDER,
                null);

            result = new CheckInsCursor(rawCursor);
        }

        long endTime = System.nanoTime();
        Log.v(LOG_TAG,
            "Finished querying check ins by property " + ((endTime - startTime) / 1000000d) + " [ms]");
        return result;
    }

    /**
     * Matches rows of one day bucket when timestampInDays is given; type and subtype are bound as
     * arguments in the order their conditions appear, and a null one adds no condition.
     */
    @Override
    public CheckInsCursor queryByType(String type, String subtype, Long timestampInDays)
    {
        Log.v(LOG_TAG, "Beginning querying check ins by type");
        long startTime = System.nanoTime();
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        StringBuilder querySelection = new StringBuilder(CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED + "=0");
        List<String> typeAttribute = new ArrayList<String>(2);
        if (timestampInDays != null)
        {
            querySelection.append(" AND ").
                append(CheckInsDatabaseHelper.COLUMN_TIMESTAMP_IN_DAYS).
                append("=").
                append(timestampInDays);
        }
        if (type != null)
        {
            querySelection.append(" AND ").
                append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE).
                append("=?");
            typeAttribute.add(type);
        }
        if (subtype != null)
        {
            querySelection.append(" AND ").
                append(CheckInsDatabaseHelper.DATABASE_PROPERTY_SUBTYPE).
                append("=?");
            typeAttribute.add(subtype);
        }
        String[] attributes = new String[typeAttribute.size()];
        typeAttribute.toArray(attributes);
        Cursor rawCursor = database.query(
            CheckInsDatabaseHelper.TABLE_CHECK_INS,
            QUERY_COLUMNS,
            querySelection.toString(),
            attributes,
            null,
            null,
            DEFAULT_ORDER,
            null);

        CheckInsCursor result = new CheckInsCursor(rawCursor);
        long endTime = System.nanoTime();
        Log.v(LOG_TAG, "Finished querying check ins by type " + ((endTime - startTime) / 1000000d) +
            " [ms] type: " + type + " tsInDays:" + timestampInDays);
        return result;
    }

    /**
     * Same as the day-bucket variant, but bounded by an inclusive timestamp range instead of a
     * single day.
     */
    @Override
    public CheckInsCursor queryByType(String type, String subtype, Long to, Long from)
    {
        Log.v(LOG_TAG, "Beginning querying check ins by type");
        long startTime = System.nanoTime();
        SQLiteDatabase database = DbHelper.get().getReadableDatabase();
        StringBuilder querySelection = new StringBuilder();
        querySelection.append(CheckInsDatabaseHelper.DATABASE_PROPERTY_DELETED).
            append("=0");
        List<String> typeAttribute = new ArrayList<String>(2);
        applyFromToTimestamps(to, from, querySelection);
        if (type != null)
        {
            querySelection.
                append(" AND ").
                append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TYPE).
                append("=?");
            typeAttribute.add(type);
        }
        if (subtype != null)
        {
            querySelection.
                append(" AND ").
                append(CheckInsDatabaseHelper.DATABASE_PROPERTY_SUBTYPE).
                append("=?");
            typeAttribute.add(subtype);
        }

        String[] attributes = new String[typeAttribute.size()];
        typeAttribute.toArray(attributes);
        Cursor rawCursor = database.query(
            CheckInsDatabaseHelper.TABLE_CHECK_INS,
            QUERY_COLUMNS,
            querySelection.toString(),
            attributes,
            null,
            null,
            DEFAULT_ORDER,
            null);

        CheckInsCursor result = new CheckInsCursor(rawCursor);
        long endTime = System.nanoTime();
        Log.v(LOG_TAG, "Finished querying check ins by type " + ((endTime - startTime) / 1000000d) + " [ms]");
        return result;
    }

    /**
     * Appends inclusive bounds on the timestamp column, each only when non-null: from = 1000 and
     * to = 2000 add a condition that the timestamp is at least 1000 and at most 2000. Callers pass
     * to before from.
     */
    private void applyFromToTimestamps(Long to, Long from, StringBuilder querySelection)
    {
        if (from != null)
        {
            querySelection.
                append(" AND ").
                append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP).
                append(" >= ").
                append(from);
        }

        if (to != null)
        {
            querySelection.
                append(" AND ").
                append(CheckInsDatabaseHelper.DATABASE_PROPERTY_TIMESTAMP).
                append(" <= ").
                append(to);
        }
    }

    /**
     * A mutable one-element list, so the single-item write methods can reuse execute.
     */
    private List<ICheckIn> newList(ICheckIn value)
    {
        ArrayList<ICheckIn> list = new ArrayList<ICheckIn>(1);
        list.add(value);
        return list;
    }

    /**
     * Each single-item write wraps the check-in in a list and reports whether execute returned it,
     * that is whether its operation affected a row.
     */
    @Override
    public boolean put(ICheckIn value)
    {
        List<ICheckIn> list = newList(value);
        List<ICheckIn> resultList = execute(list, putSQLOperation);
        return resultList.size() > 0;
    }

    /**
     * Each list write returns the check-ins whose rows were written, in input order; the others
     * are left out of the result.
     */
    @Override
    public List<ICheckIn> put(List<ICheckIn> values)
    {
        return execute(values, putSQLOperation);
    }

    @Override
    public boolean insert(ICheckIn value)
    {
        List<ICheckIn> list = newList(value);
        List<ICheckIn> resultList = execute(list, insertSQLOperation);
        return resultList.size() > 0;
    }

    @Override
    public List<ICheckIn> insert(List<ICheckIn> values)
    {
        return execute(values, insertSQLOperation);
    }


    @Override
    public boolean update(ICheckIn value)
    {
        List<ICheckIn> list = newList(value);
        List<ICheckIn> resultList = execute(list, updateSQLOperation);
        return resultList.size() > 0;
    }

    @Override
    public List<ICheckIn> update(List<ICheckIn> values)
    {
        return execute(values, updateSQLOperation);
    }

    @Override
    public boolean delete(ICheckIn value)
    {
        List<ICheckIn> list = newList(value);
        List<ICheckIn> resultList = execute(list, deleteSQLOperation);
        return resultList.size() > 0;
    }

    @Override
    public List<ICheckIn> delete(List<ICheckIn> values)
    {
        return execute(values, deleteSQLOperation);
    }

    /**
     * Runs the operation on every check-in inside one transaction and collects those it reports as
     * written. Null or empty input returns an immutable empty list without touching the database.
     */
    private List<ICheckIn> execute(List<ICheckIn> values, SQLOperation operation)
    {
        List<ICheckIn> resultList = Collections.emptyList();
        if (values != null)
        {
            int size = values.size();
            if (size > 0)
            {
                resultList = new ArrayList<ICheckIn>(size);
                SQLiteDatabase database = DbHelper.get().getWritableDatabase();
                try
                {
                    database.beginTransaction();
                    for (ICheckIn currValue : values)
                    {
                        // An exception escaping extractContentValues is not caught here: it
                        // propagates, the transaction ends without being marked successful and
                        // every row written during this call is rolled back.
                        ContentValues contentValues = extractContentValues(currValue);
                        try
                        {
                            if (operation.execute(database, contentValues))
                                resultList.add(currValue);
                        } catch (SQLException ex)
                        {
                            // An SQLException from one row is logged and only that row is left
                            // out; the other rows still commit.
                            Log.e(LOG_TAG, "Could not insert record!\n" + contentValues, ex);
                        }
                    }
                    // Marking success before endTransaction is what commits the writes, and it is
                    // reached only when the loop finishes.
                    database.setTransactionSuccessful();
                } finally {
                    Log.d(LOG_TAG, "database end transaction");

                    database.endTransaction();
                }
            }
        }
        return resultList;
    }

    /**
     * Runs the helper's onDestroy and onCreate in one transaction, emptying all check-ins. If
     * either step throws, the error is logged, the transaction rolls back and the previous data
     * remains.
     */
    @Override
    public void clear()
    {
        CheckInsDatabaseHelper dbHelper = DbHelper.get();
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        try
        {
            dbHelper.onDestroy(database);
            // recreate the schema after dropping it
            dbHelper.onCreate(database);
            database.setTransactionSuccessful();
        } catch (Throwable ex)
        {
            Log.e(LOG_TAG, "Could not clear database!", ex);
        } finally
        {
            Log.d(LOG_TAG, "database end transaction, on clear");

            database.endTransaction();
        }
    }
}
