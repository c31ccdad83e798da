// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), a small local replacement: 2.x is not served.
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

/** Labels from an array of 7, Monday first. */
public class ArrayWeekDayFormatter implements WeekDayFormatter {
    private final CharSequence[] weekDayLabels;

    public ArrayWeekDayFormatter(CharSequence[] weekDayLabels) {
        if (weekDayLabels == null || weekDayLabels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        this.weekDayLabels = weekDayLabels;
    }

    @Override
    public CharSequence format(DayOfWeek dayOfWeek) {
        return weekDayLabels[dayOfWeek.getValue() - 1];
    }
}
