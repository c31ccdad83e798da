/*
 * Holds the name and location of a place and parcels itself as JSON through JsonParcels.
 */
package com.tellalio.android.argus.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The place a check-in is tagged with: its name and location.
 */
public class Place implements Parcelable {

    private String name;
    private String location;

    public Place() {
    }

    public Place(String name, String location) {
        this.name = name;
        this.location = location;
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
        // Written as one JSON string; CREATOR reads it back with the same mapper, so the two must
        // stay paired.
        JsonParcels.write(dest, this);
    }

    public static final Creator<Place> CREATOR = JsonParcels.creator(Place.class);
}
