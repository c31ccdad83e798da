/*
 * Sets the period to one week starting on the locale's first weekday, stepped by WEEK_OF_YEAR and
 * labelled with its start and end day.
 */
package com.tellalio.android.argus.utils.span_range;

import java.util.Calendar;
import java.util.Date;

/** Weeks start on the first day of the week of the device's locale. */
public class WeekSpanRangeController extends TimeSpanRangeController {
    @Override
    public SpanType getSpanType() {
        return SpanType.WEEK;
    }

    @Override
    protected int getPeriodField() {
        return Calendar.WEEK_OF_YEAR;
    }

    @Override
    protected void truncateToPeriodStart(Calendar calendar) {
        // Counts the days since the week's first day, kept in 0 to 6 by adding 7. With Monday
        // first (2) and a Thursday (5), (5 − 2 + 7) % 7 = 3 days are subtracted.
        int daysIntoWeek = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_YEAR, -daysIntoWeek);
    }

    @Override
    protected String formatPeriod(Date start, Date end) {
        return format("MMM d", start) + " – " + format("MMM d, yyyy", end);
    }
}
