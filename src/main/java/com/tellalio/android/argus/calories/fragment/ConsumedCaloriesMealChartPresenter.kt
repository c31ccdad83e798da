package com.tellalio.android.argus.calories.fragment

import android.widget.TextView
import com.tellalio.android.argus.api.model.CaloriesCheckInDataModel
import com.tellalio.android.argus.view.CircleProgressSegmentedWithLegend

/**
 * Shows the calories eaten in a day against the budget: the total as text and the circle filled
 * by the eaten share.
 */
class ConsumedCaloriesMealChartPresenter {

    fun present(circle: CircleProgressSegmentedWithLegend, consumedText: TextView, budget: Int,
                groupedMeal: Map<String, CaloriesCheckInDataModel>?) {
        val consumed = groupedMeal?.values?.sumOf { it.totalCal ?: 0 } ?: 0
        consumedText.text = consumed.toString()
        val fraction = if (budget > 0) (consumed.toFloat() / budget).coerceIn(0f, 1f) else 0f
        circle.setSegments(floatArrayOf(fraction), intArrayOf(circle.colorTo))
        circle.upperText.text = consumed.toString()
        circle.lowerText.text = budget.toString()
    }
}
