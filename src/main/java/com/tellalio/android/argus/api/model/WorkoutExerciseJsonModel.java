package com.tellalio.android.argus.api.model;

import com.tellalio.android.argus.fitnessbuddy.workout_details.model.WorkoutParamsModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An exercise of a workout as stored in JSON: its name and parameters (sets, reps).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkoutExerciseJsonModel {

    private String name;
    private WorkoutParamsModel params;

    public String getName() {
        return name;
    }

    public WorkoutParamsModel getParams() {
        return params;
    }
}
