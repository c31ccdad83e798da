// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), a small local replacement: 2.x is not served.
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

/** Labels of the weekday header. */
public interface WeekDayFormatter {
    CharSequence format(DayOfWeek dayOfWeek);
}
