/*
 * Runs the serving editor. The food is either parsed from the intent or loaded over the API, and
 * nothing is shown until show has set up the serving sizes and pickers from it. Every picker
 * change or serving tap calls refresh, which recomputes nutrition through entry; entry writes the
 * chosen serving into the food itself. EntryAdapter lists the serving sizes and nutrition rows
 * from that same state, and done sends the edited food back.
 */
package com.tellalio.android.argus.calories.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CaloriesFoodSearchModel
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.ServingSizeData
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.CaloriesFoodDetailRequest
import com.tellalio.android.argus.api.request.CaloriesRecipeRequest
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.databinding.ActivityEditCalorieEntryBinding
import com.tellalio.android.argus.databinding.CellCaloriesNutritionsBinding
import com.tellalio.android.argus.databinding.CellFoodTypeBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableActivity
import java.text.NumberFormat

/**
 * Picks the serving size and the number of servings of a food, showing its nutrition for them.
 *
 * The food comes as JSON under "data", or is loaded by "id" ("type" "recipe" from the user's
 * recipes, any other from the food database). The result holds the food as JSON under "data"
 * and the serving as the strings "unit", "servingWeight" and "numberOfServings".
 */
class EditEntryActivity : DisposableActivity() {

    private lateinit var binding: ActivityEditCalorieEntryBinding
    private var food: FoodSearchData? = null
    /**
     * The serving sizes offered in group 0; servingIndex points into this list.
     */
    private var servingSizes: List<ServingSizeData> = emptyList()
    private var servingIndex = 0
    private val adapter = EntryAdapter()
    /**
     * Reads the food from the intent and writes it back into the result; unknown fields are
     * skipped when reading.
     */
    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    /**
     * Nutrition values show at most two decimals in the device locale, so 12.3456 shows as 12.35
     * in English.
     */
    private val numberFormat = NumberFormat.getInstance().apply { maximumFractionDigits = 2 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCalorieEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.activityWithFragmentArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"]
        binding.activityWithFragmentArrow.setOnClickListener { finish() }
        binding.toolbarDone.text = ArgusIconMap.getInstance()["argus-selected2"]
        binding.toolbarDone.setOnClickListener { done() }

        binding.numberPicker.minValue = 0
        // Whole servings run from 0 to 50. The second picker indexes FRACTIONS and shows
        // FRACTION_LABELS, so the total runs from 0 to 50.75 in quarters.
        binding.numberPicker.maxValue = MAX_SERVINGS
        binding.numberPicker1.minValue = 0
        binding.numberPicker1.maxValue = FRACTIONS.size - 1
        binding.numberPicker1.displayedValues = FRACTION_LABELS
        binding.numberPicker.setOnValueChangedListener { _, _, _ -> refresh() }
        binding.numberPicker1.setOnValueChangedListener { _, _, _ -> refresh() }

        binding.recentListView.setAdapter(adapter)
        binding.recentListView.setOnChildClickListener { _, _, group, child, _ ->
            if (group == 0) {
                servingIndex = child
                refresh()
            }
            true
        }

        val json = intent.getStringExtra("data")
        if (json != null) {
            try {
                // A food passed as JSON is shown at once, without a request; unreadable JSON
                // closes the screen.
                show(mapper.readValue(json, FoodSearchData::class.java))
            } catch (e: java.io.IOException) {
                Log.e(LOG_TAG, "Could not read the food", e)
                finish()
            }
        } else {
            load(intent.getStringExtra("id"), intent.getStringExtra("type"))
        }
    }

