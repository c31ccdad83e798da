/*
 * A check-in is a bag of named properties split over two maps. Names listed in
 * MAIN_PROPERTIES_TYPES_MAP go to the primary map, converted to their declared type; all other
 * names go to the secondary map unchanged. Jackson reads and writes the object only through
 * setProperty and getProperties, so the JSON is one flat object. The typed getters and setters are
 * thin wrappers over these maps. toContentValues turns the primary map into columns and serializes
 * the secondary one, and the parcel form writes both maps so the map constructor can rebuild the
 * object.
 */
package com.tellalio.android.argus.api.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.tellalio.android.argus.api.request.AbstractAPIRequest;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.SerializationUtils;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonAutoDetect;

import org.joda.time.DateTimeZone;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The check-in record. In JSON it is one flat object of its properties; in the local database
 * the main properties are columns and the others are stored together as supplementary data.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE,
        creatorVisibility = JsonAutoDetect.Visibility.NONE)
public class CheckIn implements MutableCheckIn {

    private static final String LOG_TAG = "CheckIn";
    /**
     * 86,400,000 ms, the divisor that turns a local timestamp into a day number.
     */
    private static final long DAY_IN_MILLISECONDS = 24L * 60L * 60L * 1000L;
    private static final String CLIENT_ID = "com.skyhealth.fitnessbuddyandroidfree";

    /** The main properties (the database columns) and their value types. */
    public static final Map<String, Class<?>> MAIN_PROPERTIES_TYPES_MAP;

