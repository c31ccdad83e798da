package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Which location source GPS recording uses: Google's fused provider or the platform's own.
 */
public enum LocationClientType {
    GOOGLE("google"),
    NATIVE("native");

    private final String mValue;

    LocationClientType(String value) {
        mValue = value;
    }

    /** The API's name of the value. */
    @JsonValue
    public String getStringValue() {
        return mValue;
    }

    /** Matches the API's name case-insensitively; null for an unknown name. */
    @JsonCreator
    public static LocationClientType fromStringValue(String value) {
        for (LocationClientType item : values()) {
            if (item.mValue.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
