/*
 * Describes one aggregate to compute over stored objects as an immutable set of method, type and
 * property. It can cross component boundaries as a Parcelable or through Java serialization. Its
 * parcel form is three strings: the method's enum name, the type's enum name, then the property.
 */
package com.tellalio.android.argus.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A statistic to compute over stored objects: the aggregation method, what is aggregated and of
 * which property ("*" for all records).
 */
public class Statistic implements Parcelable, Serializable {

    private final StatisticMethod mMethod;
    private final StatisticType mType;
    private final String mProperty;

    public Statistic(StatisticMethod method, StatisticType type, String property) {
        mMethod = method;
        mType = type;
        mProperty = property;
    }

    protected Statistic(Parcel in) {
        // Reads the strings in the order writeToParcel wrote them; a name with no matching
        // constant makes valueOf throw IllegalArgumentException.
        mMethod = StatisticMethod.valueOf(in.readString());
        mType = StatisticType.valueOf(in.readString());
        mProperty = in.readString();
    }

    public StatisticMethod getMethod() {
        return mMethod;
    }

    public StatisticType getType() {
        return mType;
    }

    public String getProperty() {
        return mProperty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enum names rather than ordinals are written, so reordering the constants does not change
        // what a parcel means; a null method or type throws here.
        dest.writeString(mMethod.name());
        dest.writeString(mType.name());
        dest.writeString(mProperty);
    }

    public static final Creator<Statistic> CREATOR = new Creator<Statistic>() {
        @Override
        public Statistic createFromParcel(Parcel in) {
            return new Statistic(in);
        }

        @Override
        public Statistic[] newArray(int size) {
            return new Statistic[size];
        }
    };
}
