/*
 * Data object for one kind of loggable activity. Jackson fills its fields directly, with getters
 * and setters not auto-detected and unknown keys ignored. The two colors come in through private
 * JSON setters that accept strings or numbers and keep the previous color when the input is bad.
 * The object is passed between Android components as a Parcelable. The parcel constructor reads
 * values in exactly the order writeToParcel writes them, so the two must always change together.
 */
package com.tellalio.android.argus.api.model;

import android.graphics.Color;
import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/**
 * Describes one kind of activity that can be logged (type and subtype): how it is shown, which
 * values a check-in of it has, its goal, and which recording features it offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ActivityDefinition extends AbstractAPIObject {

    private String type;
    private String subtype;
    private String title;
    /** Icon name in the app's icon font. */
    private String icon;
    /**
     * Opaque black stays when the JSON has no color or one that cannot be parsed.
     */
    private int iconColor = Color.BLACK;
    private int navigationColor = Color.BLACK;
    /** Metabolic equivalent of the activity, for calorie estimates. */
    private Double met;
    /** Unit the values are counted in, e.g. "glass". */
    private String unitName;
    /** What the check-ins are summed by, e.g. "distance" or "duration". */
    private String aggregationQuantity;
    private TemplateDefinition template;
    private GoalDefinition goal;
    private List<ValueDefinition> valueDefinitions;
    @JsonProperty("gpsAvailable")
    private boolean gpsAvailable;
    @JsonProperty("gpsEnabled")
    private boolean gpsEnabled;
    private boolean stepCounterAvailable;
    private boolean stepCounterEnabled;
    /** Logged with a time only, without values. */
    private boolean timeOnly;
    /**
     * Stays DEFAULT when the JSON has no androidGroup; Group.fromValue also maps any text other
     * than "hidden" to DEFAULT.
     */
    private Group androidGroup = Group.DEFAULT;

    public ActivityDefinition() {
    }

    /** Colors may be given as "#RRGGBB" / "#AARRGGBB" or as a number. */
    @JsonSetter("iconColor")
    private void setIconColor(Object color) {
        // The current value is the fallback, so a bad color leaves black in place instead of
        // resetting to 0, which would be transparent.
        iconColor = parseColor(color, iconColor);
    }

    @JsonSetter("navigationColor")
    private void setNavigationColor(Object color) {
        navigationColor = parseColor(color, navigationColor);
    }

    /**
     * A number is taken as a packed ARGB int via intValue. For example, JSON 4294901760
     * (0xFFFF0000) wraps to -65536, which is opaque red. A string goes through Color.parseColor.
     * Any other value, null included, returns ifInvalid.
     */
    private static int parseColor(Object color, int ifInvalid) {
        if (color instanceof Number) {
            return ((Number) color).intValue();
        }
        if (color instanceof String) {
            try {
                // Color.parseColor throws IllegalArgumentException for text it does not accept,
                // such as "#12345", which is neither six nor eight hex digits.
                return Color.parseColor((String) color);
            } catch (IllegalArgumentException e) {
                return ifInvalid;
            }
        }
        return ifInvalid;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getNavigationColor() {
        return navigationColor;
    }

    public Double getMet() {
        return met;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getAggregationQuantity() {
        return aggregationQuantity;
    }

    public TemplateDefinition getTemplate() {
        return template;
    }

    public GoalDefinition getGoal() {
        return goal;
    }

    public List<ValueDefinition> getValueDefinitions() {
        return valueDefinitions;
    }

    public boolean isGPSAvailable() {
        return gpsAvailable;
    }

    public boolean isGPSEnabled() {
        return gpsEnabled;
    }

    public boolean isStepCounterAvailable() {
        return stepCounterAvailable;
    }

    public boolean isStepCounterEnabled() {
        return stepCounterEnabled;
    }

    public boolean isTimeOnly() {
        return timeOnly;
    }

    public Group getAndroidGroup() {
        return androidGroup;
    }

    /** Where the activity is offered in the app; HIDDEN ones are not offered for logging. */
    public enum Group {
        DEFAULT,
        HIDDEN;

        /**
         * Jackson calls this with the JSON string. The match is case-insensitive, so "Hidden"
         * gives HIDDEN, and null or any other text gives DEFAULT instead of failing.
         */
        @JsonCreator
        public static Group fromValue(String value) {
            return "hidden".equalsIgnoreCase(value) ? HIDDEN : DEFAULT;
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch assigns values to the wrong
     * fields or throws.
     */
    protected ActivityDefinition(Parcel in) {
        type = in.readString();
        subtype = in.readString();
        title = in.readString();
        icon = in.readString();
        iconColor = in.readInt();
        navigationColor = in.readInt();
        // readValue brings a null met back as null, which readDouble could not.
        met = (Double) in.readValue(Double.class.getClassLoader());
        unitName = in.readString();
        aggregationQuantity = in.readString();
        template = in.readParcelable(TemplateDefinition.class.getClassLoader());
        goal = in.readParcelable(GoalDefinition.class.getClassLoader());
        valueDefinitions = in.createTypedArrayList(ValueDefinition.CREATOR);
        // The five flags travel as one array; indexes 0 to 4 follow the order of the array built
        // in writeToParcel.
        boolean[] flags = in.createBooleanArray();
        gpsAvailable = flags[0];
        gpsEnabled = flags[1];
        stepCounterAvailable = flags[2];
        stepCounterEnabled = flags[3];
        timeOnly = flags[4];
        // valueOf expects the name() string that writeToParcel writes, not the lower-case JSON
        // form.
        androidGroup = Group.valueOf(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(subtype);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeInt(iconColor);
        dest.writeInt(navigationColor);
        // writeValue keeps null distinguishable from a number, to match readValue on the reading
        // side.
        dest.writeValue(met);
        dest.writeString(unitName);
        dest.writeString(aggregationQuantity);
        // A null template or goal is written as a null parcelable, and readParcelable gives null
        // back.
        dest.writeParcelable(template, flags);
        dest.writeParcelable(goal, flags);
        // A null list is written as length -1, and createTypedArrayList turns that back into null
        // rather than an empty list.
        dest.writeTypedList(valueDefinitions);
        dest.writeBooleanArray(new boolean[]{gpsAvailable, gpsEnabled, stepCounterAvailable, stepCounterEnabled, timeOnly});
        dest.writeString(androidGroup.name());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild the object from a parcel.
     */
    public static final Creator<ActivityDefinition> CREATOR = new Creator<ActivityDefinition>() {
        @Override
        public ActivityDefinition createFromParcel(Parcel in) {
            return new ActivityDefinition(in);
        }

        @Override
        public ActivityDefinition[] newArray(int size) {
            return new ActivityDefinition[size];
        }
    };
}
