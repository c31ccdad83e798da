package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * One entry of a program workout's exercise list: an exercise (or a header row, by its object
 * type) with its sets, reps ("10", or a time like "30s") and rest ("30s", "3min"), and its
 * videos by kind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkoutExercises {

    private String objectType;
    private Integer exerciseUuid;
    private String exerciseName;
    private String exerciseSets;
    private String exerciseReps;
    private String exerciseRests;
    private Map<String, Object> exerciseVideoJson;

    public String getObjectType() {
        return objectType;
    }

    public Integer getExerciseUuid() {
        return exerciseUuid;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public String getExerciseSets() {
        return exerciseSets;
    }

    public String getExerciseReps() {
        return exerciseReps;
    }

    public void setExerciseReps(String exerciseReps) {
        this.exerciseReps = exerciseReps;
    }

    public String getExerciseRests() {
        return exerciseRests;
    }

    public void setExerciseRests(String exerciseRests) {
        this.exerciseRests = exerciseRests;
    }

    /** Videos by kind (start, loop, end). */
    public Map<String, Object> getExerciseVideoJson() {
        return exerciseVideoJson;
    }

    /** The video of the given kind, null when there is none. */
    public String getExerciseVideoValue(String kind) {
        Object video = exerciseVideoJson != null ? exerciseVideoJson.get(kind) : null;
        return video != null ? video.toString() : null;
    }
}
