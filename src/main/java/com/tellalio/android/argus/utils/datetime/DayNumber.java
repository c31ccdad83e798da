package com.tellalio.android.argus.utils.datetime;

/**
 * Numbers of local days and weeks, counted from 1970-01-01, for comparing whether times fall on
 * the same day or week.
 */
public final class DayNumber {
    /** 1970-01-01 was a Thursday; shifting by 3 days makes weeks start on Monday. */
    private static final long DAYS_FROM_MONDAY_TO_EPOCH = 3;

    private DayNumber() {
    }

    public static long getDayNumberFromTimestamp(long timestamp) {
        return DateUtils.countTimestampInDaysFromTimestampInMilliseconds(timestamp);
    }

    /** Weeks run from Monday to Sunday. */
    public static long getWeekNumberFromTimestamp(long timestamp) {
        return Math.floorDiv(getDayNumberFromTimestamp(timestamp) + DAYS_FROM_MONDAY_TO_EPOCH, 7);
    }
}
