package com.tellalio.android.argus.check_ins.timeline.formatters;

/**
 * Formats times and durations given in seconds or milliseconds, as each implementation states.
 */
public interface TimeFormatter extends NumberFormatter {
}
