/*
 * Holds one news feed item read from JSON: the message, its mention tags, images and times, plus
 * two nested headers that count likes and comments. The item offers only getters, but the two
 * headers are mutable, and their setters and counters change the counts in place on the item that
 * holds them.
 */
package com.tellalio.android.argus.api.model;

import android.net.Uri;

import com.tellalio.android.argus.api.model.serializers.UriDeserializer;
import com.tellalio.android.argus.api.model.serializers.UriSerializer;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * One item of a news feed: a message about a user's activity, with its likes and comments
 * summary.
 */
public class NewsFeed {

    @JsonProperty("id")
    private String mId;
    @JsonProperty("icon")
    private String mIcon;
    @JsonProperty("fromId")
    private String mFromId;
    @JsonProperty("message")
    private String mMessage;
    @JsonProperty("tags")
    private List<Tag> mTags;
    @JsonProperty("images")
    private List<String> mImages;
    /**
     * Primitive, so a missing "timestamp" reads as 0, while a missing "modified" leaves mModified
     * null.
     */
    @JsonProperty("timestamp")
    private long mTimestamp;
    @JsonProperty("modified")
    private Long mModified;
    @JsonProperty("url")
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    private Uri mUrl;
    /**
     * Starts as an empty header so getLikesHeader is non-null when the JSON has no "likes"; the
     * comments header below starts the same way.
     */
    @JsonProperty("likes")
    private LikesHeader mLikesHeader = new LikesHeader();
    @JsonProperty("comments")
    private CommentsHeader mCommentsHeader = new CommentsHeader();

    public String getId() {
        return mId;
    }

    /** Icon name, "type" or "type_subtype" of the activity shown. */
    public String getIcon() {
        return mIcon;
    }

    public String getFromId() {
        return mFromId;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Mentions within the message; Tag.extractUsersFromTags collects the ones that point to users.
     */
    public List<Tag> getTags() {
        return mTags;
    }

    public List<String> getImages() {
        return mImages;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public Long getModified() {
        return mModified;
    }

    public Uri getUrl() {
        return mUrl;
    }

    public LikesHeader getLikesHeader() {
        return mLikesHeader;
    }

    public CommentsHeader getCommentsHeader() {
        return mCommentsHeader;
    }

    /** Number of likes and whether the current user is one of them. */
    public static class LikesHeader {
        @JsonProperty("count")
        private int mCount;
        @JsonProperty("userLiked")
        private boolean mUserLiked;

        public int getCount() {
            return mCount;
        }

        public void setCount(int count) {
            mCount = count;
        }

        public void increase() {
            mCount++;
        }

        /**
         * Stops at 0, so a decrease on an empty count leaves it at 0 rather than -1.
         */
        public void decrease() {
            if (mCount > 0) {
                mCount--;
            }
        }

        public boolean isUserLiked() {
            return mUserLiked;
        }

        /**
         * Only stores the flag; the count is changed separately through increase or decrease.
         */
        public void setUserLiked(boolean userLiked) {
            mUserLiked = userLiked;
        }
    }

    /** Number of comments. */
    public static class CommentsHeader {
        /**
         * Read from the "count" key of the "comments" object; 0 when that key is missing.
         */
        @JsonProperty("count")
        private int mCount;

        public int getCount() {
            return mCount;
        }

        public void setCount(int count) {
            mCount = count;
        }
    }
}
