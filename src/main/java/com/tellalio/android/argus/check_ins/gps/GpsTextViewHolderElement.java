package com.tellalio.android.argus.check_ins.gps;

/**
 * A value a recorder tile can show (e.g. "pace"), as offered on the customize keyboard: its
 * caption and a sample value with unit. The ids "arrow-forward" and "arrow-back" are the keys
 * that switch keyboard pages.
 */
public class GpsTextViewHolderElement {

    private final String id;
    private final String description;
    private final String mockValue;
    private final String mockUnit;
    private boolean selected;

    public GpsTextViewHolderElement(String id, String description, String mockValue, String mockUnit) {
        this.id = id;
        this.description = description;
        this.mockValue = mockValue;
        this.mockUnit = mockUnit;
    }

    /** The name of the decorator that fills a tile with this value. */
    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getMockValue() {
        return mockValue;
    }

    public String getMockUnit() {
        return mockUnit;
    }

    public boolean isNavigation() {
        return "arrow-forward".equals(id) || "arrow-back".equals(id);
    }

    /** Every key can be tapped. */
    public boolean isEnabled() {
        return true;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
