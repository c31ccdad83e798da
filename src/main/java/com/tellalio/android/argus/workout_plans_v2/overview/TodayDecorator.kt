/*
 * Decorates the one calendar day equal to today's date with a circle background. The date and the
 * drawable are captured once, when the decorator is constructed.
 */
package com.tellalio.android.argus.workout_plans_v2.overview

import android.graphics.drawable.Drawable
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.utils.AppContextProvider
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/** Highlights today's date with a circle background. */
internal class TodayDecorator() : DayViewDecorator {
    private val today = CalendarDay.today()
    /**
     * The !! throws at construction if the drawable cannot be loaded.
     */
    private val backgroundDrawable: Drawable = AppContextProvider.getContext().getDrawable(R.drawable.calendar_today_circle)!!
    override fun shouldDecorate(day: CalendarDay): Boolean {
        // CalendarDay equality compares dates, so only the day matching the captured date is
        // decorated.
        return today == day
    }

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(backgroundDrawable)
    }
}
