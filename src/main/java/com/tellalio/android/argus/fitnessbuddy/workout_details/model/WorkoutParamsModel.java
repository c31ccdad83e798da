package com.tellalio.android.argus.fitnessbuddy.workout_details.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** How a prebuilt workout exercise is done: the number of sets and the reps of each. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkoutParamsModel {

    private int workoutSets;
    private int workoutReps;

    public int getWorkoutSets() {
        return workoutSets;
    }

    public void setWorkoutSets(int workoutSets) {
        this.workoutSets = workoutSets;
    }

    public int getWorkoutReps() {
        return workoutReps;
    }

    public void setWorkoutReps(int workoutReps) {
        this.workoutReps = workoutReps;
    }
}
