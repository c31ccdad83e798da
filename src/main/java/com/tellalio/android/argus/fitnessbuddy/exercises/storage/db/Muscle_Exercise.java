package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Link row between an Exercise and one of the other Muscles it works.
 */
public final class Muscle_Exercise extends BaseModel {

  long _id;

  Muscle muscle;

  Exercise exercise;

  public final Muscle getMuscle() {
    return muscle;
  }

  public final void setMuscle(Muscle param) {
    muscle = param;
  }

  public final Exercise getExercise() {
    return exercise;
  }

  public final void setExercise(Exercise param) {
    exercise = param;
  }
}
