/*
 * Draws one check-in's continuous glucose readings as a line chart, with a date header and a label
 * that shows the reading at the tapped point. onCreate reads the divider color, onCreateView
 * inflates the layout, and onViewCreated then runs the rest in a fixed order. initChart must run
 * before prepareGlucoseProfile, because it sets graphTimeBase, and both the plotted x values and
 * the axis labels are offsets from it. The three date formatters get the check-in's time zone
 * before any text is formatted, so the header, the hour labels and the tap label all use the same
 * clock.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.databinding.FragmentGlucoseContinuousGraphBinding
import com.tellalio.android.argus.glucose.GlucoseConverter
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GlucoseContinuousGraphFragment : CheckinDetailFragment() {
    private lateinit var binding: FragmentGlucoseContinuousGraphBinding
    private lateinit var chart: LineChart
    private lateinit var dateTextValue: TextView
    /**
     * The pattern is fixed to Locale.US, while the two formatters below use the device's default
     * locale.
     */
    private val mFormat = SimpleDateFormat("EEEE, MMM dd, yyyy", Locale.US)
    private val hoursTimeFormatter = SimpleDateFormat("hh:mm a")
    private val justHoursFormatter = SimpleDateFormat("ha")
    /**
     * Holds a color resource id, not a color; it is resolved with ContextCompat wherever it is
     * used.
     */
    private var dividerColorId = 0
    // Chart x values are millis relative to this time, so Float keeps them precise.
    private var graphTimeBase = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to divider_dark when there are no arguments or the key is missing.
        dividerColorId = arguments?.getInt(DIVIDER_COLOR_ID, R.color.divider_dark) ?: R.color.divider_dark
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGlucoseContinuousGraphBinding.inflate(inflater, container ,false)
        val root = binding.root

        chart = root.findViewById(R.id.line_chart)
        dateTextValue = root.findViewById(R.id.dateValue)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.fragment_divider).setBackgroundColor(ContextCompat.getColor(requireContext(), dividerColorId))

        // Throws if getOldestCheckIn returns null; the same goes for start and end below.
        val checkIn = getOldestCheckIn()!!

        initChart(checkIn)
        val timestamp = checkIn.start!!
        val date = Date(timestamp)

        val timeZone: TimeZone = DateUtils.establishTimeZone(checkIn)
        mFormat.timeZone = timeZone
        hoursTimeFormatter.timeZone = timeZone
        justHoursFormatter.timeZone = timeZone

        // set date
        dateTextValue.text = mFormat.format(date)

        val checkInStartTime = if (checkIn.start != null) checkIn.start!! else 0L
        if (checkIn.containsProperty("glucose_profile")) {
            // The offset seeds both min and max at 50. For readings 80..180, min stays 50 and max
            // becomes 180, so the axis runs from -15 (50 - 130/2) to 230.
            prepareGlucoseProfile(
                    checkIn,
                    checkInStartTime,
                    BLOOD_SUGAR_DEFAULT_MAX_OFFSET,
                    BLOOD_SUGAR_DEFAULT_MAX_OFFSET
            )
        }
    }

    /**
     * Each glucose_profile item is a pair: a millisecond offset from the check-in start, then a
     * glucose value.
     */
    private fun prepareGlucoseProfile(checkIn: ICheckIn, checkInStartTime: Long, initialMin: Float, initialMax: Float) {
        var minValue = initialMin
        var maxValue = initialMax
        // Only the outer ArrayList is checked at the cast; a wrong inner type fails later, when
        // profile[0] or profile[1] is read.
        val glucoseProfile = checkIn
                .getProperty("glucose_profile") as ArrayList<ArrayList<Number>>
        val entries: MutableList<Entry> = ArrayList()
        for (profile in glucoseProfile) {
            val x = profile[0]
                .toLong()
            val y = profile[1]
                .toFloat()
            // Because graphTimeBase equals the check-in start, x ends up as the raw offset; for
            // example 3,600,000 ms plots at 3.6e6.
            entries.add(
                    Entry(
                            (checkInStartTime - graphTimeBase + x).toFloat(),
                            y
                    )
            )
            if (y < minValue) {
                minValue = y
            }
            if (y > maxValue) {
                maxValue = y
            }
        }
        val set = LineDataSet(entries, "")
        set.setCircleColor(Color.WHITE)
        set.setDrawValues(false)
        // The highlight line is transparent, so a selection shows up only through the preview
        // label.
        set.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.transparent))

        val data = LineData(set)
        // Equal bounds happen only with no readings or with every reading at 50; max then becomes
        // 100 and the axis gets a nonzero range.
        if (maxValue == minValue) {
            maxValue = minValue + BLOOD_SUGAR_DEFAULT_MAX_OFFSET
        }
        // lower bound sits half of the value range below the minimum
        val lowerBound = -((maxValue - minValue) / 2) + minValue
        chart.getAxisLeft().setAxisMinimum(lowerBound)
        // Leaves 50 units of headroom above the highest reading.
        chart.getAxisLeft().setAxisMaximum(maxValue + BLOOD_SUGAR_DEFAULT_MAX_OFFSET)
        chart.data = data
        chart.invalidate()
        Log.d(TAG, "onViewCreated: ")
    }

    override fun getDetailFragmentTag(): String {
        return TAG
    }

    override fun shouldShowFragment(): Boolean {
        return true
    }

    private fun initChart(checkIn: ICheckIn) {
        // graphTimeBase is set here, so anything that reads it must run after this method.
        val graphTimeStart = checkIn.start!!
        val graphTimeEnd = checkIn.end!!
        graphTimeBase = graphTimeStart

        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setPinchZoom(false)
        chart.setDoubleTapToZoomEnabled(false)

        chart.dragDecelerationFrictionCoef = 0.9f

        chart.setDrawGridBackground(false)
        chart.setHighlightPerDragEnabled(true)
        setupValueHightlighting()

        // set an alternative background color
        chart.setBackgroundColor(Color.TRANSPARENT)

        val l = chart.legend
        l.isEnabled = false

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 10f
        xAxis.textColor = Color.WHITE
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.WHITE

        // two hours of padding on each side of the check-in
        val twoHoursMillis = 7_200_000L
        // For a start at 10,000,000 ms, the threshold is 2,800,000, which gives an axis minimum of
        // -7,200,000; the threshold is clamped at 0 so the axis never begins before the epoch.
        var lowerTimeThreshold = graphTimeStart - twoHoursMillis
        if (lowerTimeThreshold < 0) {
            lowerTimeThreshold = 0
        }
        xAxis.axisMinimum = (lowerTimeThreshold - graphTimeBase).toFloat()
        // The right edge is the check-in duration plus two hours, measured from the same base.
        xAxis.axisMaximum = (graphTimeEnd - graphTimeBase + twoHoursMillis).toFloat()
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Adds the base back to turn a relative x into an absolute time, shown as an hour
                // such as 3PM.
                val longDate = Date(graphTimeBase + value.toLong())
                return justHoursFormatter.format(longDate)
            }
        }
        val leftAxis = chart.axisLeft

        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = ContextCompat.getColor(requireContext(), dividerColorId)
        leftAxis.isGranularityEnabled = true
        leftAxis.setDrawAxisLine(true)
        leftAxis.textColor = Color.WHITE
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
    }

    private fun setupValueHightlighting() {
        val valueSelectedListener: OnChartValueSelectedListener = object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                binding.valuePreview.root.visibility = View.VISIBLE

                // Turns the entry's relative x back into an absolute time, which is shown in the
                // check-in's time zone.
                val timePart: String = hoursTimeFormatter.format(graphTimeBase + e.x.toLong())
                // The bold tag is rendered as a span by toSpanned.
                val valuePart: String = "<b> ${GlucoseConverter.formatGlucose(e.y)} mg/dL</b>"

                binding.valuePreview.graphDetailsLabel.text = "$timePart $valuePart".toSpanned()
                val xPixel = h.xPx

                // Moves the preview left by half its measured width, so it sits centered on the
                // highlighted point.
                val targetXValue = xPixel - binding.valuePreview.root.measuredWidth / 2

                binding.valuePreview.root.x = targetXValue
            }

            // Hides the preview again when a selection is cleared.
            override fun onNothingSelected() {
                binding.valuePreview.root.visibility = View.GONE
            }
        }
        chart.setOnChartValueSelectedListener(valueSelectedListener)
    }

    companion object {
        private const val DIVIDER_COLOR_ID = "DIVIDER_COLOR_ID"

        /**
         * Plays three roles: the starting min and max, the fallback range, and the headroom above
         * the top reading.
         */
        private const val BLOOD_SUGAR_DEFAULT_MAX_OFFSET = 50f

        /**
         * Returned by getDetailFragmentTag and used as the log tag.
         */
        val TAG: String = "GlucoseContinuousGraph"
    }
}

/**
 * Parses the text as HTML in legacy mode, so tags such as <b> become styled spans.
 */
fun String.toSpanned(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}
