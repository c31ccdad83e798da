package com.tellalio.android.argus.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place near the user that a check-in can be tagged with (v2/places).
 */
public class TaggablePlace implements Parcelable {

    private String id;
    private String name;
    /** Address or "latitude,longitude" of the place. */
    private String location;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(dest, this);
    }

    public static final Creator<TaggablePlace> CREATOR = JsonParcels.creator(TaggablePlace.class);
}
