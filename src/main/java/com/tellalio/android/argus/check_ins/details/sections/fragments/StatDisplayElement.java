package com.tellalio.android.argus.check_ins.details.sections.fragments;

/**
 * A statistic ready to show: the value line (e.g. "72 kg"), the caption line and an icon name.
 */
public class StatDisplayElement {

    private final String firstLine;
    private final String secondLine;
    private final String icon;

    public StatDisplayElement(String firstLine, String secondLine, String icon) {
        this.firstLine = firstLine != null ? firstLine : "";
        this.secondLine = secondLine != null ? secondLine : "";
        this.icon = icon;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public String getIcon() {
        return icon;
    }
}
