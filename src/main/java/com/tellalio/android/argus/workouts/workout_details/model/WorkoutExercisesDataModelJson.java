package com.tellalio.android.argus.workouts.workout_details.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One exercise of a prebuilt workout: the library exercise id and, as JSON text, its details and
 * params (workoutSets, workoutReps).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkoutExercisesDataModelJson implements Serializable {

    @JsonProperty("exerciseId")
    private String exerciseId;

    @JsonProperty("mWorkoutExerciseJson")
    private String mWorkoutExerciseJson;

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getMWorkoutExerciseJson() {
        return mWorkoutExerciseJson;
    }

    public void setMWorkoutExerciseJson(String mWorkoutExerciseJson) {
        this.mWorkoutExerciseJson = mWorkoutExerciseJson;
    }
}
