/*
 * Maps one body-measurement row of the SQLite table log_bodymetrics_tracker to a Java object and
 * back, and converts that object to and from the JSON and CheckIn forms used for sync. The
 * constructors and init methods run a select query, and toObject copies the current cursor row
 * into the fields. insert and update write the fields back through getContentValues. Dates are
 * stored as epoch milliseconds, and deleted_on is stored as 0 for a live row and read back as
 * null. reading_on, reading_on_utc, updated_on and created_on must all be set before
 * getContentValues, toJSONObject or getCheckIn is called, because each of them calls getTime() on
 * some of these dates.
 */
package com.tellalio.android.argus.legacy.data.bm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;
import com.tellalio.android.argus.workoutplan.data.IMigrate;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds one row; the query methods that return lists build a fresh instance per row
 * and fill it through toObject.
 */
public class DataLogBMTrackerLegacy extends BaseDataEntity implements IMigrate {
    private static final String LOG_TAG = DataLogBMTrackerLegacy.class.getSimpleName();
    
	/**
	 * Holds the text of a JSON object; toJSONObject parses it again with new JSONObject, so any
	 * non-empty value must be valid JSON object text.
	 */
	public String images = "";
	/**
	 * -1 marks an object with no database row; insert replaces it with the row id that SQLite
	 * assigns.
	 */
	public Integer log_bodymetrics_id = -1;
	public String uuid = "";
	public Long user_id = (long) 1;
	public float abdomen;
	public float hip;
	public float neck;
	public float Larms;
	public float Lcalf;
	public float Lthigh;
	public float Rarms;
	public float Rcalf;
	public float Rthigh;
	public float chest;
	public float waist;
	public String dress_size = "";
	public float body_fat;
	public String time_zone = "";
	public Date reading_on;
	public Date reading_on_utc;
	public Date created_on;
	public Date updated_on;
	public Date deleted_on;
	public boolean dirty = false;
	public String server_id = "";
	public Integer primary_Key;
	public String uniqueIdentifier;

	/**
	 * Sets user_id to -1, overriding the field initializer of 1. The date fields stay null, so
	 * callers must assign them before saving.
	 */
	public DataLogBMTrackerLegacy() {
		log_bodymetrics_id = -1;
		uuid = "";
		user_id = (long) -1;
		abdomen = 0;
		hip = 0;
		neck = 0;
		Larms = 0;
		Lcalf = 0;
		Lthigh = 0;
		Rarms = 0;
		Rcalf = 0;
		Rthigh = 0;
		chest = 0;
		waist = 0;
		dress_size = "";
		body_fat = 0;
		time_zone = "";
		dirty = false;
		server_id = "";
	}

	/**
	 * Loads the row whose log_bodymetrics_id equals the key. This constructor does not chain to
	 * the no-arg one, so if no row matches, the fields keep their initializers: user_id stays 1,
	 * the id stays -1 and the dates stay null.
	 */
	public DataLogBMTrackerLegacy(Integer getPrimaryKey, Database db) {
		String selectQuery = new StringBuilder()
				.append("select log_bodymetrics_id,uuid,")
				.append("user_id,abdomen,hip,Larms,Rarms,neck,Lcalf,Rcalf,Rthigh,Lthigh,chest, ")
				.append("waist,dress_size,body_fat,time_zone,reading_on,reading_on_utc, ")
				.append("created_on,updated_on,deleted_on,server_id, ")
				.append("images FROM log_bodymetrics_tracker where ")
				.append("log_bodymetrics_id=?").toString();
		SQLiteDatabase database = db.getReadableDatabase();
		Cursor localCursor = database
				.rawQuery(
						selectQuery,
						new String[] { getPrimaryKey.toString() });
		// getCount is checked first so that an empty result leaves the object untouched instead of
		// reading from a cursor with no row.
		if (localCursor.getCount() > 0) {
			localCursor.moveToFirst();
			toObject(localCursor, this);
		}

		localCursor.close();
	}

