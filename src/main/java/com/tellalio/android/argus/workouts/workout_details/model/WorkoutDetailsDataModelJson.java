/*
 * A plain Jackson bean with no @JsonProperty names, so JSON keys are matched to the bean property
 * names (workoutId, workoutName and so on), and unknown keys are skipped. Every field is text,
 * including the id and the pro flag. It is Serializable, and its exercise list holds
 * WorkoutExercisesDataModelJson, which is Serializable too.
 */
package com.tellalio.android.argus.workouts.workout_details.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A prebuilt workout as listed in the bundled AZWorkoutDatabase.json. pro is "1" for workouts
 * only premium members get.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkoutDetailsDataModelJson implements Serializable {

    /**
     * Kept as a string. Nothing here parses it as a number.
     */
    private String workoutId;
    private String workoutName;
    private String workoutCategory;
    private String workoutImage;
    private String workoutDescription;
    /**
     * Text, not a boolean. This class does no comparison, and a missing key leaves it null.
     */
    private String pro;
    /**
     * Null when the key is absent. No empty list is supplied in its place.
     */
    private List<WorkoutExercisesDataModelJson> workoutExercises;

    public String getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
    }

    public String getWorkoutName() {
        return workoutName;
    }

    public void setWorkoutName(String workoutName) {
        this.workoutName = workoutName;
    }

    public String getWorkoutCategory() {
        return workoutCategory;
    }

    public void setWorkoutCategory(String workoutCategory) {
        this.workoutCategory = workoutCategory;
    }

    public String getWorkoutImage() {
        return workoutImage;
    }

    public void setWorkoutImage(String workoutImage) {
        this.workoutImage = workoutImage;
    }

    public String getWorkoutDescription() {
        return workoutDescription;
    }

    public void setWorkoutDescription(String workoutDescription) {
        this.workoutDescription = workoutDescription;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public List<WorkoutExercisesDataModelJson> getWorkoutExercises() {
        return workoutExercises;
    }

    public void setWorkoutExercises(List<WorkoutExercisesDataModelJson> workoutExercises) {
        this.workoutExercises = workoutExercises;
    }
}
