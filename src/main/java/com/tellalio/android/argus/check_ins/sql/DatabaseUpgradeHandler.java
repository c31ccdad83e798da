package com.tellalio.android.argus.check_ins.sql;

import android.database.sqlite.SQLiteDatabase;

/**
 * One step of the check-ins database upgrade, from one version to the next.
 */
public interface DatabaseUpgradeHandler {

    void upgradeDatabase(SQLiteDatabase db);
}
