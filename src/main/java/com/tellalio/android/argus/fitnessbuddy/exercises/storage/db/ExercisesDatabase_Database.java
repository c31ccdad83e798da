/*
 * Registers one model adapter per table with the shared DatabaseHolder, each built with this
 * definition so its table lands in the exercises database, and reports the name and version
 * declared on the ExercisesDatabase object. WorkoutDetailsDataModel_Table comes from another
 * package but is still stored here. Name and version are read from that object's constants rather
 * than repeated, so changing VERSION there is enough for this definition to report the new schema
 * version.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel_Table;

/**
 * Definition of the ExercisesDatabase (file ExercisesDatabase.db) and the tables it holds.
 */
public final class ExercisesDatabase_Database extends DatabaseDefinition {

  public ExercisesDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new Exercise_Table(this), holder);
    addModelAdapter(new Category_Exercise_Table(this), holder);
    addModelAdapter(new Equipment_Exercise_Table(this), holder);
    addModelAdapter(new Muscle_Exercise_Table(this), holder);
    addModelAdapter(new CustomDBExercise_Table(this), holder);
    addModelAdapter(new WorkoutDetailsDataModel_Table(this), holder);
    addModelAdapter(new LoggedWorkout_Table(this), holder);
    addModelAdapter(new LoggedSet_Table(this), holder);
    addModelAdapter(new LoggedExercise_Table(this), holder);
    addModelAdapter(new LoggedSeries_Table(this), holder);
    addModelAdapter(new LoggedWorkout_LoggedSet_Table(this), holder);
    addModelAdapter(new LoggedSet_LoggedSeries_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return ExercisesDatabase.class;
  }

  @Override
  public final int getDatabaseVersion() {
    return ExercisesDatabase.VERSION;
  }

  @Override
  public final String getDatabaseName() {
    return ExercisesDatabase.NAME;
  }
}
