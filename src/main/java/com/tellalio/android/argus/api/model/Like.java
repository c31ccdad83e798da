package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A like given by a user to a news feed item or check-in.
 */
public class Like {

    @JsonProperty("id")
    private String mId;
    @JsonProperty("from")
    private UserPointer mFrom;

    public String getId() {
        return mId;
    }

    public UserPointer getFrom() {
        return mFrom;
    }
}
