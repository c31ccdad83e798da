/*
 * Carries a custom exercise to and from the server and between screens. Jackson maps each field to
 * the JSON key in its annotation and skips unknown keys. As an ExerciseAccess, id() and remoteId()
 * return the same values as getId and getRemoteId. Being Serializable, it can be put into intents
 * and bundles.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseAccess;

import java.io.Serializable;

/**
 * A custom exercise as the server keeps it (under /v2/data/custom_exercises) and as screens pass
 * it around. id is the server's id; remoteId the UUID made on the device. params holds the logged
 * value codes, e.g. "1|2" for weight and reps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomExercise implements ExerciseAccess, Serializable {

    /**
     * Stays 0 when the JSON has no id.
     */
    @JsonProperty("id")
    private long id;

    /**
     * Starts empty rather than null, so remoteId() gives a non-null string on a freshly
     * constructed object.
     */
    @JsonProperty("uuid")
    private String remoteId = "";

    @JsonProperty("name")
    private String name = "";

    @JsonProperty("description")
    private String description;

    @JsonProperty("params")
    private String params;

    @JsonProperty("type")
    private String type;

    /**
     * A freshly constructed exercise, or JSON without a version key, keeps version 1.
     */
    @JsonProperty("version")
    private int version = 1;

    @JsonProperty("image_url")
    private String imgUrl;

    @JsonProperty("image_timestamp")
    private long imageTimestamp;

    @JsonProperty("created")
    private long timestamp;

    /**
     * Left out of the JSON in both directions, so a parsed exercise starts as not favourite and
     * the flag is never sent to the server.
     */
    @JsonIgnore
    private boolean favourite;

    @Override
    public long id() {
        return id;
    }

    @Override
    public String remoteId() {
        return remoteId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    /**
     * getName/setName and isFavourite/setFavourite are how the name and isFavourite properties of
     * the Kotlin ExerciseAccess interface look from Java.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getImageTimestamp() {
        return imageTimestamp;
    }

    public void setImageTimestamp(long imageTimestamp) {
        this.imageTimestamp = imageTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @JsonIgnore
    @Override
    public boolean isFavourite() {
        return favourite;
    }

    @JsonIgnore
    @Override
    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
