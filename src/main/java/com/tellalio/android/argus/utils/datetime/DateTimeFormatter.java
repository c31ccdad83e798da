package com.tellalio.android.argus.utils.datetime;

import java.text.DateFormat;
import java.util.Date;

/**
 * Labels for picked dates and times.
 */
public final class DateTimeFormatter {
    private static final long JUST_NOW_MILLIS = 60 * 1000;

    private DateTimeFormatter() {
    }

    /** Medium date and short time in the device's locale, e.g. "Jan 5, 2024, 6:30 PM". */
    public static String format(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    /** "Just now" for a date within the last minute, otherwise as {@link #format(Date)}. */
    public static String justNowFormat(Date date) {
        if (date == null) {
            return "";
        }
        return Math.abs(System.currentTimeMillis() - date.getTime()) < JUST_NOW_MILLIS ? "Just now" : format(date);
    }
}
