/*
 * Holds a user's id, name and picture as read from JSON, plus a selection flag kept only in
 * memory. It sorts by name regardless of case and parcels itself as JSON, so the selection flag is
 * lost across a parcel round trip.
 */
package com.tellalio.android.argus.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A reference to a user (id and display name), as listed among friends, followers, likes and
 * comments. Sorted by name.
 */
public class UserPointer implements Comparable<UserPointer>, Parcelable, com.tellalio.android.argus.community.AbstractUserPointer {

    @JsonProperty("id")
    private String mId;
    @JsonProperty("name")
    private String mName;
    @JsonProperty("picture")
    private String mPicture;
    /**
     * Ignored by JSON, so it starts false after reading from JSON or from a parcel.
     */
    @JsonIgnore
    private boolean mSelected;

    public UserPointer() {
    }

    public UserPointer(String id, String name) {
        this(id, name, null);
    }

    public UserPointer(String id, String name, String picture) {
        mId = id;
        mName = name;
        mPicture = picture;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Ignored so the JSON does not gain a "pointerId" copy of the id; getPointerName is ignored
     * for the same reason.
     */
    @JsonIgnore
    public String getPointerId() {
        return mId;
    }

    @JsonIgnore
    public String getPointerName() {
        return mName;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public int compareTo(UserPointer other) {
        // A null name sorts as the empty string, so it comes before every other name; names that
        // differ only in case compare as 0.
        String name = mName != null ? mName : "";
        String otherName = other.mName != null ? other.mName : "";
        return name.compareToIgnoreCase(otherName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(dest, this);
    }

    public static final Creator<UserPointer> CREATOR = JsonParcels.creator(UserPointer.class);
}
