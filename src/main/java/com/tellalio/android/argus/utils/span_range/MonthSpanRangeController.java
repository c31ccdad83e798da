/*
 * Sets the period to one calendar month. Truncation moves to day 1, so the range ends one
 * millisecond before the next month begins. The label is the month name and year.
 */
package com.tellalio.android.argus.utils.span_range;

import java.util.Calendar;
import java.util.Date;

public class MonthSpanRangeController extends TimeSpanRangeController {
    @Override
    public SpanType getSpanType() {
        return SpanType.MONTH;
    }

    @Override
    protected int getPeriodField() {
        return Calendar.MONTH;
    }

    @Override
    protected void truncateToPeriodStart(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    protected String formatPeriod(Date start, Date end) {
        return format("MMMM yyyy", start);
    }
}
