/*
 * Reads and writes rows of the selected_default_tags table, each linking a default tag (by
 * tag_uuid) to a log (by log_uuid). Query methods run raw SQL and turn each cursor row into a new
 * object through toObject. The log and date-range queries also attach the matching
 * DataTagsDefaultLegacy, with one extra lookup per row. insert and update write the columns built
 * by getContentValues, so that method and toObject must agree on column names. A null deleted_on
 * is stored as 0, and a stored value of 0 or less is read back as null, which is what the
 * deleted_on=0 filters rely on.
 */
package com.tellalio.android.argus.legacy.data.tag;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;

import java.util.ArrayList;
import java.util.Date;

public class DataSelectedDefaultTagsLegacy  extends DataTagLegacy {
    /**
     * Holds the row id; insert overwrites it with the id SQLite returns, and update uses it as its
     * only match key.
     */
    public Integer selected_tag_id =0;
    public String log_uuid ="";
    public DataTagsDefaultLegacy defaultTag;
    /**
     * Returns only rows of the given log whose deleted_on is 0, newest updated_on first; with no
     * match the result is an empty list, not null.
     */
    public ArrayList<DataSelectedDefaultTagsLegacy> getTagsOnLogUUID(String log_uuid, Database db) {
        Cursor cursor = db.getReadableDatabase().rawQuery("select selected_tag_id,user_id,tag_uuid,log_uuid,timezone, created_on,updated_on,deleted_on FROM selected_default_tags where  deleted_on=0 and log_uuid=? order by updated_on desc",new String[]{log_uuid});

        ArrayList<DataSelectedDefaultTagsLegacy> arList= new ArrayList<DataSelectedDefaultTagsLegacy>();
        while (cursor.moveToNext()) {
            DataSelectedDefaultTagsLegacy dataObject= new DataSelectedDefaultTagsLegacy();
            toObject(cursor,dataObject);
            // Each row triggers a separate tags_default query through the uuid constructor; if no
            // default tag has that uuid, the attached object keeps its field defaults.
            dataObject.defaultTag=     new DataTagsDefaultLegacy(dataObject.tag_uuid,db);
            arList.add(dataObject);

        }
        cursor.close();
        return arList;
    }
    @Override
    public void setPrimaryKey(Integer tag_id) {
        selected_tag_id= tag_id;

    }
    @Override
    public int insert(Database db) {
        try{


            ContentValues values = getContentValues(false);
            long newRowId = db.getWritableDatabase().insert("selected_default_tags", null, values);
            // SQLiteDatabase.insert returns -1 when the row is not written, so in that case both
            // the field and the result become -1.
            selected_tag_id= (int)newRowId;
            return selected_tag_id;
        }
        catch(Exception ex)
        {
            // A thrown error also yields -1, the same value as a failed insert, so callers see
            // both cases alike.
            Log.e("Insert-selected_default_tags", ex.getMessage());
            return -1;
        }

    }
    @Override
    public boolean update(Database db) {
        try{

            String strWhere = "selected_tag_id=?";
            // Matches on selected_tag_id only; true is returned even when no row has that id, and
            // false only when an exception is thrown.
            String[] aryWhereParams = new String[] { this.selected_tag_id.toString()  };
            ContentValues values = getContentValues(true);
            db.getWritableDatabase().update("selected_default_tags",values, strWhere, aryWhereParams);
            return true;
        }
        catch(Exception ex)
        {
            Log.e("Update-selected_default_tags", ex.getMessage());
            return false;
        }
    }
    /**
     * Looks up a row by tag and log uuid regardless of deleted_on; returns a one-element array
     * holding the first row's key as text, for example key 7 gives {"7"}, or null when nothing
     * matches.
     */
    public String[] getPrimayKeyModifiedDateOnUUID(String uuid, String log_uuid, Database db) {


        String [] a =null;
        String strSQL="Select selected_tag_id, updated_on from selected_default_tags where tag_uuid=? and log_uuid=?";
        Cursor cursor = db.getReadableDatabase().rawQuery(strSQL, new String[] { uuid,  log_uuid });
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
    public  void toObject(Cursor cursor,DataSelectedDefaultTagsLegacy dataObject)
    {

        // The key is copied only when cIndex gives a value above -1, so a cursor without
        // selected_tag_id leaves the key untouched.
        if(cIndex(cursor, "selected_tag_id")>-1){
            Integer primaryKey = cursor.getInt(cIndex(cursor, "selected_tag_id"));
            dataObject.setPrimaryKey(primaryKey);
        }
        dataObject.setUUID(cursor.getString(cIndex(cursor, "tag_uuid")));
        dataObject.user_id=(cursor.getLong(cIndex(cursor,"user_id")));
        dataObject.log_uuid=(cursor.getString(cIndex(cursor,"log_uuid")));
        dataObject.time_zone=(cursor.getString(cIndex(cursor,"timezone")));
        dataObject.created_on=(new Date(cursor.getLong(cIndex(cursor,"created_on"))));
        dataObject.updated_on=(new Date(cursor.getLong(cIndex(cursor,"updated_on"))));
        // A stored 0 means not deleted and becomes null; a stored 1700 becomes a Date of 1700 ms.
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
        values.put("user_id", user_id);
        values.put("timezone", time_zone);
        values.put("log_uuid", log_uuid);
        // updated_on and created_on must be set before this is called, since both are read through
        // getTime.
        values.put("updated_on",updated_on.getTime());

        if(deleted_on!=null){
            values.put("deleted_on", deleted_on.getTime());
        }
        else{
            // A null deleted_on is written as 0, matching the deleted_on=0 filter in
            // getTagsOnLogUUID.
            values.put("deleted_on", 0);
        }
        values.put("created_on", created_on.getTime());
        values.put("tag_uuid", tag_uuid);
        return values;
    }
    public ArrayList<? extends BaseDataEntity> getDataWithDateRange(Date startDate, Date endDate, Database db) {


        // Bounds are sent as the text of a double, so a start of 1500 ms becomes "1500.0"; both
        // ends are exclusive and deleted rows are included.
        double dblFrom= startDate.getTime();
        double dblTo= endDate.getTime();

        Cursor cursor = db.getReadableDatabase().rawQuery("select selected_tag_id,user_id,tag_uuid,log_uuid,timezone, created_on,updated_on,deleted_on FROM selected_default_tags where updated_on>? and updated_on<?",new String[]{String.valueOf(dblFrom),String.valueOf(dblTo)});
        // The list stays null when the query finds no rows, so callers get null rather than an
        // empty list; the loop adds only when rows exist, which is exactly when the list was
        // created.
        ArrayList<DataSelectedDefaultTagsLegacy> arList=null;
        int intDataCount= cursor.getCount();
        if(intDataCount>0)
        {
            arList= new  ArrayList<DataSelectedDefaultTagsLegacy>();
        }
        while (cursor.moveToNext()) {
            DataSelectedDefaultTagsLegacy dataObject= new DataSelectedDefaultTagsLegacy();
            toObject(cursor,dataObject);
            dataObject.defaultTag=     new DataTagsDefaultLegacy(dataObject.tag_uuid,db);
            arList.add(dataObject);

        }
        cursor.close();
        return arList;
    }
    public boolean deleteAllData(Database db) {
        try{

            // Removes every row in the table, soft-deleted ones included, with no filter on log or
            // user.
            db.getWritableDatabase().execSQL("delete  from selected_default_tags");
            return true;
        }
        catch(Exception ex) {
            Log.e("Delete-selected_default_tags", ex.getMessage());
            return false;
        }
    }
    /**
     * This two-argument overload returns null whatever the input; lookups need the overload that
     * also takes the log uuid.
     */
    public String[] getPrimayKeyModifiedDateOnUUID(String UUID, Database db) {
        return null;
    }
}
