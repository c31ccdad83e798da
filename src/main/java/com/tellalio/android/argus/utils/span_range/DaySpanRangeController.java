/*
 * Sets the period to one calendar day, stepped by DAY_OF_YEAR. The base class already zeroes the
 * time of day, so truncation has nothing left to do. The label names the start day with its
 * weekday.
 */
package com.tellalio.android.argus.utils.span_range;

import java.util.Calendar;
import java.util.Date;

public class DaySpanRangeController extends TimeSpanRangeController {
    @Override
    public SpanType getSpanType() {
        return SpanType.DAY;
    }

    @Override
    protected int getPeriodField() {
        return Calendar.DAY_OF_YEAR;
    }

    @Override
    protected void truncateToPeriodStart(Calendar calendar) {
    }

    @Override
    protected String formatPeriod(Date start, Date end) {
        return format("EEE, MMM d, yyyy", start);
    }
}