	/**
	 * Same lookup as the primary-key constructor, but matched on the uuid column; only the first
	 * matching row is copied.
	 */
	public DataLogBMTrackerLegacy(String UUID, Database db) {
		String selectQuery = new StringBuilder()
				.append("select log_bodymetrics_id,uuid,")
				.append("user_id,abdomen,hip,Larms,Rarms,neck,Lcalf,Rcalf,Rthigh,Lthigh,chest, ")
				.append(" waist,dress_size,body_fat,time_zone,reading_on,reading_on_utc, ")
				.append("created_on,updated_on,deleted_on,server_id, ")
				.append(" images FROM log_bodymetrics_tracker where ")
				.append("uuid=?").toString();
		SQLiteDatabase database = db.getReadableDatabase();
		Cursor localCursor = database.rawQuery(selectQuery,
				new String[] { UUID });
		if (localCursor.getCount() > 0) {
			localCursor.moveToFirst();
			toObject(localCursor, this);
		}

		localCursor.close();
	}

	/**
	 * Returns the new row id, or -1 when the insert fails. If SQLiteDatabase.insert returns -1
	 * without throwing, log_bodymetrics_id is also set to -1. If an exception is thrown, the field
	 * keeps its earlier value.
	 */
	public int insert(Database db) {
		SQLiteDatabase database;
		int id = -1;
		try {
			database = db.getWritableDatabase();
			// getContentValues leaves out log_bodymetrics_id, so SQLite assigns the key.
			ContentValues initialValues = getContentValues(false);
			id = (int) database.insert("log_bodymetrics_tracker", null,
					initialValues);
			this.log_bodymetrics_id = id;
		} catch (Exception e) {
			 Log.e("Insert-log_bodymetrics_tracker",e.getMessage());
		}
		return id;
	}

	/**
	 * Writes every column of the row matched by log_bodymetrics_id. It returns true whenever no
	 * exception is thrown, even if no row had that id, because the affected-row count is ignored.
	 */
	public boolean update(Database db) {
		ContentValues localContentValues;
		boolean result = false;
		try {
			// A blank server_id is refilled from the stored row first, so this update does not
			// overwrite a server id that is already saved with an empty string.
			if(this.server_id.length() < 1)
				this.server_id = getServerId(db);
			SQLiteDatabase localSQLiteDatabase = db.getWritableDatabase();
			localContentValues = getContentValues(true);
			localSQLiteDatabase.update("log_bodymetrics_tracker",
					localContentValues, "log_bodymetrics_id=?",
					new String[] { this.log_bodymetrics_id.toString() });
			result = true;
		} catch (Exception e) {
			 Log.e("Update-log_bodymetrics_tracker",e.getMessage());
		}
		return result;
	}

	public void setUUID(String UUID) {
		this.uuid = UUID;
	}

	public void setPrimaryKey(Integer getId) {
		this.log_bodymetrics_id = getId;
	}

	/**
	 * Fills the object from the non-deleted row with the latest reading_on. "limit 0,1" means
	 * offset 0 and count 1; with no such row, the fields are unchanged.
	 */
	public void initWithRecentLog(Database db) {
		String selectQuery = new StringBuilder()
				.append("select log_bodymetrics_id,uuid,")
				.append("user_id,abdomen,hip,Larms,Rarms,neck,Lcalf,Rcalf,Rthigh,Lthigh,chest,")
				.append("waist,dress_size,body_fat,time_zone,reading_on,  ")
				.append("reading_on_utc, created_on,updated_on,deleted_on,")
				.append("server_id,images FROM log_bodymetrics_tracker where deleted_on=0")
				.append(" order by reading_on desc limit 0,1").toString();

		SQLiteDatabase database = db.getReadableDatabase();
		Cursor localCursor = database.rawQuery(selectQuery, null);
		if (localCursor.getCount() > 0) {
			localCursor.moveToFirst();
			toObject(localCursor, this);
		}

		localCursor.close();
	}

