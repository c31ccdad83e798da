/*
 * Lists foods from the food endpoint under one group that is expanded once they load, and returns
 * the one the user taps, or the entry made in QuickAddActivity, to the caller as a result.
 * onCreate reads the barcode, wires the list and the quick-entry button, then starts the load. The
 * load's callback fills the foods list, which the adapter and the click listener both index by
 * child position. Both ways out go through returnFood, which sets RESULT_OK and finishes.
 */
package com.tellalio.android.argus.calories.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Toast
import com.fasterxml.jackson.databind.ObjectMapper
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CaloriesFoodSearchModel
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.CaloriesRecipeRequest
import com.tellalio.android.argus.calories.common.CalorieFoodItemWrapper
import com.tellalio.android.argus.databinding.ActivityMatchBarcodeBinding
import com.tellalio.android.argus.databinding.CellChildRecentListBinding
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableActivity

/**
 * Shown when a scanned "barcode" matches no food: the user picks the matching food from the food
 * database, or (unless "removeNoMatch") enters it as a quick entry. The food is returned as JSON
 * under "data", with the barcode under "barcode".
 */
class MatchBarCodeActivity : DisposableActivity() {

    private lateinit var binding: ActivityMatchBarcodeBinding
    /**
     * Filled only by the load callback; the adapter and the child click listener both index it by
     * child position, so it must change only together with notifyDataSetChanged.
     */
    private val foods = ArrayList<FoodSearchData>()
    /**
     * Null when the caller gave no "barcode" extra; the result then carries a null barcode.
     */
    private var barcode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchBarcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        barcode = intent.getStringExtra("barcode")
        binding.activityWithFragmentToolbarTextview.text = barcode
        binding.mainMenuToolbar.setNavigationOnClickListener { finish() }
        // The caller can hide the quick-entry way out, leaving only a pick from the list.
        if (intent.getBooleanExtra("removeNoMatch", false)) {
            binding.noMatchBtn.visibility = View.GONE
        }
        binding.noMatchBtn.setOnClickListener {
            // The quick entry comes back through onActivityResult under REQUEST_QUICK_ADD.
            startActivityForResult(Intent(this, QuickAddActivity::class.java), REQUEST_QUICK_ADD)
        }
        val adapter = FoodAdapter()
        binding.listView.setAdapter(adapter)
        // Only child clicks return a food, since the group row is an empty view. The child index
        // is the position in foods, e.g. the third row serialises foods[2] to JSON.
        binding.listView.setOnChildClickListener { _, _, _, child, _ ->
            returnFood(ObjectMapper().writeValueAsString(foods[child]))
            true
        }
        API.getInstance().asyncCallRequest(CaloriesRecipeRequest("v2/food?search=", "GET"),
                object : API.OnAPIAsyncResponse<CaloriesFoodSearchModel> {
                    override fun onAPIRequestSuccess(request: APIRequest<CaloriesFoodSearchModel>, response: CaloriesFoodSearchModel?) {
                        // The response can arrive after the screen has closed; then the list is
                        // left alone.
                        if (!ContextUtils.isNotFinishing(this@MatchBarCodeActivity)) return
                        foods.clear()
                        // A null response or null entries give fewer or no rows instead of
                        // failing.
                        foods.addAll(response?.data.orEmpty().filterNotNull())
                        adapter.notifyDataSetChanged()
                        // The single group starts collapsed, so without expanding it no food row
                        // would show.
                        binding.listView.expandGroup(0)
                    }

                    override fun onAPIRequestFailure(request: APIRequest<CaloriesFoodSearchModel>, exception: APIException) {
                        // Logged even when the screen is gone; the toast appears only while it is
                        // open.
                        Log.e(LOG_TAG, "Could not load foods", exception)
                        if (!ContextUtils.isNotFinishing(this@MatchBarCodeActivity)) return
                        Toast.makeText(this@MatchBarCodeActivity, "Could not load foods", Toast.LENGTH_LONG).show()
                    }
                })
    }

    private fun returnFood(json: String) {
        // The caller reads the food JSON under "data" and the scanned code under "barcode".
        setResult(Activity.RESULT_OK, Intent().putExtra("data", json).putExtra("barcode", barcode))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, another request code or a result without "data" all keep this screen
        // open.
        if (requestCode == REQUEST_QUICK_ADD && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("data")?.let { returnFood(it) }
        }
    }

    /**
     * One group, index 0, holding every food as a child; ids are positions and not stable, since
     * the list is replaced on each load.
     */
    private inner class FoodAdapter : BaseExpandableListAdapter() {
        override fun getGroupCount() = 1
        override fun getChildrenCount(groupPosition: Int) = foods.size
        override fun getGroup(groupPosition: Int): Any = foods
        override fun getChild(groupPosition: Int, childPosition: Int): Any = foods[childPosition]
        override fun getGroupId(groupPosition: Int) = 0L
        override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
        override fun hasStableIds() = false
        override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View =
                convertView ?: View(parent.context)

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
            // Recycles convertView by binding it again instead of inflating a new cell.
            val cell = if (convertView == null) CellChildRecentListBinding.inflate(layoutInflater, parent, false)
            else CellChildRecentListBinding.bind(convertView)
            // These parts of the shared cell layout are hidden here; only the food itself is
            // shown.
            cell.noResult.visibility = View.GONE
            cell.progressLayout.visibility = View.GONE
            CalorieFoodItemWrapper(cell.root, this@MatchBarCodeActivity, false).populateFrom(foods[childPosition])
            return cell.root
        }
    }

    companion object {
        private const val LOG_TAG = "MatchBarCodeActivity"
        private const val REQUEST_QUICK_ADD = 1
    }
}
