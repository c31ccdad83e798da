/*
 * Jackson fills these four nullable fields from one JSON object and skips unknown keys. A key that
 * is absent leaves its field null, so callers must check for null before they unbox a value.
 */
package com.tellalio.android.argus.workouts.workout_details.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** One series of a custom workout exercise: reps, duration and rest in seconds, where given. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Params {

    /**
     * A free-form kind string. Nothing here checks its value.
     */
    @JsonProperty("type")
    private String type;

    @JsonProperty("reps")
    private Integer reps;

    @JsonProperty("duration")
    private Integer duration;

    /**
     * This is a Long, while duration is an Integer. Unboxing a missing rest to a primitive long
     * throws NullPointerException.
     */
    @JsonProperty("rest")
    private Long rest;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getReps() {
        return reps;
    }

    public void setReps(Integer reps) {
        this.reps = reps;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getRest() {
        return rest;
    }

    public void setRest(Long rest) {
        this.rest = rest;
    }
}