    private fun load(id: String?, type: String?) {
        // With neither "data" nor "id" there is nothing to edit, so the screen closes.
        if (id == null) {
            finish()
            return
        }
        binding.progressView.visibility = View.VISIBLE
        // The type match ignores case, so "Recipe" also loads from the recipes path; a null type
        // goes to the food database.
        if ("recipe".equals(type, ignoreCase = true)) {
            API.getInstance().asyncCallRequest(CaloriesRecipeRequest("v2/data/recipes/$id", "GET"),
                    object : API.OnAPIAsyncResponse<CaloriesFoodSearchModel> {
                        override fun onAPIRequestSuccess(request: APIRequest<CaloriesFoodSearchModel>, response: CaloriesFoodSearchModel?) {
                            // The recipe answer is a list, and only its first item is used. An
                            // empty or null list closes the screen through onLoaded.
                            onLoaded(response?.data?.firstOrNull())
                        }

                        override fun onAPIRequestFailure(request: APIRequest<CaloriesFoodSearchModel>, exception: APIException) {
                            onLoadFailed(exception)
                        }
                    })
        } else {
            API.getInstance().asyncCallRequest(CaloriesFoodDetailRequest("v2/food/$id", "GET", null),
                    object : API.OnAPIAsyncResponse<FoodSearchData> {
                        override fun onAPIRequestSuccess(request: APIRequest<FoodSearchData>, response: FoodSearchData?) {
                            onLoaded(response)
                        }

                        override fun onAPIRequestFailure(request: APIRequest<FoodSearchData>, exception: APIException) {
                            onLoadFailed(exception)
                        }
                    })
        }
    }

    private fun onLoaded(loaded: FoodSearchData?) {
        // A response that lands while the screen is finishing is dropped.
        if (!ContextUtils.isNotFinishing(this)) return
        binding.progressView.visibility = View.GONE
        if (loaded == null) {
            finish()
        } else {
            show(loaded)
        }
    }

    private fun onLoadFailed(exception: APIException) {
        Log.e(LOG_TAG, "Could not load the food", exception)
        if (!ContextUtils.isNotFinishing(this)) return
        binding.progressView.visibility = View.GONE
        // The screen closes from the alert's callback, since there is no food to edit.
        DialogUtils(this).showAlertDialog(getString(R.string.error_message), this, Runnable { finish() })
    }

    private fun show(entry: FoodSearchData) {
        food = entry
        binding.activityWithFragmentToolbarTextview.text = entry.name
        // Null entries are dropped. An empty list falls back to the single servingSize, and if
        // that is missing too the serving group stays empty.
        servingSizes = entry.servingSizes.orEmpty().filterNotNull().ifEmpty { listOfNotNull(entry.servingSize) }
        // The food's current serving is preselected by unit; no match gives -1, which becomes 0,
        // the first size.
        servingIndex = servingSizes.indexOfFirst { it.unit == entry.servingSize?.unit }.coerceAtLeast(0)
        val servings = entry.numberOfServings ?: CaloriesManager.NUMBER_OF_SERVINGS
        // The whole part is clamped to the picker range, so 62 servings show as 50.
        binding.numberPicker.value = servings.toInt().coerceIn(0, MAX_SERVINGS)
        val fraction = servings - servings.toInt()
        // The fraction is set to the nearest quarter: 1.3 servings split into 1 and 0.3, the
        // nearest is 0.25, and the pickers show 1 and "1/4".
        binding.numberPicker1.value = FRACTIONS.indices.minByOrNull { Math.abs(FRACTIONS[it] - fraction) } ?: 0
        refresh()
        // food is set by now, so the adapter reports its two groups and both can be expanded.
        binding.recentListView.expandGroup(0)
        binding.recentListView.expandGroup(1)
    }

    /**
     * The whole picker plus the chosen quarter: 2 and "1/2" give 2.5.
     */
    private fun servings() = binding.numberPicker.value + FRACTIONS[binding.numberPicker1.value]

    /** The food with the chosen serving size and servings. */
    private fun entry(): FoodSearchData? {
        val entry = food ?: return null
        // The food object itself is changed, so each call rewrites its servings and serving size.
        entry.numberOfServings = servings()
        // An index outside the list, as when there are no serving sizes, keeps the food's own
        // serving size.
        servingSizes.getOrNull(servingIndex)?.let { entry.servingSize = it }
        return entry
    }

    /**
     * Sums the nutrition of a one-item list; before a food is shown the map is empty.
     */
    private fun nutrition(): Map<String, Double> = entry()?.let { CaloriesManager.getNutritionSummation(listOf(it)) } ?: emptyMap()

