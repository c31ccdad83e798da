/*
 * Holds a goal's default number together with its title, short and long descriptions,
 * call-to-action text and unit. It is read from JSON through the annotated creator and passed
 * between Android components as a Parcelable. Instances are immutable, and the same six fields
 * feed equals, hashCode, toString and the parcel format, so a field added in one place needs
 * adding in the others.
 */
package com.tellalio.android.argus.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellalio.android.argus.utils.ParcelHelper;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra fields in the input
 * are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoalDefinition extends AbstractAPIObject {

    @JsonProperty("value")
    private final int mDefault;
    @JsonProperty("title")
    private final String mTitle;
    @JsonProperty("shortDescription")
    private final String mShortDescription;
    @JsonProperty("longDescription")
    private final String mLongDescription;
    @JsonProperty("callToAction")
    private final String mCallToAction;
    @JsonProperty("unit")
    private final String mUnit;

    /**
     * The default value is taken from the JSON key "default"; if that key is missing, the int is
     * left at 0, and missing strings stay null.
     */
    @JsonCreator
    public GoalDefinition(@JsonProperty("default") int defaultValue,
                          @JsonProperty("title") String title,
                          @JsonProperty("shortDescription") String shortDescription,
                          @JsonProperty("longDescription") String longDescription,
                          @JsonProperty("callToAction") String callToAction,
                          @JsonProperty("unit") String unit) {

        mDefault = defaultValue;
        mTitle = title;
        mShortDescription = shortDescription;
        mLongDescription = longDescription;
        mCallToAction = callToAction;
        mUnit = unit;
    }

    /**
     * Reads the int first, then the five strings in the same order writeToParcel writes them; any
     * of the strings may be null because ParcelHelper handles null on both sides.
     */
    protected GoalDefinition(Parcel in) {
        mDefault = in.readInt();
        mTitle = ParcelHelper.readNullableString(in);
        mShortDescription = ParcelHelper.readNullableString(in);
        mLongDescription = ParcelHelper.readNullableString(in);
        mCallToAction = ParcelHelper.readNullableString(in);
        mUnit = ParcelHelper.readNullableString(in);
    }

    /**
     * This field order is the parcel format; changing it here without changing the Parcel
     * constructor would shift every value after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDefault);
        ParcelHelper.writeNullable(dest, mTitle);
        ParcelHelper.writeNullable(dest, mShortDescription);
        ParcelHelper.writeNullable(dest, mLongDescription);
        ParcelHelper.writeNullable(dest, mCallToAction);
        ParcelHelper.writeNullable(dest, mUnit);
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public int getDefault() {
        return mDefault;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public String getLongDescription() {
        return mLongDescription;
    }

    public String getUnit() {
        return mUnit;
    }

    /**
     * Starts from the int default and mixes in each string with the multiply-by-31 scheme,
     * counting a null string as 0.
     */
    @Override
    public int hashCode() {
        int result = mDefault;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mShortDescription != null ? mShortDescription.hashCode() : 0);
        result = 31 * result + (mLongDescription != null ? mLongDescription.hashCode() : 0);
        result = 31 * result + (mCallToAction != null ? mCallToAction.hashCode() : 0);
        result = 31 * result + (mUnit != null ? mUnit.hashCode() : 0);
        return result;
    }

    /**
     * Null-safe comparison of every string field plus the default value, matching the fields used
     * by hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GoalDefinition)) return false;

        GoalDefinition that = (GoalDefinition) o;

        if (mTitle != null ? !mTitle.equals(that.mTitle) : that.mTitle != null) return false;
        if (mShortDescription != null ? !mShortDescription.equals(that.mShortDescription) : that.mShortDescription != null)
            return false;
        if (mLongDescription != null ? !mLongDescription.equals(that.mLongDescription) : that.mLongDescription != null)
            return false;
        if (mCallToAction != null ? !mCallToAction.equals(that.mCallToAction) : that.mCallToAction != null)
            return false;
        if (mUnit != null ? !mUnit.equals(that.mUnit) : that.mUnit != null) return false;
        return mDefault == that.mDefault;

    }

    /**
     * Multi-line debug text that prints every field, quoting each value.
     */
    @Override
    public String toString() {
        return "{  mDefault = '"
                + mDefault + "'\n"
                + "  mTitle = '" + mTitle + '\'' + "\n"
                + "  mShortDescription = '" + mShortDescription + "\'\n"
                + "  mCallToAction = '" + mCallToAction + "\'\n"
                + "  mUnit = '" + mUnit + "\'\n"
                + "  mLongDescription = '" + mLongDescription + "\' }";
    }

    /**
     * Lets Android rebuild a GoalDefinition from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<GoalDefinition> CREATOR = new Parcelable.Creator<GoalDefinition>() {
        @Override
        public GoalDefinition createFromParcel(Parcel in) {
            return new GoalDefinition(in);
        }

        @Override
        public GoalDefinition[] newArray(int size) {
            return new GoalDefinition[size];
        }
    };

}
