/*
 * Holds one value definition read from JSON by Jackson: a typed value with title, tag, numeric
 * range and default, precision text, unit and an optional flag. The JSON creator constructor fills
 * in missing input. The same nine fields are written to and read back from an Android Parcel in
 * one fixed order, and CREATOR rebuilds instances through the parcel constructor. The nested
 * ValueType maps the JSON "type" string to a constant in both directions and falls back to NUMBER
 * for anything it does not recognize. equals and hashCode cover all nine fields, and
 * getFractionDigitsCount derives a digit count from the precision string.
 */
package com.tellalio.android.argus.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ParcelHelper;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Class representing value definition.
 */
public class ValueDefinition
        extends AbstractAPIObject {

    /**
     * Logging tag.
     */
    private static final String LOG_TAG = ValueDefinition.class.getSimpleName();

    /**
     * Enumerated value types.
     */
    public enum ValueType {
        /**
         * Each constant carries the lowercase string used for the JSON "type" property;
         * getStringValue emits it on serialization and fromStringValue maps it back, so changing a
         * string changes what is both read and written.
         */
        DATETIME("datetime"),
        DURATION("duration"),
        DISTANCE("distance"),
        TEMPERATURE("temperature"),
        WEIGHT("weight"),
        PERCENTAGE("percentage"),
        NUMBER("number");

        /**
         * String value for enumeration constant.
         */
        private final String value;

        private ValueType(final String value) {
            this.value = value;
        }

        /**
         * Returns the string value for this constant.
         *
         * @return string value for this constant
         */
        @JsonValue
        public String getStringValue() {
            return this.value;
        }

        /**
         * Creates value type from specified string value.
         *
         * @param stringValue string value for which enum constant should be resolved
         * @return resolved value type
         */
        @JsonCreator
        public static ValueType fromStringValue(final String stringValue) {
            // Matching ignores case, so "Weight" and "WEIGHT" both resolve to WEIGHT; a null
            // argument matches no branch because equalsIgnoreCase returns false for null.
            if (ValueType.DATETIME.getStringValue().equalsIgnoreCase(stringValue)) {
                return ValueType.DATETIME;
            } else if (ValueType.DURATION.getStringValue().equalsIgnoreCase(stringValue)) {
                return ValueType.DURATION;
            } else if (ValueType.DISTANCE.getStringValue().equalsIgnoreCase(stringValue)) {
                return ValueType.DISTANCE;
            } else if (ValueType.TEMPERATURE.getStringValue().equalsIgnoreCase(stringValue)) {
                return ValueType.TEMPERATURE;
            } else if (ValueType.WEIGHT.getStringValue().equalsIgnoreCase(stringValue)) {
                return ValueType.WEIGHT;
            } else if (ValueType.PERCENTAGE.getStringValue().equalsIgnoreCase(stringValue)) {
                return ValueType.PERCENTAGE;
            } else if (ValueType.NUMBER.getStringValue().equalsIgnoreCase(stringValue)) {
                return ValueType.NUMBER;
            } else {
                // Unknown, empty or null input never throws: it is logged at debug level and
                // treated as NUMBER, so an unrecognized type string deserializes as a plain number
                // instead of failing the enclosing object.
                Log.d(LOG_TAG,
                      "Value \"" + stringValue + "\" is not a valid for property \"type\"! " +
                      "Assigning NUMBER enum value.");
                return ValueType.NUMBER;
            }
        }
    }

    /**
     * Title.
     */
    @JsonProperty("title")
    private final String title;

    /**
     * Value type.
     */
    @JsonProperty("type")
    private final ValueType valueType;

    /**
     * Tag.
     */
    @JsonProperty("tag")
    private final String tag;

    /**
     * Minimum value.
     */
    @JsonProperty("min")
    private final double minimumValue;

    /**
     * Maximum value.
     */
    @JsonProperty("max")
    private final double maximumValue;

    /**
     * Default value.
     */
    @JsonProperty("default")
    private final double defaultValue;

    /**
     * Precision.
     */
    @JsonProperty("precision")
    private final String precision;

    /**
     * Unit.
     */
    @JsonProperty("unit")
    private final String unit;

    /**
     * Flag indicating whether value is optional or not.
     */
    @JsonProperty("optional")
    private final boolean optional;

    /**
     * Creates new instance with specified data.
     *
     * @param valueType type of value
     * @param title title
     * @param tag tag
     * @param minimumValue minimum value
     * @param maximumValue maximum value
     * @param defaultValue default value
     * @param precision precision
     * @param unit unit
     * @param optional flag indicating whether value is optional
     */
    @JsonCreator
    public ValueDefinition(@JsonProperty("type")      final ValueType valueType,
                           @JsonProperty("title")     final String title,
                           @JsonProperty("tag")       final String tag,
                           @JsonProperty("min")       final double minimumValue,
                           @JsonProperty("max")       final double maximumValue,
                           @JsonProperty("default")   final double defaultValue,
                           @JsonProperty("precision") final String precision,
                           @JsonProperty("unit")      final String unit,
                           @JsonProperty("optional")  final boolean optional) {
        // Missing title and tag become empty strings and a missing type becomes NUMBER, so
        // instances built from JSON never hold null in these three fields; precision is kept as
        // given and may stay null.
        this.title = title == null ? "" : title;
        this.tag = tag == null ? "" : tag;
        this.valueType = valueType == null ? ValueType.NUMBER : valueType;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        this.defaultValue = defaultValue;
        this.precision = precision;
        // A unit that is null or exactly "0" is stored as null, so getUnit returns null for both;
        // any other string, including an empty one, is kept unchanged.
        this.unit = unit == null || unit.equals("0") ? null : unit;
        this.optional = optional;
    }

    /**
     * Creates new instance from parcel.
     *
     * @param parcel parcel
     */
    protected ValueDefinition(final Parcel parcel) {
        // Reads fields in exactly the order writeToParcel writes them: title, tag, type string,
        // minimum, maximum, default, precision, unit, optional; reordering either side shifts
        // every later read onto the wrong value.
        this.title = parcel.readString();
        this.tag = parcel.readString();
        // The type is parsed through fromStringValue, so a string it does not recognize becomes
        // NUMBER and the field is never null.
        this.valueType = ValueType.fromStringValue(parcel.readString());
        this.minimumValue = parcel.readDouble();
        this.maximumValue = parcel.readDouble();
        this.defaultValue = parcel.readDouble();
        // Precision and unit go through ParcelHelper's nullable read, which pairs with
        // writeNullable, because both fields may be null.
        this.precision = ParcelHelper.readNullableString(parcel);
        this.unit = ParcelHelper.readNullableString(parcel);
        this.optional = ParcelHelper.readBoolean(parcel);
    }

    /**
     * Returns the title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the value type.
     *
     * @return value type
     */
    public ValueType getValueType() {
        return valueType;
    }

    /**
     * Returns the tag.
     *
     * @return the tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * Returns the minimum value.
     *
     * @return minimum value
     */
    public double getMinimumValue() {
        return minimumValue;
    }

    /**
     * Returns the maximum value.
     *
     * @return maximum value
     */
    public double getMaximumValue() {
        return maximumValue;
    }

    /**
     * Returns the default value.
     *
     * @return default value
     */
    public double getDefaultValue() {
        return defaultValue;
    }

    /**
     * Returns the precision.
     *
     * @return precision
     */
    public String getPrecision() {
        return precision;
    }

    /**
     * Returns the unit.
     *
     * @return unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Checks if this value is optional.
     *
     * @return <code>true</code> if value is optional, <code>false</code> otherwise
     */
    public boolean isOptional() {
        return optional;
    }

    /**
     * Returns the number of fraction digits defined by precision.
     *
     * @return number of fraction digits defined by precision
     */
    @JsonIgnore
    public int getFractionDigitsCount() {
        // Splits the precision on a literal dot and parses the part after it as an integer: "1.2"
        // splits into ["1", "2"] and the method returns 2.
        final String precision = getPrecision();
        final String[] precisionParts = (precision != null ? precision.split("[.]") : null);

        // If precision is defined, get number of digits after decimal point, zero otherwise
        int fractionDigits = 0;
        // Only exactly two parts count: a null precision, "1" (one part), "1." (split drops the
        // trailing empty part and leaves one) and "1.2.3" (three parts) all return 0.
        if (precisionParts != null && precisionParts.length == 2) {
            try {
                fractionDigits = Integer.parseInt(precisionParts[1]);
            } catch (Throwable t) {
                // A non-numeric tail such as "1.x" makes parseInt fail; the failure is logged and
                // the count stays 0.
                Log.w(LOG_TAG, "Could not extract precision digits count!", t);
            }
        }
        return fractionDigits;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ValueDefinition)) {
            return false;
        }

        final ValueDefinition that = (ValueDefinition)object;

        // Doubles are compared with Double.compare, so two NaN values are equal and 0.0 differs
        // from -0.0, which matches the doubleToLongBits hashing in hashCode.
        if (Double.compare(that.defaultValue, this.defaultValue) != 0) {
            return false;
        }
        if (Double.compare(that.maximumValue, this.maximumValue) != 0) {
            return false;
        }
        if (Double.compare(that.minimumValue, this.minimumValue) != 0) {
            return false;
        }
        // String fields are compared with nulls allowed: two nulls are equal, and a null never
        // equals a non-null.
        if (this.precision != null ?
            !this.precision.equals(that.precision) :
            that.precision != null) {
            return false;
        }
        if (this.tag != null ? !this.tag.equals(that.tag) : that.tag != null) {
            return false;
        }
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        if (this.unit != null ? !this.unit.equals(that.unit) : that.unit != null) {
            return false;
        }
        // valueType is an enum, so a reference comparison is enough.
        return this.valueType == that.valueType && this.optional == that.optional;
    }

    @Override
    public int hashCode() {
        // Combines the same nine fields that equals compares, multiplying the running result by 31
        // before adding each one, so equal objects hash alike.
        int result = title != null ? title.hashCode() : 0;

        result *= 31;
        result += (valueType != null ? valueType.hashCode() : 0);

        result *= 31;
        result += (tag != null ? tag.hashCode() : 0);

        long temp;
        // Each double is hashed through its 64-bit pattern, folded to 32 bits by XOR of the high
        // and low halves; doubleToLongBits maps every NaN to one pattern, consistent with
        // Double.compare in equals.
        temp = Double.doubleToLongBits(minimumValue);
        result *= 31;
        result += (int) (temp ^ (temp >>> 32));

        temp = Double.doubleToLongBits(maximumValue);
        result *= 31;
        result += (int) (temp ^ (temp >>> 32));

        temp = Double.doubleToLongBits(defaultValue);
        result *= 31;
        result += (int) (temp ^ (temp >>> 32));

        result *= 31;
        result += (precision != null ? precision.hashCode() : 0);

        result *= 31;
        result += (unit != null ? unit.hashCode() : 0);

        result *= 31;
        // The boolean adds 1 for true and 0 for false.
        result += (optional ? 1 : 0);

        return result;
    }

    @Override
    public String toString() {
        // Builds a single-line debug form with string fields quoted; a null precision or unit
        // appears as 'null'.
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("  title = '").append(title).append("'");
        result.append(",  valueType = ").append(valueType);
        result.append(",  tag = '").append(tag).append("'");
        result.append(",  minimumValue = ").append(minimumValue);
        result.append(",  maximumValue = ").append(maximumValue);
        result.append(",  defaultValue = ").append(defaultValue);
        result.append(",  precision = '").append(precision).append("'");
        result.append(",  unit = '").append(unit).append("'");
        result.append(",  optional = ").append(optional);
        result.append(" }");
        return result.toString();
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(title);
        parcel.writeString(tag);
        // The type travels as its string value; valueType is not null here because both
        // constructors replace a missing or unknown type with NUMBER.
        parcel.writeString(valueType.getStringValue());
        parcel.writeDouble(minimumValue);
        parcel.writeDouble(maximumValue);
        parcel.writeDouble(defaultValue);
        // Nullable fields are written through ParcelHelper so that readNullableString in the
        // parcel constructor can restore null; the boolean goes through ParcelHelper.write and is
        // read back by readBoolean.
        ParcelHelper.writeNullable(parcel, precision);
        ParcelHelper.writeNullable(parcel, unit);
        ParcelHelper.write(parcel, optional);
    }

    /**
     * Unknown JSON key/value pairs that reach this hook leave the object unchanged.
     */
    @Override
    protected void handleUnknownJsonKeyValuePair(final String key, final Object value) {
    }

    /**
     * Creator for parcel.
     */
    public static final Parcelable.Creator<ValueDefinition> CREATOR =
            new Parcelable.Creator<ValueDefinition>() {
                @Override
                public ValueDefinition createFromParcel(final Parcel parcel) {
                    return new ValueDefinition(parcel);
                }

                @Override
                public ValueDefinition[] newArray(final int size) {
                    // Returns an array of nulls of the requested size, for the Parcelable
                    // framework to fill.
                    return new ValueDefinition[size];
                }
            };
}
