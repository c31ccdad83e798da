/*
 * Wraps an Android Cursor over check-in rows and hands out each row as a CheckIn, built by readRow
 * and cached per position in a SparseArray. getObjectAtPosition and close are synchronized on the
 * instance, so reads and closing never touch the cursor and cache at the same time. Database
 * reports enter through the listener, which copies the objects and posts them, tagged 0, 1 or 2
 * for added, changed or removed, to the main thread. There the observer set at that moment gets
 * the matching call. readRow sends columns named in CheckIn.MAIN_PROPERTIES_TYPES_MAP to the
 * primary map and all other readable columns to the secondary map.
 */
package com.tellalio.android.argus.check_ins;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.db.ObjectCursor;
import com.tellalio.android.argus.db.ObjectDatabase;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the rows of a check-ins query (all columns of the check_ins table) as {@link CheckIn}s.
 * Rows are converted on first access and kept. Changes of the database reported through
 * {@link #getObjectDatabaseChangeListener()} are passed to the data observer on the main thread;
 * the rows themselves are a snapshot, so observers query again to see the changes.
 */
public class CheckInsCursor implements ObjectCursor<ICheckIn, ICheckIn> {

    private static final String LOG_TAG = "CheckInsCursor";
    /**
     * Also starts with the internal prefix, which is why readRow tests for this column before the
     * prefix check.
     */
    private static final String COLUMN_SUPPLEMENTARY_DATA = "__supplementary_data";
    private static final String COLUMN_PREFIX_INTERNAL = "__";

    /**
     * Bound to the main looper, so observer callbacks run on the UI thread whichever thread the
     * database reports on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by row position, so entries only hold while this same cursor is kept; close empties
     * it.
     */
    private final SparseArray<CheckIn> mObjects = new SparseArray<>();
    private Cursor mCursor;
    /**
     * Read when a posted report runs, not when it is made, so an observer set or cleared in
     * between is the one that gets it.
     */
    private ObjectCursor.ObjectCursorDataObserver<ICheckIn, ICheckIn> mDataObserver;

    private final ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> mChangeListener =
            new ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn>() {
                @Override
                public void onObjectsAdded(List<ICheckIn> objects) {
                    // The codes 0, 1 and 2 here are the ones dispatch tests to pick the observer
                    // method.
                    dispatch(objects, 0);
                }

                @Override
                public void onObjectsChanged(List<ICheckIn> objects) {
                    dispatch(objects, 1);
                }

                @Override
                public void onObjectsRemoved(List<ICheckIn> objects) {
                    dispatch(objects, 2);
                }
            };

    public CheckInsCursor(Cursor cursor) {
        mCursor = cursor;
    }

    public int getCount() {
        // A missing or closed cursor counts as zero rows, so callers loop over nothing.
        return mCursor == null || mCursor.isClosed() ? 0 : mCursor.getCount();
    }

    /** The check-in of the row, or null for a closed cursor, a bad position or an unreadable row. */
    public synchronized CheckIn getObjectAtPosition(int position) {
        // With 5 rows only positions 0 to 4 pass; anything else returns null before the cursor is
        // moved.
        if (mCursor == null || mCursor.isClosed() || position < 0 || position >= mCursor.getCount()) {
            return null;
        }
        CheckIn checkIn = mObjects.get(position);
        // A cached object is returned without moving the cursor; if the move fails, null is
        // returned and nothing is cached.
        if (checkIn == null && mCursor.moveToPosition(position)) {
            try {
                checkIn = readRow(mCursor);
                mObjects.put(position, checkIn);
            } catch (Throwable t) {
                Log.e(LOG_TAG, "Could not read check in at position " + position, t);
            }
        }
        return checkIn;
    }

    public boolean isClosed() {
        return mCursor == null || mCursor.isClosed();
    }

    public synchronized void close() {
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        // mCursor is kept after closing, so isClosed stays true and later reads return null rather
        // than cached objects.
        mObjects.clear();
    }

    public ObjectCursor.ObjectCursorDataObserver<ICheckIn, ICheckIn> getObjectCursorDataObserver() {
        return mDataObserver;
    }

    public void setObjectCursorDataObserver(ObjectCursor.ObjectCursorDataObserver<ICheckIn, ICheckIn> observer) {
        mDataObserver = observer;
    }

    /** The listener to register with the database so that the data observer hears of changes. */
    public ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> getObjectDatabaseChangeListener() {
        return mChangeListener;
    }

    private void dispatch(List<ICheckIn> objects, int kind) {
        // Copied when the change is reported, so the observer gets the objects as reported even if
        // the caller's list changes before the post runs.
        final Collection<ICheckIn> items = new ArrayList<>(objects);
        mMainHandler.post(() -> {
            ObjectCursor.ObjectCursorDataObserver<ICheckIn, ICheckIn> observer = mDataObserver;
            // Checked again on the main thread: a report for a cursor closed after it was posted
            // is dropped.
            if (observer == null || isClosed()) {
                return;
            }
            if (kind == 0) {
                observer.onDataAdded(this, items);
            } else if (kind == 1) {
                observer.onDataChanged(this, items);
            } else {
                observer.onDataRemoved(this, items);
            }
        });
    }

    /**
     * Columns of the main properties become properties of their type ("&a&b&" lists are split),
     * the supplementary JSON column becomes the secondary properties, other internal columns and
     * NULLs are skipped.
     */
    @SuppressWarnings("unchecked")
    static CheckIn readRow(Cursor cursor) throws Exception {
        Map<String, Object> primary = new HashMap<>();
        Map<String, Object> secondary = new HashMap<>();
        for (int index = 0; index < cursor.getColumnCount(); index++) {
            String column = cursor.getColumnName(index);
            int type = cursor.getType(index);
            // NULL cells are left out, so a missing property is an absent key, not a null value.
            if (type == Cursor.FIELD_TYPE_NULL) {
                continue;
            }
            if (COLUMN_SUPPLEMENTARY_DATA.equals(column)) {
                String json = type == Cursor.FIELD_TYPE_BLOB
                        ? new String(cursor.getBlob(index), StandardCharsets.UTF_8) : cursor.getString(index);
                // The JSON object is merged into the secondary map; a parse error goes up to
                // getObjectAtPosition, which logs it and returns null.
                secondary.putAll(ObjectMapperProvider.getSharedJsonInstance().readValue(json, HashMap.class));
                continue;
            }
            if (column.startsWith(COLUMN_PREFIX_INTERNAL)) {
                continue;
            }
            // Null for columns not among the main properties; their values go to the secondary map
            // below.
            Class<?> mainType = CheckIn.MAIN_PROPERTIES_TYPES_MAP.get(column);
            Object value;
            // List columns are split whatever their storage type, e.g. "&run&swim&" becomes [run,
            // swim].
            if (mainType == List.class) {
                value = splitEntries(cursor.getString(index));
            } else if (type == Cursor.FIELD_TYPE_INTEGER) {
                value = cursor.getLong(index);
            } else if (type == Cursor.FIELD_TYPE_FLOAT) {
                value = cursor.getDouble(index);
            } else if (type == Cursor.FIELD_TYPE_BLOB) {
                value = cursor.getBlob(index);
            } else {
                value = cursor.getString(index);
            }
            (mainType != null ? primary : secondary).put(column, value);
        }
        return new CheckIn(primary, secondary);
    }

    /** "&a&b&" (URL-encoded entries) to [a, b]. */
    private static List<String> splitEntries(String joined) throws Exception {
        List<String> entries = new ArrayList<>();
        // A lone "&", null, or text not wrapped in "&" gives an empty list.
        if (joined != null && joined.length() > 1 && joined.startsWith("&") && joined.endsWith("&")) {
            for (String entry : joined.substring(1, joined.length() - 1).split("&")) {
                // URLDecoder also turns "+" into a space, so "a+b%26c" becomes "a b&c".
                entries.add(URLDecoder.decode(entry, "UTF-8"));
            }
        }
        return entries;
    }
}
