package com.raizlabs.android.dbflow.config;

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExercisesDatabase_Database;

/**
 * The app's databases, as FlowManager.init loads them by this class name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    new ExercisesDatabase_Database(this);
  }
}
