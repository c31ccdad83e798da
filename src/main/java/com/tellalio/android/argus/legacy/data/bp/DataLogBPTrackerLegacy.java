/*
 * Stores and loads blood pressure readings in the log_bp_tracker SQLite table and converts them to
 * and from a server JSON form and CheckIn objects. Each query maps a cursor row onto an instance
 * through toObject, and getContentValues does the reverse for insert and update. Deletion is soft:
 * deleted_on holds 0 in the table and null in memory for a live reading, and the history, min/max
 * and most-recent reads skip deleted rows. Tag lists live in separate tag tables keyed by the
 * reading's uuid and are loaded only by the primary-key constructor and initWithRecentLog.
 */
package com.tellalio.android.argus.legacy.data.bp;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.legacy.data.tag.DataSelectedDefaultTagsLegacy;
import com.tellalio.android.argus.legacy.data.tag.DataSelectedUserTagLegacy;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;
import com.tellalio.android.argus.workoutplan.data.IMigrate;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DataLogBPTrackerLegacy extends BaseDataEntity implements IMigrate {
    private static final String LOG_TAG = "DataLogBPTrackerLegacy";

    /**
     * Filled only by the no-argument constructor, the primary-key constructor and
     * initWithRecentLog; the uuid constructor leaves both lists null.
     */
    public ArrayList<DataSelectedDefaultTagsLegacy> defaultTags;
    public ArrayList<DataSelectedUserTagLegacy> localTags;

    /**
     * -1 marks an instance that has no stored row yet; insert overwrites it with the id the
     * database returns.
     */
    public Integer log_bp_id=-1;
    public String uuid="";
    public Long user_id=(long)-1;
    public Integer systole=0;
    public Integer diastole=0;
    public Integer hr=0;
    public String notes="";
    public String time_zone="";
    public Date reading_on;
    public Date reading_on_utc;
    public Date created_on;
    public Date updated_on;
    /**
     * Null means the reading is live; getContentValues writes 0 for null and toObject turns any
     * stored value of 0 or less back into null.
     */
    public Date deleted_on;
    public String server_id;
    public String uniqueIdentifier;
    public boolean dirty=false;
    /**
     * Comma-separated tag text, split on commas by getCheckIn.
     */
    public String tags="";


    public DataLogBPTrackerLegacy() {

        defaultTags=new ArrayList<DataSelectedDefaultTagsLegacy>();
        localTags=new ArrayList<DataSelectedUserTagLegacy>();
    }

    /**
     * The query does not select log_bp_id, so toObject skips the key and the value set just above
     * stays. If no row matches, the fields keep their defaults and both tag lists stay null.
     */
    public DataLogBPTrackerLegacy(Database dbMan, Integer primaryKey) {
        setPrimaryKey(primaryKey);
        final String query = "Select uuid,user_id,systole,diastole,hr,notes,time_zone,reading_on,reading_on_utc,created_on,updated_on,deleted_on, server_id,tags from log_bp_tracker where log_bp_id=?";
        String [] queryArgs = new String[]{primaryKey.toString()};

        final Cursor cursor = dbMan.getReadableDatabase().rawQuery(query, queryArgs);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            toObject(cursor, this);
            DataSelectedDefaultTagsLegacy ds=new DataSelectedDefaultTagsLegacy();
            defaultTags=ds.getTagsOnLogUUID(uuid,dbMan);
            DataSelectedUserTagLegacy ds1=new DataSelectedUserTagLegacy();
            localTags=ds1.getTagsOnLogUUID(uuid,dbMan);

        }
        cursor.close();
    }

    /**
     * Loads fields only: tag lists are not read and stay null, and log_bp_id comes from the row,
     * or stays -1 when no row matches.
     */
    public DataLogBPTrackerLegacy(String whereUUID, Database dbMan) {
        final String query = "Select uuid,user_id,systole,diastole,hr,notes,time_zone,reading_on,reading_on_utc,created_on,updated_on,deleted_on,server_id,log_bp_id,tags from log_bp_tracker where uuid=?";
        String [] queryArgs = new String[]{whereUUID};

        final Cursor cursor = dbMan.getReadableDatabase().rawQuery(query, queryArgs);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            toObject(cursor, this);
        }
        cursor.close();
    }


    // Loads the most recent non-deleted reading together with its tags
    public void initWithRecentLog(Database dbMan){
        // deleted_on=0 skips soft-deleted rows, and "limit 0,1" keeps only the first row of the
        // newest-first ordering.
        final String query = "Select log_bp_id, uuid,user_id,systole,diastole,hr,notes,time_zone,reading_on,reading_on_utc,created_on,updated_on,deleted_on,server_id,tags from log_bp_tracker where deleted_on=0 order by reading_on desc limit 0,1";
        final Cursor cursor = dbMan.getReadableDatabase().rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            toObject(cursor, this);
            DataSelectedDefaultTagsLegacy ds=new DataSelectedDefaultTagsLegacy();
            defaultTags=ds.getTagsOnLogUUID(uuid,dbMan);
            DataSelectedUserTagLegacy ds1=new DataSelectedUserTagLegacy();
            localTags=ds1.getTagsOnLogUUID(uuid,dbMan);
        }
        cursor.close();

    }


    // ------------ insert ----------- //