    static {
        // A mutable map is filled here and then wrapped as unmodifiable, so callers cannot change
        // which properties are columns.
        Map<String, Class<?>> map = new HashMap<>();
        map.put("remoteid", String.class);
        map.put("id", String.class);
        map.put("groupRemoteId", String.class);
        map.put("user_id", String.class);
        map.put("client_id", String.class);
        map.put("type", String.class);
        map.put("subtype", String.class);
        map.put("timestamp", Long.class);
        map.put("timezone", Double.class); // offset from UTC in hours
        map.put("timezone_id", String.class);
        map.put("modified", Long.class);
        map.put("version", Integer.class);
        map.put("deleted", Boolean.class);
        map.put("live", Boolean.class);
        map.put("value", Double.class);
        map.put("start", Long.class);
        map.put("end", Long.class);
        map.put("duration", Double.class);
        map.put("activeDuration", Double.class);
        map.put("distance", Double.class);
        map.put("steps", Integer.class);
        map.put("calories", Double.class);
        map.put("basalCalories", Double.class);
        map.put("walkCalories", Double.class);
        map.put("note", String.class);
        // Lists are copied into an ArrayList by convert and stored in the row as "&a&b&" strings.
        map.put("tags", List.class);
        map.put("auto_tags", List.class);
        MAIN_PROPERTIES_TYPES_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Main properties after convert. A value convert cannot turn into the declared type is kept as
     * given: "abc" for timestamp stays a string. Readers should therefore use the getPropertyAs
     * methods.
     */
    private final HashMap<String, Object> mPrimaryValues = new HashMap<>();
    /**
     * Every property not listed as main, stored exactly as given: for example foods, weight,
     * waveform, image and created.
     */
    private final HashMap<String, Object> mSecondaryValues = new HashMap<>();

    /** For the JSON reader, which fills the properties. */
    protected CheckIn() {
    }

    /**
     * A new check-in of this device: fresh remote id, made now in the current time zone, version
     * 0, not deleted.
     */
    public CheckIn(String type) {
        this(type, null);
    }

    public CheckIn(String type, String subtype) {
        long now = System.currentTimeMillis();
        TimeZone timeZone = TimeZone.getDefault();
        setProperty("remoteid", APIObjectUtils.generateNewRemoteId());
        setProperty("client_id", CLIENT_ID);
        setProperty("type", type);
        setProperty("subtype", subtype);
        setProperty("timestamp", now);
        // Offset in hours as a double, including daylight saving at this moment. For example,
        // UTC+5:30 gives 19,800,000 / 3,600,000 = 5.5.
        setProperty("timezone", timeZone.getOffset(now) / 3600000.0);
        setProperty("timezone_id", timeZone.getID());
        // Version 0 and deleted false are set explicitly, so they appear in the JSON and in the
        // row instead of being absent.
        setProperty("version", 0);
        setProperty("deleted", false);
    }

    /** A copy of a check-in from its primary and secondary values. */
    public CheckIn(Map<String, ?> primaryValues, Map<String, ?> secondaryValues) {
        // Primary values are applied first, then secondary ones, both through setProperty. Each
        // name is therefore sorted and converted again, and a secondary entry whose name is a main
        // property overwrites the primary one.
        if (primaryValues != null) {
            for (Map.Entry<String, ?> entry : primaryValues.entrySet()) {
                setProperty(entry.getKey(), entry.getValue());
            }
        }
        if (secondaryValues != null) {
            for (Map.Entry<String, ?> entry : secondaryValues.entrySet()) {
                setProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    protected CheckIn(Parcel in) {
        // The argument order fixes the read order: the primary map first, then the secondary map,
        // as writeToParcel writes them.
        this(readMap(in), readMap(in));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readMap(Parcel in) {
        // readHashMap uses this class loader to resolve classes of Parcelable or Serializable
        // values inside the map.
        return in.readHashMap(CheckIn.class.getClassLoader());
    }

    // ----- properties

    /** Sets a property; a main property is converted to its type, null removes it. */
    @Override
    @JsonAnySetter
    public void setProperty(String name, Object value) {
        // The type map picks the target map. ("steps", "1200") becomes Integer 1200 in the primary
        // map, while ("weight", "70") stays the string "70" in the secondary map. Null removes the
        // name from that one map only.
        Class<?> type = MAIN_PROPERTIES_TYPES_MAP.get(name);
        HashMap<String, Object> target = type != null ? mPrimaryValues : mSecondaryValues;
        if (value == null) {
            target.remove(name);
        } else {
            target.put(name, type != null ? convert(value, type) : value);
        }
    }

    public void removeProperty(String name) {
        // Unlike setProperty(name, null), this clears the name from both maps.
        mPrimaryValues.remove(name);
        mSecondaryValues.remove(name);
    }

    /** All properties, as written to JSON. */
    @JsonAnyGetter
    public Map<String, Object> getProperties() {
        // Secondary values are copied first and primary ones are put over them, so a name present
        // in both would be written with its primary value. The result is a fresh map; changing it
        // does not change the check-in.
        HashMap<String, Object> all = new HashMap<>(mSecondaryValues);
        all.putAll(mPrimaryValues);
        return all;
    }

    @Override
    public Map<String, Object> getPrimaryValues() {
        // A read-only view: it reflects later changes to the check-in but cannot be written
        // through.
        return Collections.unmodifiableMap(mPrimaryValues);
    }

    @Override
    public Map<String, Object> getSecondaryValues() {
        return Collections.unmodifiableMap(mSecondaryValues);
    }

    @Override
    public boolean containsProperty(String name) {
        return mPrimaryValues.containsKey(name) || mSecondaryValues.containsKey(name);
    }

    @Override
    public Object getProperty(String name) {
        // Stored values are never null, because setProperty removes instead. A null from the
        // primary map therefore means the name is absent there, and the secondary map is tried
        // next.
        Object value = mPrimaryValues.get(name);
        return value != null ? value : mSecondaryValues.get(name);
    }

    @Override
    public Number getPropertyAsNumber(String name) {
        // Numbers pass through unchanged. Strings are parsed as Double, so "12" gives 12.0 and "x"
        // gives null. Any other type gives null.
        Object value = getProperty(name);
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public Double getPropertyAsDouble(String name) {
        Number number = getPropertyAsNumber(name);
        return number != null ? number.doubleValue() : null;
    }

    @Override
    public Integer getPropertyAsInteger(String name) {
        Number number = getPropertyAsNumber(name);
        // intValue truncates toward zero and wraps on overflow, so a stored 2.9 reads as 2.
        return number != null ? number.intValue() : null;
    }

    private Long getPropertyAsLong(String name) {
        Number number = getPropertyAsNumber(name);
        return number != null ? number.longValue() : null;
    }

    @Override
    public Boolean getPropertyAsBoolean(String name) {
        Object value = getProperty(name);
        // Goes through convert: a number is true when its int value is non-zero, and a string when
        // it is "true" in any case or "1".
        return value == null ? null : (Boolean) convert(value, Boolean.class);
    }

    @Override
    public String getPropertyAsString(String name) {
        // Any stored value is turned into text: a Long 5 gives "5", and a list gives its toString.
        Object value = getProperty(name);
        return value != null ? value.toString() : null;
    }

    @Override
    public List<?> getPropertyAsList(String name) {
        Object value = getProperty(name);
        return value instanceof List ? (List<?>) value : null;
    }

    @SuppressWarnings("unchecked")
    private List<String> getStringList(String name) {
        // The list is returned as stored; its elements are not checked or converted to strings.
        return (List<String>) getPropertyAsList(name);
    }

    /**
     * A value that already has the type is returned unchanged. Numbers go through the Number
     * methods, so 1.9 as Integer gives 1 and 2 as Boolean gives true. Strings are parsed. For
     * String, any value's toString is used. Collections become a new ArrayList, so the check-in
     * does not share the caller's list. Anything else is returned as given.
     */
    private static Object convert(Object value, Class<?> type) {
        if (type.isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class) return number.longValue();
            if (type == Integer.class) return number.intValue();
            if (type == Double.class) return number.doubleValue();
            if (type == Boolean.class) return number.intValue() != 0;
        }
        if (value instanceof String) {
            String text = (String) value;
            try {
                if (type == Long.class) return Long.valueOf(text);
                if (type == Integer.class) return Integer.valueOf(text);
                if (type == Double.class) return Double.valueOf(text);
            } catch (NumberFormatException e) {
                // A string that does not parse as the number type is stored as the string itself,
                // not dropped.
                return value;
            }
            // Boolean.valueOf accepts "true" in any case, and "1" also counts as true; "yes" or
            // "0" give false.
            if (type == Boolean.class) return Boolean.valueOf(text) || "1".equals(text);
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == List.class && value instanceof Collection) {
            return new ArrayList<Object>((Collection<?>) value);
        }
        return value;
    }

    // ----- main properties

    @Override
    public String getType() {
        return getPropertyAsString("type");
    }

    @Override
    public String getSubtype() {
        return getPropertyAsString("subtype");
    }

    @Override
    public boolean isTypeOf(String type) {
        // The comparison ignores case, and a null argument gives false.
        return type != null && type.equalsIgnoreCase(getType());
    }

    @Override
    public String getRemoteId() {
        return getPropertyAsString("remoteid");
    }

    @Override
    public String getId() {
        return getPropertyAsString("id");
    }

    public void setId(String id) {
        setProperty("id", id);
    }

    @Override
    public String getGroupRemoteId() {
        return getPropertyAsString("groupRemoteId");
    }

    public void setGroupRemoteId(String groupRemoteId) {
        setProperty("groupRemoteId", groupRemoteId);
    }

    @Override
    public String getUserId() {
        return getPropertyAsString("user_id");
    }

    @Override
    public long getTimeStamp() {
        Long timestamp = getPropertyAsLong("timestamp");
        // A missing or unreadable timestamp counts as 0, the epoch.
        return timestamp != null ? timestamp : 0L;
    }

    public void setTimestamp(long timestamp) {
        setProperty("timestamp", timestamp);
    }

    @Override
    public Long getModified() {
        return getPropertyAsLong("modified");
    }

    /** When the server created it; null until it has been uploaded. */
    public Long getCreated() {
        // created is not a main property, so it lives in the secondary map and has no column of
        // its own.
        return getPropertyAsLong("created");
    }

    @Override
    public boolean isDeleted() {
        // Only an explicit true counts; a missing or unreadable flag means not deleted.
        return Boolean.TRUE.equals(getPropertyAsBoolean("deleted"));
    }

    public void setDeleted(boolean deleted) {
        setProperty("deleted", deleted);
    }

    @Override
    public Boolean getLive() {
        return getPropertyAsBoolean("live");
    }

    public void setLive(Boolean live) {
        setProperty("live", live);
    }

    @Override
    public int getVersion() {
        Integer version = getPropertyAsInteger("version");
        // A missing version reads as 0, the same value a new check-in starts with.
        return version != null ? version : 0;
    }

    public void setVersion(int version) {
        setProperty("version", version);
    }

    @Override
    public double getValue() {
        Double value = getPropertyAsDouble("value");
        // A missing value reads as 0.0, not null.
        return value != null ? value : 0.0;
    }

    public void setValue(double value) {
        setProperty("value", value);
    }

    @Override
    public Double getWeight() {
        // weight is not a main property, so it comes from the secondary map.
        return getPropertyAsDouble("weight");
    }

    @Override
    public Double getDuration() {
        return getPropertyAsDouble("duration");
    }

    public void setDuration(Double duration) {
        setProperty("duration", duration);
    }

    @Override
    public Double getActiveDuration() {
        return getPropertyAsDouble("activeDuration");
    }

    public void setActiveDuration(Double activeDuration) {
        setProperty("activeDuration", activeDuration);
    }

    @Override
    public Double getCalories() {
        return getPropertyAsDouble("calories");
    }

    public void setCalories(Double calories) {
        setProperty("calories", calories);
    }

    @Override
    public Double getBasalCalories() {
        return getPropertyAsDouble("basalCalories");
    }

    public void setBasalCalories(Double basalCalories) {
        setProperty("basalCalories", basalCalories);
    }

    public void setWalkCalories(Double walkCalories) {
        setProperty("walkCalories", walkCalories);
    }

    @Override
    public Double getDistance() {
        return getPropertyAsDouble("distance");
    }

    public void setDistance(Double distance) {
        setProperty("distance", distance);
    }

    public Integer getSteps() {
        return getPropertyAsInteger("steps");
    }

    public void setSteps(Integer steps) {
        setProperty("steps", steps);
    }

    @Override
    public Long getStart() {
        return getPropertyAsLong("start");
    }

    public void setStart(Long start) {
        setProperty("start", start);
    }

    @Override
    public Long getEnd() {
        return getPropertyAsLong("end");
    }

    public void setEnd(Long end) {
        setProperty("end", end);
    }

    @Override
    public String getNote() {
        return getPropertyAsString("note");
    }

    @Override
    public void setNote(String note) {
        setProperty("note", note);
    }

    @Override
    public List<String> getTags() {
        return getStringList("tags");
    }

    @Override
    public List<String> notNullTags() {
        List<String> tags = getTags();
        // Never returns null: a missing tags property gives an immutable empty list.
        return tags != null ? tags : Collections.<String>emptyList();
    }

    @Override
    public void setTags(List<String> tags) {
        setProperty("tags", tags);
    }

    @Override
    public List<String> getAutoTags() {
        return getStringList("auto_tags");
    }

    @Override
    public void setAutoTags(List<String> autoTags) {
        setProperty("auto_tags", autoTags);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Double> getWaveform() {
        // Elements that are not numbers become null entries, so the result keeps the size and
        // positions of the stored list: [1, "a", 2.5] gives [1.0, null, 2.5].
        List<?> waveform = getPropertyAsList("waveform");
        if (waveform == null) {
            return null;
        }
        List<Double> values = new ArrayList<>(waveform.size());
        for (Object value : waveform) {
            values.add(value instanceof Number ? ((Number) value).doubleValue() : null);
        }
        return values;
    }

    /**
     * The foods of a calories check-in ("foods": a list, or lists by meal), oldest first; empty
     * when it has none.
     */
    public List<FoodSearchData> getFoods() {
        // foods may be one list or a map from meal to list. A map's lists are joined in the map's
        // own iteration order. Any other value, including none, gives an empty list.
        Object foods = getProperty("foods");
        List<FoodSearchData> result = new ArrayList<>();
        if (foods instanceof Map) {
            for (Object mealFoods : ((Map<?, ?>) foods).values()) {
                addFoods(mealFoods, result);
            }
        } else {
            addFoods(foods, result);
        }
        return result;
    }

    private static void addFoods(Object foods, List<FoodSearchData> result) {
        if (foods instanceof Collection) {
            for (Object food : (Collection<?>) foods) {
                // Elements that are not FoodSearchData, such as the maps Jackson builds for nested
                // JSON objects, are converted with the shared mapper; FoodSearchData elements are
                // reused as they are.
                result.add(food instanceof FoodSearchData ? (FoodSearchData) food
                        : AbstractAPIRequest.getSharedObjectMapper().convertValue(food, FoodSearchData.class));
            }
        }
    }

    @Override
    public DateTimeZone countDateTimeZone() {
        // The zone is chosen in order: a known timezone_id, then the hour offset in timezone, then
        // the device default. An unknown id is logged and skipped, so the offset is tried next.
        String zoneId = getPropertyAsString("timezone_id");
        if (zoneId != null) {
            try {
                return DateTimeZone.forID(zoneId);
            } catch (IllegalArgumentException e) {
                Log.w(LOG_TAG, "Unknown time zone \"" + zoneId + "\"");
            }
        }
        Double offsetHours = getPropertyAsDouble("timezone");
        if (offsetHours != null) {
            // Rounding gives whole milliseconds: -3.5 becomes exactly -12,600,000. The fixed
            // offset carries no daylight-saving rules.
            return DateTimeZone.forOffsetMillis((int) Math.round(offsetHours * 3600000.0));
        }
        return DateTimeZone.getDefault();
    }

    @Override
    public long countTimestampInDays() {
        long timestamp = getTimeStamp();
        // Shifts UTC millis to local wall time before dividing, and floorDiv keeps times before
        // 1970 in the right day. For example, timestamp 0 in UTC-5 gives local -18,000,000, which
        // floors to day -1 rather than 0.
        long local = timestamp + countDateTimeZone().getOffset(timestamp);
        return Math.floorDiv(local, DAY_IN_MILLISECONDS);
    }

    // ----- database

    /**
     * The row of this check-in: main properties as columns (tag lists as "&a&b&" with each tag
     * URL-encoded), all others serialized into "__supplementary_data" with their names in
     * "__supplementary_field_names".
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Each main property becomes one column typed for ContentValues. Lists become joined
        // strings, booleans become 1 or 0, and numbers keep their own type. Anything else, such as
        // an unparsed string, goes in via toString.
        for (Map.Entry<String, Object> entry : mPrimaryValues.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof List) {
                values.put(key, joinEntries((List<?>) value));
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Long) {
                values.put(key, (Long) value);
            } else if (value instanceof Integer) {
                values.put(key, (Integer) value);
            } else if (value instanceof Double) {
                values.put(key, (Double) value);
            } else {
                values.put(key, value.toString());
            }
        }
        if (mSecondaryValues.isEmpty()) {
            // Explicit nulls mean an update with these values also clears both supplementary
            // columns instead of leaving them as they were.
            values.putNull("__supplementary_data");
            values.putNull("__supplementary_field_names");
        } else {
            try {
                // The map is copied into a HashMap before serializing, and the field names use the
                // same "&a&b&" joining as tags. If serializing throws, the error is logged and
                // both columns are left out of the values.
                values.put("__supplementary_data", SerializationUtils.serialize(new HashMap<>(mSecondaryValues)));
                values.put("__supplementary_field_names", joinEntries(new ArrayList<>(mSecondaryValues.keySet())));
            } catch (Throwable e) {
                Log.e(LOG_TAG, "Could not serialize secondary data!", e);
            }
        }
        // Always added, computed from the timestamp and zone at the moment the values are built.
        values.put("__timestamp_in_days", countTimestampInDays());
        return values;
    }

    private static String joinEntries(List<?> entries) {
        // An empty list gives "". Otherwise every entry is URL-encoded and framed by '&': ["a b",
        // "c&d"] gives "&a+b&c%26d&", so a tag can be matched as "&tag&". An entry that fails to
        // encode is left out.
        StringBuilder builder = new StringBuilder();
        if (!entries.isEmpty()) {
            builder.append('&');
            for (Object entry : entries) {
                try {
                    builder.append(URLEncoder.encode(String.valueOf(entry), "UTF-8")).append('&');
                } catch (Throwable e) {
                    Log.w(LOG_TAG, "Could not encode \"" + entry + "\"!", e);
                }
            }
        }
        return builder.toString();
    }

    // ----- Parcelable / Object

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The primary map is written first, then the secondary one, the order the parcel
        // constructor reads them. Every value must be a type Parcel.writeValue supports, or
        // writing throws.
        dest.writeMap(mPrimaryValues);
        dest.writeMap(mSecondaryValues);
    }

    public static final Parcelable.Creator<CheckIn> CREATOR = new Parcelable.Creator<CheckIn>() {
        @Override
        public CheckIn createFromParcel(Parcel in) {
            return new CheckIn(in);
        }

        @Override
        public CheckIn[] newArray(int size) {
            return new CheckIn[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CheckIn)) return false;
        CheckIn other = (CheckIn) o;
        // Equality compares both maps, so check-ins with the same properties are equal whichever
        // constructor made them. hashCode uses the same maps, which keeps the two consistent.
        return mPrimaryValues.equals(other.mPrimaryValues) && mSecondaryValues.equals(other.mSecondaryValues);
    }

    @Override
    public int hashCode() {
        return 31 * mPrimaryValues.hashCode() + mSecondaryValues.hashCode();
    }

    @Override
    public String toString() {
        // Prints the merged property map in HashMap order, for example "CheckIn{type=run,
        // version=0}".
        return "CheckIn" + getProperties();
    }
}
