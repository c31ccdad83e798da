/*
 * Models a timeline entry that carries a link URL, text and an image. Jackson reads and writes it
 * as JSON, and Android components pass it along as a Parcelable. Its time is kept only as a signed
 * millisecond offset of less than one day. Each call to getTimestamp or getTimestampInDays
 * rebuilds the absolute time from the start or end of today in the default time zone, so the same
 * object lands on whichever day the call is made. The constructor turns an absolute JSON timestamp
 * that falls within today into such an offset, and writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.tellalio.android.argus.api.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.serializers.UriDeserializer;
import com.tellalio.android.argus.api.model.serializers.UriSerializer;
import com.tellalio.android.argus.utils.ParcelHelper;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.joda.time.DateTimeZone;

/**
 * Skips any "endts" key in incoming JSON instead of mapping it to a property.
 */
@JsonIgnoreProperties(value = { "endts" })
public class DeepLinkTimelineObject extends AbstractAPIObject implements TimelineObject {

    private static final String PROPERTY_IMAGE = "image";
    private static final String PROPERTY_TRACK_ID = "trackId";
    private static final String PROPERTY_TS = "ts";

    // Base last passed to the day computation; null means nothing is cached yet, and both cache
    // fields are kept out of JSON.
    @JsonIgnore
    private Long mLastGeneratedTimestampBase;
    @JsonIgnore
    private long mTimestampInDays;

    @JsonProperty("id")
    private final String mId;
    @JsonProperty(PROPERTY_TRACK_ID)
    private final String mTrackId;
    @JsonProperty("url")
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    private final Uri mUrl;
    @JsonProperty("text")
    private final String mText;
    @JsonProperty(PROPERTY_IMAGE)
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    private final Uri mImage;
    // Signed offset in milliseconds from today's start (when zero or positive) or today's end
    // (when negative), kept within plus or minus 86,399,999.
    @JsonProperty(PROPERTY_TS)
    private final long mRelativeTimestamp;

    @JsonCreator
    public DeepLinkTimelineObject(@JsonProperty("id") String id,
                                  @JsonProperty(PROPERTY_TRACK_ID) String trackId,
                                  @JsonProperty("url") @JsonDeserialize(using = UriDeserializer.class) Uri url,
                                  @JsonProperty("text") String text,
                                  @JsonProperty(PROPERTY_IMAGE) @JsonDeserialize(using = UriDeserializer.class) Uri image,
                                  @JsonProperty(PROPERTY_TS) long relativeTimestamp) {

        // Id falls back to the track id, then to "#unknown", so objects built from JSON never have
        // a null mId; equals and hashCode call methods on it directly.
        mId = id == null ? (trackId != null ? trackId : "#unknown") : id;
        mTrackId = trackId;
        mUrl = url;
        mText = text;
        mImage = image;

        long minTimestampBase = getMinBaseTimestamp();
        long maxTimestampBase = getMaxBaseTimestamp();

        // A ts inside today's window is taken as absolute and becomes an offset from midnight:
        // with today starting at T, ts = T + 3,600,000 becomes 3,600,000 (01:00). Any other value
        // is treated as an offset already.
        relativeTimestamp = minTimestampBase <= relativeTimestamp && relativeTimestamp <= maxTimestampBase
                            ? relativeTimestamp - minTimestampBase
                            : relativeTimestamp;
        // clamp to less than one day in either direction
        relativeTimestamp = Math.min(86399999L, relativeTimestamp);
        // After clamping, 100,000,000 becomes 86,399,999 and -100,000,000 becomes -86,399,999, so
        // the offset never reaches a whole day from its base.
        relativeTimestamp = Math.max(-86399999L, relativeTimestamp);
        mRelativeTimestamp = relativeTimestamp;
    }

    // Reads fields in the exact order writeToParcel writes them; the id uses a plain readString
    // while the optional fields go through ParcelHelper's nullable readers.
    protected DeepLinkTimelineObject(Parcel in) {
        mId = in.readString();
        mTrackId = ParcelHelper.readNullableString(in);
        mUrl = (Uri) ParcelHelper.readNullableParcelable(in, DeepLinkTimelineObject.class.getClassLoader());
        mText = ParcelHelper.readNullableString(in);
        mImage = (Uri) ParcelHelper.readNullableParcelable(in, DeepLinkTimelineObject.class.getClassLoader());
        mRelativeTimestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        ParcelHelper.writeNullable(dest, mTrackId);
        ParcelHelper.writeNullable(dest, mUrl, flags);
        ParcelHelper.writeNullable(dest, mText);
        ParcelHelper.writeNullable(dest, mImage, flags);
        dest.writeLong(mRelativeTimestamp);
    }

    @Override
    @JsonProperty("id")
    public String getId() {
        return mId;
    }

    @Override
    @JsonIgnore
    public String getType() {
        // Fixed type string shared by every instance of this class; getSubtype adds nothing and
        // returns null.
        return "com.skyhealth.fitnessbuddyandroidfree:internal";
    }

