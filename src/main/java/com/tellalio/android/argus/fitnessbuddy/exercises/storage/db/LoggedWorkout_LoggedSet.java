/*
 * Holds one link row pairing a LoggedWorkout with a LoggedSet, keyed by _id. The getters and
 * setters return or assign the two references directly, with no checks and no copies.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Link row between a LoggedWorkout and one of its LoggedSets.
 */
public final class LoggedWorkout_LoggedSet extends BaseModel {

  long _id;

  LoggedWorkout loggedWorkout;

  LoggedSet loggedSet;

  public final LoggedWorkout getLoggedWorkout() {
    return loggedWorkout;
  }

  public final void setLoggedWorkout(LoggedWorkout param) {
    loggedWorkout = param;
  }

  public final LoggedSet getLoggedSet() {
    return loggedSet;
  }

  public final void setLoggedSet(LoggedSet param) {
    loggedSet = param;
  }
}
