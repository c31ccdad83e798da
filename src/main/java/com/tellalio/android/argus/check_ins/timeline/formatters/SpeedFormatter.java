package com.tellalio.android.argus.check_ins.timeline.formatters;

/**
 * Formats a speed given in meters per second.
 */
public interface SpeedFormatter extends UnitDependantNumberFormatter {
}