    @Override
    @JsonIgnore
    public String getSubtype() {
        return null;
    }

    @Override
    @JsonIgnore
    public long getTimestampInDays() {
        long timestampBase = getTimeStampBase();
        // The cached Long is unboxed here, so this compares numeric values; the day count is
        // recomputed only when today's base differs from the cached one, as happens once the date
        // changes.
        if (mLastGeneratedTimestampBase == null
                || mLastGeneratedTimestampBase != timestampBase) {
            mLastGeneratedTimestampBase = timestampBase;
            mTimestampInDays = DateUtils.countTimestampInDaysFromTimestampInMilliseconds(timestampBase, (DateTimeZone) null);
        }
        return mTimestampInDays;
    }

    @Override
    @JsonIgnore
    public long getTimestamp() {
        // With today's start at T and end at E, an offset of 3,600,000 gives T + 3,600,000, while
        // -3,600,000 gives E - 3,600,000, which is 22:59:59.999 today.
        return getTimeStampBase() + mRelativeTimestamp;
    }

    @JsonProperty(PROPERTY_IMAGE)
    @JsonSerialize(using = UriSerializer.class)
    public Uri getImage() {
        return mImage;
    }

    @JsonProperty("text")
    public String getText() {
        return mText;
    }

    @JsonProperty("url")
    @JsonSerialize(using = UriSerializer.class)
    public Uri getUrl() {
        return mUrl;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    // No check-ins are attached; both this and getAssociatedCheckIns return null rather than an
    // empty list, so callers must null-check.
    @Override
    public ICheckIn getAssociatedCheckIn() {
        return null;
    }

    @Override
    public List<ICheckIn> getAssociatedCheckIns() {
        return null;
    }

    @Override
    public int getFactoryId() {
        // Returns a fixed view factory resource id for every instance.
        return R.id.dummy_hexagon_view_factory;
    }

    @JsonIgnore
    private long getTimeStampBase() {
        // Negative offsets count back from the end of today and others count forward from
        // midnight, so both -1 and 0 land on today.
        return mRelativeTimestamp < 0 ?
                getMaxBaseTimestamp()
                : getMinBaseTimestamp();
    }

    private long getMaxBaseTimestamp() {
        // Takes the current date in the default time zone and sets the clock to the day's last
        // millisecond; getMinBaseTimestamp does the same for the first millisecond.
        Calendar dayStart = GregorianCalendar.getInstance();
        dayStart.set(Calendar.HOUR_OF_DAY, 23);
        dayStart.set(Calendar.MINUTE, 59);
        dayStart.set(Calendar.SECOND, 59);
        dayStart.set(Calendar.MILLISECOND, 999);
        return dayStart.getTimeInMillis();
    }

    private long getMinBaseTimestamp() {
        Calendar dayStart = GregorianCalendar.getInstance();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        return dayStart.getTimeInMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeepLinkTimelineObject)) return false;

        DeepLinkTimelineObject that = (DeepLinkTimelineObject) o;

        // Compares all six persistent fields; the cached day values are left out, so equality does
        // not change after getTimestampInDays runs.
        if (mRelativeTimestamp != that.mRelativeTimestamp) return false;
        if (!mId.equals(that.mId)) return false;
        if (mImage != null ? !mImage.equals(that.mImage) : that.mImage != null) return false;
        if (mText != null ? !mText.equals(that.mText) : that.mText != null) return false;
        if (mTrackId != null ? !mTrackId.equals(that.mTrackId) : that.mTrackId != null) return false;
        return mUrl != null ? mUrl.equals(that.mUrl) : that.mUrl == null;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, folding the long offset into an int by XORing its
        // high and low halves.
        int result = mId.hashCode();
        result = 31 * result + (mTrackId != null ? mTrackId.hashCode() : 0);
        result = 31 * result + (mImage != null ? mImage.hashCode() : 0);
        result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
        result = 31 * result + (mText != null ? mText.hashCode() : 0);
        result = 31 * result + (int) (mRelativeTimestamp ^ (mRelativeTimestamp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "{ id='"
                + mId + '\''
                + ", trackId='" + mTrackId + '\''
                + ", image=" + mImage
                + ", url=" + mUrl
                + ", text='" + mText + '\''
                + ", relativeTimestamp=" + mRelativeTimestamp
                + " }";
    }

    // Rebuilds instances through the Parcel constructor, so round trips follow writeToParcel's
    // field order.
    public static final Parcelable.Creator<DeepLinkTimelineObject> CREATOR = new Parcelable.Creator<DeepLinkTimelineObject>() {
        @Override
        public DeepLinkTimelineObject createFromParcel(Parcel in) {
            return new DeepLinkTimelineObject(in);
        }

        @Override
        public DeepLinkTimelineObject[] newArray(int size) {
            return new DeepLinkTimelineObject[size];
        }
    };
}
