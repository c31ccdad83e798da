/*
 * Wraps a single int that is read from and written to the JSON key "value" and carried through
 * Android Parcels as one int. Equality, hashing and the parcel format all depend on that one
 * value.
 */
package com.tellalio.android.argus.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class TemplateDefinition extends AbstractAPIObject {

    @JsonProperty("value")
    private final int mValue;

    @JsonCreator
    public TemplateDefinition(@JsonProperty("value") int defaultValue) {

        mValue = defaultValue;
    }

    /**
     * Reads the single int written by writeToParcel.
     */
    protected TemplateDefinition(Parcel in) {
        mValue = in.readInt();
    }


    public int getValue() {
        return mValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TemplateDefinition)) return false;

        TemplateDefinition that = (TemplateDefinition) o;

        // Two definitions are equal exactly when their values match.
        return that.mValue == mValue;
    }

    @Override
    public int hashCode() {
        // The value itself serves as the hash, consistent with equals.
        return mValue;
    }

    @Override
    public String toString() {
        return "{  mValue = '"
                + mValue + "' }";
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mValue);
    }

    /**
     * Recreates instances from Parcels through the protected constructor.
     */
    public static final Parcelable.Creator<TemplateDefinition> CREATOR = new Parcelable.Creator<TemplateDefinition>() {
        @Override
        public TemplateDefinition createFromParcel(Parcel in) {
            return new TemplateDefinition(in);
        }


        @Override
        public TemplateDefinition[] newArray(int size) {
            return new TemplateDefinition[size];
        }
    };
}
