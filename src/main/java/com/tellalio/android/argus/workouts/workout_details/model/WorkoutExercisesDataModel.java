/*
 * A Jackson bean for one entry of a workout's workout_exercises list. Unknown keys are skipped,
 * and absent keys leave fields at their Java defaults. No field here has a DBFlow column, so on
 * the device these entries exist only as text inside the parent's exerciseAsJson.
 */
package com.tellalio.android.argus.workouts.workout_details.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * One exercise of a custom workout: which exercise (exerciseType "builtin_exercise" with the
 * library id, or "custom_exercise" with its remote id), its place in the workout and its series.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkoutExercisesDataModel {

    @JsonProperty("workout_uuid")
    private String workoutUUID;

    @JsonProperty("exercise_type")
    private String exerciseType;

    @JsonProperty("exercise_id")
    private String exerciseId;

    @JsonProperty("exercise_remote_id")
    private String exerciseRemoteId;

    /**
     * Kept as text. A caller that orders exercises by it must parse it first, because comparing
     * strings puts "10" before "2".
     */
    @JsonProperty("sort_order")
    private String sortOrder;

    @JsonProperty("min_compatible_version")
    private Integer minCompatibleVersion;

    /**
     * A primitive, so a missing version reads as 0, while a missing minCompatibleVersion stays
     * null.
     */
    @JsonProperty("version")
    private int version;

    @JsonProperty("type")
    private String type;

    /**
     * Starts as an empty list, so JSON without params yields an empty list. An explicit null in
     * the JSON still replaces it with null through the setter.
     */
    @JsonProperty("params")
    private ArrayList<Params> params = new ArrayList<>();

    public String getWorkoutUUID() {
        return workoutUUID;
    }

    public void setWorkoutUUID(String workoutUUID) {
        this.workoutUUID = workoutUUID;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getExerciseRemoteId() {
        return exerciseRemoteId;
    }

    public void setExerciseRemoteId(String exerciseRemoteId) {
        this.exerciseRemoteId = exerciseRemoteId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getMinCompatibleVersion() {
        return minCompatibleVersion;
    }

    public void setMinCompatibleVersion(Integer minCompatibleVersion) {
        this.minCompatibleVersion = minCompatibleVersion;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the live list, so adding to it changes this model.
     */
    public ArrayList<Params> getParams() {
        return params;
    }

    /**
     * Accepts null, which drops the empty-list default.
     */
    public void setParams(ArrayList<Params> params) {
        this.params = params;
    }
}
