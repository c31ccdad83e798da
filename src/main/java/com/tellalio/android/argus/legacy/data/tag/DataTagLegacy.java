package com.tellalio.android.argus.legacy.data.tag;

import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;

import java.util.ArrayList;
import java.util.Date;

/**
 * Shared fields for tag rows. user_id starts at -1. Subclasses replace the key, insert and update
 * methods, which do nothing here.
 */
public class DataTagLegacy extends BaseDataEntity{
    public Long user_id=-1L;
    public boolean dirty;
    public Date created_on;
    public Date updated_on;
    public Date deleted_on;
    public String tag_uuid="";
    public String tag_name="";
    public String time_zone="";
    public String tag_desc="";
    public boolean selected=false;

    /**
     * Return the number of valid (not deleted) tags from a given list.
     *
     * @param tags list of data tags
     * @return number of tags that have null deleted_on entry.
     */
    public static Integer getTagsCount(ArrayList<? extends DataTagLegacy> tags) {
        Integer count = 0;

        // A null list throws NullPointerException; an empty list gives 0.
        for (DataTagLegacy tag : tags) {
            if (tag.deleted_on == null) {
                count++;
            }
        }

        return count;
    }

    /**
     * The base class has no key field, so subclasses store their own key.
     */
    @Override
    public void setPrimaryKey(Integer primaryKey) {

    }
    @Override
    public int insert(Database db) {
        // The base insert writes nothing and reports 0.
        return 0;
    }
    @Override
    public boolean update(Database db) {
        return false;
    }
    @Override
    public void setUUID(String UUID) {
        tag_uuid=UUID;
    }

}
