/*
 * Holds one notification, read from JSON under short keys such as "ts" and "aps" or built through
 * the full constructor. Nothing changes its fields after construction. toString prints only the
 * type, subtype, sender, time and link.
 */
package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A social or push notification: who did what (type/subtype), when, and the in-app link.
 */
public class Notification {

    @JsonProperty("type")
    private String mType;
    @JsonProperty("subtype")
    private String mSubtype;
    @JsonProperty("from")
    private String mFrom;
    /**
     * Primitive, so a missing "ts" reads as 0.
     */
    @JsonProperty("ts")
    private long mTimestamp;
    @JsonProperty("url")
    private String mUrl;
    @JsonProperty("tags")
    private List<String> mTags;
    @JsonProperty("timeout")
    private long mTimeout;
    @JsonProperty("images")
    private List<String> mImages;
    @JsonProperty("aps")
    private Aps mAps;

    /**
     * No-argument constructor for the JSON mapper, which then fills the fields from the annotated
     * keys.
     */
    public Notification() {
    }

    /**
     * Stores the given lists and Aps as they are, so later changes to those lists show through the
     * getters.
     */
    public Notification(String type, String subtype, String from, long timestamp, String url,
                        List<String> tags, long timeout, List<String> images, Aps aps) {
        mType = type;
        mSubtype = subtype;
        mFrom = from;
        mTimestamp = timestamp;
        mUrl = url;
        mTags = tags;
        mTimeout = timeout;
        mImages = images;
        mAps = aps;
    }

    public String getType() {
        return mType;
    }

    public String getSubtype() {
        return mSubtype;
    }

    /** Id of the user the notification comes from. */
    public String getFrom() {
        return mFrom;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getURL() {
        return mUrl;
    }

    public List<String> getTags() {
        return mTags;
    }

    public List<String> getImages() {
        return mImages;
    }

    public Aps getAps() {
        return mAps;
    }

    @Override
    public String toString() {
        return "Notification{type=" + mType + ", subtype=" + mSubtype + ", from=" + mFrom
                + ", ts=" + mTimestamp + ", url=" + mUrl + "}";
    }
}
