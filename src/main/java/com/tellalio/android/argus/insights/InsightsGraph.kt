/*
 * Draws insight items as a scatter plot on a CombinedChart. The x axis is scaled to a day, week,
 * month or year span, and the y axis is fixed at 20 to 200 with horizontal limit lines. init only
 * hides the description and legend. Each loadItems call rebuilds the chart data and every axis
 * setting, so the axes always follow the latest TimeSpanFilteringInput. Three matching
 * when-blocks, for the formatter, the bounds and the label count, switch on the span type; any
 * span outside the four handled ones throws IllegalStateException.
 */
package com.tellalio.android.argus.insights

import android.content.Context
import com.tellalio.android.argus.R
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.span_range.SpanType
import com.tellalio.android.argus.utils.span_range.TimeSpanFilteringInput
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.EntryXComparator

class InsightsGraph(private val chartView: CombinedChart) {

	val context: Context = chartView.context
	private val resources get() = context.resources
	private val theme get() = context.theme

	var onChartValueSelectedListener: OnChartValueSelectedListener? = null
		set(value) {
			chartView.setOnChartValueSelectedListener(value)
		}

	/**
	 * Call once after construction, because loadItems does not redo this step.
	 */
	fun init() {
		disableChartDescriptionAndLegend()
	}

	private fun disableChartDescriptionAndLegend() {
		chartView.description.isEnabled = false
		chartView.legend.isEnabled = false
	}

	fun loadItems(items: List<InsightGraphItem>, filteringData: TimeSpanFilteringInput) {
		val combinedChartData = CombinedData()
		val scatterChartData = ScatterData()
		// An empty list leaves the scatter data with no data set, so the axes and limit lines are
		// drawn with no points.
		if (items.isNotEmpty()) {
			// Sorting a copy leaves the caller's list untouched, and the chart expects entries in
			// x order; x values 5, 2, 9 become 2, 5, 9.
			val dataSet = ScatterDataSet(ArrayList(items).apply {
				sortWith(EntryXComparator())
			}, "")
			scatterChartData.addDataSet(dataSet)
		}
		// Points carry no visible number labels: drawing is turned off, the text is transparent
		// and its size is zero.
		makeGraphEntryTextGone(scatterChartData, combinedChartData)
		setUpXAxis(filteringData)
		setUpYAxis()

		// notifyDataSetChanged makes the chart recompute its bounds from the new data, and
		// invalidate asks for a redraw.
		combinedChartData.data = scatterChartData
		chartView.data = combinedChartData
		chartView.notifyDataSetChanged()
		chartView.invalidate()
	}

	private fun makeGraphEntryTextGone(
			scatterChartData: ScatterData,
			combinedChartData: CombinedData
	) {
		val color1 = resources.getColor(R.color.transparent, theme)
		combinedChartData.valueTextColor = color1
		scatterChartData.valueTextColor = color1
		combinedChartData.setDrawValues(false)
		scatterChartData.setDrawValues(false)
		scatterChartData.valueTextSize = 0f
	}

	private fun setUpXAxis(filteringData: TimeSpanFilteringInput) {
		val xAxis = chartView.xAxis
		xAxis.isDrawAxisLine = false
		xAxis.isDrawGridLines = false
		xAxis.position = XAxis.XAxisPosition.BOTTOM
		val color1 = resources.getColor(R.color.transparent, theme)
		xAxis.axisLineColor = color1
		xAxis.gridColor = color1
		xAxis.textColor = resources.getColor(R.color.white, theme)

		// The day, week and year formatters receive fromTimestamp; the month formatter takes no
		// arguments.
		xAxis.valueFormatter = createChartYAxisValueFormatter(filteringData)
		setUpMinMaxValues(xAxis, filteringData)
		setUpXAxisLabelCount(xAxis, filteringData)
	}

	private fun createChartYAxisValueFormatter(filteringData: TimeSpanFilteringInput): ValueFormatter {
		val spanType = filteringData.spanType
		// fromTimestamp must be non-null for every span, month included, because it is read before
		// the when.
		val fromTimestamp = filteringData.fromTimestamp!!
		return when (spanType) {
			SpanType.DAY -> DayChartValueFormatter(fromTimestamp)
			SpanType.WEEK -> WeekChartValueFormatter(fromTimestamp)
			SpanType.MONTH -> MonthChartValueFormatter()
			SpanType.YEAR -> YearChartValueFormatter(fromTimestamp)
			else -> error("Unexpected SpanType: $spanType")
		}
	}

