/*
 * Carries the single title string through a Parcel, for example inside a Bundle. writeToParcel
 * writes the title, and the Parcel constructor reads it back through CREATOR.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Text of the "no tags" choice offered by the tags dialog.
 */
public class SelectNoTagsViewMetadata implements Parcelable {

    private final String title;

    public SelectNoTagsViewMetadata(String title) {
        this.title = title;
    }

    protected SelectNoTagsViewMetadata(Parcel in) {
        // Reads the title in the order writeToParcel writes it; any added field must be written
        // and read in the same order.
        this(in.readString());
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags apply.
        return 0;
    }

    public static final Creator<SelectNoTagsViewMetadata> CREATOR = new Creator<SelectNoTagsViewMetadata>() {
        @Override
        public SelectNoTagsViewMetadata createFromParcel(Parcel in) {
            return new SelectNoTagsViewMetadata(in);
        }

        @Override
        public SelectNoTagsViewMetadata[] newArray(int size) {
            return new SelectNoTagsViewMetadata[size];
        }
    };
}