@Override
public int insert(Database dbMan) {
    // SQLiteDatabase.insert returns -1 on failure, so both a failed insert and a caught exception
    // return -1; on the failed-insert path setPrimaryKey also stores -1.
    int id=-1;
    String tableName = "log_bp_tracker";
    try{
        // getContentValues leaves out log_bp_id, so the database assigns the key.
        id = (int) dbMan.getWritableDatabase().insert(
                tableName, null,getContentValues(false));
        this.setPrimaryKey(id);
    } catch (Exception e) {
        android.util.Log.e("Insert-"+tableName, e.getMessage());
    }
    return id;
}


    // ---------------update-----------//
@Override
public boolean update(Database dbMan) {
    boolean updated = false;
    String tableName = "log_bp_tracker";
    try {

        // With no server id in memory, the stored value is read back first, so the update writes
        // that id instead of replacing it with an empty string.
        if(server_id.length()<1){
            server_id=getServerId(dbMan);
        }
        // The row is matched by log_bp_id, which must hold a stored key; with -1 no row changes,
        // yet updated still becomes true.
        dbMan.getWritableDatabase().update(tableName,
                getContentValues(true),
                "log_bp_id=?", new String[] { log_bp_id.toString() });
        updated=true;
    } catch (Exception e) {
        android.util.Log.e("Update-"+tableName, e.getMessage());
    }
    return updated;
}

    @Override
    public void setPrimaryKey(Integer _id) {
        log_bp_id = _id;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns null when no row has the uuid, otherwise a one-element array holding log_bp_id as
     * text, for example {"12"}; only the id goes into the result.
     */
    public String[] getPrimayKeyModifiedDateOnUUID(String uuid,Database dbMan) {
        String tableName="log_bp_tracker";
        String[] primaryKey = null;
        String query = "Select log_bp_id,updated_on from "+tableName +"  where uuid=?";
        String [] queryArgs = new String[]{ uuid };
        Cursor cr_uuid = dbMan.getReadableDatabase().rawQuery(query,queryArgs);
        if(cr_uuid.getCount()>0) {
            cr_uuid.moveToFirst();
            int id=cr_uuid.getInt(0);
            Date updated = new Date(cr_uuid.getLong(1));
            primaryKey = new String[]{String.valueOf(id)};
        }
        cr_uuid.close();
        return primaryKey;
    }

/**
 * Rows with selected_tag_id of zero or less are new and get inserted, stored rows are updated only
 * when dirty, and the rest are left as they are.
 */
private void updateTags(Database dbMan){
        for(DataSelectedDefaultTagsLegacy dsdt:defaultTags){
        if(dsdt.selected_tag_id<=0){
            dsdt.insert(dbMan);
        } else if(dsdt.dirty){
            dsdt.update(dbMan);
        }
        }
        for(DataSelectedUserTagLegacy dsut:localTags){
        if(dsut.selected_tag_id<=0){
            dsut.insert(dbMan);
        } else if(dsut.dirty){
            dsut.update(dbMan);
        }
        }
        }

    /**
     * Both bounds are inclusive and soft-deleted rows are excluded. String.valueOf of a double of
     * epoch-millisecond size gives exponent form, for example 1700000000000 becomes "1.7E12".
     * Results are newest first and carry no tag lists.
     */
    public ArrayList<DataLogBPTrackerLegacy> getHistoryData(Date start,Date end,Database dbMan){

        String startString=String.valueOf((double) start.getTime());
        String endString=String.valueOf((double) end.getTime());
        String query="select log_bp_id,uuid,user_id,systole,diastole,hr,notes,time_zone,reading_on,reading_on_utc,created_on,updated_on,deleted_on,server_id,tags  from log_bp_tracker where (reading_on>=? and reading_on<=?) and deleted_on=0 order by reading_on desc";
        String[] argumnets={startString,endString};
        Cursor cr=dbMan.getReadableDatabase().rawQuery(query,argumnets);
        ArrayList<DataLogBPTrackerLegacy> bpEntries=new ArrayList<DataLogBPTrackerLegacy>();
        while(cr.moveToNext()){
            DataLogBPTrackerLegacy bpModal=new DataLogBPTrackerLegacy();
            toObject(cr,bpModal);
            bpEntries.add(bpModal);
        }
        cr.close();
        return bpEntries;
    }

    /**
     * An aggregate query without GROUP BY returns one row even when no reading falls in the range,
     * so the count check passes and all six keys are filled in either case.
     */
    public HashMap<String,Integer> getMinMaxData(Date startDate,Date endtDate,Database dbMan){
        String startString=String.valueOf((double) startDate.getTime());
        String endString=String.valueOf((double) endtDate.getTime());
        String query="Select min(systole),max(systole),min(diastole),max(diastole),min(hr),max(hr) from log_bp_tracker where reading_on>=? and reading_on<=? and deleted_on =0";
        String argments[]={startString,endString};
        Cursor cr=dbMan.getReadableDatabase().rawQuery(query,argments);
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        if(cr.getCount()>0){
            cr.moveToFirst();
            hashMap.put("minSys", cr.getInt(0));
            hashMap.put("maxSys", cr.getInt(1));
            hashMap.put("minDia", cr.getInt(2));
            hashMap.put("maxDia", cr.getInt(3));
            hashMap.put("minHr", cr.getInt(4));
            hashMap.put("maxHr", cr.getInt(5));

        }

        cr.close();
        return hashMap;
    }


    /**
     * Columns are looked up by name, so the queries may list them in any order; log_bp_id is
     * optional because some queries leave it out, and every other column must be present.
     */
    public void toObject(Cursor data, DataLogBPTrackerLegacy tmp_object) {
        if(cIndex(data,"log_bp_id") <=-1 ? false: true){
            tmp_object.setPrimaryKey(data.getInt(cIndex(data, "log_bp_id")));
        }
        tmp_object.setUUID(data.getString(cIndex(data,"uuid")));
        tmp_object.user_id=data.getLong(cIndex(data,"user_id"));
        tmp_object.systole=data.getInt(cIndex(data, "systole"));
        tmp_object.diastole=data.getInt(cIndex(data, "diastole"));
        tmp_object.hr=data.getInt(cIndex(data, "hr"));
        tmp_object.notes=data.getString(cIndex(data, "notes"));
        tmp_object.time_zone=data.getString(cIndex(data, "time_zone"));
        tmp_object.reading_on=new Date(data.getLong(cIndex(data, "reading_on")));
        tmp_object.reading_on_utc=new Date(data.getLong(cIndex(data, "reading_on_utc")));
        tmp_object.created_on=new Date(data.getLong(cIndex(data, "created_on")));
        tmp_object.updated_on=new Date(data.getLong(cIndex(data, "updated_on")));
        // A stored 0 from getContentValues means not deleted and maps back to null.
        if(data.getLong(cIndex(data, "deleted_on"))<=0)
            tmp_object.deleted_on=null;
        else
            tmp_object.deleted_on=new Date(data.getLong(cIndex(data, "deleted_on")));
        tmp_object.tags=data.getString(cIndex(data, "tags"));
        tmp_object.server_id=data.getString(cIndex(data, "server_id"));
        // Normalised to "" so callers can call server_id.length() without a null check.
        if(tmp_object.server_id==null)
            tmp_object.server_id="";
    }

    /**
     * reading_on, reading_on_utc, updated_on and created_on must be non-null, since getTime is
     * called on each; deleted_on may be null and is written as 0.
     */
    public ContentValues getContentValues(boolean isUpdate) {
        ContentValues cv = new ContentValues();
        cv.put("user_id", user_id);
        cv.put("systole", systole);
        cv.put("diastole", diastole);
        cv.put("hr", hr);
        cv.put("notes", notes);
        cv.put("time_zone", time_zone);
        cv.put("reading_on", reading_on.getTime());
        cv.put("reading_on_utc", reading_on_utc.getTime());
        cv.put("updated_on", updated_on.getTime());
        if (deleted_on != null)
            cv.put("deleted_on", deleted_on.getTime());
        else
            cv.put("deleted_on", 0);
        cv.put("created_on", created_on.getTime());
        cv.put("uuid", uuid);
        cv.put("tags", tags);
        cv.put("server_id", server_id);
        return cv;
    }

    @Override
    public ArrayList<DataLogBPTrackerLegacy> getDataWithDateRange(Date startDate, Date endDate,Database dbMan) {
        double _startDate=startDate.getTime();
        double _endDate=endDate.getTime();

        final String query = "Select uuid,user_id,systole,diastole,hr,notes,time_zone,reading_on,reading_on_utc,created_on,updated_on,deleted_on,server_id,tags from log_bp_tracker  where updated_on>? and updated_on<?";

        String [] queryArgs = new String[]{String.valueOf(_startDate),String.valueOf(_endDate)};
        final Cursor cursor = dbMan.getReadableDatabase().rawQuery(query, queryArgs);
        ArrayList<DataLogBPTrackerLegacy> log_bp_tracker = new ArrayList<DataLogBPTrackerLegacy>();
        while (cursor.moveToNext()) {
            DataLogBPTrackerLegacy trackerLog = new DataLogBPTrackerLegacy();
            toObject(cursor, trackerLog);
            log_bp_tracker.add(trackerLog);
        }
        cursor.close();

        return log_bp_tracker;

    }

    /**
     * delete all data previous in database
     *
     */

    @Override
    public boolean deleteAllData(Database dbMan){
        boolean isDeleted = false;
        String table="log_bp_tracker";
        String query="delete  from "+table;
        try{
            dbMan.getWritableDatabase().execSQL(query);
            isDeleted=true;
        } catch (Exception e) {
            android.util.Log.e("Delete-"+table, e.getMessage());
        }

        return isDeleted;
    }


    /**
     * get date which log was deleted
     * @return Date
     */
    @Override
    public Date getDeletedOn() {
        return deleted_on;
    }

    @Override
    public String getServerId(Database dbMan) {
        if(dbMan==null){
            return server_id;
        }

        String query="SELECT server_id from log_bp_tracker where log_bp_id=?";
        String serverId="";
        Cursor cr=dbMan.getReadableDatabase().rawQuery(query,new String[]{log_bp_id.toString()});
        if(cr.getCount()>0){
            cr.moveToFirst();
            serverId=cr.getString(cIndex(cr,"server_id"));
            if(serverId==null)
                serverId="";
        }

        cr.close();
        return serverId;
    }

    /**
     * "remoteid" carries the local uuid and "id" appears only once the server has assigned one.
     * reading_on must be non-null.
     */
    public JSONObject toJSONObject() throws JSONException {

        JSONObject node = new JSONObject();
        node.put("remoteid", uuid);

        if (this.server_id.length() > 0) {
            node.put("id", this.server_id);
        }

        node.put("type","bloodpressure");

        node.put("sys",this.systole);
        node.put("dia",this.diastole);
        node.put("HR",this.hr);
        node.put("tags",this.tags);
        node.put("notes",this.notes);
        node.put("user_id",this.user_id);
        node.put("timezone_id",this.time_zone);
        node.put("timestamp",this.reading_on.getTime());
        // Date.getYear returns the year minus 1900, so only a deletion date after 1900 adds the
        // flag; otherwise the key is left out.
        if (deleted_on != null && deleted_on.getYear()>0)
            node.put("deleted", true);
        return node;


    }

    /**
     * When both "uuid" and "remoteid" are present, "remoteid" wins because it is read second.
     * Absent keys keep their current values, except deleted_on, which is always reset.
     * reading_on_utc, updated_on and user_id are not set here, so they must be filled before
     * getContentValues is called.
     */
    public void InitWithJSONObject(JSONObject json) throws JSONException {

        if(json.has("uuid")) {
            this.uuid = json.getString("uuid");
        }
        if(json.has("remoteid")) {
            this.uuid = json.getString("remoteid");
        }
        if (json.has("id")) {
            this.server_id = json.getString("id");
        }

        if(json.has("sys")){
            systole=json.getInt("sys");
        }

        if(json.has("dia")){
            diastole=json.getInt("dia");
        }
        if(json.has("HR")){
            hr=json.getInt("HR");
        }

        if(json.has("tags")){
            tags=json.getString("tags");
        }

        if(json.has("notes")){
            notes=json.getString("notes");
        }
        if(json.has("timezone_id")){
            time_zone=json.getString("timezone_id");
        }
        // The one timestamp serves as both the reading time and the creation time.
        if(json.has("timestamp")){
            reading_on=new Date(json.getLong("timestamp"));
            created_on=new Date(json.getLong("timestamp"));
        }
        deleted_on=null;


        // A deleted entry takes its deletion time from "modified"; JSONObject.getLong throws
        // JSONException if that key is missing.
        if (json.has("deleted")) {
            if (json.getBoolean("deleted") == true) {
                deleted_on = new Date(json.getLong("modified"));
            }
        }

    }

    // Wraps this log's check-in in a list
    @Override
    public ArrayList<CheckIn> getCheckIns(Database databaseManager)
    {
        // The list always holds exactly one element, wrapped in an ArrayList so callers can add to
        // it.
        return new ArrayList<>(Collections.singletonList(this.getCheckIn(databaseManager)));
    }


    // Builds a blood pressure check-in from this log
    public CheckIn getCheckIn(Database dbMan){
        CheckIn checkIn = new CheckIn("bloodpressure");
        checkIn.setProperty("remoteid",uuid);
        if (server_id.length() > 0) {
            checkIn.setProperty("id",server_id);
        }
        checkIn.setProperty("systolic",this.systole);
        checkIn.setProperty("diastolic",this.diastole);
        checkIn.setProperty("heartrate",this.hr);
        // The time zone is sent as a JSON string of the map DateUtils builds; if Jackson cannot
        // serialize it, the warning is logged and the property is omitted while the rest of the
        // check-in is still built.
        HashMap<String, Object> timeZone = DateUtils.getTimeZoneValue(time_zone);
        try
        {
            final String serializedTimeZone = ObjectMapperProvider.getSharedJsonInstance()
                    .writeValueAsString(timeZone);
            checkIn.setProperty("timezone_id", serializedTimeZone);
        }
        catch (JsonProcessingException e)
        {
            Log.w(LOG_TAG, "Could not serialize timeZoneMap!", e);
        }
        checkIn.setProperty("timestamp",this.reading_on.getTime() );
        checkIn.setNote(notes);
        // An empty tag string sends no tags; "a,b" becomes ["a","b"], and String.split drops
        // trailing empty pieces, so "a," becomes ["a"].
        if(tags.length()>0){
            checkIn.setTags(Arrays.asList(tags.split(",")));
        }
        if (this.deleted_on != null) {
            Calendar date = Calendar.getInstance();
            date.setTime(this.deleted_on);
            // Calendar.YEAR is the year within the era, so any date that has a year above 0 marks
            // the check-in deleted; a null deleted_on skips the flag.
            if(date.get(Calendar.YEAR) > 0){
                checkIn.setProperty("deleted",true);
            }
        }
        return checkIn;

    }

}
