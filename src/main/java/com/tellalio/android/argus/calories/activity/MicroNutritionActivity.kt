/*
 * Shows, for one day, each nutrient row from CaloriesManager's nutrition data with the amount
 * eaten that day, the stored goal, what remains and a progress bar. onCreate takes the day from
 * the intent and calls load, which updates the date label and the next button. Through the
 * check-in sync service, load then reads that day's calories check-in, whose "nutrition" map
 * replaces the field the adapter reads before the list is refreshed. moveDays shifts the day and
 * reloads, and the service binding made in onCreate is released in onDestroy.
 */
package com.tellalio.android.argus.calories.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.CaloriesNutritionData
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.helpers.CheckinServiceHelper
import com.tellalio.android.argus.databinding.ActivityMircoNutritionBinding
import com.tellalio.android.argus.databinding.CellMicroNutritionBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.logOnError
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * The nutrition eaten on a day ("DATE_KEY", epoch milliseconds; today when absent), per nutrient
 * against the user's goal for it, with buttons to the previous and next day.
 */
class MicroNutritionActivity : DisposableActivity() {

    private lateinit var binding: ActivityMircoNutritionBinding
    private lateinit var serviceHelper: CheckinsSyncServiceConnectionHelper
    /**
     * Read once, on first use by the adapter; the rows are the same for every day, and only the
     * amounts in nutrition change.
     */
    private val rows: List<CaloriesNutritionData> by lazy { CaloriesManager.readNutritionData(this).nutritions }
    /**
     * Nutrient key to amount from the current day's check-in; empty until it loads or when the
     * check-in has no "nutrition" map.
     */
    private var nutrition: Map<String, Any?> = emptyMap()
    private var date = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMircoNutritionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra the current time is used, so the screen opens on today.
        date = Date(intent.getLongExtra(DATE_KEY, System.currentTimeMillis()))
        binding.activityWithFragmentToolbarTextview.setText(R.string.nutrition_facts)
        binding.activityWithFragmentArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"]
        binding.activityWithFragmentArrow.setOnClickListener { finish() }
        binding.goalValue.setText(R.string.goal)
        binding.leftValue.setText(R.string.remaining)
        binding.leftButton.text = ArgusIconMap.getInstance()["prev"]
        binding.rightButton.text = ArgusIconMap.getInstance()["next"]
        binding.leftButton.setOnClickListener { moveDays(-1) }
        binding.rightButton.setOnClickListener { moveDays(1) }
        binding.nutritionListView.setAdapter(NutritionAdapter())
        serviceHelper = CheckinsSyncServiceConnectionHelper(this)
        load()
    }

    override fun onDestroy() {
        serviceHelper.unbindService()
        super.onDestroy()
    }

    /**
     * Moves by whole calendar days and keeps the time of day. A move that lands after now is
     * ignored: from today at 10:00, one day forward gives tomorrow at 10:00, which is after now,
     * so nothing changes, while one day back always loads.
     */
    private fun moveDays(days: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, days)
        if (calendar.time.after(Date())) return
        date = calendar.time
        load()
    }

    private fun load() {
        binding.txtDate.text = DateUtils.getFormatedDateString(date, "EEE, MMM dd")
        // Hides the next button when the shown day is today or later by CaloriesManager's day
        // count, so the user can't step into the future; INVISIBLE keeps the button's space so the
        // layout doesn't shift.
        binding.rightButton.visibility = if (CaloriesManager.countTimeStampInDays(date.time, null) >=
                CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null)) View.INVISIBLE else View.VISIBLE
        // Each load makes its own subscription, which is disposed when the activity is destroyed.
        serviceHelper.connect { service, _ ->
            CheckinServiceHelper.getCaloriesCheckin(service, date.time).subscribe({ checkIn ->
                @Suppress("UNCHECKED_CAST")
                nutrition = (checkIn.getProperty("nutrition") as? Map<String, Any?>) ?: emptyMap()
                (binding.nutritionListView.expandableListAdapter as BaseExpandableListAdapter).notifyDataSetChanged()
            }, logOnError).disposeOnDestroy()
        }
    }

    /** The user's goal per nutrient, as stored by the goal settings. */
    private fun goals(): Map<String, Double> {
        // A missing preference gives no goals, so every row shows "-" and an empty bar.
        val json = getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE)
                .getString(GOALS_KEY, null) ?: return emptyMap()
        return try {
            val map = JSONObject(json).optJSONObject("myMap") ?: return emptyMap()
            // Values are stored as strings and non-numeric ones are dropped, e.g.
            // {"myMap":{"protein":"50","fat":"x"}} gives protein 50.0 only.
            map.keys().asSequence().mapNotNull { key -> map.optString(key).toDoubleOrNull()?.let { key to it } }.toMap()
        } catch (e: org.json.JSONException) {
            emptyMap()
        }
    }

    /**
     * Every nutrient is a group row with no children, so rows don't expand.
     */
    private inner class NutritionAdapter : BaseExpandableListAdapter() {
        /**
         * Shows at most one fraction digit in the device locale, e.g. 12.345 shows as 12.3.
         */
        private val format = NumberFormat.getInstance().apply { maximumFractionDigits = 1 }

        override fun getGroupCount() = rows.size
        override fun getChildrenCount(groupPosition: Int) = 0
        override fun getGroup(groupPosition: Int): Any = rows[groupPosition]
        override fun getChild(groupPosition: Int, childPosition: Int): Any = rows[groupPosition]
        override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
        override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
        override fun hasStableIds() = false
        override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
            val cell = if (convertView == null) CellMicroNutritionBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
            else CellMicroNutritionBinding.bind(convertView)
            val row = rows[groupPosition]
            val unit = row.unit ?: ""
            // Amounts may be stored as numbers or strings; anything missing or unparsable counts
            // as 0.
            val total = nutrition[row.key]?.toString()?.toDoubleOrNull() ?: 0.0
            // Goals are read from preferences for each row bound, so a changed goal shows on the
            // next refresh.
            val goal = goals()[row.key]
            cell.cellTextLabel.text = row.name
            cell.cellTextValue.text = "${format.format(total)}$unit"
            cell.goalValue.text = goal?.let { "${format.format(it)}$unit" } ?: "-"
            // Goal minus amount eaten, negative once the goal is passed: goal 50 and eaten 80 give
            // -30.
            cell.leftValue.text = goal?.let { "${format.format(it - total)}$unit" } ?: "-"
            // Percent of goal, capped at 100: eaten 30 of 50 gives 60, while eaten 80 of 50 gives
            // 160, which becomes 100. No goal or a zero goal gives 0, which avoids dividing by
            // zero.
            cell.progressbar.progress = if (goal != null && goal > 0) (100 * total / goal).roundToInt().coerceAtMost(100) else 0
            return cell.root
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View =
                getGroupView(groupPosition, false, convertView, parent)
    }

    companion object {
        const val DATE_KEY = "DATE_KEY"
        /**
         * Key of the goal JSON in the "Calories_Weight" preferences read by goals().
         */
        private const val GOALS_KEY = "argus_macronutrient_percentage"
    }
}
