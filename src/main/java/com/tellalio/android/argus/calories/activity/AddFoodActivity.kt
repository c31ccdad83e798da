/*
 * Runs the add-food screen. Search results and recipes arrive through request into two lists,
 * which FoodListAdapter shows as its groups, and taps toggle foods in the selected list. Foods
 * from the entry and recipe screens are added through onActivityResult, and barcode scan results
 * are handed to BarcodeScanHelper. updateSelection must run after each change to selected, since
 * it refreshes the counts, the calorie total and the check boxes. addSelectedFood then returns the
 * selection, logs it to a given check-in, or fetches the day's food check-in from the sync service
 * and logs it there.
 */
package com.tellalio.android.argus.calories.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.zxing.integration.android.IntentIntegrator
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CaloriesFoodSearchModel
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.DataWrapper
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.CaloriesRecipeRequest
import com.tellalio.android.argus.calories.common.BarcodeScanHelper
import com.tellalio.android.argus.calories.common.CalorieFoodItemWrapper
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.helpers.CheckinServiceHelper
import com.tellalio.android.argus.databinding.ActivityAddfoodCaloriesBinding
import com.tellalio.android.argus.databinding.CellChildRecentListBinding
import com.tellalio.android.argus.databinding.CellFoodTypeBinding
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.datetime.MealTimeHelper
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.logOnError
import java.net.URLEncoder

/**
 * Food search for one meal ("food_type"): search the food database (v2/food), pick from the
 * user's recipes (v2/data/recipes) or scan a barcode, tick the foods, then add them.
 *
 * The picked foods are returned as a DataWrapper under "data" (with the meal under
 * "Selected_Meal_Type") when the screen was opened to pick ("modeReturnFood", or "Ingredients"
 * for recipe ingredients); otherwise they are logged to the "checkin" passed in, or to the day's
 * food check-in.
 */
class AddFoodActivity : DisposableActivity() {

    private lateinit var binding: ActivityAddfoodCaloriesBinding
    /**
     * Every picked food is tagged with this meal when added, and the foods are stored under it in
     * the check-in.
     */
    private lateinit var meal: String
    private var checkIn: CheckIn? = null
    private var returnFood = false

    private val searchResults = ArrayList<FoodSearchData>()
    private val recipes = ArrayList<FoodSearchData>()
    /**
     * Foods ticked for adding, in tick order; membership is tested with equals, and the adapter
     * reads this list to check each row's box.
     */
    private val selected = ArrayList<FoodSearchData>()
    private val adapter = FoodListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddfoodCaloriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        meal = intent.getStringExtra(FOOD_TYPE) ?: MealTimeHelper.getMealLabelByTimeOfDay()
        checkIn = intent.getParcelableExtra(CHECKIN)
        // Either flag is enough to switch to returning the foods instead of logging them.
        returnFood = intent.getBooleanExtra(MODE_RETURN_FOOD, false) || intent.getBooleanExtra(INGREDIENTS, false)

        binding.activityWithFragmentToolbarTextview.text = TextUtils.capitalise(meal)
        // The pager, its tabs and the fragment container stay hidden; the screen works from the
        // expandable list alone.
        binding.viewPager.visibility = View.GONE
        binding.viewPagerTabView.visibility = View.GONE
        binding.activityWithFragmentContainer.visibility = View.GONE
        binding.closeBtn.setOnClickListener { finish() }
        binding.activityLog.setText(R.string.add)
        binding.activityLog.setOnClickListener { addSelectedFood() }
        binding.activityLog1.setText(R.string.recipes_cta)
        binding.activityLog1.setOnClickListener { createRecipe() }
        binding.barcodeScanner.setOnClickListener { scanBarcode() }

