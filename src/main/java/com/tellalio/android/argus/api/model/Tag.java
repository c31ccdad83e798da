package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * A mention inside a text: the shown text and what it points to ("/user/<id>" for a user, else a
 * hashtag).
 */
public class Tag {

    private static final String USER_PREFIX = "/user/";

    @JsonProperty("text")
    private String mText;
    @JsonProperty("to")
    private String mTo;

    public Tag() {
    }

    public Tag(String text, String to) {
        mText = text;
        mTo = to;
    }

    public String getText() {
        return mText;
    }

    public String getTo() {
        return mTo;
    }

    /** Adds the users mentioned in the tags to the map, keyed by user id. */
    public static void extractUsersFromTags(List<Tag> tags, Map<String, UserPointer> users) {
        if (tags == null) {
            return;
        }
        for (Tag tag : tags) {
            if (tag.mTo != null && tag.mTo.startsWith(USER_PREFIX)) {
                String id = tag.mTo.substring(USER_PREFIX.length());
                users.put(id, new UserPointer(id, tag.mText));
            }
        }
    }
}
