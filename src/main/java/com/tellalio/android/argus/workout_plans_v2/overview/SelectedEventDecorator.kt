/*
 * Colours the text of each day in the given set. The calendar asks shouldDecorate for each day and
 * applies decorate to the days that match.
 */
package com.tellalio.android.argus.workout_plans_v2.overview

import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.utils.AppContextProvider
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/** Marks the days with a scheduled workout by showing the day in the given colour. */
class SelectedEventDecorator(private val colorRes: Int, dates: Collection<CalendarDay>) : DayViewDecorator {
    /**
     * Held as a HashSet so each per-day check is a hash lookup; duplicate dates collapse into one.
     */
    private val dates = HashSet(dates)

    override fun shouldDecorate(day: CalendarDay) = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
        // The colour resource is resolved with the context from AppContextProvider, so no view or
        // activity context is needed here.
        view.addSpan(ForegroundColorSpan(ContextCompat.getColor(AppContextProvider.getContext(), colorRes)))
    }
}
