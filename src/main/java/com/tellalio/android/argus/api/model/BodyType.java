package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The user's body type, used for calorie estimates.
 */
public enum BodyType {
    REGULAR("regular"),
    ATHLETIC("athletic"),
    UNKNOWN("unknown");

    private final String mValue;

    BodyType(String value) {
        mValue = value;
    }

    /** The API's name of the value. */
    @JsonValue
    public String getStringValue() {
        return mValue;
    }

    /** Matches the API's name case-insensitively; null for an unknown name. */
    @JsonCreator
    public static BodyType fromStringValue(String value) {
        for (BodyType item : values()) {
            if (item.mValue.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
