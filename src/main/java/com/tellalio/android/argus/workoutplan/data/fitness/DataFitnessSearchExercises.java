package com.tellalio.android.argus.workoutplan.data.fitness;

import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise;
import com.tellalio.android.argus.workoutplan.data.Database;

import java.util.ArrayList;

/** An exercise of the bundled exercise list with the values it is logged with. */
public class DataFitnessSearchExercises {

    public final Integer exerciseId;
    /** Filled by {@link #generateParamDetails}; empty before. */
    public ArrayList<DataParamDetail> paramDetails = new ArrayList<>();

    public DataFitnessSearchExercises(Database db, Integer exerciseId) {
        this.exerciseId = exerciseId;
    }

    /** Reads the exercise's parameters, in order, from the bundled exercises. */
    public void generateParamDetails(Database db) {
        paramDetails = new ArrayList<>();
        if (exerciseId == null) {
            return;
        }
        Exercise exercise = new ExercisesDataSourceImpl(db.getContext().getAssets()).selectById(exerciseId.longValue());
        if (exercise != null) {
            for (String param : exercise.getParamsAsList()) {
                paramDetails.add(new DataParamDetail(param));
            }
        }
    }
}
