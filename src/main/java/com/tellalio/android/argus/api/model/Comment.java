/*
 * Holds a comment as Jackson maps it from JSON: id, author pointer, text, timestamp and tags. The
 * empty constructor lets Jackson create the object and fill the annotated fields by their JSON
 * keys. The full constructor builds one in code. Once built, the getters only read.
 */
package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A comment on a news feed item or check-in.
 */
public class Comment {

    @JsonProperty("id")
    private String mId;
    @JsonProperty("from")
    private UserPointer mFrom;
    @JsonProperty("comment")
    private String mComment;
    @JsonProperty("timestamp")
    private long mTimestamp;
    @JsonProperty("tags")
    private List<Tag> mTags;

    public Comment() {
    }

    public Comment(String id, UserPointer from, String comment, long timestamp, List<Tag> tags) {
        mId = id;
        mFrom = from;
        mComment = comment;
        mTimestamp = timestamp;
        mTags = tags;
    }

    public String getId() {
        return mId;
    }

    public UserPointer getFrom() {
        return mFrom;
    }

    public String getComment() {
        return mComment;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public List<Tag> getTags() {
        return mTags;
    }
}
