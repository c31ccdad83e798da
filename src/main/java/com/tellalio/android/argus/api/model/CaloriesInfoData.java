package com.tellalio.android.argus.api.model;

/**
 * How a nutrition value is scaled: its unit and the amount the values of a food refer to.
 */
public class CaloriesInfoData {

    private String unit;
    private Double multiplier;

    public String getUnit() {
        return unit;
    }

    public Double getMultiplier() {
        return multiplier;
    }
}
