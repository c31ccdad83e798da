/*
 * Reads and writes rows of selected_user_tags, each linking a user-created tag from tags_user to a
 * log by log_uuid. Queries turn each cursor row into a new object via toObject. The log and
 * tag-uuid queries also attach a DataTagsUserLegacy loaded by tag uuid, with one more query per
 * row. insert and update send the columns built by getContentValues, and toObject reads the same
 * names back. Unlike the default-tag table, a null deleted_on is left out of the write rather than
 * stored as 0.
 */
package com.tellalio.android.argus.legacy.data.tag;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;

import java.util.ArrayList;
import java.util.Date;

public class DataSelectedUserTagLegacy  extends DataTagLegacy {
    /**
     * Starts out null, so it must be set, by toObject or setPrimaryKey, before update can build
     * its where argument.
     */
    public Integer selected_tag_id ;
    public String log_uuid;
    public DataTagsUserLegacy localTag;
    public ArrayList<DataSelectedUserTagLegacy> getTagsOnLogUUID(String log_uuid, Database db) {
        // The inner join drops selections whose user tag is absent from tags_user or has a nonzero
        // deleted_on there, on top of the selection's own deleted_on=0 filter; newest updated_on
        // comes first.
        Cursor cursor = db.getReadableDatabase().rawQuery("select t.selected_tag_id,t.user_id,t.tag_uuid,t.log_uuid,t.timezone, t.created_on,t.updated_on,t. deleted_on FROM selected_user_tags t inner join tags_user ut on t.tag_uuid=ut.tag_uuid where  t.deleted_on=0 and t.log_uuid=? and ut.deleted_on=0 order by t.updated_on desc",new String[]{log_uuid});

        // With no matching rows the caller gets an empty list.
        ArrayList<DataSelectedUserTagLegacy> arList= new ArrayList<DataSelectedUserTagLegacy>();
        while (cursor.moveToNext()) {
            DataSelectedUserTagLegacy dataObject= new DataSelectedUserTagLegacy();
            toObject(cursor,dataObject);
            dataObject.localTag=     new DataTagsUserLegacy(dataObject.tag_uuid,db);
            arList.add(dataObject);

        }
        cursor.close();
        return arList;
    }

    /**
     * Returns live selections of one user tag across all logs, newest first, with no join to
     * tags_user.
     */
    public ArrayList<DataSelectedUserTagLegacy> getTagsOnTagUUID(String tag_uuid, Database db) {

            Cursor cursor = db.getReadableDatabase().rawQuery("select selected_tag_id,user_id,tag_uuid,log_uuid,timezone, created_on,updated_on,deleted_on FROM selected_user_tags where  deleted_on=0 and tag_uuid=? order by updated_on desc",new String[]{tag_uuid});

            // Null when the query returns no rows; the list exists whenever the loop body runs,
            // since the loop runs only when the count was above 0.
            ArrayList<DataSelectedUserTagLegacy> arList= null;
            int intDataCount= cursor.getCount();
            if(intDataCount>0)
            {
                arList= new  ArrayList<DataSelectedUserTagLegacy>();
            }
            while (cursor.moveToNext()) {
                DataSelectedUserTagLegacy dataObject= new DataSelectedUserTagLegacy();
                toObject(cursor,dataObject);
                dataObject.localTag=     new DataTagsUserLegacy(dataObject.tag_uuid,db);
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
            // The row id from insert is not kept, so selected_tag_id stays as it was. The method
            // returns 1 when the row was written and -1 when insert fails.
            long rowId = db.getWritableDatabase().insert("selected_user_tags", null, values);
            return rowId == -1 ? -1 : 1;
        }
        catch(Exception ex)
        {
            Log.e("Insert-selected_user_tags", ex.getMessage());
            return -1;
        }

    }
    @Override
    public boolean update(Database db) {
        try{

            String strWhere = "selected_tag_id=?";
            // The update changes at most the row with this id and reports true even if none
            // matched.
            String[] aryWhereParams = new String[] { this.selected_tag_id.toString()  };
            ContentValues values = getContentValues(true);
            db.getWritableDatabase().update("selected_user_tags",values, strWhere, aryWhereParams);
            return true;
        }
        catch(Exception ex)
        {
            Log.e("Update-selected_user_tags", ex.getMessage());
            return false;
        }
    }
    /**
     * Same lookup as in the default-tag class but on selected_user_tags: a one-element array with
     * the first matching key as text, or null; deleted rows are found too.
     */
    public String[] getPrimayKeyModifiedDateOnUUID(String uuid, String log_uuid, Database db) {


        String [] a =null;
        String strSQL="Select selected_tag_id, updated_on from selected_user_tags where tag_uuid=? and log_uuid=?";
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
    public  void toObject(Cursor cursor,DataSelectedUserTagLegacy dataObject)
    {

        // The key is copied only when cIndex gives a value above -1.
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
        // 0 or a negative value means not deleted and becomes null; any positive millisecond count
        // becomes a Date.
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
        values.put("updated_on",updated_on.getTime());

        // When deleted_on is null no deleted_on key is sent, so an update keeps whatever
        // deleted_on the row already has and cannot set it back to 0.
        if(deleted_on!=null){
            values.put("deleted_on", deleted_on.getTime());
        }
        values.put("created_on", created_on.getTime());
        values.put("tag_uuid", tag_uuid);
        return values;
    }
    public ArrayList<? extends BaseDataEntity> getDataWithDateRange(Date startDate, Date endDate, Database db) {


        // A start of 2000 ms is sent as "2000.0"; both bounds are exclusive and deleted rows are
        // not filtered out.
        double dblFrom= startDate.getTime();
        double dblTo= endDate.getTime();

        Cursor cursor = db.getReadableDatabase().rawQuery("select selected_tag_id,user_id,tag_uuid,log_uuid,timezone, created_on,updated_on,deleted_on FROM selected_user_tags where updated_on>? and updated_on<?",new String[]{String.valueOf(dblFrom),String.valueOf(dblTo)});
        ArrayList<DataSelectedUserTagLegacy> arList=null;
        int intDataCount= cursor.getCount();
        if(intDataCount>0)
        {
            arList= new  ArrayList<DataSelectedUserTagLegacy>();
        }
        while (cursor.moveToNext()) {
            DataSelectedUserTagLegacy dataObject= new DataSelectedUserTagLegacy();
            // Objects from this query get no localTag, unlike those from the uuid queries.
            toObject(cursor,dataObject);

            arList.add(dataObject);

        }
        cursor.close();
        return arList;
    }
    public boolean deleteAllData(Database db) {
        try{

            // Empties the whole table, for every log and user at once.
            db.getWritableDatabase().execSQL("delete  from selected_user_tags");
            return true;
        }
        catch(Exception ex) {
            Log.e("Delete-selected_user_tags", ex.getMessage());
            return false;
        }
    }
    /**
     * Returns null for any input; lookups by key need the overload that also takes the log uuid.
     */
    public String[] getPrimayKeyModifiedDateOnUUID(String UUID, Database db) {
        return null;
    }
}
