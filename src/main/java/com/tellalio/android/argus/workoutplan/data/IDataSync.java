package com.tellalio.android.argus.workoutplan.data;

import java.util.ArrayList;
import java.util.Date;

/** A legacy table whose rows can be read out for syncing or migration. */
public interface IDataSync {

    /**
     * Rows updated between the two dates (both exclusive), deleted ones included; null when the
     * table cannot be read (e.g. there is no legacy database).
     */
    @SuppressWarnings("rawtypes")
    ArrayList getDataWithDateRange(Date startDate, Date endDate, Database db);

    boolean deleteAllData(Database db);

    /** When the row was deleted, null for a live row. */
    Date getDeletedOn();

    /** The server's id of the row, "" when it was never synced. */
    String getServerId(Database db);
}
