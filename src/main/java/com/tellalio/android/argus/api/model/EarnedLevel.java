/*
 * Maps level names to enum constants for Jackson. fromStringValue reads JSON strings without
 * regard to case, and getStringValue writes each constant back as its lowercase name, with UNKNOWN
 * written as null.
 */
package com.tellalio.android.argus.api.model;

import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum EarnedLevel {

    SEEDLING("seedling"),
    SPROUT("sprout"),
    SAPLING("sapling"),
    TREE("tree"),
    UNKNOWN(null);

    private static final String LOG_TAG = "EarnedLevel";

    private final String mValue;

    EarnedLevel(String value) {
        mValue = value;
    }

    @JsonCreator
    public static EarnedLevel fromStringValue(String value) {
        // Null or empty input yields UNKNOWN without logging; other unmatched text is logged at
        // warn level before returning UNKNOWN, while "Tree" still maps to TREE.
        if ((value == null) || (value.isEmpty()))
            return UNKNOWN;
        switch(value.toLowerCase()) {
            case "seedling":
                return SEEDLING;
            case "sprout":
                return SPROUT;
            case "sapling":
                return SAPLING;
            case "tree":
                return TREE;
            default:
                Log.w(LOG_TAG, "Unknown EarnedLevel: " + value);
                return UNKNOWN;
        }
    }

    @JsonValue
    public String getStringValue() {
        Log.w(LOG_TAG, "earnedlevel getStringValue()" + mValue);
        return mValue;
    }
}
