/*
 * Prefills a form from an optional food JSON and, on save, builds the entry back from the fields
 * and returns it as JSON. onCreate parses the entry into the entry field and fills the name and
 * the four nutrient fields; the toolbar save and the form's button both call save. save requires
 * calories, merges the four fields into the entry's existing nutrition map, fills defaults for
 * type, name, servings and serving size, and finishes with RESULT_OK.
 */
package com.tellalio.android.argus.calories.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.ServingSizeData
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.databinding.ActivityEditQuickFoodBinding
import com.tellalio.android.argus.databinding.FragmentQuickSearchBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableActivity
import java.text.NumberFormat

/**
 * Enters or edits a quick food entry: a name with its calories, carbs, fat and protein for one
 * serving. The entry given as JSON under "data" is prefilled; the result returns it the same way.
 */
class QuickAddActivity : DisposableActivity() {

    private lateinit var binding: ActivityEditQuickFoodBinding
    private lateinit var form: FragmentQuickSearchBinding
    /**
     * Unknown JSON properties are ignored, so entries with extra fields still parse.
     */
    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    /**
     * A blank entry unless the "data" extra parses; save writes into this object, so fields that
     * are not on the form survive the round trip.
     */
    private var entry = FoodSearchData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditQuickFoodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        form = FragmentQuickSearchBinding.inflate(layoutInflater, binding.activityWithFragmentContainer, true)

        binding.activityWithFragmentToolbarTextview.setText(R.string.edit_food)
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"]
        binding.toolbarBackArrow.setOnClickListener { finish() }
        binding.activitySave.setText(R.string.save)
        binding.activitySave.setOnClickListener { save() }
        form.addbtn.setText(R.string.save)
        form.addbtn.setOnClickListener { save() }

        intent.getStringExtra("data")?.let {
            try {
                entry = mapper.readValue(it, FoodSearchData::class.java)
            } catch (e: java.io.IOException) {
                Log.e(LOG_TAG, "Could not read the entry", e)
            }
        }
        form.cellName.setText(entry.name)
        show(form.cellCalories, CaloriesManager.CALORIES)
        show(form.cellCarbohydrates, CaloriesManager.TOTAL_CARBS)
        show(form.cellFat, CaloriesManager.TOTAL_FAT)
        show(form.cellProtein, CaloriesManager.PROTEIN)
    }

    private fun show(field: EditText, key: String) {
        // Only nutrients present in the entry are filled. Grouping is off, so 1234.5 shows as
        // 1234.5 and not 1,234.5, which value() could not parse back.
        entry.nutrition?.get(key)?.let { field.setText(NumberFormat.getInstance().apply { isGroupingUsed = false }.format(it)) }
    }

    /**
     * Accepts a comma as the decimal sign, so "12,5" and "12.5" both give 12.5; blank or
     * non-numeric text gives null.
     */
    private fun value(field: EditText): Double? = field.text.toString().trim().replace(',', '.').toDoubleOrNull()

    private fun save() {
        val calories = value(form.cellCalories)
        // Calories are the one required field; without them an alert is shown and nothing is
        // returned.
        if (calories == null) {
            DialogUtils(this).showAlertDialog(getString(R.string.add_calories), this)
            return
        }
        // Copied so that nutrients other than the four on the form are kept.
        val nutrition = HashMap<String, Double>(entry.nutrition ?: emptyMap())
        nutrition[CaloriesManager.CALORIES] = calories
        mapOf(CaloriesManager.TOTAL_CARBS to form.cellCarbohydrates, CaloriesManager.TOTAL_FAT to form.cellFat,
                CaloriesManager.PROTEIN to form.cellProtein).forEach { (key, field) ->
            val value = value(field)
            // A cleared field removes that nutrient instead of storing zero.
            if (value != null) nutrition[key] = value else nutrition.remove(key)
        }
        entry.type = "quick"
        // A blank name falls back to the add_calories string.
        entry.name = form.cellName.text.toString().trim().ifEmpty { getString(R.string.add_calories) }
        entry.nutrition = nutrition
        // Defaults are set only when missing, so an edited entry keeps its servings and serving
        // size.
        if (entry.numberOfServings == null) entry.numberOfServings = CaloriesManager.NUMBER_OF_SERVINGS
        if (entry.servingSize == null) {
            entry.servingSize = ServingSizeData().apply { unit = CaloriesManager.CALORIES_UNIT }
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("data", mapper.writeValueAsString(entry)))
        finish()
    }

    companion object {
        private const val LOG_TAG = "QuickAddActivity"
    }
}
