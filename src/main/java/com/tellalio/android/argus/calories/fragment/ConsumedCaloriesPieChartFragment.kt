/*
 * Shows one check-in's carbs, protein and fat as a pie chart with a gram label for each nutrient.
 * onViewCreated puts white icon glyphs from ArgusIconMap on the three nutrient images. refresh
 * reads the check-in's "nutrition" map, adds one slice per nutrient whose value is above zero,
 * writes each value into its label and reloads the chart, while reset shows 0g everywhere and a
 * single white slice. Both read the view binding, so they may be called only between onCreateView
 * and onDestroyView, and checkin must be set before refresh.
 */
package com.tellalio.android.argus.calories.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.calories.PieChartData
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.databinding.FragmentPiechartViewBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.TextUtils
import java.util.Locale

class ConsumedCaloriesPieChartFragment : Fragment() {

    var mLayoutId = 0
    private var _binding: FragmentPiechartViewBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Read only by refresh; while null, refresh leaves the chart and labels untouched.
     */
    var checkin: CheckIn? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPiechartViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Icon glyphs are looked up by the keys "grains", "oils" and "protein" and shown as text
        // in white.
        binding.carbImage.text = ArgusIconMap.getInstance().get("grains")
        binding.carbImage.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding.fatImage.text = ArgusIconMap.getInstance().get("oils")
        binding.fatImage.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding.proteinImage.text = ArgusIconMap.getInstance().get("protein")

        binding.proteinImage.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    /**
     * updating fields
     *
     * @param txt
     * @param value
     */
    private fun updateField(txt: TextView, value: Float?) {
        // "%.0f" rounds to a whole number, for example 12.6 becomes "13"; a null value is
        // formatted as the text "null".
        val formatted = String.format("%.0f", value)
        val valueSb = SpannableStringBuilder()
        // The builder is empty here, so len is 0 and the first span starts at the beginning of the
        // number.
        val len = valueSb.length
        valueSb.append(formatted)
        // sets the size of value
        valueSb.setSpan(
                TextAppearanceSpan(
                        null, 0, resources.getDimensionPixelSize(
                        R.dimen.calories_pie_chart_dimen1
                ), null, null
                ),
                len,
                len + formatted.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val unit = "g"
        // For "13g" the number span covers [0,2) and the unit span [2,3); ln + 1 covers exactly
        // the one-character unit.
        val ln = valueSb.length
        valueSb.append(unit)
        // sets the size of measure
        valueSb.setSpan(
                TextAppearanceSpan(
                        null, 0, resources.getDimensionPixelSize(
                        R.dimen.calories_pie_chart_dimen2
                ), null, null
                ),
                ln,
                ln + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        txt.text = valueSb
    }

    /**
     * resetting the fields and the pie chart
     */
    fun reset() {
        // Labels show 0g and the single slice with value 100 fills the whole chart in white.
        updateField(binding.txtCarbs, 0f)
        updateField(binding.txtFat, 0f)
        updateField(binding.txtProtein, 0f)
        val series: ArrayList<PieChartData> =
                arrayListOf(PieChartData().apply {
                    value = 100f
                    color = Color.WHITE
                    title = ""
                })
        binding.graph.setData(series)
        // reload is needed after setData for the new series to be drawn.
        binding.graph.reload()
    }

    /**
     * refreshing the pie chart based on the retrieved nutrition and setting the indicator
     */
    fun refresh() {
        // piechart data (required param of setting data)
        val series = ArrayList<PieChartData>()
        // populating indicator
        if (checkin != null) {
            // Without a "nutrition" property the series stays empty and the labels keep their
            // previous text, but the chart is still set and reloaded below.
            if (checkin!!.containsProperty("nutrition")) {
                // The cast is unchecked; a value that is not a Map throws ClassCastException.
                val nutrition = checkin!!.getProperty("nutrition") as Map<String, Any>
                // populating indicator and updating field to display data
                updateSeries(
                        series,
                        nutrition,
                        CaloriesManager.TOTAL_CARBS, Color.WHITE, binding.txtCarbs, TextUtils.capitalise(getString(
                        R.string.carb
                ).lowercase(Locale.getDefault()))
                )

                // Slices are added in the order carbs, protein, fat, and a missing or non-positive
                // nutrient is left out of the chart while its label shows 0g.
                updateSeries(
                        series,
                        nutrition,
                        CaloriesManager.PROTEIN,
                        ContextCompat.getColor(
                        requireActivity(),
                        R.color.piechart_protein
                ), binding.txtProtein, TextUtils.capitalise(getString(
                        R.string.protein
                ).lowercase(Locale.getDefault()))
                )

                updateSeries(
                        series,
                        nutrition,
                        CaloriesManager.TOTAL_FAT,
                        ContextCompat.getColor(
                        requireActivity(),
                        R.color.piechart_totalfats
                ), binding.txtFat, TextUtils.capitalise(getString(
                        R.string.fat
                ).lowercase(Locale.getDefault()))
                )
            }
            // updating piechart
            binding.graph.setData(series)
            // The radius from the pie_chart_radius dimension is applied after reload.
            binding.graph.reload()
            // Set size based on resources
            val radius = resources.getDimensionPixelOffset(R.dimen.pie_chart_radius)
            binding.graph.setRadius(radius)
        }
    }

    /**
     * updating indicator series and carb field as well
     *
     * @param series
     * @param nutrition
     * @param key
     * @param color
     * @param txt
     */
    private fun updateSeries(
            series: ArrayList<PieChartData>,
            nutrition: Map<String, Any>,
            key: String,
            color: Int,
            txt: TextView,
            displayValues: String?
    ) {
        // A null result means the key is absent or the value is zero or less, so no slice is added
        // and the label shows 0g.
        val value = preparePieChartData(nutrition, key, color, displayValues)
        if (value != null) {
            series.add(value)
            updateField(txt, value.value)
        } else {
            updateField(txt, 0f)
        }
    }

    /**
     * prepares the indicator value using value from returned checkin data
     *
     * @param property
     * @param key
     * @param color
     * @return
     */
    private fun preparePieChartData(
            property: Map<String, Any>,
            key: String,
            color: Int,
            displayValues: String?
    ): PieChartData? {
        var value: PieChartData? = null
        // populating indicator
        if (property.containsKey(key)) {
            // Going through toString accepts both numbers and numeric strings, for example 12
            // becomes "12" and then 12.0f; a non-numeric or null entry throws
            // NumberFormatException.
            val fieldValue = property[key].toString().toFloat()
            // Zero and negative amounts produce no slice.
            if (fieldValue > 0) {
                value = PieChartData()
                value.value = fieldValue
                value.color = color
                value.title = displayValues
            }
        }
        return value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding together with the view, so reset and refresh must not run after this
        // point.
        _binding = null
    }

    companion object {

        private const val LOG_TAG = "ConsumedCaloriesPieChartFragment"
        /**
         * This overload leaves mLayoutId at 0.
         */
        fun newInstance(): ConsumedCaloriesPieChartFragment {
            return ConsumedCaloriesPieChartFragment()
        }

        /**
         * factory method used for creating instances of subclasses by simply changing layout id
         *
         * @param layoutId id of layout
         */
        @JvmStatic
        fun newInstance(layoutId: Int): ConsumedCaloriesPieChartFragment {
            val fragment = ConsumedCaloriesPieChartFragment()
            fragment.mLayoutId = layoutId
            return fragment
        }
    }
}
