/*
 * The @Column fields are stored by DBFlow through the WorkoutDetailsDataModel_Table adapter, and
 * the @JsonProperty fields are read and written by Jackson. localId and exerciseAsJson stay on the
 * device, since both are @JsonIgnore. workoutExercises exists only in JSON, because it has no
 * @Column. Nothing in this class converts between the exercise list and exerciseAsJson, so whoever
 * saves or loads a workout has to keep the two in step. getWorkoutUUID and getImageUrl are aliases
 * that Jackson ignores, so the same value is not written under a second key.
 */
package com.tellalio.android.argus.workouts.workout_details.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExercisesDatabase;

import java.util.List;

/**
 * A custom workout, as stored on the device and as sent to and read from the server
 * (/v2/data/custom_workouts). localId is the device's key, backendId the server's id and remoteId
 * the workout's UUID. created is null until the server has the workout. The exercises are stored
 * as JSON in exerciseAsJson.
 */
@Table(database = ExercisesDatabase.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkoutDetailsDataModel {

    /**
     * It is 0 until the first insert. The adapter's updateAutoIncrement then writes the generated
     * row id back here, and its exists() treats 0 or less as never stored.
     */
    @PrimaryKey(autoincrement = true)
    @JsonIgnore
    private long localId;

    @Column
    @JsonProperty("uuid")
    private String remoteId;

    /**
     * A primitive, so a workout with no server id holds 0, not null, whether it was read from JSON
     * or loaded from the column.
     */
    @Column
    @JsonProperty("id")
    private long backendId;

    @Column
    @JsonProperty("name")
    private String workoutName;

    @Column
    @JsonProperty("description")
    private String workoutDescription;

    @Column
    @JsonProperty("workout_image_url")
    private String workoutImageUrl;

    /**
     * Boxed, so an absent value stays null and is stored as SQL NULL.
     */
    @Column
    @JsonProperty("min_compatible_version")
    private Integer minCompatibleVersion;

    @Column
    @JsonIgnore
    private String exerciseAsJson;

    /**
     * Boxed. The adapter binds it with bindNumberOrNull and reads it back with a null default, so
     * a null value survives a save and reload.
     */
    @Column
    @JsonProperty("created")
    private Long created;

    /**
     * A primitive, so a key missing from the JSON reads as 0.
     */
    @Column
    @JsonProperty("modified")
    private long modified;

    /**
     * Stored in a column named isDeleted as 1 or 0. A NULL or missing column loads as false.
     */
    @Column
    @JsonProperty("deleted")
    private boolean deleted;

    @JsonProperty("workout_exercises")
    private List<WorkoutExercisesDataModel> workoutExercises;

    @JsonIgnore
    public long getLocalId() {
        return localId;
    }

    @JsonIgnore
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    /** The workout's UUID; the same value as the remote id. */
    @JsonIgnore
    public String getWorkoutUUID() {
        return remoteId;
    }

    /**
     * Writes the same field as setRemoteId, so whichever of the two is called last wins.
     */
    @JsonIgnore
    public void setWorkoutUUID(String workoutUUID) {
        this.remoteId = workoutUUID;
    }

    public long getBackendId() {
        return backendId;
    }

    public void setBackendId(long backendId) {
        this.backendId = backendId;
    }

    public String getWorkoutName() {
        return workoutName;
    }

    public void setWorkoutName(String workoutName) {
        this.workoutName = workoutName;
    }

    public String getWorkoutDescription() {
        return workoutDescription;
    }

    public void setWorkoutDescription(String workoutDescription) {
        this.workoutDescription = workoutDescription;
    }

    public String getWorkoutImageUrl() {
        return workoutImageUrl;
    }

    public void setWorkoutImageUrl(String workoutImageUrl) {
        this.workoutImageUrl = workoutImageUrl;
    }

    /** The workout image; the same value as the workout image url. */
    @JsonIgnore
    public String getImageUrl() {
        return workoutImageUrl;
    }

    public Integer getMinCompatibleVersion() {
        return minCompatibleVersion;
    }

    public void setMinCompatibleVersion(Integer minCompatibleVersion) {
        this.minCompatibleVersion = minCompatibleVersion;
    }

    @JsonIgnore
    public String getExerciseAsJson() {
        return exerciseAsJson;
    }

    @JsonIgnore
    public void setExerciseAsJson(String exerciseAsJson) {
        this.exerciseAsJson = exerciseAsJson;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show in this model.
     */
    public List<WorkoutExercisesDataModel> getWorkoutExercises() {
        return workoutExercises;
    }

    public void setWorkoutExercises(List<WorkoutExercisesDataModel> workoutExercises) {
        this.workoutExercises = workoutExercises;
    }
}