	private fun setUpMinMaxValues(axis: XAxis, filteringData: TimeSpanFilteringInput) {
		// The bounds from the previous load are cleared first; each handled span then sets both
		// ends.
		axis.resetAxisMinimum()
		axis.resetAxisMaximum()

		when (val spanType = filteringData.spanType) {
			SpanType.DAY -> {
				axis.axisMinimum = 0f
				axis.axisMaximum = 24f
			}
			SpanType.WEEK -> {
				axis.axisMinimum = 1f
				axis.axisMaximum = 7f
			}
			SpanType.MONTH -> {
				axis.axisMinimum = 1f
				// A month runs from 1 to the value DateUtils.getMaxDaysInMonth returns for
				// fromTimestamp.
				axis.axisMaximum = DateUtils.getMaxDaysInMonth(filteringData.fromTimestamp!!).toFloat()
			}
			SpanType.YEAR -> {
				axis.axisMinimum = 0f
				axis.axisMaximum = 11f
			}
			else -> error("Unexpected SpanType: $spanType")
		}
	}

	private fun setUpXAxisLabelCount(axis: XAxis, filteringData: TimeSpanFilteringInput) {
		val labelCount = when (val spanType = filteringData.spanType) {
			SpanType.DAY -> 5
			SpanType.WEEK -> 7
			SpanType.MONTH -> 10
			SpanType.YEAR -> 12
			else -> error("Unexpected value: $spanType")
		}
		// Forcing the count spaces labels evenly as (max − min) / (count − 1). A day gives 24 / 4
		// = 6, so labels fall at 0, 6, 12, 18 and 24. A 31-day month gives 30 / 9 ≈ 3.33, so the
		// formatter receives fractional x values.
		axis.setLabelCount(labelCount, true)
		axis.granularity = 1f
	}

	private fun setUpYAxis() {
		// The right axis copies the left axis's 20–200 range with its labels hidden, so the two
		// axes stay aligned.
		setUpRightYAxis()
		setUpLeftYAxis()
	}

	private fun setUpLeftYAxis() {
		val leftAxis = chartView.axisLeft
		with(leftAxis) {
			val color1 = resources.getColor(R.color.transparent, theme)
			axisLineColor = color1
			gridColor = color1
			isDrawAxisLine = false
			textColor = resources.getColor(com.tellalio.android.argus.core.R.color.insight_graph_text_color, theme)
			isDrawZeroLine = false
			isDrawGridLines = false
			// The range is fixed and does not follow the data, so values outside 20 to 200 fall
			// outside the visible plot.
			axisMinimum = 20f
			axisMaximum = 200f
			// The formatter is built after the bounds are set, so it receives 20 and 200.
			valueFormatter = YAxisHeartRateValueFormatter(axisMinimum, axisMaximum)
			applyLimitLines(this)
		}
	}

	private fun setUpRightYAxis() {
		val rightAxis = chartView.axisRight
		with(rightAxis) {
			isDrawAxisLine = false
			isDrawLabels = false
			isDrawZeroLine = false
			isDrawGridLines = false
			axisMinimum = 20f
			axisMaximum = 200f
			val color1 = resources.getColor(R.color.transparent, theme)
			axisLineColor = color1
			gridColor = color1
			removeAllLimitLines()
		}
	}

	private fun applyLimitLines(leftAxis: YAxis) {
		// Old lines are removed before new ones are added, so repeated loads do not stack
		// duplicate lines.
		leftAxis.removeAllLimitLines()
		// Adds five lines, 20 apart, from 40 up to 120.
		leftAxis.addLimitLine(createYAxisLimitLine(40))
		leftAxis.addLimitLine(createYAxisLimitLine(60))
		leftAxis.addLimitLine(createYAxisLimitLine(80))
		leftAxis.addLimitLine(createYAxisLimitLine(100))
		leftAxis.addLimitLine(createYAxisLimitLine(120))
	}

	private fun createYAxisLimitLine(limit: Int): LimitLine {
		return LimitLine(limit.toFloat()).apply {
			lineColor = resources.getColor(R.color.insights_dark, theme)
		}
	}
}
