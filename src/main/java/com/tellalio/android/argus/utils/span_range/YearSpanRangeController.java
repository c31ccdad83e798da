/*
 * Sets the period to one calendar year. Truncation moves to day 1, so the range ends one
 * millisecond before the next year. The label is just the year, and check-ins are grouped by month
 * instead of the default by day.
 */
package com.tellalio.android.argus.utils.span_range;

import com.tellalio.android.argus.insights.ByMonthGroupingMode;
import com.tellalio.android.argus.insights.CheckInsGroupingMode;

import java.util.Calendar;
import java.util.Date;

/** A year is shown grouped by month. */
public class YearSpanRangeController extends TimeSpanRangeController {
    @Override
    public SpanType getSpanType() {
        return SpanType.YEAR;
    }

    @Override
    protected int getPeriodField() {
        return Calendar.YEAR;
    }

    @Override
    protected void truncateToPeriodStart(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_YEAR, 1);
    }

    @Override
    protected CheckInsGroupingMode getGroupingMode() {
        return new ByMonthGroupingMode();
    }

    @Override
    protected String formatPeriod(Date start, Date end) {
        return format("yyyy", start);
    }
}