	/**
	 * Picks the latest non-deleted reading at or before readingOn. For example, with readings at
	 * 100 and 300 and readingOn at 250, the row at 100 is chosen.
	 */
	public void initWithRecentLogForDate(Date readingOn, Database db) {
		// The timestamp is held as a double and bound as its string form, matching how the other
		// range queries bind their bounds.
		double ts = readingOn.getTime();
		String selectQuery = new StringBuilder()
				.append("select log_bodymetrics_id,uuid,")
				.append("user_id,abdomen,hip,Larms,Rarms,neck,Lcalf,Rcalf,Rthigh,Lthigh,chest,")
				.append("waist,  dress_size,body_fat,time_zone,reading_on,")
				.append("reading_on_utc, created_on,updated_on,deleted_on,")
				.append("server_id,images FROM log_bodymetrics_tracker where deleted_on=0")
				.append(" and reading_on<=? order by reading_on desc limit 0,1").toString();

		SQLiteDatabase database = db.getReadableDatabase();
		Cursor localCursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(ts) });
		if (localCursor.getCount() > 0) {
			localCursor.moveToFirst();
			toObject(localCursor, this);
		}

		localCursor.close();
	}

	/**
	 * Returns non-deleted readings with reading_on inside [start, end], both ends inclusive,
	 * oldest first. The list is empty when nothing matches.
	 */
	public ArrayList<DataLogBMTrackerLegacy> getHistoryDataByReadingOn(Date start,
			Date end, Database db) {

		double st = start.getTime();
		double en = end.getTime();

		String selectQuery = new StringBuilder()
				.append("select log_bodymetrics_id,uuid,")
				.append("user_id,abdomen,hip,Larms,Rarms,neck,Lcalf,Rcalf,Rthigh,Lthigh,chest, ")
				.append(" waist,dress_size,body_fat,time_zone,reading_on,reading_on_utc, ")
				.append("created_on,updated_on,deleted_on,server_id, ")
				.append(" images FROM log_bodymetrics_tracker where ")
				.append("(reading_on>=? and reading_on<=?) and deleted_on=0 order by reading_on asc").toString();
		SQLiteDatabase database = db.getReadableDatabase();
		Cursor localCursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(st), String.valueOf(en) });
		ArrayList<DataLogBMTrackerLegacy> localArrayList = new ArrayList<DataLogBMTrackerLegacy>();
		while (localCursor.moveToNext()) {
			DataLogBMTrackerLegacy localDataLogBMTracker = new DataLogBMTrackerLegacy();
			toObject(localCursor, localDataLogBMTracker);
			localArrayList.add(localDataLogBMTracker);
		}
		localCursor.close();

		return localArrayList;
	}

	/**
	 * Same filter as getHistoryDataByReadingOn, but the results are ordered newest first.
	 */
	public ArrayList<DataLogBMTrackerLegacy> getHistoryData(Date start, Date end,
			Database db) {

		double st = start.getTime();
		double en = end.getTime();

		String selectQuery = new StringBuilder()
				.append("select log_bodymetrics_id,uuid,")
				.append("user_id,abdomen,hip,Larms,Rarms,neck,Lcalf,Rcalf,Rthigh,Lthigh,chest, ")
				.append(" waist,dress_size,body_fat,time_zone,reading_on,reading_on_utc, ")
				.append("created_on,updated_on,deleted_on,server_id, ")
				.append("images FROM log_bodymetrics_tracker where ")
				.append("(reading_on>=? and reading_on<=?) and deleted_on=0 order by ")
				.append(" reading_on desc").toString();
		SQLiteDatabase database = db.getReadableDatabase();
		Cursor localCursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(st), String.valueOf(en) });
		ArrayList<DataLogBMTrackerLegacy> localArrayList = new ArrayList<DataLogBMTrackerLegacy>();

		while (localCursor.moveToNext()) {
			DataLogBMTrackerLegacy localDataLogBMTracker = new DataLogBMTrackerLegacy();
			toObject(localCursor, localDataLogBMTracker);
			localArrayList.add(localDataLogBMTracker);
		}
		localCursor.close();

		return localArrayList;
	}
	/**
	 * Selects on updated_on, not reading_on, with both bounds exclusive. It has no deleted_on
	 * filter, so rows marked deleted are returned too.
	 */
	public ArrayList<DataLogBMTrackerLegacy> getDataWithDateRange(Date start, Date end,
			Database db) {

		double st = start.getTime();
		double en = end.getTime();

		String selectQuery = new StringBuilder()
				.append("select log_bodymetrics_id,uuid,")
				.append("user_id,abdomen,hip,Larms,Rarms,neck,Lcalf,Rcalf,Rthigh,Lthigh,chest,")
				.append("waist,dress_size,body_fat,time_zone,reading_on,")
				.append("reading_on_utc, created_on,updated_on,deleted_on,")
				.append("server_id,images FROM log_bodymetrics_tracker where ")
				.append(" (updated_on>? and updated_on<?)").toString();
		SQLiteDatabase database = db.getReadableDatabase();
		Cursor localCursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(st), String.valueOf(en) });
		ArrayList<DataLogBMTrackerLegacy> localArrayList = new ArrayList<DataLogBMTrackerLegacy>();

		while (localCursor.moveToNext()) {
			DataLogBMTrackerLegacy localDataLogBMTracker = new DataLogBMTrackerLegacy();
			toObject(localCursor, localDataLogBMTracker);
			localArrayList.add(localDataLogBMTracker);
		}
		localCursor.close();

		return localArrayList;
	}

	/**
	 * Builds the sync JSON. "remoteid" carries the local uuid, and "id" is added only when a
	 * server id is known. Measurement keys use lower-case names such as "larm", matching
	 * InitWithJSONObject.
	 */
	public JSONObject toJSONObject() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("remoteid", this.uuid);
		if(this.server_id.length() > 0 )
			obj.put("id", this.server_id);
		obj.put("type", "bodymetrics");
		obj.put("abdomen", this.abdomen);
		obj.put("hip", this.hip);
		obj.put("larm", this.Larms);
		obj.put("rarm", this.Rarms);
		obj.put("neck", this.neck);
		obj.put("lcalf", this.Lcalf);
		obj.put("rcalf", this.Rcalf);
		obj.put("lthigh", this.Lthigh);
		obj.put("rthigh", this.Rthigh);
		obj.put("chest", this.chest);
		obj.put("waist", this.waist);
		obj.put("body_fat", this.body_fat);
		obj.put("dress_size", this.dress_size);
		if(this.images.length() > 0)
			obj.put("images", new JSONObject(this.images));
		obj.put("user_id", this.user_id);
		obj.put("timezone_id", this.time_zone);
		// reading_on must be non-null here or this line throws.
		obj.put("timestamp", this.reading_on.getTime());
		// getYear counts from 1900, so any deletion date after 1900 yields "deleted": true. A null
		// deleted_on omits the key.
		if(deleted_on != null && deleted_on.getYear() > 0)
			obj.put("deleted", true);
		return obj;
	}

	/**
	 * Copies the cursor's current row into the target object, which need not be this instance.
	 * Only the id column is checked with cIndex before reading; the other columns are read
	 * unconditionally, so a query feeding this method must select all of them.
	 */
	public void toObject(Cursor paramCursor, DataLogBMTrackerLegacy localDataLogBMTracker) {
		if(cIndex(paramCursor,"log_bodymetrics_id") > -1)
			localDataLogBMTracker.setPrimaryKey(paramCursor
					.getInt(cIndex(paramCursor,"log_bodymetrics_id")));

		localDataLogBMTracker.setUUID(paramCursor
				.getString(cIndex(paramCursor,"uuid")));
		localDataLogBMTracker.user_id = paramCursor
				.getLong(cIndex(paramCursor, "user_id"));
		localDataLogBMTracker.abdomen = paramCursor
				.getFloat(cIndex(paramCursor, "abdomen"));
		localDataLogBMTracker.hip = paramCursor
				.getFloat(cIndex(paramCursor, "hip"));
		localDataLogBMTracker.Larms = paramCursor.getFloat(cIndex(paramCursor,"Larms"));
		localDataLogBMTracker.Rarms = paramCursor.getFloat(cIndex(paramCursor,
				"Rarms"));
		localDataLogBMTracker.neck = paramCursor
				.getFloat(cIndex(paramCursor, "neck"));
		localDataLogBMTracker.Lcalf = paramCursor
				.getFloat(cIndex(paramCursor, "Lcalf"));
		localDataLogBMTracker.Rcalf = paramCursor
				.getFloat(cIndex(paramCursor, "Rcalf"));
		localDataLogBMTracker.Lthigh = paramCursor
				.getFloat(cIndex(paramCursor, "Lthigh"));
		localDataLogBMTracker.Rthigh = paramCursor
				.getFloat(cIndex(paramCursor, "Rthigh"));
		localDataLogBMTracker.chest = paramCursor.getFloat(cIndex(paramCursor,
				"chest"));
		localDataLogBMTracker.waist = paramCursor
				.getFloat(cIndex(paramCursor, "waist"));
		localDataLogBMTracker.dress_size = paramCursor.getString(cIndex(
				paramCursor, "dress_size"));
		localDataLogBMTracker.body_fat = paramCursor.getFloat(cIndex(paramCursor,
				"body_fat"));
		localDataLogBMTracker.time_zone = paramCursor.getString(cIndex(paramCursor,
				"time_zone"));
		
		// Timestamps are stored as epoch milliseconds, so a 0 in the row becomes the 1970 epoch
		// date, not null.
		localDataLogBMTracker.reading_on = new Date(paramCursor.getLong(cIndex(
				paramCursor, "reading_on")));
		localDataLogBMTracker.reading_on_utc = new Date(paramCursor.getLong(cIndex(
				paramCursor, "reading_on_utc")));
		localDataLogBMTracker.created_on = new Date(paramCursor.getLong(cIndex(
				paramCursor, "created_on")));
		localDataLogBMTracker.updated_on = new Date(paramCursor.getLong(cIndex(
				paramCursor, "updated_on")));
		
		localDataLogBMTracker.server_id = paramCursor
				.getString(cIndex(paramCursor, "server_id"));
		localDataLogBMTracker.images = paramCursor.getString(cIndex(paramCursor,
				"images"));
		// A stored value of 0 or less means not deleted and becomes null. This mirrors
		// getContentValues writing 0 for a null deleted_on, so the not-deleted state survives a
		// save and a reload.
		if(paramCursor.getLong(cIndex(paramCursor, "deleted_on")) <= 0)
			localDataLogBMTracker.deleted_on = null;
		else
			localDataLogBMTracker.deleted_on = new Date(paramCursor.getLong(cIndex(
					paramCursor, "deleted_on")));
	}

	/**
	 * Produces the column map used by both insert and update. The primary key is never included,
	 * so an update cannot move a row to another id.
	 */
	public ContentValues getContentValues(boolean update) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("uuid", this.uuid);
		localContentValues.put("user_id", this.user_id);
		localContentValues.put("abdomen", this.abdomen);
		localContentValues.put("hip", this.hip);
		localContentValues.put("Larms", this.Larms);
		localContentValues.put("Rarms", this.Rarms);
		localContentValues.put("neck", this.neck);
		localContentValues.put("Lcalf", this.Lcalf);
		localContentValues.put("Rcalf", this.Rcalf);
		localContentValues.put("Lthigh", this.Lthigh);
		localContentValues.put("Rthigh", this.Rthigh);
		localContentValues.put("chest", this.chest);
		localContentValues.put("waist", this.waist);
		localContentValues.put("dress_size", this.dress_size);
		localContentValues.put("body_fat", this.body_fat);
		localContentValues.put("time_zone", this.time_zone);
	
		localContentValues.put("reading_on", this.reading_on.getTime());
		localContentValues.put("reading_on_utc", this.reading_on_utc.getTime());
		localContentValues.put("updated_on", this.updated_on.getTime());
		if(deleted_on != null)
			localContentValues.put("deleted_on", this.deleted_on.getTime());
		else{
			// 0 is the not-deleted marker that the queries filter on with deleted_on=0.
			localContentValues.put("deleted_on",0);
		}
		localContentValues.put("created_on", this.created_on.getTime());
		localContentValues.put("server_id", this.server_id);
		localContentValues.put("images", this.images);
		
		return localContentValues;
	}

	/**
	 * Removes every row in the table, not only this object's row. It returns false only if an
	 * exception was caught.
	 */
	public boolean deleteAllData(Database db) {
		SQLiteDatabase database;
		boolean result = false;
		try {
			database = db.getWritableDatabase();

			database.execSQL("delete  from log_bodymetrics_tracker");
			result = true;
		} catch (Exception e) {
			Log.e("Delete-log_bodymetrics_tracker", e.getMessage());
		}
		return result;

	}

	public String getFormatedText(String text){
		return text != null ? text : "";
	}

	@Override
	public Date getDeletedOn() {
		return deleted_on;
	}

	/**
	 * With a null db, it returns the in-memory server_id. Otherwise, it reads the stored value for
	 * this object's id and returns "" when there is no row or the column is null.
	 */
	@Override
	public String getServerId(Database db) {
		String resultValue = "";
		if(db == null)
			return this.server_id;
		SQLiteDatabase database;
		String selectQuery = "SELECT server_id from log_bodymetrics_tracker where log_bodymetrics_id=?";
		database = db.getReadableDatabase();
		Cursor localCursor = database.rawQuery(selectQuery, new String[] { this.log_bodymetrics_id.toString() });
		if (localCursor.getCount() > 0) {
			localCursor.moveToFirst();
		
			String value = localCursor.getString(cIndex(localCursor,	"server_id"));
			resultValue = value != null ? value : "";
		}
		localCursor.close();

		return resultValue;
	}

	/**
	 * Only keys present in obj overwrite fields, so absent keys keep their current values. Numbers
	 * are read as doubles and narrowed to float.
	 */
	public void InitWithJSONObject(JSONObject obj) throws JSONException {
		if(obj.has("uuid"))
			this.uuid = obj.getString("uuid");
		// Checked after "uuid", so when both keys are present, "remoteid" wins.
		if(obj.has("remoteid"))
			this.uuid = obj.getString("remoteid");
		if(obj.has("id"))
			this.server_id = obj.getString("id");
		
		if(obj.has("abdomen"))
			this.abdomen = (float) obj.getDouble("abdomen");
		if(obj.has("hip"))
			this.hip = (float) obj.getDouble("hip");
		if(obj.has("larm"))
			this.Larms = (float) obj.getDouble("larm");
		if(obj.has("rarm"))
			this.Rarms = (float) obj.getDouble("rarm");
		if(obj.has("neck"))
			this.neck = (float) obj.getDouble("neck");
		if(obj.has("lcalf"))
			this.Lcalf = (float) obj.getDouble("lcalf");
		if(obj.has("rcalf"))
			this.Rcalf = (float) obj.getDouble("rcalf");
		if(obj.has("lthigh"))
			this.Lthigh = (float) obj.getDouble("lthigh");
		if(obj.has("rthigh"))
			this.Rthigh = (float) obj.getDouble("rthigh");
		if(obj.has("chest"))
			this.chest = (float) obj.getDouble("chest");
		if(obj.has("waist"))
			this.waist = (float) obj.getDouble("waist");
		if(obj.has("dress_size"))
			this.dress_size = obj.getString("dress_size");
		if(obj.has("body_fat"))
			this.body_fat = (float) obj.getDouble("body_fat");
		
		if(obj.has("images"))
			this.images = obj.getJSONObject("images").toString();
		if(obj.has("timezone_id"))
			this.time_zone = obj.getString("timezone_id");
		
		// A single "timestamp" sets both created_on and reading_on. reading_on_utc and updated_on
		// are not touched here and must be set elsewhere before saving.
		if(obj.has("timestamp")){
			Long timestamp = obj.getLong("timestamp");
			this.created_on = new Date(timestamp);
			this.reading_on = new Date(timestamp);
		}
		// Reset first so that a reused object does not keep an old deletion date when the JSON
		// lacks "deleted" or has it false.
		this.deleted_on = null;
		if(obj.has("deleted")){
			boolean deleted = obj.getBoolean("deleted");
			if(deleted)
				this.deleted_on = new Date(obj.getLong("modified"));
		}
	}

    /**
     * Builds the same payload as toJSONObject, but as a CheckIn of type "bodymetrics". Two
     * differences: images are not included, and the time zone is sent as a JSON string built from
     * DateUtils.getTimeZoneValue.
     */
    public CheckIn getCheckIn(Database db) {

        CheckIn checkIn = new CheckIn("bodymetrics");

        checkIn.setProperty("remoteid", this.uuid);

        if(this.server_id.length() > 0) {
            checkIn.setProperty("id", this.server_id);
        }

        checkIn.setProperty("abdomen", this.abdomen);
        checkIn.setProperty("hip", this.hip);
        checkIn.setProperty("larm", this.Larms);
        checkIn.setProperty("rarm", this.Rarms);
        checkIn.setProperty("neck", this.neck);
        checkIn.setProperty("lcalf", this.Lcalf);
        checkIn.setProperty("rcalf", this.Rcalf);
        checkIn.setProperty("lthigh", this.Lthigh);
        checkIn.setProperty("rthigh", this.Rthigh);
        checkIn.setProperty("chest", this.chest);
        checkIn.setProperty("waist", this.waist);
        checkIn.setProperty("body_fat", this.body_fat);
        checkIn.setProperty("dress_size", this.dress_size);

        HashMap<String, Object> timeZoneIdValue = DateUtils.getTimeZoneValue(this.time_zone);
        // If serialization fails, the warning is logged and the check-in is returned without a
        // timezone_id property.
        try {
            String timeZoneJson = ObjectMapperProvider.getSharedJsonInstance().writeValueAsString(timeZoneIdValue);
            checkIn.setProperty("timezone_id", timeZoneJson);
        } catch (JsonProcessingException e) {
            Log.w(LOG_TAG, "Could not serialize timeZoneMap!", e);
        }

        checkIn.setProperty("timestamp", this.reading_on.getTime());

        if (this.deleted_on != null) {
            Calendar deleteCal = Calendar.getInstance();
            deleteCal.setTime(this.deleted_on);
            // Calendar.YEAR is positive for practically every real date, so any non-null
            // deleted_on marks the check-in as deleted.
            if (deleteCal.get(Calendar.YEAR) > 0) {
                checkIn.setProperty("deleted", Boolean.TRUE);
            }
        }

        return checkIn;

    }

    @Override
    public ArrayList<CheckIn> getCheckIns(Database db) {
        // Wraps the single check-in in a mutable ArrayList, so callers can add to the result;
        // singletonList by itself is fixed-size.
        return new ArrayList<CheckIn>(Collections.singletonList(getCheckIn(db)));
    }
}
