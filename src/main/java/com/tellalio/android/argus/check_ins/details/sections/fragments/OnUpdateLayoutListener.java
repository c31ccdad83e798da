package com.tellalio.android.argus.check_ins.details.sections.fragments;

/**
 * Told by {@link BarGraphFragment} the slept and the goal duration (both in seconds) when the
 * sleep graph is laid out.
 */
public interface OnUpdateLayoutListener {
    void onUpdateLayout(double sleptSeconds, double goalSeconds);
}
