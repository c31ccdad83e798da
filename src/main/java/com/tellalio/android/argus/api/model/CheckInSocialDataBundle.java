/*
 * Collects the optional social parts of a check-in (server tags, photo URI, privacy level and
 * place) so they can travel between screens as a Parcelable. addCheckInSocialData then copies into
 * a CheckIn only the parts that are non-null, leaving the check-in's other properties alone.
 * Privacy is an Integer so that "not chosen" stays null. The Parcel constructor must read the
 * fields in the same order that writeToParcel writes them.
 */
package com.tellalio.android.argus.api.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user adds to a check-in besides its values: tags, a photo, a place and who may see
 * it. {@link #addCheckInSocialData(CheckIn)} writes the parts that are set into a check-in.
 */
public class CheckInSocialDataBundle implements Parcelable {

    private ArrayList<String> mServerTags;
    private Uri mImageUri;
    private Integer mPrivacy;
    private Place mPlace;

    public CheckInSocialDataBundle() {
    }

    /**
     * Reads tags, image, privacy and place in exactly the order writeToParcel writes them;
     * changing one order without the other shifts every later field.
     */
    protected CheckInSocialDataBundle(Parcel in) {
        mServerTags = in.createStringArrayList();
        mImageUri = in.readParcelable(Uri.class.getClassLoader());
        // readValue pairs with writeValue below, so a null privacy survives the round trip instead
        // of turning into 0.
        mPrivacy = (Integer) in.readValue(Integer.class.getClassLoader());
        mPlace = in.readParcelable(Place.class.getClassLoader());
    }

    public List<String> getServerTags() {
        return mServerTags;
    }

    public void setServerTags(List<String> serverTags) {
        // Keeps its own copy, so later changes to the caller's list do not reach the bundle;
        // passing null clears the tags.
        mServerTags = serverTags != null ? new ArrayList<>(serverTags) : null;
    }

    public Uri getImageUri() {
        return mImageUri;
    }

    public void setImageUri(Uri imageUri) {
        mImageUri = imageUri;
    }

    public Integer getPrivacy() {
        return mPrivacy;
    }

    /**
     * Takes a primitive int, so once privacy is set it cannot be put back to null through this
     * setter.
     */
    public void setPrivacy(int privacy) {
        mPrivacy = privacy;
    }

    public Place getPlace() {
        return mPlace;
    }

    public void setPlace(Place place) {
        mPlace = place;
    }

    /** Puts the set parts into the check-in: "tags", "image", "privacy" and "place". */
    public void addCheckInSocialData(CheckIn checkIn) {
        if (mServerTags != null) {
            // Hands the check-in a fresh list, so the check-in and the bundle never share one tag
            // list.
            checkIn.setTags(new ArrayList<>(mServerTags));
        }
        if (mImageUri != null) {
            checkIn.setProperty(APIObjectUtils.PHOTO_PROPERTY, mImageUri.toString());
        }
        if (mPrivacy != null) {
            checkIn.setProperty("privacy", mPrivacy);
        }
        if (mPlace != null) {
            // A place fills two properties: its name under "place" and its location under
            // "place_location".
            checkIn.setProperty("place", mPlace.getName());
            checkIn.setProperty("place_location", mPlace.getLocation());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mServerTags);
        dest.writeParcelable(mImageUri, flags);
        dest.writeValue(mPrivacy);
        dest.writeParcelable(mPlace, flags);
    }

    public static final Creator<CheckInSocialDataBundle> CREATOR = new Creator<CheckInSocialDataBundle>() {
        @Override
        public CheckInSocialDataBundle createFromParcel(Parcel in) {
            return new CheckInSocialDataBundle(in);
        }

        @Override
        public CheckInSocialDataBundle[] newArray(int size) {
            return new CheckInSocialDataBundle[size];
        }
    };
}
