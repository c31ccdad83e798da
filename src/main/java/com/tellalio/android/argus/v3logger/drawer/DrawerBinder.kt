/*
 * Turns each logged-entry model into the two strings a drawer row shows: a title and a formatted
 * value with units. Both are chosen by the model's concrete type. The top-level functions at the
 * end take the view first and ignore a null item; they delegate to the object, whose shared
 * formatters are created once and reused for every row.
 */
package com.tellalio.android.argus.v3logger.drawer

import android.widget.TextView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.StringProvider
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter
import com.tellalio.android.argus.localization.LocaleService
import com.tellalio.android.argus.localization.LocaleServiceImpl
import com.tellalio.android.argus.v3logger.A1CModel
import com.tellalio.android.argus.v3logger.BloodGlucoseModel
import com.tellalio.android.argus.v3logger.BloodPressureModel
import com.tellalio.android.argus.v3logger.CaloriesModel
import com.tellalio.android.argus.v3logger.CategoryListModel
import com.tellalio.android.argus.v3logger.CategoryModel
import com.tellalio.android.argus.v3logger.ExerciseModel
import com.tellalio.android.argus.v3logger.KetonesModel
import com.tellalio.android.argus.v3logger.MedicineModel
import com.tellalio.android.argus.v3logger.WeightModel
import java.math.RoundingMode
import java.text.NumberFormat

object DrawerBinder {
    /**
     * Supplies the locale used to lower-case and capitalise exercise titles.
     */
    private val localeService: LocaleService = LocaleServiceImpl()

    val durationFormatter = DurationFormatter()

    /**
     * Built on first use with the device default locale. It rounds half up to one decimal, so a
     * total of 12.25 g is shown as "12.3".
     */
    val nf: NumberFormat by lazy {
        val nf = NumberFormat.getInstance()
        nf.roundingMode = RoundingMode.HALF_UP
        nf.maximumFractionDigits = 1
        nf
    }

    fun bindItemName(item: CategoryModel, textView: TextView) {
        // CategoryListModel is a grouping model rather than a row entry, so asking for its name
        // throws.
        when (item) {
            is BloodGlucoseModel -> textView.setText(R.string.gb_drawer_blood_glucose)
            is A1CModel -> textView.setText(R.string.gb_drawer_a1c)
            is WeightModel -> textView.setText(R.string.gb_drawer_weight)
            is KetonesModel -> textView.setText(R.string.gb_drawer_ketones)
            is CaloriesModel -> setupFoodTitle(item, textView)
            is ExerciseModel -> {
                // The title is lower-cased, then only its first character is upper-cased: "RUNNING
                // Fast" becomes "Running fast". A missing activity or title yields an empty label.
                val title = item.activity?.title?.toLowerCase(localeService.locale)
                val capitalExercise = if (title == null) "" else "${title.substring(0, 1).uppercase(localeService.locale)}${title.substring(1)}"
                textView.setText(capitalExercise)
            }
            is MedicineModel -> textView.text = item.medicine.name
            is BloodPressureModel -> textView.setText(R.string.gb_drawer_blood_pressure)
            is CategoryListModel -> throw IllegalStateException()
        }
    }

    private fun setupFoodTitle(model: CaloriesModel, textView: TextView) {
        // When both quickAdd and food are set, the food name wins because it is written second.
        // When neither is set, the view keeps whatever text it had.
        if (model.quickAdd != null) {
            textView.setText(StringProvider.getString(R.string.carbs))
        }
        if (model.food != null) {
            textView.setText(model.food?.name ?: "Unknown food")
        }
    }

    fun bindItemValue(item: CategoryModel, textView: TextView) {
        when (item) {
            is BloodGlucoseModel -> with(item) {
                // Only mg/dL values are rounded to a whole number, so 123.6 becomes "124 mg/dL".
                // Other units print the stored value unchanged. glucose must be non-null.
                val text = if (glucoseUnit == "mg/dL") {
                    "${Math.round(glucose!!.toDouble())} $glucoseUnit"
                } else {
                    "$glucose $glucoseUnit"
                }
                textView.setText(text)
            }
            is A1CModel -> with(item) {
                textView.setText("$a1c%")
            }
            is WeightModel -> with(item) {
                val units = if (weightUnit == UnitsType.IMPERIAL) "lbs" else "kg"
                textView.setText("$weightInUserUnits $units")
            }
            is KetonesModel -> with(item) {
                textView.setText("$ketones mmol/L")
            }
            is CaloriesModel -> with(item) {
                setupFoodValue(item, textView)
            }
            is ExerciseModel -> with(item) {
                // Minutes are multiplied by 60 before formatting. Output containing a colon is
                // read as hours and minutes, so "1:30" becomes "1h 30min". Any other output gets a
                // " min " suffix.
                val exerciseDuration = durationFormatter.format(durationInMinutes?.times(60)).toString()
                val durationText = if (exerciseDuration.contains(":")) {
                    val split = exerciseDuration.split(":")
                    "${split[0]}h ${split[1]}min"
                } else {
                    "$exerciseDuration min "
                }
                textView.setText(durationText)
            }
            is MedicineModel -> with(item) {
                // A null dose prints "Unknown " before the medicine's units.
                textView.text = "${dose ?: "Unknown "} ${medicine.units}"
            }
            is BloodPressureModel -> with(item) {
                textView.setText("$systolic/$diastolic mmHg")
            }
        }
    }

    private fun setupFoodValue(item: CaloriesModel, textView: TextView) {
        if (item.quickAdd != null) {
            // toInt truncates, so 12.9 g of carbs is shown as "12g". Like the title, a food item
            // written afterwards replaces this text.
            textView.setText("${item.quickAdd?.carbs?.toInt()}g")
        }
        if (item.food != null) {
            // The single food is passed as a one-item list to get its nutrition sum, and only the
            // total carbs are written, formatted with nf.
            CaloriesManager.setLabel(
                CaloriesManager.getNutritionSummation(listOf(item.food!!)),
                nf,
                textView,
                CaloriesManager.TOTAL_CARBS
            )
        }
    }
}

/**
 * A null item leaves the view's current text untouched.
 */
fun bindItemName(textView: TextView, item: CategoryModel?) { item?.let { DrawerBinder.bindItemName(it, textView) } }

fun bindItemValue(textView: TextView, item: CategoryModel?) { item?.let { DrawerBinder.bindItemValue(it, textView) } }
