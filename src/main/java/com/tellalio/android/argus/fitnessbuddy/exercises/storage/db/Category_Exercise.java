package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Link row between an Exercise and one of its body part Categories.
 */
public final class Category_Exercise extends BaseModel {

  long _id;

  Category category;

  Exercise exercise;

  public final Category getCategory() {
    return category;
  }

  public final void setCategory(Category param) {
    category = param;
  }

  public final Exercise getExercise() {
    return exercise;
  }

  public final void setExercise(Exercise param) {
    exercise = param;
  }
}
