/*
 * Stores one label attached to another object by that object's uuid, in object_labels.
 * getContentValues turns the fields into columns. insert creates the table if needed and keeps the
 * generated row id as objectLabelId, which update then uses to find the row.
 */
package com.tellalio.android.argus.workoutplan.data.fitness;

import android.content.ContentValues;

import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;

import java.util.Date;

/** A label the user put on a logged object (table object_labels), e.g. a tag on a workout log. */
public class DataObjectLabel extends BaseDataEntity {

    private static final String TAG = DataObjectLabel.class.getSimpleName();
    private static final String TABLE = "object_labels";
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (object_label_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, object_uuid TEXT, label TEXT,"
            + " updated_on INTEGER, deleted_on INTEGER)";

    /**
     * Stays -1 until insert runs; update matches its row by this id.
     */
    public int objectLabelId = -1;
    public String uuid = "";
    public String objectUuid = "";
    public String label = "";
    public Date updatedOn;
    public Date deletedOn;
    public boolean dirty = false;

    private ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("object_uuid", objectUuid);
        values.put("label", label);
        values.put("updated_on", timeOrZero(updatedOn));
        values.put("deleted_on", timeOrZero(deletedOn));
        return values;
    }

    @Override
    public int insert(Database db) {
        try {
            // Creating the table here lets the first label be stored before any schema setup has
            // run.
            db.getWritableDatabase().execSQL(CREATE_TABLE);
            // SQLiteDatabase.insert gives -1 when no row is written. That value is kept as the key
            // without an exception, and dirty is still cleared.
            setPrimaryKey((int) db.getWritableDatabase().insert(TABLE, null, getContentValues()));
            dirty = false;
        } catch (Exception e) {
            Log.e(TAG, "Insert " + TABLE, e);
        }
        return objectLabelId;
    }

    @Override
    public boolean update(Database db) {
        try {
            // Returns true whenever no exception is raised, whether or not a row with this
            // objectLabelId existed.
            db.getWritableDatabase().update(TABLE, getContentValues(), "object_label_id=?",
                    new String[]{String.valueOf(objectLabelId)});
            dirty = false;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Update " + TABLE, e);
            return false;
        }
    }

    @Override
    public void setPrimaryKey(Integer primaryKey) {
        objectLabelId = primaryKey;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
}
