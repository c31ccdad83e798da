/*
 * Pairs a user id with an access token so the pair can travel as Serializable or Parcelable. Both
 * values are plain mutable fields, and equality and hashing cover the pair.
 */
package com.tellalio.android.argus.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A wrapper class for access token, userId pair
 */
public final class Session implements Serializable, Parcelable {

    private static final String LOG_TAG = "Session";

    private String mUserId;
    private String mAccessToken;

    /**
     * Validation of the fields
     */
    public Session(String userId, String accessToken) {
        // Only this constructor rejects null, throwing a NullPointerException that names the
        // missing argument; the Parcel constructor and the setters store values unchecked.
        if(userId == null) {
            throw new NullPointerException("UserId parameter cannot be null!");
        }
        if(accessToken == null) {
            throw new NullPointerException("AccessToken parameter cannot be null!");
        }
        mUserId = userId;
        mAccessToken = accessToken;
    }

    /**
     * Reads userId then accessToken, matching writeToParcel's order.
     */
    protected Session(Parcel in) {
        mUserId = in.readString();
        mAccessToken = in.readString();
    }

    /**
     * Gets the access_token of the session
     * @return String
     */
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Sets the specified access_token to the session
     * @param accessToken
     */
    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    /**
     * Gets the user_id of the session
     * @return String
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * Sets the specified user_id to the session
     * @param userId
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserId);
        dest.writeString(mAccessToken);
    }

    /**
     * Rebuilds a Session from a Parcel through the protected constructor.
     */
    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Session)) return false;

        Session session = (Session) o;

        // Both comparisons call equals on this object's fields, which relies on the non-null
        // values the public constructor enforces.
        return mAccessToken.equals(session.getAccessToken()) && mUserId.equals(session.getUserId());
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, userId first, combined with the multiply-by-31
        // scheme.
        int result = mUserId.hashCode();
        result = 31 * result + mAccessToken.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Session{" +
                "mAccessToken='" + mAccessToken + '\'' +
                ", mUserId='" + mUserId + '\'' +
                '}';
    }
}
