package com.tellalio.android.argus.workoutplan.data;

import com.tellalio.android.argus.api.model.CheckIn;

import java.util.ArrayList;

/** A legacy row that is moved to the app as check-ins. */
public interface IMigrate extends IDataSync {

    ArrayList<CheckIn> getCheckIns(Database db);
}
