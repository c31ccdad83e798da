package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The user's gender as the profile stores it.
 */
public enum Gender {
    MALE("male"),
    FEMALE("female"),
    OTHER("other"),
    UNKNOWN("unknown");

    private final String mValue;

    Gender(String value) {
        mValue = value;
    }

    /** The API's name of the value. */
    @JsonValue
    public String getStringValue() {
        return mValue;
    }

    /** Matches the API's name case-insensitively; null for an unknown name. */
    @JsonCreator
    public static Gender fromStringValue(String value) {
        for (Gender item : values()) {
            if (item.mValue.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
