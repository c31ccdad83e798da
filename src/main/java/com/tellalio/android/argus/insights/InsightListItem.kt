package com.tellalio.android.argus.insights

import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.utils.span_range.SpanType
import java.util.Date

/**
 * One row of the insights list. A plain row summarises a group (title and count); tapping it
 * narrows the span to the group's date. [type] is the adapter's view type.
 */
open class InsightListItem(
        val title: String,
        val subtitle: String,
        val spanType: SpanType,
        val date: Date,
        val type: Int = TYPE_GROUP
) {
    companion object {
        const val TYPE_GROUP = 0
        const val TYPE_CHECK_IN = 1
        const val TYPE_GROUPED_CHECK_IN = 2
    }
}

/** A row of one check-in, with its tags; the title is its duration and the subtitle its time. */
class CheckInInsightListItem(
        val checkIn: ICheckIn,
        val tags: List<String>,
        title: String,
        subtitle: String,
        spanType: SpanType,
        date: Date
) : InsightListItem(title, subtitle, spanType, date, TYPE_CHECK_IN)

/** A group row that holds exactly one check-in; tapping it opens that check-in. */
class GroupedCheckInInsightListItem(
        val checkIn: ICheckIn,
        title: String,
        subtitle: String,
        spanType: SpanType,
        date: Date
) : InsightListItem(title, subtitle, spanType, date, TYPE_GROUPED_CHECK_IN)