        binding.listview.setAdapter(adapter)
        // A child click toggles the food; returning true consumes the click.
        binding.listview.setOnChildClickListener { _, _, group, child, _ ->
            toggle(adapter.getChild(group, child))
            true
        }
        binding.searchtext.setIconifiedByDefault(false)
        binding.searchtext.queryHint = getString(R.string.common_search)
        binding.searchtext.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                search(query)
                binding.searchtext.clearFocus()
                return true
            }

            // Returning false leaves typing to the SearchView; a search runs only on submit.
            override fun onQueryTextChange(newText: String) = false
        })
        // A non-blank "searchQuery" extra fills the box without submitting it and then runs the
        // search directly, so the search runs once.
        intent.getStringExtra(SEARCH_QUERY)?.takeIf { it.isNotBlank() }?.let {
            binding.searchtext.setQuery(it, false)
            search(it)
        }
        loadRecipes()
        // Nothing is selected yet, so this hides the log bar and sets the counts to 0.
        updateSelection()
    }

    private fun search(query: String) {
        // The query is trimmed and URL-encoded, so " green tea " becomes search=green+tea.
        val path = "v2/food?search=" + URLEncoder.encode(query.trim(), "UTF-8")
        // Each search replaces the earlier results entirely and opens the results group.
        request(CaloriesRecipeRequest(path, "GET")) { foods ->
            searchResults.clear()
            searchResults.addAll(foods)
            adapter.notifyDataSetChanged()
            binding.listview.expandGroup(0)
        }
    }

    private fun loadRecipes() {
        // Recipes load once, when the screen is created, into group 1.
        request(CaloriesRecipeRequest("", "GET")) { foods ->
            recipes.clear()
            recipes.addAll(foods)
            adapter.notifyDataSetChanged()
            binding.listview.expandGroup(1)
        }
    }

    private fun request(request: CaloriesRecipeRequest, onFoods: (List<FoodSearchData>) -> Unit) {
        API.getInstance().asyncCallRequest(request, object : API.OnAPIAsyncResponse<CaloriesFoodSearchModel> {
            override fun onAPIRequestSuccess(request: APIRequest<CaloriesFoodSearchModel>, response: CaloriesFoodSearchModel?) {
                // Responses that arrive after the screen has begun finishing are dropped.
                if (ContextUtils.isNotFinishing(this@AddFoodActivity)) {
                    // A null response or a null data list yields an empty list, and null entries
                    // are removed.
                    onFoods(response?.data.orEmpty().filterNotNull())
                }
            }

            override fun onAPIRequestFailure(request: APIRequest<CaloriesFoodSearchModel>, exception: APIException) {
                // On failure the lists keep what they held, and only the log records it.
                Log.e(LOG_TAG, "Food request failed", exception)
            }
        })
    }

    private fun toggle(food: FoodSearchData) {
        // remove reports whether the food was already selected, so one tap selects it and the next
        // deselects it.
        if (!selected.remove(food)) {
            selected.add(food)
        }
        updateSelection()
    }

    private fun add(food: FoodSearchData) {
        // A food that is in neither list goes first in the search group, and the group is opened
        // so the user sees it ticked.
        if (food !in searchResults && food !in recipes) {
            searchResults.add(0, food)
        }
        // Unlike toggle, adding ticks the food but never unticks it.
        if (food !in selected) {
            selected.add(food)
        }
        updateSelection()
        binding.listview.expandGroup(0)
    }

    private fun updateSelection() {
        // calculatedCalories is a string parsed as a whole number, and null or unparsable values
        // count as 0; "120" and "85.5" therefore total 120.
        val calories = selected.sumOf { it.calculatedCalories?.toIntOrNull() ?: 0 }
        binding.lblTotalItems.text = selected.size.toString()
        binding.loggedCount.text = selected.size.toString()
        binding.lblTotalCals.text = calories.toString()
        // The log bar shows only while at least one food is selected.
        binding.logItemsView.visibility = if (selected.isEmpty()) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    private fun addSelectedFood() {
        if (selected.isEmpty()) return
        // The copy keeps the handed-on list fixed if the selection changes later. The food objects
        // are shared, though, so tagging them with the meal also tags the ones still in selected.
        val foods = ArrayList(selected)
        foods.forEach { it.meal = meal }
        if (returnFood) {
            setResult(Activity.RESULT_OK, Intent()
                    .putExtra("data", DataWrapper(foods))
                    .putExtra("Selected_Meal_Type", meal))
            finish()
            return
        }
        val target = checkIn
        if (target != null) {
            logFood(target, foods)
            finish()
            return
        }
        // No check-in was given, so the sync service is bound to fetch the food check-in for the
        // current time before logging.
        val helper = CheckinsSyncServiceConnectionHelper(this)
        helper.connect { service, _ ->
            CheckinServiceHelper.getCaloriesCheckin(service, System.currentTimeMillis()).subscribe({ today ->
                logFood(today, foods)
                // The service is unbound on both outcomes, but the screen closes only on success,
                // so after an error the selection stays for another try.
                helper.unbindService()
                finish()
            }, {
                logOnError(it)
                helper.unbindService()
            }).disposeOnDestroy()
        }
    }

    private fun logFood(target: CheckIn, foods: List<FoodSearchData>) {
        // The check-in gets the foods under the meal before it is handed to the sync service, so
        // the service receives it complete.
        CaloriesManager.updateCheckin(target, mapOf(meal to foods))
        CheckinSyncServiceAPI.createOrUpdateCheckin(this, target)
    }

    private fun createRecipe() {
        val intent = Intent(this, AddRecipeItemsActivity::class.java)
        // The current selection goes along as the recipe's starting items; the new recipe comes
        // back under REQUEST_CREATE_RECIPE.
        intent.putExtra("data", DataWrapper(ArrayList(selected)))
        startActivityForResult(intent, REQUEST_CREATE_RECIPE)
    }

    private fun scanBarcode() {
        // Asks only for one-dimensional barcode formats, with no beep and in any orientation.
        IntentIntegrator(this).setCaptureActivity(ScanBarCodeActivity::class.java)
                .setOrientationLocked(false)
                .setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES)
                .setBeepEnabled(false)
                .initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code, including the barcode
        // scan.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            BarcodeScanHelper(this, true).onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == REQUEST_FOOD_ENTRY || requestCode == REQUEST_CREATE_RECIPE) {
            // A result whose food cannot be read adds nothing.
            readFoodEntry(data)?.let { add(it) }
        }
    }

    /** The food of an entry screen's result: JSON under "data", the chosen serving as strings. */
    private fun readFoodEntry(data: Intent?): FoodSearchData? {
        // Without a "data" extra there is no food, so null is returned.
        val json = data?.getStringExtra("data") ?: return null
        return try {
            // Unknown JSON fields are skipped instead of failing the parse.
            val food = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .readValue(json, FoodSearchData::class.java)
            // The serving strings are applied only when a "unit" extra is present; otherwise the
            // food keeps the serving from its JSON.
            if (data.getStringExtra("unit") != null) {
                FoodSearchData.updateFoodItemFromIntent(food, data)
            }
            food
        } catch (e: java.io.IOException) {
            Log.e(LOG_TAG, "Could not read the food", e)
            null
        }
    }

    /** Group 0: search results (and scanned foods); group 1: the user's recipes. */
    private inner class FoodListAdapter : BaseExpandableListAdapter() {
        private fun foods(group: Int) = if (group == 0) searchResults else recipes

        override fun getGroupCount() = 2
        override fun getChildrenCount(groupPosition: Int) = foods(groupPosition).size
        override fun getGroup(groupPosition: Int): Any = foods(groupPosition)
        override fun getChild(groupPosition: Int, childPosition: Int) = foods(groupPosition)[childPosition]
        override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
        /**
         * Ids are positions and are not stable, since searches replace the lists and add inserts
         * at the front.
         */
        override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
        override fun hasStableIds() = false
        override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
            val cell = if (convertView == null) CellFoodTypeBinding.inflate(layoutInflater, parent, false)
            else CellFoodTypeBinding.bind(convertView)
            cell.footType.setText(if (groupPosition == 0) R.string.common_search else R.string.recipes_title)
            return cell.root
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
            val cell = if (convertView == null) CellChildRecentListBinding.inflate(layoutInflater, parent, false)
            else CellChildRecentListBinding.bind(convertView)
            val food = getChild(groupPosition, childPosition)
            // The row's empty-result, progress and next views are hidden, leaving only the food
            // and its check box.
            cell.noResult.visibility = View.GONE
            cell.progressLayout.visibility = View.GONE
            cell.next.visibility = View.GONE
            CalorieFoodItemWrapper(cell.root, this@AddFoodActivity, true).populateFrom(food)
            // The check box ignores taps so they reach the list's child click listener, and its
            // state mirrors the selection.
            cell.addFoodMultiselect.isClickable = false
            cell.addFoodMultiselect.isChecked = food in selected
            return cell.root
        }
    }

    companion object {
        private const val LOG_TAG = "AddFoodActivity"
        private const val FOOD_TYPE = "food_type"
        private const val CHECKIN = "checkin"
        private const val MODE_RETURN_FOOD = "modeReturnFood"
        private const val INGREDIENTS = "Ingredients"
        private const val SEARCH_QUERY = "searchQuery"
        /** Request code the barcode and food entry screens answer with. */
        private const val REQUEST_FOOD_ENTRY = 1011
        private const val REQUEST_CREATE_RECIPE = 1002
        /** Request code of startForFoodResult; the picked foods come back as a DataWrapper. */
        const val REQUEST_FOOD_RESULT = 1011

        /** Opens the search to log food to the check-in, under the meal of the time of day. */
        @JvmStatic
        fun start(fragment: Fragment, checkIn: CheckIn?) {
            // A null check-in makes the screen log to the current day's food check-in instead.
            val intent = Intent(fragment.requireContext(), AddFoodActivity::class.java)
            intent.putExtra(CHECKIN, checkIn)
            fragment.startActivity(intent)
        }

        /** Opens the search to pick foods for the fragment. */
        @JvmStatic
        fun startForFoodResult(fragment: Fragment) {
            val intent = Intent(fragment.requireContext(), AddFoodActivity::class.java)
            // In return mode the picked foods go back to the fragment as a result and are not
            // logged.
            intent.putExtra(MODE_RETURN_FOOD, true)
            fragment.startActivityForResult(intent, REQUEST_FOOD_RESULT)
        }
    }
}
