/*
 * Holds one link row pairing a LoggedSet with a LoggedSeries. LoggedSet.getAndFillSeriesFromDB
 * queries these rows by loggedSet id and keeps each row's loggedSeries that is not null.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Link row between a LoggedSet and one of its LoggedSeries.
 */
public final class LoggedSet_LoggedSeries extends BaseModel {

  long _id;

  LoggedSet loggedSet;

  LoggedSeries loggedSeries;

  public final LoggedSet getLoggedSet() {
    return loggedSet;
  }

  public final void setLoggedSet(LoggedSet param) {
    loggedSet = param;
  }

  public final LoggedSeries getLoggedSeries() {
    return loggedSeries;
  }

  public final void setLoggedSeries(LoggedSeries param) {
    loggedSeries = param;
  }
}
