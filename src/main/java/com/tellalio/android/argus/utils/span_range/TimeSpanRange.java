package com.tellalio.android.argus.utils.span_range;

/**
 * A period from one timestamp to another, both in milliseconds and inclusive. A null end means
 * the period is open on that side.
 */
public class TimeSpanRange {
    private final Long fromTimestamp;
    private final Long toTimestamp;

    public TimeSpanRange(Long fromTimestamp, Long toTimestamp) {
        this.fromTimestamp = fromTimestamp;
        this.toTimestamp = toTimestamp;
    }

    public Long getFromTimestamp() {
        return fromTimestamp;
    }

    public Long getToTimestamp() {
        return toTimestamp;
    }
}
