/*
 * Turns check-ins into chart points. The grouping mode splits them into groups. Each group's date
 * becomes an x value for the chosen span, and every check-in in that group becomes one point at
 * that x, with its value as y.
 */
package com.tellalio.android.argus.insights

import android.content.Context
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.span_range.SpanType
import java.util.Date

class InsightsGraphItemsMapperImpl(
		val context: Context = AppContextProvider.getContext(),
) : InsightsGraphItemsMapper {

	override fun map(
			items: Collection<ICheckIn>,
			groupingMode: CheckInsGroupingMode,
			spanType: SpanType
	): List<InsightGraphItem> {
		val groups = groupingMode.group(items)
		val result = mutableListOf<InsightGraphItem>()
		// Throws if the drawable cannot be loaded. It is loaded once, and every point shares it.
		val chartIcon = ContextCompat.getDrawable(context, R.drawable.chart_dot)!!
		groups.forEach { group ->
			val xValue = createXValueForSpanType(spanType, group.date)
			// All points in one group share the same x, so several check-ins in a group stack
			// vertically.
			result.addAll(group.checkIns.map { checkIn ->
				InsightGraphItem(xValue, checkIn.value.toFloat(), chartIcon, checkIn)
			})
		}
		return result
	}

	private fun createXValueForSpanType(spanType: SpanType, date: Date): Float {
		// This when has no else branch, so it must cover every SpanType. Adding a span type means
		// changing this method and InsightsGraph's three when-blocks.
		return when (spanType) {
			SpanType.DAY -> DateUtils.getHourOfADay(date)
			SpanType.WEEK -> DateUtils.getWeekDay(date)
			SpanType.MONTH -> DateUtils.getMonthDay(date)
			SpanType.YEAR -> DateUtils.getMonth(date)
		}.toFloat()
	}
}
