/*
 * Value type for one calendar month whose ordering, equality and hashing agree with each other.
 * putInto and fromIntent use the same two extra keys, so a month written by one is read back by
 * the other, which lets a month travel between screens.
 */
package com.tellalio.android.argus.settings;

import android.content.Intent;

import com.tellalio.android.argus.utils.datetime.DateUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A calendar month: month as in java.util.Calendar (0 = January) and the year.
 */
public final class MonthAndYear implements Comparable<MonthAndYear> {
    /**
     * Both keys must be present for fromIntent to return a month; an intent with only one of them
     * yields null.
     */
    private static final String EXTRA_MONTH = "MonthAndYear.month";
    private static final String EXTRA_YEAR = "MonthAndYear.year";

    private final int month;
    private final int year;

    public MonthAndYear(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public static MonthAndYear now() {
        Calendar calendar = Calendar.getInstance();
        return new MonthAndYear(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
    }

    /**
     * The most recent month of the list; null for an empty list.
     */
    public static MonthAndYear latest(List<MonthAndYear> monthsAndYears) {
        MonthAndYear latest = null;
        for (MonthAndYear each : monthsAndYears) {
            // The null check lets the first element seed the search, and the strict comparison
            // keeps the first of several equal months.
            if (latest == null || each.compareTo(latest) > 0) {
                latest = each;
            }
        }
        return latest;
    }

    /**
     * The month put in the intent by putInto; null when it holds none.
     */
    public static MonthAndYear fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_MONTH) || !intent.hasExtra(EXTRA_YEAR)) {
            return null;
        }
        return new MonthAndYear(intent.getIntExtra(EXTRA_MONTH, 0), intent.getIntExtra(EXTRA_YEAR, 0));
    }

    public Intent putInto(Intent intent) {
        return intent.putExtra(EXTRA_MONTH, month).putExtra(EXTRA_YEAR, year);
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * For example "March 2024".
     */
    public String toFormattedString() {
        return String.format(Locale.getDefault(), "%s %d", DateUtils.getFullMonthName(month), year);
    }

    @Override
    public int compareTo(MonthAndYear other) {
        // Year decides first, then month: (11, 2023) sorts below (0, 2024) because 2023 < 2024,
        // even though 11 > 0.
        return year != other.year ? Integer.compare(year, other.year) : Integer.compare(month, other.month);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MonthAndYear && ((MonthAndYear) o).month == month && ((MonthAndYear) o).year == year;
    }

    @Override
    public int hashCode() {
        // For months 0 to 11 each month gets its own value, e.g. March 2024 is 2024 * 12 + 2 =
        // 24290, so equal months hash alike as equals requires.
        return year * 12 + month;
    }

    @Override
    public String toString() {
        return toFormattedString();
    }
}
