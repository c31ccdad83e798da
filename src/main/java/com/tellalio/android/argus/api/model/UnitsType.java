package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The measurement system the user sees values in.
 */
public enum UnitsType {
    METRIC("metric"),
    IMPERIAL("imperial");

    /** Units of a user who has not chosen any. */
    public static final UnitsType DEFAULT = METRIC;

    private final String mValue;

    UnitsType(String value) {
        mValue = value;
    }

    /** The API's name of the value. */
    @JsonValue
    public String getStringValue() {
        return mValue;
    }

    /** Matches the API's name case-insensitively; null for an unknown name. */
    @JsonCreator
    public static UnitsType fromStringValue(String value) {
        for (UnitsType item : values()) {
            if (item.mValue.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
