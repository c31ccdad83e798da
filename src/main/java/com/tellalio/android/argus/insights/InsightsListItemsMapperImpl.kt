/*
 * Turns check-ins into list rows for the insights screen. map first lets the grouping mode split
 * the check-ins into dated groups. Then, by grouping type, it either flattens every group into one
 * row per check-in or builds one summary row per group through createGroupedItem. Rows for single
 * check-ins carry a clock time and a duration text made by the private format extension.
 */
package com.tellalio.android.argus.insights

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.check_ins.timeline.formatters.HeartRateFormatter
import com.tellalio.android.argus.check_ins.timeline.formatters.NumberFormatter
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.span_range.SpanType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InsightsListItemsMapperImpl(val context: Context = AppContextProvider.getContext())
    : InsightsListItemsMapper {

    private var formatter: NumberFormatter = HeartRateFormatter()
    /**
     * Duration patterns; the minutes-only form is used whenever the duration is under one hour.
     */
    val MINUTE_TIME_FORMAT = "%02d:%02d"
    val HOUR_TIME_FORMAT = "%02d:%02d:%02d"

    override fun map(items: Collection<ICheckIn>,
                     groupingMode: CheckInsGroupingMode,
                     spanType: SpanType,
                     units: String): List<InsightListItem> =
            with(groupingMode.group(items)) {
                when (groupingMode.groupingType) {
                    GroupingType.NONE ->
                        flatMap { it.checkIns }.map {
                            // A new date formatter is built for each check-in because each one
                            // gets the time zone that DateUtils picks for that check-in.
                            val time = SimpleDateFormat("h:mm a", Locale.getDefault()).apply {
                                timeZone = DateUtils.establishTimeZone(it)
                            }.format(Date(it.timeStamp))
                            formatter.format(it.value, null)
                            CheckInInsightListItem(
                                    it,
                                    it.notNullTags(),
                                    (it.duration.format() ?: "0:0").toString(),
                                    time,
                                    spanType,
                                    Date(it.timeStamp)
                            )
                        }
                    // Day groups are labelled with a short month and day, such as "Mar 5". Month
                    // groups get the full month name only.
                    GroupingType.BY_DAY -> map { createGroupedItem(it.checkIns, it.date, spanType) }
                    GroupingType.BY_MONTH -> map { createGroupedItem(it.checkIns, it.date, spanType, false) }
                }
            }


    /**
     * Reads the number as whole seconds, and toInt drops any fraction. For example, 3725 gives 62
     * minutes, which is 1 hour, 2 minutes and 5 seconds, so "01:02:05". 125 gives "02:05", since
     * hours appear only when nonzero. Null stays null.
     */
    private fun Number?.format(): CharSequence? {
        if (this == null) {
            return null
        }
        val durationInSeconds = this.toInt()
        val durationInMinutes = durationInSeconds / 60
        val durationInHours = durationInMinutes / 60
        val minutes = durationInMinutes % 60
        val seconds = durationInSeconds % 60

        val text = if (durationInHours != 0)
            // Locale.US keeps ASCII digits whatever the device locale is.
            HOUR_TIME_FORMAT.format(Locale.US, durationInHours, minutes, seconds)
        else
            MINUTE_TIME_FORMAT.format(Locale.US, minutes, seconds)

        // Shrinks only the last character, the ones digit of the seconds, to 65 percent size.
        return SpannableString(text)
                .apply { setSpan(RelativeSizeSpan(0.65F), length - 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
    }


    private fun createGroupedItem(checkIns: Collection<ICheckIn>,
                                  date: Date,
                                  spanType: SpanType,
                                  shortMonthName: Boolean = true): InsightListItem {
        val monthFormat = SimpleDateFormat(if (shortMonthName) "MMM d" else "MMMM", Locale.getDefault())

        // The count covers the whole group, so the label says how many check-ins the row stands
        // for.
        val measurements = context.getString(R.string.x_measurements, checkIns.size)
        val month = monthFormat.format(date)

        // A group of exactly one keeps its check-in in the row. Larger groups keep only the label,
        // count, span type and date.
        return if (checkIns.size == 1) GroupedCheckInInsightListItem(checkIns.first(),
                month,
                measurements,
                spanType,
                date)
        else
            InsightListItem(month, measurements, spanType, date)
    }
}
