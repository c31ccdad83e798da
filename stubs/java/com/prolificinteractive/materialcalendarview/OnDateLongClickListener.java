// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), a small local replacement: 2.x is not served.
package com.prolificinteractive.materialcalendarview;

public interface OnDateLongClickListener {
    void onDateLongClick(MaterialCalendarView widget, CalendarDay date);
}
