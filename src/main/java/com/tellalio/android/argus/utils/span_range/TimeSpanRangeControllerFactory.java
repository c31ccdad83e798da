/*
 * Maps a span type to a new controller whose reference time is now, so it shows the current
 * period.
 */
package com.tellalio.android.argus.utils.span_range;

public final class TimeSpanRangeControllerFactory {
    private TimeSpanRangeControllerFactory() {
    }

    /** A controller showing the current period of the span type. */
    public static TimeSpanRangeController create(SpanType spanType) {
        switch (spanType) {
            case DAY:
                return new DaySpanRangeController();
            case MONTH:
                return new MonthSpanRangeController();
            case YEAR:
                return new YearSpanRangeController();
            // WEEK shares the default branch, so any unlisted constant also gets a week
            // controller. A null type throws in the switch.
            case WEEK:
            default:
                return new WeekSpanRangeController();
        }
    }
}
