/*
 * Maps one weight and body-measurement log between the log_weight_tracker SQLite table, JSON
 * objects and CheckIn models. Rows are read into instances by column name through toObject and
 * written back from getContentValues, so the two must stay in step with each other and with the
 * table's columns. Live rows are those with deleted_on equal to 0, and imported rows are marked
 * with -2. Most readers only fill the scalar fields, while the row-id constructor and two of the
 * list queries also load each log's default and user tags by the log's uuid. Export goes through
 * toJSONObject or getCheckIn, and import goes through InitWithJSONObject.
 */
package com.tellalio.android.argus.legacy.data.wt;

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
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DataLogWTTrackerLegacy extends BaseDataEntity implements IMigrate {

    private static final String LOG_TAG = "DataLogWTTrackerLegacy";

    public Integer log_weight_id = -1;
    public String uuid = "";
    public Long user_id =-1l;
    public float weight = 0;
    public float abdomen = 0;
    public float hip = 0;
    public float arms = 0;
    public float neck = 0;
    public float calf = 0;
    public float thigh = 0;
    public float chest = 0;
    public float waist = 0;
    /**
     * Dates are stored as epoch milliseconds; toObject rebuilds them with new Date(long), so a
     * stored 0 comes back as the epoch rather than null.
     */
    public Date reading_on;
    public Date reading_on_utc;
    public Date created_on;
    public Date updated_on;
    /**
     * Null means the log is live; getContentValues writes it as 0, and toObject turns any stored
     * value of 0 or below back into null.
     */
    public Date deleted_on;
    public String notes = "";
    /**
     * Tags as one comma-separated string; getCheckIn splits it on commas, and toObject replaces a
     * NULL column with "".
     */
    public String tags = "";
    public String time_zone = "";
    public boolean BMupdated = false;
    public Integer dress_size;
    public Integer body_fat;

    public float height=0;
    public String server_id ="";

    public boolean dirty=false;

    /**
     * Tag lists that the row-id constructor and the tag-loading queries fill from the tag tables
     * by this log's uuid.
     */
    public ArrayList<DataSelectedUserTagLegacy> localTags;
    public ArrayList<DataSelectedDefaultTagsLegacy> defaultTags;
    public DataLogWTTrackerLegacy(){
        // a fresh, unsaved log starts with id 0 and an unset dress size
        log_weight_id = 0;
        body_fat = 0;
        dress_size = -1;
        height=0;
        server_id="";
        defaultTags = new ArrayList<DataSelectedDefaultTagsLegacy>();
        localTags = new ArrayList<DataSelectedUserTagLegacy>();
    }
    /**
     * Loads one row by its primary key, and also loads its tags. The key is set before the query,
     * so an id with no matching row still leaves log_weight_id set while the other fields keep
     * their defaults.
     */
    public DataLogWTTrackerLegacy(Database database, Integer lastInsert){
        super();
        setPrimaryKey(lastInsert);
        Cursor cur = database.getReadableDatabase().rawQuery("select log_weight_id,uuid,user_id,weight,abdomen,hip,arms,neck,calf,thigh,chest,waist,dress_size,body_fat,notes,time_zone,reading_on,reading_on_utc, created_on,updated_on,deleted_on,tags,height,server_id FROM log_weight_tracker where log_weight_id=?", new String[]{lastInsert.toString()});
        if(cur.getCount()>0){
            cur.moveToFirst();
            toObject(cur, this);
            defaultTags = new DataSelectedDefaultTagsLegacy().getTagsOnLogUUID(uuid, database);
            localTags = new DataSelectedUserTagLegacy().getTagsOnLogUUID(uuid, database);
        }
        cur.close();
    }

    /**
     * Loads by uuid without touching the tag lists. If no row matches, every field keeps its
     * initializer value.
     */
    public DataLogWTTrackerLegacy(String logUUID, Database database){
        super();
        Cursor cur = database.getReadableDatabase().rawQuery("select log_weight_id,uuid,user_id,weight,abdomen,hip,arms,neck,calf,thigh,chest,waist,dress_size,body_fat,notes,time_zone,reading_on,reading_on_utc, created_on,updated_on,deleted_on,server_id,tags,height FROM log_weight_tracker where uuid=?", new String[]{logUUID});
        if(cur.getCount()>0){
            cur.moveToFirst();
            toObject(cur, this);
        }
        cur.close();
    }

    /**
     * Fills this object with the live log that has the latest reading_on; "limit 0,1" keeps only
     * the first row of the descending order. With no live rows the object is left unchanged.
     */
    public void initWithRecentLog(Database database)
    {
        String sql = "select log_weight_id,uuid,user_id,weight,abdomen,hip,arms,neck,calf,thigh,chest,waist,dress_size,body_fat,notes,time_zone,reading_on,reading_on_utc, created_on,updated_on,deleted_on,server_id,tags,height FROM log_weight_tracker where deleted_on=0 order by reading_on desc limit 0,1";
        Cursor cur = database.getReadableDatabase().rawQuery(sql, null);
        if(cur.getCount()>0){
            cur.moveToFirst();
            toObject(cur, this);
        }
        cur.close();
    }

    @Override
    public int insert(Database dbStore){
        try{
            // SQLiteDatabase.insert returns -1 on failure. A null date field makes
            // getContentValues throw, which the catch also turns into -1.
            if(dbStore.getWritableDatabase().insert("log_weight_tracker", null, getContentValues(false)) == -1) {
                return -1;
            }
            return 1;
        }catch(Exception e){
            Log.e("Insert-log_weight_tracker", e.getMessage());
        }
        return -1;
    }

    @Override
    public boolean update(Database dbStore){
        try {
            if(server_id.length()<1)
            {
                // Takes the stored server_id when the in-memory one is blank, so the full-row
                // update below does not wipe a server id that only the table knows.
                server_id = getServerId(dbStore);
            }

            // Matches on log_weight_id, so an object whose key was never set updates nothing and
            // still returns true.
            dbStore.getWritableDatabase().update("log_weight_tracker", getContentValues(true), "log_weight_id=?", new String[] { log_weight_id.toString() });
            return true;
        }catch(Exception e){
            Log.e("Update-log_weight_tracker", e.getMessage());
        }
        return false;
    }

    public boolean updateHeight(float height,Database dbStore){
        try {

            // Writes the height into every row whose height is 0 or below, not just this log, and
            // leaves this object's own height field unchanged.
            dbStore.getWritableDatabase().execSQL("update log_weight_tracker set height=? where height<=0", new String[] {String.valueOf(height)});
            return true;
        }catch(Exception e){
            Log.e("update-height-log_weight_tracker", e.getMessage());
        }
        return false;
    }
    @Override
    public void setPrimaryKey(final Integer id) {
        this.log_weight_id = id;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Looks up a log by uuid. It returns a one-element array holding the row id as a string, or
     * null when no row has that uuid.
     */
    public String[] getPrimayKeyModifiedDateOnUUID(String UUID, Database database) {
        String[] result = null;
        Cursor cur = database.getReadableDatabase().rawQuery("Select log_weight_id,updated_on from log_weight_tracker  where uuid=?",new String[]{UUID});
        if(cur.getCount()>0){
            cur.moveToFirst();
            Integer iframework_tag_id = cur.getInt(0);
            Date dupdated_on = new Date(cur.getLong(1));
            result = new String[]{iframework_tag_id.toString()};
        }
        cur.close();
        return result;
    }

    /**
     * Saves both tag lists. A tag with selected_tag_id of 0 or below has never been stored, so it
     * is inserted; a stored tag is written only when its dirty flag is set.
     */
    private void updateTags(Database database)
    {
        DataSelectedDefaultTagsLegacy dfTagsLegacy;
        DataSelectedUserTagLegacy userTagLegacy;
        for(int i=0;i<defaultTags.size();i++)
        {
            dfTagsLegacy = defaultTags.get(i);
            if(dfTagsLegacy.selected_tag_id<=0)
            {
                dfTagsLegacy.insert(database);
            }
            else
            {
                if(dfTagsLegacy.dirty)
                {
                    dfTagsLegacy.update(database);
                }
            }

        }

        for(int i=0;i<localTags.size();i++)
        {
            userTagLegacy= localTags.get(i);
            if(userTagLegacy.selected_tag_id<=0)
            {
                userTagLegacy.insert(database);
            }
            else
            {
                if(userTagLegacy.dirty)
                {
                    userTagLegacy.update(database);
                }
            }
        }
    }

    /**
     * Returns live logs with reading_on inside the inclusive range, newest first, as a new and
     * possibly empty list. The tag lists are not loaded.
     */
    public ArrayList<DataLogWTTrackerLegacy> getHistoryData(Date startDate, Date endDate, Database dbStore){
        Long dstartDate = startDate.getTime();
        Long dendDate   = endDate.getTime();
        String sql = "select log_weight_id,uuid,user_id,weight,abdomen,hip,arms,neck,calf,thigh,chest,waist,dress_size,body_fat,notes,time_zone,reading_on,reading_on_utc, created_on,updated_on,deleted_on,tags,height,server_id FROM log_weight_tracker where (reading_on>=? and reading_on<=?) and deleted_on=0 order by reading_on desc";
        Cursor cur = dbStore.getReadableDatabase().rawQuery(sql, new String[]{ String.valueOf(dstartDate),String.valueOf(dendDate)});
        ArrayList<DataLogWTTrackerLegacy> weightLogs = new ArrayList<DataLogWTTrackerLegacy>();
        while(cur.moveToNext()){
            DataLogWTTrackerLegacy weightLog = new DataLogWTTrackerLegacy();
            toObject(cur, weightLog);
            weightLogs.add(weightLog);
        }
        cur.close();
        return weightLogs;

    }

    /**
     * Returns live logs in the inclusive range, oldest first, with their tags loaded. The list is
     * only created when the cursor has rows, so callers get null rather than an empty list when
     * nothing matches.
     */
    public ArrayList<DataLogWTTrackerLegacy> getHistoryDataOrderReadingOn(Date startDate, Date endDate, Database dbStore){

        double time_start = startDate.getTime();
        double time_end = endDate.getTime();
        // reading_on is selected twice and the column order differs from the other queries;
        // toObject reads by column name, so neither matters.
        String sql = "Select weight,abdomen,hip,arms,neck,calf,thigh,chest,waist,dress_size,body_fat,notes,reading_on,log_weight_id,uuid,user_id,time_zone,reading_on,reading_on_utc, created_on,updated_on,deleted_on,tags,height,server_id from log_weight_tracker where (reading_on>=? and reading_on<=?) and deleted_on=0 order by reading_on asc";
        ArrayList<DataLogWTTrackerLegacy> weightLogs = null;
        Cursor cursor = dbStore.getReadableDatabase().rawQuery(sql,new String[]{String.valueOf(time_start),String.valueOf(time_end)});
        if(cursor.getCount()>0){
            weightLogs = new ArrayList<DataLogWTTrackerLegacy>();
        }
        while(cursor.moveToNext()){
            DataLogWTTrackerLegacy logtracking = new DataLogWTTrackerLegacy();
            toObject(cursor, logtracking);

            logtracking.defaultTags = new DataSelectedDefaultTagsLegacy().getTagsOnLogUUID(logtracking.uuid, dbStore);
            logtracking.localTags = new DataSelectedUserTagLegacy().getTagsOnLogUUID(logtracking.uuid, dbStore);


            weightLogs.add(logtracking);
        }
        cursor.close();
        return weightLogs;

    }
    /**
     * Returns the rows marked with deleted_on of -2, with their tags, or null when there are none.
     * Because toObject maps any value of 0 or below to null, these logs come back with deleted_on
     * null, and a later update writes 0 in place of -2.
     */
    public ArrayList<DataLogWTTrackerLegacy> getImportedData(Database dbStore){
        String sql = "select log_weight_id,uuid,user_id,weight,abdomen,hip,arms,neck,calf,thigh,chest,waist,dress_size,body_fat,notes,time_zone,reading_on,reading_on_utc, created_on,updated_on,deleted_on,tags,height,server_id FROM log_weight_tracker where deleted_on=-2";
        ArrayList<DataLogWTTrackerLegacy> weightLogs = null;
        Cursor cur = dbStore.getReadableDatabase().rawQuery(sql,null);
        if(cur.getCount()>0){
            weightLogs = new ArrayList<DataLogWTTrackerLegacy>();
        }
        while(cur.moveToNext()){
            DataLogWTTrackerLegacy logtracking = new DataLogWTTrackerLegacy();
            toObject(cur, logtracking);

            logtracking.defaultTags = new DataSelectedDefaultTagsLegacy().getTagsOnLogUUID(logtracking.uuid, dbStore);
            logtracking.localTags = new DataSelectedUserTagLegacy().getTagsOnLogUUID(logtracking.uuid, dbStore);


            weightLogs.add(logtracking);
        }
        cur.close();
        return weightLogs;
    }

    /**
     * Copies the cursor's current row into the given object by looking up each column by name. The
     * key is applied only when the query selected log_weight_id, and every other column is read
     * without that check.
     */
    public void toObject(Cursor from, DataLogWTTrackerLegacy to){
        if(cIndex(from,"log_weight_id")>-1){
            to.setPrimaryKey(from.getInt(cIndex(from,"log_weight_id")));
        }
        to.setUUID(from.getString(cIndex(from,"uuid")));
        to.user_id = from.getLong(cIndex(from,"user_id"));
        to.weight = from.getFloat(cIndex(from,"weight"));
        to.abdomen = from.getFloat(cIndex(from,"abdomen"));
        to.hip = from.getFloat(cIndex(from,"hip"));
        to.arms = from.getFloat(cIndex(from,"arms"));
        to.neck = from.getFloat(cIndex(from,"neck"));
        to.calf = from.getFloat(cIndex(from,"calf"));
        to.thigh = from.getFloat(cIndex(from,"thigh"));
        to.chest = from.getFloat(cIndex(from,"chest"));
        to.body_fat = from.getInt(cIndex(from,"body_fat"));
        to.dress_size = from.getInt(cIndex(from,"dress_size"));
        to.waist = from.getFloat(cIndex(from,"waist"));
        to.notes = from.getString(cIndex(from,"notes"));
        to.time_zone = from.getString(cIndex(from,"time_zone"));
        to.reading_on = new Date(from.getLong(cIndex(from,"reading_on")));
        to.reading_on_utc = new Date(from.getLong(cIndex(from,"reading_on_utc")));
        to.created_on = new Date(from.getLong(cIndex(from,"created_on")));
        to.updated_on = new Date(from.getLong(cIndex(from,"updated_on")));

        // Example: a stored 0 or -2 gives null, and 1700000000000 gives that instant.
        if(from.getLong(cIndex(from,"deleted_on"))<=0) {
            to.deleted_on = null;
        }else{
            to.deleted_on = new Date(from.getLong(cIndex(from,"deleted_on")));
        }

        to.tags = from.getString(cIndex(from,"tags"));

        if(to.tags==null)
        {
            to.tags="";
        }
        to.height = from.getFloat(cIndex(from,"height"));

        to.server_id =from.getString(cIndex(from,"server_id"));

        if(to.server_id==null)
            to.server_id="";
    }

    /**
     * Builds the column values for both insert and update. log_weight_id is left out, so on insert
     * SQLite assigns the key. reading_on, reading_on_utc, updated_on and created_on must not be
     * null, or getTime throws.
     */
    public ContentValues getContentValues(boolean update){
        ContentValues cv = new ContentValues();
        cv.put("user_id",this.user_id);
        cv.put("weight",this.weight);
        cv.put("abdomen",this.abdomen);
        cv.put("hip",this.hip);
        cv.put("arms",this.arms);
        cv.put("neck",this.neck);
        cv.put("calf",this.calf);
        cv.put("thigh",this.thigh);
        cv.put("chest",this.chest);
        cv.put("waist",this.waist);
        cv.put("body_fat",this.body_fat);
        cv.put("dress_size",this.dress_size);
        cv.put("notes", this.notes);
        cv.put("time_zone", this.time_zone);
        cv.put("reading_on",this.reading_on.getTime());
        cv.put("reading_on_utc",this.reading_on_utc.getTime());
        cv.put("updated_on",this.updated_on.getTime());
        if(this.deleted_on!=null) {
            cv.put("deleted_on",this.deleted_on.getTime());
        }else {
            cv.put("deleted_on",0);
        }
        cv.put("created_on",this.created_on.getTime());
        cv.put("uuid",this.uuid);
        cv.put("tags",this.tags);
        cv.put("server_id", this.server_id);
        cv.put("height", this.height);
        return cv;
    }

    @Override
    public ArrayList<? extends BaseDataEntity> getDataWithDateRange(Date startDate, Date endDate, Database dbStore){

        double time_start = startDate.getTime();
        double time_end = endDate.getTime();
        String sql = "select log_weight_id,uuid,user_id,weight,abdomen,hip,arms,neck,calf,thigh,chest,waist,dress_size,body_fat," +
                "notes,time_zone,reading_on,reading_on_utc, created_on,updated_on,deleted_on,server_id,tags," +
                "height FROM log_weight_tracker where updated_on>? and updated_on<?"; //start, end
        Cursor cur = dbStore.getReadableDatabase().rawQuery(sql,new String[]{String.valueOf(time_start),String.valueOf(time_end)});

        ArrayList <DataLogWTTrackerLegacy> listResult = new ArrayList<DataLogWTTrackerLegacy>();
        while(cur.moveToNext()){
            DataLogWTTrackerLegacy logType = new DataLogWTTrackerLegacy();
            toObject(cur, logType);
            listResult.add(logType);
        }
        cur.close();
        return listResult;

    }

    @Override
    public boolean deleteAllData(Database dbStore)
    {
        try{
            // Removes every row from the table; the tag tables are not touched here.
            dbStore.getWritableDatabase().execSQL("delete  from log_weight_tracker");
            return true;
        }catch(Exception e){
            Log.e("Delete-log_weight_tracker", e.getMessage());
        }
        return false;

    }

    @Override
    public Date getDeletedOn()
    {
        return deleted_on;
    }






    /**
     * With no database this returns the in-memory server_id. Otherwise it reads the stored value
     * for this log_weight_id and returns "" when there is no row or the column is NULL.
     */
    @Override
    public String getServerId(Database database)
    {
        if(database==null){
            return server_id;
        }

        String sql = "SELECT server_id from log_weight_tracker where log_weight_id=?";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql,new String[]{log_weight_id.toString()});
        String serverId = "";
        if(cursor.getCount()>0)
        {
            cursor.moveToFirst();
            serverId = cursor.getString(cIndex(cursor,"server_id"));
            if(serverId==null)
            {
                serverId = "";
            }
        }

        cursor.close();
        return serverId;
    }
    /**
     * The local uuid goes out as "remoteid", and the server id goes out as "id" only when one is
     * known.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("remoteid",uuid);
        if(this.server_id.length()>0)
        {
            jsonObject.put("id",this.server_id);
        }

        String checkInType="weight";
        jsonObject.put("type",checkInType);
        jsonObject.put("value",this.weight);
        jsonObject.put("height",this.height);
        jsonObject.put("tags",this.tags);
        jsonObject.put("notes",this.notes);
        jsonObject.put("user_id", user_id);
        jsonObject.put("timezone_id",time_zone);
        jsonObject.put("timestamp",reading_on.getTime());
        // Date.getYear counts from 1900, so any deletion date after 1900 marks the log deleted.
        // For example, new Date(0) gives 70.
        if (deleted_on != null && deleted_on.getYear() > 0) {

            jsonObject.put("deleted", true);
        }

        return jsonObject;
    }

    /**
     * Only fields whose keys are present are overwritten, except height, which is reset to 0, and
     * deleted_on, which is always recomputed.
     */
    public void InitWithJSONObject(JSONObject jsonObject) throws JSONException {
        if(jsonObject.has("uuid"))
        {
            uuid = jsonObject.getString("uuid");
        }

        // Later checks overwrite earlier ones, so "remoteId" wins over "remoteid", which wins over
        // "uuid".
        if(jsonObject.has("remoteid"))
        {
            uuid = jsonObject.getString("remoteid");
        }

        if(jsonObject.has("remoteId"))
        {
            uuid = jsonObject.getString("remoteId");
        }

        if(jsonObject.has("id"))
        {
            server_id = jsonObject.getString("id");
        }

        // "weight" takes precedence over "value"; if neither is present the current weight is
        // kept.
        if(jsonObject.has("weight"))
        {
            weight = (float)jsonObject.getDouble("weight");
        }
        else if(jsonObject.has("value"))
        {
            weight = (float)jsonObject.getDouble("value");
        }

        if(jsonObject.has("height"))
        {
            height = (float)jsonObject.getDouble("height");
        }
        else{
            height =0;
        }

        if(jsonObject.has("tags"))
        {
            tags = jsonObject.getString("tags");
        }

        if(jsonObject.has("notes"))
        {
            notes =jsonObject.getString("notes");
        }

        if(jsonObject.has("timezone_id"))
        {
            time_zone = jsonObject.getString("timezone_id");
        }
        else if(jsonObject.has("timezone"))
        {
            // With only a numeric "timezone" key, time_zone becomes the device default zone's
            // display name rather than a value from the JSON.
            String tempTimeZone  = jsonObject.getString("timezone");
            float fTempTimeZone = Float.parseFloat(tempTimeZone);
            time_zone = TimeZone.getDefault().getDisplayName();
        }

        if(jsonObject.has("timestamp"))
        {
            // One timestamp sets both creation and reading times; updated_on and reading_on_utc
            // are left as they were.
            Long timestamp = jsonObject.getLong("timestamp");
            created_on = new Date(timestamp);
            reading_on = new Date(timestamp);
        }
        deleted_on = null;
        if(jsonObject.has("deleted"))
        {
            if(jsonObject.getBoolean("deleted")==true)
            {
                // A deleted log takes its deletion time from "modified", and getLong throws
                // JSONException when that key is missing.
                deleted_on = new Date(jsonObject.getLong("modified"));
            }
        }

    }

    /**
     * Builds the sync model for this log: uuid as "remoteid", the server id only when known, and
     * weight as the value.
     */
    public CheckIn getCheckIn(Database database) {
        String checkInType = "weight";
        CheckIn checkIn = new CheckIn(checkInType);
        checkIn.setProperty("remoteid", uuid);
        if (this.server_id.length() > 0) {
            checkIn.setProperty("id", this.server_id);
        }
        checkIn.setValue(this.weight);

        // The time zone is sent as a JSON string of the map that DateUtils builds. If
        // serialization fails, only a warning is logged and the check-in has no timezone_id.
        HashMap<String, Object> timeZoneMap = DateUtils.getTimeZoneValue(time_zone);
        try {
            String timeZoneValue = ObjectMapperProvider.getSharedJsonInstance().writeValueAsString(timeZoneMap);
            checkIn.setProperty("timezone_id", timeZoneValue);
        } catch (JsonProcessingException e) {
            Log.w(LOG_TAG, "Could not serialize timeZoneMap!", e);
        }
        checkIn.setProperty("timestamp", reading_on.getTime());
        checkIn.setNote(this.notes);
        // Example: "a,b" becomes the tags ["a", "b"]; an empty string leaves the check-in's tags
        // unset.
        if (this.tags.length() > 0) {
            String[] arraytags = this.tags.split(",");
            checkIn.setTags(Arrays.asList(arraytags));
        }

        if (deleted_on != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(deleted_on);
            // Calendar.YEAR is above 0 for any ordinary date, so a non-null deleted_on marks the
            // check-in deleted.
            if (calendar.get(Calendar.YEAR) > 0) {
                checkIn.setProperty("deleted", Boolean.TRUE);
            }
        }
        return checkIn;
    }

    @Override
    public ArrayList<CheckIn> getCheckIns(Database database) {
        // Wraps the single check-in in a mutable list so callers can add to it.
        return new ArrayList<>(Collections.singletonList(getCheckIn(database)));
    }
}
