package com.tellalio.android.argus.api.model;

/**
 * One nutrition facts row: the nutrition key, its shown name and unit, and its indent level.
 */
public class CaloriesNutritionData {

    private String key;
    private String name;
    private String unit;
    private Integer tabbed;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    /** 1 for a row indented under the one above it. */
    public Integer getTabbed() {
        return tabbed;
    }
}
