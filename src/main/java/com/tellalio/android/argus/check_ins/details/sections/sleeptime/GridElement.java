package com.tellalio.android.argus.check_ins.details.sections.sleeptime;

/**
 * One cell of the sleep details grid: a caption and its value.
 */
public class GridElement {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
