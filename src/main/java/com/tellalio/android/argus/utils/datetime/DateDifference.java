package com.tellalio.android.argus.utils.datetime;

import android.text.format.DateUtils;

/**
 * How long ago something happened, in the device's language, e.g. "5 minutes ago".
 */
public final class DateDifference {
    private static final DateDifference INSTANCE = new DateDifference();

    private DateDifference() {
    }

    public static DateDifference getInstance() {
        return INSTANCE;
    }

    public CharSequence getLocalizedDifferenceFromNow(long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }
}