    private fun refresh() {
        CaloriesManager.formatCaloriesLabel(nutrition(), binding.lblTotalCalories, binding.lblTotalCarbs,
                binding.lblTotalFat, binding.lblTotalProtien)
        // The adapter redraws after the labels, so the serving mark and the nutrition rows follow
        // the new serving.
        adapter.notifyDataSetChanged()
    }

    private fun done() {
        val entry = entry() ?: return
        // Both pickers at 0 give exactly 0.0, which is refused with an alert while the screen
        // stays open.
        if (entry.numberOfServings == 0.0) {
            DialogUtils(this).showAlertDialog(getString(R.string.add_valid_servings), this)
            return
        }
        val result = Intent()
        result.putExtra("data", mapper.writeValueAsString(entry))
        // The unit may be null when the food has no serving size; AddFoodActivity applies the
        // serving strings only when "unit" is present.
        result.putExtra("unit", entry.servingSize?.unit)
        // A missing serving weight falls back to CaloriesManager.SERVING_WEIGHT, written as a
        // string.
        result.putExtra("servingWeight", entry.servingSize?.servingWeight ?: CaloriesManager.SERVING_WEIGHT.toString())
        result.putExtra("numberOfServings", entry.numberOfServings.toString())
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /** Group 0: the serving sizes to choose from; group 1: the nutrition for the servings. */
    private inner class EntryAdapter : BaseExpandableListAdapter() {
        /**
         * The nutrition row definitions are read on first use, not when the adapter is built.
         */
        private val rows by lazy { CaloriesManager.readNutritionData(this@EditEntryActivity).nutritions }

        /**
         * There are no groups until a food is shown, so the list stays empty while loading.
         */
        override fun getGroupCount() = if (food == null) 0 else 2
        override fun getChildrenCount(groupPosition: Int) = if (groupPosition == 0) servingSizes.size else rows.size
        override fun getGroup(groupPosition: Int): Any = groupPosition
        override fun getChild(groupPosition: Int, childPosition: Int): Any =
                if (groupPosition == 0) servingSizes[childPosition] else rows[childPosition]
        override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
        override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
        override fun hasStableIds() = false
        override fun isChildSelectable(groupPosition: Int, childPosition: Int) = groupPosition == 0

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
            val cell = if (convertView == null) CellFoodTypeBinding.inflate(layoutInflater, parent, false)
            else CellFoodTypeBinding.bind(convertView)
            cell.footType.setText(if (groupPosition == 0) R.string.serving_size_format else R.string.nutrition_facts)
            return cell.root
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
            val cell = if (convertView == null) CellCaloriesNutritionsBinding.inflate(layoutInflater, parent, false)
            else CellCaloriesNutritionsBinding.bind(convertView)
            if (groupPosition == 0) {
                val serving = servingSizes[childPosition]
                cell.cellTextLabel.text = serving.unit
                cell.cellTextValue.text = serving.servingWeight ?: ""
                // The "argus-selected2" entry marks the chosen serving size; the other rows get an
                // empty value.
                cell.cellValue.text = if (childPosition == servingIndex) ArgusIconMap.getInstance()["argus-selected2"] else ""
            } else {
                val row = rows[childPosition]
                val value = nutrition()[row.key]
                cell.cellTextLabel.text = row.name
                // Each row looks up its value by key in the summed nutrition; a missing key shows
                // "-", and a present one shows the number followed by its unit.
                cell.cellTextValue.text = if (value != null) numberFormat.format(value) + (row.unit ?: "") else "-"
                cell.cellValue.text = ""
            }
            return cell.root
        }
    }

    companion object {
        private const val LOG_TAG = "EditEntryActivity"
        private const val MAX_SERVINGS = 50
        private val FRACTIONS = doubleArrayOf(0.0, 0.25, 0.5, 0.75)
        private val FRACTION_LABELS = arrayOf("0", "1/4", "1/2", "3/4")
    }
}
