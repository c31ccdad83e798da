package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Link row between an Exercise and a piece of Equipment it uses.
 */
public final class Equipment_Exercise extends BaseModel {

  long _id;

  Equipment equipment;

  Exercise exercise;

  public final Equipment getEquipment() {
    return equipment;
  }

  public final void setEquipment(Equipment param) {
    equipment = param;
  }

  public final Exercise getExercise() {
    return exercise;
  }

  public final void setExercise(Exercise param) {
    exercise = param;
  }
}
