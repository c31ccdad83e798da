/*
 * Stores tag rows in the SQLite table tags_user and converts them to and from JSON. The
 * constructors load one row by integer key, by uuid or by name, and toObject copies its columns
 * onto the fields. getContentValues turns the fields back into columns for insert and update.
 * Dates are kept as epoch milliseconds, and a deleted_on of 0 means the row is live, which
 * getAllData filters on. toJSONObject and InitWithJSONObject map the same fields to the keys used
 * in sync payloads.
 */
package com.tellalio.android.argus.legacy.data.tag;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;
import com.tellalio.android.argus.workoutplan.data.IDataSync;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DataTagsUserLegacy extends DataTagLegacy implements IDataSync {

  /**
   * Stays -1 until a row is loaded or setPrimaryKey is called, and update uses this value to pick
   * its row.
   */
  public Integer tag_id = -1;
  public String server_id;

  public DataTagsUserLegacy() {

  }

  /**
   * This query does not select tag_id, so toObject skips setting it and the key passed in is kept.
   * If no row matches, every field keeps its default.
   */
  public DataTagsUserLegacy(Integer _p_key, Database database) {
    setPrimaryKey(_p_key);
    SQLiteDatabase db = database.getReadableDatabase();
    Cursor cursor =
        db.rawQuery("Select tag_uuid,tag_name,user_id,created_on,updated_on,deleted_on,server_id FROM tags_user where tag_id=?", new String[]{_p_key.toString()});
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      toObject(cursor, this);
    }
    cursor.close();

  }
  public DataTagsUserLegacy(String p_key, Database database) {

    SQLiteDatabase db = database.getReadableDatabase();
    Cursor cursor =
        db.rawQuery("Select tag_id,tag_uuid,tag_name,user_id,created_on,updated_on,deleted_on,server_id FROM tags_user where tag_uuid=?", new String[]{p_key});
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      toObject(cursor, this);
    }
    cursor.close();

  }

  /**
   * The stored name is upper-cased before the comparison but tagName is bound as given, so it only
   * matches when the caller passes upper case, e.g. "RUN" finds a stored "run" but "run" finds
   * nothing.
   */
  public DataTagsUserLegacy(String tagName, boolean isUnique, Database database) {

    SQLiteDatabase db = database.getReadableDatabase();
    Cursor cursor =
        db.rawQuery("Select tag_id,tag_uuid,tag_name,user_id,created_on,updated_on,deleted_on,server_id FROM tags_user where upper(tag_name)=?", new String[]{tagName});
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      toObject(cursor, this);
    }
    cursor.close();

  }

  @Override
  public void setPrimaryKey(Integer _p_key) {
    this.tag_id = _p_key;
  }

  @Override
  public int insert(Database database) {
    try {
      long rowId = database.getWritableDatabase().insert("tags_user", null, getContentValues(false));
      // Gives 1 on success rather than the new row id, because SQLiteDatabase.insert reports
      // failure as -1.
      return rowId == -1 ? -1 : 1;
    }
    catch (Exception e) {
      Log.e("Insert-tags_user", e.getMessage());
      return -1;
    }
  }

  @Override
  public boolean update(Database database) {

    try {
      // Returns true even when no row has this tag_id; only an exception makes it return false.
      database.getWritableDatabase()
          .update("tags_user", getContentValues(true), "tag_id=?",
              new String[]{tag_id.toString()});
      return true;
    }
    catch (Exception e) {
      Log.e("Update-tags_user", e.getMessage());
      return false;
    }
  }

  /**
   * Gives a one-element array holding the key as text, or null when no row has this uuid.
   */
  public String[] getPrimayKeyModifiedDateOnUUID(String uuid_value,
      Database database) {
    SQLiteDatabase db = database.getReadableDatabase();
    String[] result = null;
    Cursor cursor = db.rawQuery(
        "Select tag_id, updated_on from tags_user where tag_uuid=?",
        new String[]{uuid_value});
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      Integer p_key = cursor.getInt(0);
      Date modifiedDate = new Date(cursor.getLong(1));
      result = new String[]{p_key.toString()};
    }
    cursor.close();
    return result;

  }

  public void toObject(Cursor cursor, DataTagsUserLegacy output) {

    // tag_id is set only when the query selected that column.
    if (cIndex(cursor, "tag_id") > -1) {
      output.setPrimaryKey(cursor.getInt(cIndex(cursor, "tag_id")));
    }
    output.setUUID(cursor.getString(cIndex(cursor, "tag_uuid")));
    output.user_id = cursor.getLong(cIndex(cursor, "user_id"));
    output.tag_name = cursor.getString(cIndex(cursor, "tag_name"));
    output.created_on = new Date(cursor.getLong(cIndex(cursor, "created_on")));
    output.updated_on = new Date(cursor.getLong(cIndex(cursor, "updated_on")));

    // Any value of 0 or below reads back as null, matching the 0 that getContentValues writes for
    // a null deleted_on.
    if (cursor.getLong(cIndex(cursor, "deleted_on")) <= 0)
      output.deleted_on = null;
    else
      output.deleted_on = new Date(cursor.getLong(cIndex(cursor, "deleted_on")));

    output.server_id = cursor.getString(cIndex(cursor, "server_id"));
    // A missing server_id becomes "", so toJSONObject leaves the id key out.
    if (output.server_id == null) {
      output.server_id = "";
    }
  }

  public ContentValues getContentValues(boolean isUpdate) {
    ContentValues values = new ContentValues();
    values.put("user_id", user_id);
    values.put("tag_name", tag_name);
    // updated_on and created_on must be non-null here, or getTime throws. tag_id is never written,
    // so update picks its row through the where clause instead.
    values.put("updated_on", updated_on.getTime());

    if (deleted_on != null)
      values.put("deleted_on", deleted_on.getTime());
    else
      values.put("deleted_on", 0);

    values.put("created_on", created_on.getTime());
    values.put("tag_uuid", tag_uuid);
    values.put("server_id", server_id);
    return values;
  }

  @Override
  public ArrayList<? extends BaseDataEntity> getDataWithDateRange(
      Date startDate, Date endDate, Database database) {
    // Bounds are bound as text from a double, e.g. 1000 ms becomes "1000.0", and both ends are
    // exclusive, so a row updated exactly at startDate is not returned.
    double startMillis = startDate.getTime();
    double endMillis = endDate.getTime();
    SQLiteDatabase db = database.getReadableDatabase();
    Cursor cursor = db.rawQuery(
        "select tag_id,tag_uuid,tag_name,user_id, created_on,updated_on,deleted_on,server_id FROM tags_user where updated_on>? and updated_on<?",
            new String[]{String.valueOf(startMillis),
                String.valueOf(endMillis)});

    DataTagsUserLegacy output;
    ArrayList<DataTagsUserLegacy> output_array = new ArrayList<>();
    while (cursor.moveToNext()) {
      output = new DataTagsUserLegacy();
      toObject(cursor, output);
      output_array.add(output);
    }
    cursor.close();
    return output_array;
  }

  /**
   * Returns all user tags not marked as deleted, most recently updated first.
   */
  public ArrayList<DataTagsUserLegacy> getAllData(Database database) {

    SQLiteDatabase db = database.getReadableDatabase();
    Cursor cursor = db.rawQuery(
        "select tag_id,tag_uuid,tag_name,user_id, created_on,updated_on,deleted_on,server_id FROM tags_user where  deleted_on=0  order by updated_on desc",
        null);

    DataTagsUserLegacy output;
    ArrayList<DataTagsUserLegacy> output_array = new ArrayList<>();
    while (cursor.moveToNext()) {
      output = new DataTagsUserLegacy();
      toObject(cursor, output);
      output_array.add(output);
    }
    cursor.close();
    return output_array;
  }

  @Override
  public boolean deleteAllData(Database database) {
    try {
      // Removes every row, including rows that are not marked deleted.
      database.getWritableDatabase()
          .execSQL("delete  from tags_user");
      return true;
    }
    catch (Exception e) {
      Log.e("Delete-tags_user", e.getMessage());
      return false;
    }
  }

  @Override
  public Date getDeletedOn() {
    return deleted_on;
  }

  @Override
  public String getServerId(Database database) {
    return server_id;
  }

  public JSONObject toJSONObject() throws JSONException {

    JSONObject object = new JSONObject();
    object.put("tag_name", tag_name);
    object.put("type", "user_tag");
    // An empty server_id leaves the id key out of the payload.
    if (server_id != null && server_id.length() > 0)
      object.put("id", server_id);

    object.put("remoteid", tag_uuid);
    object.put("user_id", user_id);
    object.put("timestamp", created_on.getTime());

    // getYear counts from 1900, so a deleted_on in any year after 1900 sets deleted to true.
    if (deleted_on != null && deleted_on.getYear() > 0)
      object.put("deleted", true);
    return object;
  }

  public void InitWithJSONObject(JSONObject object) throws JSONException {

    // Each key is optional, and a field whose key is absent keeps its current value.
    if (object.has("tag_name"))
      tag_name = object.getString("tag_name");

    if (object.has("id"))
      server_id = object.getString("id");

    if (object.has("remoteid"))
      tag_uuid = object.getString("remoteid");

    if (object.has("timestamp")) {
      // Read as epoch milliseconds, the same unit toJSONObject writes.
      Long interval = object.getLong("timestamp");
      created_on = new Date(interval.longValue());
    }

    // Cleared on every call, so a payload without deleted=true marks the tag live. When deleted is
    // true, the deletion date comes from "modified", and getLong throws JSONException if that key
    // is missing.
    deleted_on = null;
    if (object.has("deleted") && object.getBoolean("deleted") == true)
      deleted_on = new Date(object.getLong("modified"));

  }
}
