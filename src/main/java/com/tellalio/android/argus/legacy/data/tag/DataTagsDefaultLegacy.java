/*
 * Maps rows of the tags_default table, the built-in tags that rows in selected_default_tags point
 * to by tag_uuid. Two constructors load a single tag by integer key or by uuid, and getAllData
 * lists live tags for one health_trackers value. insert and update write the columns from
 * getContentValues. toObject fills an object from a cursor and skips tag_id and user_id when
 * cIndex does not report them, so one reader serves queries with different column lists. A stored
 * deleted_on of 0 stands for a live tag and maps to null in memory.
 */
package com.tellalio.android.argus.legacy.data.tag;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.tellalio.android.argus.workoutplan.data.Database;

import java.util.ArrayList;
import java.util.Date;

public class DataTagsDefaultLegacy  extends DataTagLegacy {
    public String healthTrakers;
    public Integer tag_id;


    public DataTagsDefaultLegacy()
    {

    }
    /**
     * Sets the key first because this query does not select tag_id, so toObject leaves it alone;
     * if no row matches, the object keeps the given key and field defaults such as an empty
     * tag_uuid and null dates.
     */
    public DataTagsDefaultLegacy(Integer primayKey,Database db)
    {
        setPrimaryKey(primayKey);
        Cursor cursor = db.getReadableDatabase().rawQuery("Select tag_uuid,tag_name,health_trackers, created_on,updated_on,deleted_on FROM tags_default where tag_id=?",new String[]{primayKey.toString()});
        int intDataCount= cursor.getCount();
        if(intDataCount>0)
        {
            cursor.moveToFirst();
            this.toObject(cursor,this);
        }
        cursor.close();
    }
    /**
     * Here tag_id comes from the selected row; when no row has the uuid, tag_id stays null and
     * tag_uuid stays empty.
     */
    public DataTagsDefaultLegacy(String uuid, Database db)
    {
        Cursor cursor = db.getReadableDatabase().rawQuery("Select tag_id,tag_uuid,tag_name,health_trackers, created_on,updated_on,deleted_on FROM tags_default where tag_uuid=?",new String[]{uuid});
        int intDataCount= cursor.getCount();
        if(intDataCount>0)
        {
            cursor.moveToFirst();
            this.toObject(cursor,this);
        }
        cursor.close();
    }
    public ArrayList<DataTagsDefaultLegacy> getAllData(String healthTrackers, Database db) {
        // Only tags with deleted_on 0 and an exact health_trackers match, newest updated_on first;
        // an empty list when none match.
        Cursor cursor = db.getReadableDatabase().rawQuery("select tag_id,tag_uuid,tag_name,health_trackers, created_on,updated_on,deleted_on FROM tags_default where  deleted_on=0 and health_trackers=? order by updated_on desc",new String[]{healthTrackers});

        ArrayList<DataTagsDefaultLegacy> arList= new ArrayList<DataTagsDefaultLegacy>();
        while (cursor.moveToNext()) {
            DataTagsDefaultLegacy dataObject= new DataTagsDefaultLegacy();
            toObject(cursor,dataObject);

            arList.add(dataObject);

        }
        cursor.close();
        return arList;
    }
    @Override
    public void setPrimaryKey(Integer tag_id) {
        this.tag_id= tag_id;

    }
    @Override
    public int insert(Database db) {
        try{


            ContentValues values = getContentValues(false);
            long rowId = db.getWritableDatabase().insert("tags_default", null, values);
            // Returns 1 on success and -1 when SQLite reports the insert failed; the generated key
            // is not copied into tag_id.
            return rowId == -1 ? -1 : 1;
        }
        catch(Exception ex)
        {
            Log.e("Insert-tags_default", ex.getMessage());
            return -1;
        }

    }
    @Override
    public boolean update(Database db) {
        try{

            String strWhere = "tag_id=?";
            // Matches only by tag_id, which must be set; the result is true whenever no exception
            // is thrown, even if no row changed.
            String[] aryWhereParams = new String[] { this.tag_id.toString()  };
            ContentValues values = getContentValues(true);
            db.getWritableDatabase().update("tags_default",values, strWhere, aryWhereParams);
            return true;
        }
        catch(Exception ex)
        {
            Log.e("Update-tags_default", ex.getMessage());
            return false;
        }
    }
    public String[] getPrimayKeyModifiedDateOnUUID(String uuid, Database db) {


        String [] a =null;
        // Finds the tag regardless of deleted_on and returns its key as a one-element string
        // array, such as {"12"}, or null when no tag has that uuid.
        String strSQL="Select tag_id, updated_on from tags_default where tag_uuid=?";
        Cursor cursor = db.getReadableDatabase().rawQuery(strSQL, new String[] { uuid});
        int intDataCount= cursor.getCount();
        if(intDataCount>0)
        {
            cursor.moveToFirst();
            a= new String[1];
            Integer primKey= cursor.getInt(0);
            Date updatedOn= new Date(cursor.getLong(1));
            a[0]=primKey.toString();
        }
        cursor.close();
        return a;
    }
    public  void toObject(Cursor cursor,DataTagsDefaultLegacy dataObject)
    {

        if(cIndex(cursor, "tag_id")>-1){
            Integer primaryKey = cursor.getInt(cIndex(cursor, "tag_id"));
            dataObject.setPrimaryKey(primaryKey);
        }
        dataObject.setUUID(cursor.getString(cIndex(cursor, "tag_uuid")));
        // None of the queries in this class select user_id, so for them this guard keeps user_id
        // at its prior value, -1 for a new object.
        if(cIndex(cursor, "user_id")>-1){
            dataObject.user_id=(cursor.getLong(cIndex(cursor,"user_id")));
        }
        dataObject.healthTrakers=(cursor.getString(cIndex(cursor,"health_trackers")));
        dataObject.tag_name=(cursor.getString(cIndex(cursor,"tag_name")));
        dataObject.created_on=(new Date(cursor.getLong(cIndex(cursor,"created_on"))));
        dataObject.updated_on=(new Date(cursor.getLong(cIndex(cursor,"updated_on"))));
        // 0 or less is treated as not deleted and becomes null.
        if(cursor.getLong(cIndex(cursor, "deleted_on"))<=0){
            dataObject.deleted_on=null;
        }
        else{
            dataObject.deleted_on=(new Date(cursor.getLong(cIndex(cursor,"deleted_on"))));
        }

    }
    public ContentValues getContentValues(boolean isUpdate)
    {

        ContentValues values = new ContentValues();
        // tag_id is never written here; update locates the row through it in the where clause
        // instead.
        values.put("user_id", user_id);

        values.put("tag_name", tag_name);
        values.put("health_trackers", healthTrakers);

        values.put("updated_on",updated_on.getTime());

        if(deleted_on!=null){
            values.put("deleted_on", deleted_on.getTime());
        }
        else{
            // A null deleted_on is stored as 0, the live-tag value that getAllData filters on.
            values.put("deleted_on", 0);
        }
        values.put("created_on", created_on.getTime());
        values.put("tag_uuid", tag_uuid);
        return values;
    }
}
