package com.tellalio.android.argus.utils.span_range;

import com.tellalio.android.argus.insights.ByDayGroupingMode;
import com.tellalio.android.argus.insights.CheckInsGroupingMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The period shown for one span type. The period contains a reference time, "now" at first; it
 * can be moved back freely and forward up to the current period.
 */
public abstract class TimeSpanRangeController {
    private long referenceTime = System.currentTimeMillis();

    public abstract SpanType getSpanType();

    /** The calendar field that one period spans, e.g. {@link Calendar#MONTH}. */
    protected abstract int getPeriodField();

    /** Moves the calendar back to the first moment of its period. */
    protected abstract void truncateToPeriodStart(Calendar calendar);

    protected abstract String formatPeriod(Date start, Date end);

    protected CheckInsGroupingMode getGroupingMode() {
        return new ByDayGroupingMode();
    }

    public TimeSpanRange getSpanRange() {
        Calendar start = periodStart(referenceTime);
        Calendar next = (Calendar) start.clone();
        next.add(getPeriodField(), 1);
        return new TimeSpanRange(start.getTimeInMillis(), next.getTimeInMillis() - 1);
    }

    public TimeSpanFilteringInput createFilteringData() {
        return new TimeSpanFilteringInput(getSpanType(), getGroupingMode(), getSpanRange());
    }

    public String formatSpanRange() {
        TimeSpanRange range = getSpanRange();
        return formatPeriod(new Date(range.getFromTimestamp()), new Date(range.getToTimestamp()));
    }

    /** A later period exists that has already begun. */
    public boolean hasNextSpanRange() {
        return getSpanRange().getToTimestamp() < System.currentTimeMillis();
    }

    public boolean hasPrevSpanRange() {
        return true;
    }

    /** Moves to the next period; false, and nothing changes, when there is none. */
    public boolean moveToNextSpanRange() {
        if (!hasNextSpanRange()) {
            return false;
        }
        referenceTime = shifted(1);
        return true;
    }

    public boolean moveToPrevSpanRange() {
        if (!hasPrevSpanRange()) {
            return false;
        }
        referenceTime = shifted(-1);
        return true;
    }

    /** Shows the period containing the timestamp. */
    public void setCustomTimestamp(long timestamp) {
        referenceTime = timestamp;
    }

    /** Shows the current period again. */
    public void resetCustomTimestamp() {
        referenceTime = System.currentTimeMillis();
    }

    /** The reference time, e.g. the month a month controller shows. */
    public long getMonth() {
        return referenceTime;
    }

    /** Moves to the period containing the given time, e.g. into a month shown by another span. */
    public void setMonth(long time) {
        referenceTime = time;
    }

    protected static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private long shifted(int periods) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(referenceTime);
        calendar.add(getPeriodField(), periods);
        return calendar.getTimeInMillis();
    }

    private Calendar periodStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        truncateToPeriodStart(calendar);
        return calendar;
    }
}
