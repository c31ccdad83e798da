/*
 * Serves as a calendar decorator: the calendar asks shouldDecorate for each day, and the days that
 * match receive the background and the text colour in decorate.
 */
package com.tellalio.android.argus.workout_plans_v2.overview

import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.utils.AppContextProvider
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/** Marks the days of completed workouts: the given background, with the day in the given colour. */
class CompletedEventDecorator(
    private val textColorRes: Int,
    private val background: Drawable?,
    dates: Collection<CalendarDay>
) : DayViewDecorator {
    /**
     * Copying the dates into a HashSet makes each per-day check a hash lookup based on CalendarDay
     * equality; duplicate dates collapse into one.
     */
    private val dates = HashSet(dates)

    override fun shouldDecorate(day: CalendarDay) = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
        // With a null background, only the text colour changes.
        background?.let { view.setBackgroundDrawable(it) }
        view.addSpan(ForegroundColorSpan(ContextCompat.getColor(AppContextProvider.getContext(), textColorRes)))
    }
}
