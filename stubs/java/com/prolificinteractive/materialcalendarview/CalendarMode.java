// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), a small local replacement: 2.x is not served.
package com.prolificinteractive.materialcalendarview;

/** Show a whole month, or a single week. */
public enum CalendarMode {
    MONTHS, WEEKS
}
