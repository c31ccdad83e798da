package com.tellalio.android.argus.check_ins.details.sections.fragments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A statistic a detail section shows: either a check-in property with its title, its kind of
 * format ("sleeptime", "percent", "duration" or a plain number) and unit, or only the tag of a
 * sleep grid handler that produces the cell itself.
 */
public class StatElement implements Parcelable {

    private final String property;
    private final String title;
    private final String format;
    private final String unit;

    public StatElement(String property, String title, String format, String unit) {
        this.property = property;
        this.title = title;
        this.format = format;
        this.unit = unit;
    }

    /** A grid cell produced by the handler registered under the tag. */
    public StatElement(String handlerTag) {
        this(handlerTag, null, null, null);
    }

    protected StatElement(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    /** The check-in property, or the handler tag. */
    public String getProperty() {
        return property;
    }

    public String getHandlerTag() {
        return property;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat() {
        return format;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(property);
        dest.writeString(title);
        dest.writeString(format);
        dest.writeString(unit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatElement> CREATOR = new Creator<StatElement>() {
        @Override
        public StatElement createFromParcel(Parcel in) {
            return new StatElement(in);
        }

        @Override
        public StatElement[] newArray(int size) {
            return new StatElement[size];
        }
    };
}
