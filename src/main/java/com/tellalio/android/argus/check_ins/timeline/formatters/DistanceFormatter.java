package com.tellalio.android.argus.check_ins.timeline.formatters;

/**
 * Formats a distance given in meters.
 */
public interface DistanceFormatter extends UnitDependantNumberFormatter {
}
