/*
 * Lets the user build or edit a recipe from food ingredients, shows the summed calories and
 * macros, and sends the recipe to the server. Ingredients come back from AddFoodActivity as a
 * DataWrapper and are appended to dataRecipeItems. Tapping a row opens QuickAddActivity or
 * EditEntryActivity with the row as JSON, and the edited row that comes back replaces the entry at
 * mSelectedRow. The adapter shares one list with dataRecipeItems, so each change is followed by
 * refreshData, which rebuilds the adapter and recomputes the totals. save validates name, servings
 * and ingredients, divides the nutrition per serving, and then either PUTs (isEditMode with
 * recipeId) or POSTs, handing the saved recipe back to the host activity as result extras.
 */
package com.tellalio.android.argus.calories.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ProgressBar
import android.widget.TextView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CaloriesFoodSearchModel
import com.tellalio.android.argus.api.model.CaloriesInfoData
import com.tellalio.android.argus.api.model.CaloriesNutritionModel
import com.tellalio.android.argus.api.model.DataWrapper
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.ServingSizeData
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.CaloriesRecipeRequest
import com.tellalio.android.argus.api.request.CaloriesRecipeSaveRequest
import com.tellalio.android.argus.calories.activity.AddFoodActivity
import com.tellalio.android.argus.calories.activity.EditEntryActivity
import com.tellalio.android.argus.calories.activity.QuickAddActivity
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.calories.common.CalorieFoodItemWrapper
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.databinding.FragmentRecipesBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException

/**
 * Implements OnSaveListener: the host calls save, which is the only path in this class that sends
 * the recipe to the server.
 */
class CaloriesRecipeFragment : BaseFragment(), OnSaveListener {

    /**
     * Holds the inflated layout from onCreateView until onDestroy clears it; binding throws if it
     * is read while this is null, so every view access must fall inside that window.
     */
    private var _binding: FragmentRecipesBinding? = null
    private val binding get() = _binding!!
    
    private lateinit var dialogUtils: DialogUtils
    /**
     * Recipe id sent with the PUT request; it is read only when isEditMode is true.
     */
    var recipeId: String? = null
    /**
     * Chooses in save between updating an existing recipe (PUT) and creating a new one (POST).
     */
    var isEditMode = false
    private var mAdapter: IngredientAdapter? = null
    /**
     * Position of the row last tapped in handleChildClick; onActivityResult writes the edited item
     * back at this index.
     */
    private var mSelectedRow = 0
    /**
     * Loaded in save; its info map supplies the per-key data passed to getCaloriesInfoData.
     */
    private lateinit var mNutritionData: CaloriesNutritionModel
    /**
     * Ingredients of the recipe; they may be filled before the view exists, and onViewCreated then
     * shows them. The adapter works on this same list object.
     */
    var dataRecipeItems: ArrayList<FoodSearchData> = ArrayList()
    /**
     * Prefilled into the name and servings fields in onViewCreated when non-empty.
     */
    var name = ""
    var servings = ""
    /**
     * Rebuilt from scratch at the start of each save call, so an earlier attempt leaves nothing
     * behind.
     */
    private var mRecipeSave = FoodSearchData()
    /**
     * Replaced by the list given to IngredientAdapter, so after refreshData it is the same object
     * as dataRecipeItems; removing from it removes the ingredient itself.
     */
    private var mFoodSearchData: MutableList<FoodSearchData> = ArrayList()

    companion object {
        private const val LOG_TAG = "CaloriesRecipeFragment"
        // Request code for AddFoodActivity; onActivityResult matches it in order to append the
        // picked ingredients.
        var RESULT_CODE = 1002

        fun newInstance(): CaloriesRecipeFragment {
            return CaloriesRecipeFragment()
        }

        // Request code shared by both row editors (quick and regular); their result replaces the
        // row at mSelectedRow.
        private const val RESULT_CODE_EDITMODE = 10012
        private const val STATE_EXTRA_KEY = "state"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecipesBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        dialogUtils = DialogUtils(activity)
        
        binding.addIngradient.setOnClickListener { addIngredient() }
        
        // Add footer view if needed
        if (mFoodSearchData.size > 0) {
            // At this point refreshData has not yet run for this view, so mFoodSearchData still
            // holds whatever a previous adapter bound, or the initial empty list; the footer is
            // added only when that list is nonempty.
            val view = layoutInflater.inflate(R.layout.calories_footer_layout, null, false)
            binding.listview.addFooterView(view)
        }

        // Initialize the adapter with existing data
        if (dataRecipeItems != null || dataRecipeItems.size > 0) {
            // dataRecipeItems has a non-null type, so this condition holds and refreshData runs on
            // every view creation, creating the mAdapter that the listener blocks below require.
            refreshData()
        }

        if (name.length > 0) binding.cellRecipeName.setText(name)
        if (servings.length > 0) binding.cellServingCount.setText(servings)

        // Setup click listeners
        mAdapter?.let {
            // A long press asks for confirmation and then removes the row at position i. Because
            // mFoodSearchData is the same list as dataRecipeItems, refreshData recomputes the
            // totals without the removed item.
            binding.listview.setOnItemLongClickListener { parent, view, i, l ->
                if (mFoodSearchData.size > 0) {
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.delete_message)
                        .setNegativeButton(com.tellalio.android.argus.core.R.string.action_no) { dialog, which -> dialog.cancel() }
                        .setPositiveButton(com.tellalio.android.argus.core.R.string.action_yes) { dialog, which ->
                            mFoodSearchData.remove(mFoodSearchData.get(i))
                            refreshData()
                        }.show()
                }
                true
            }
        }

        mAdapter?.let {
            // A tap opens the editor for that row; nothing happens while the list is empty.
            binding.listview.setOnItemClickListener { parent, view, i, l ->
                if (mFoodSearchData.size > 0) {
                    handleChildClick(i)
                }
            }
        }
    }

    /**
     * Stores the position so onActivityResult can replace the row, then picks the editor by the
     * row's type. "quick" (in any case) goes to QuickAddActivity; everything else, including a
     * null type treated as "food", goes to EditEntryActivity. Both receive the row serialized as
     * JSON under "data". If serialization fails, the activity still starts without that extra.
     */
    private fun handleChildClick(childPosition: Int) {
        mSelectedRow = childPosition
        val rowDataMap = mAdapter!!.getItem(childPosition) as FoodSearchData
        val rowDataType = rowDataMap.type ?: "food"
        
        if (rowDataType.equals("quick", ignoreCase = true)) {
            val intent = Intent(activity, QuickAddActivity::class.java)
            val mapper = ObjectMapper()
            try {
                intent.putExtra("data", mapper.writeValueAsString(rowDataMap))
            } catch (e: JsonProcessingException) {
                Log.e(
                    LOG_TAG,
                    "JsonProcessingException while listview click", e
                )
            }
            startActivityForResult(intent, RESULT_CODE_EDITMODE)
        } else {
            val intent = Intent(activity, EditEntryActivity::class.java)
            // Falls back to parentId when the item has no id of its own.
            intent.putExtra("id", rowDataMap.id ?: rowDataMap.parentId)

            // Normalizes the type on the stored item itself, so a null or "foods" type remains
            // "food" in the list after this tap.
            if (rowDataMap.type == null) rowDataMap.type = "food"
            if (rowDataMap.type.equals("foods", ignoreCase = true)) rowDataMap.type = "food"

            intent.putExtra("type", rowDataMap.type ?: "food")
            // Passes CaloriesManager.SAVE to the editor under the state key.
            intent.putExtra(STATE_EXTRA_KEY, CaloriesManager.SAVE)

            val mapper = ObjectMapper()
            try {
                intent.putExtra("data", mapper.writeValueAsString(rowDataMap))
            } catch (e: JsonProcessingException) {
                Log.e(
                    LOG_TAG, "JsonProcessingException while listview click ", e
                )
            }
            startActivityForResult(intent, RESULT_CODE_EDITMODE)
        }
    }

    /**
     * The "Ingredients" flag is sent to AddFoodActivity; the picked foods come back under
     * RESULT_CODE and are appended in onActivityResult.
     */
    private fun addIngredient() {
        val intent = Intent(activity, AddFoodActivity::class.java)
        intent.putExtra("Ingredients", true)
        startActivityForResult(intent, RESULT_CODE)
    }

    /**
     * Sums the nutrition over all of dataRecipeItems and writes calories, carbs, fat and protein
     * into the total labels; it runs after every change through refreshData.
     */
    private fun reloadNutritionDic() {
        val macroNutrition: HashMap<String, Double> =
            CaloriesManager.getNutritionSummation(dataRecipeItems)
        CaloriesManager.formatCaloriesLabel(
            macroNutrition,
            binding.lblTotalCalories,
            binding.lblTotalCarbs,
            binding.lblTotalFat,
            binding.lblTotalProtien
        )
    }

    /**
     * Creates a fresh adapter over dataRecipeItems instead of notifying the old one; the adapter's
     * init also rebinds mFoodSearchData to this list.
     */
    private fun refreshData() {
        mAdapter = IngredientAdapter(dataRecipeItems)
        binding.listview.setAdapter(mAdapter)
        reloadNutritionDic()
    }

    /**
     * An inner class so that its init can replace the fragment's mFoodSearchData with the given
     * list; a null argument keeps the current list. All counts and items are then read through
     * mFoodSearchData.
     */
    inner class IngredientAdapter(foodSearchDataList: MutableList<FoodSearchData>?) :
        BaseAdapter() {
        init {
            if (foodSearchDataList != null) {
                mFoodSearchData = foodSearchDataList
            }
        }

        override fun getCount(): Int {
            return mFoodSearchData.size
        }

        override fun getItem(arg0: Int): Any {
            return mFoodSearchData[arg0]
        }

        /**
         * The position doubles as the item id.
         */
        override fun getItemId(arg0: Int): Long {
            return (arg0).toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row: View
            val wrapper: CalorieFoodItemWrapper

            // Recycles rows. A new row gets a CalorieFoodItemWrapper stored as its tag, and a
            // reused row gets its wrapper back from the tag, so inflation happens only for rows
            // without a view to reuse.
            if (convertView == null) {
                row = LayoutInflater.from(activity).inflate(R.layout.cell_child_recent_list, null)
                wrapper = CalorieFoodItemWrapper(row, activity, false)
                row.setTag(wrapper)
            } else {
                row = convertView
                wrapper = row.getTag() as CalorieFoodItemWrapper
            }

            // The next icon is hidden on every row, recycled ones included, although its glyph is
            // still set.
            val nextImage = row.findViewById<CenteredCustomFontView>(R.id.next)
            nextImage.visibility = View.GONE
            nextImage.text = ArgusIconMap.getInstance()["next"]

            wrapper.populateFrom(mFoodSearchData.get(position))
            row.setBackgroundResource(R.drawable.ic_cell_gradient_middle)
            return row
        }
    }

    /**
     * Acts only on RESULT_OK. From AddFoodActivity, the DataWrapper list is appended to the
     * ingredients; from either editor, the returned JSON row replaces the one at mSelectedRow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        Log.i(
            LOG_TAG,
            "onActivityResult >> $resultCode requestCode > $requestCode"
        )
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_CODE) {
                // Expects the intent to be present and to carry a DataWrapper under "data"; a null
                // list leaves the ingredients unchanged but still triggers a refresh.
                val mFoodSearchDataWrapper =
                    intent!!.getSerializableExtra("data") as DataWrapper
                if (mFoodSearchDataWrapper.list != null) dataRecipeItems.addAll(mFoodSearchDataWrapper.list!!)
                refreshData()
            }
            if (requestCode == RESULT_CODE_EDITMODE) {
                val mapper = ObjectMapper()
                try {
                    if (intent!!.getStringExtra("data") != null) {
                        val dataRowMap = mapper.readValue(
                            intent.getStringExtra("data"),
                            FoodSearchData::class.java
                        )

                        // Only when a "unit" extra is present is the parsed item updated from the
                        // intent; without it the JSON row is stored as it came.
                        if (intent.getStringExtra("unit") != null) {
                            FoodSearchData.updateFoodItemFromIntent(dataRowMap, intent)
                        }

                        if (mAdapter != null) {
                            // Replaces by position, so the list must not have changed since the
                            // tap. A Jackson parse failure is an IOException, so it is logged
                            // below and leaves the list unchanged.
                            dataRecipeItems[mSelectedRow] = dataRowMap
                            refreshData()
                        }
                    }
                } catch (e: IOException) {
                    Log.e(LOG_TAG, "Exception while handling onActivityResult", e)
                }
            }
        }
    }

    /**
     * Validates the name, then the servings, then the ingredients, and stops at the first failure
     * with an alert. On success it builds a "recipe" FoodSearchData with one serving size in
     * CaloriesManager.CALORIES_UNIT, stores the per-serving nutrition and sends the recipe.
     */
    override fun save(view: TextView, progressBar: ProgressBar?) {
        mRecipeSave = FoodSearchData()
        mRecipeSave.type = "recipe"
        val servingSizesItem = ArrayList<ServingSizeData>()
        val servingSizesItemObject = ServingSizeData()
        servingSizesItemObject.unit = CaloriesManager.CALORIES_UNIT
        servingSizesItem.add(servingSizesItemObject)
        mRecipeSave.servingSizes = servingSizesItem

        if (binding.cellRecipeName.text.length == 0) {
            dialogUtils.showAlertDialog(getString(R.string.set_recipe_name), parent)
        } else {
            if (binding.cellRecipeName.text.length > 0) mRecipeSave.name =
                binding.cellRecipeName.text.toString()

            if ((binding.cellServingCount.text.toString().toDoubleOrNull() ?: 0.0) == 0.0) {
                dialogUtils.showAlertDialog(
                    getString(R.string.enter_number_of_servings),
                    parent
                )
            } else {
                if (binding.cellServingCount.text.length > 0) mRecipeSave.totalServings =
                    binding.cellServingCount.text.toString().toDouble()

                if (dataRecipeItems.size < 1) {
                    dialogUtils.showAlertDialog(getString(R.string.add_ingradients), parent)
                } else {
                    // The recipe holds dataRecipeItems itself, not a copy.
                    mRecipeSave.foods = dataRecipeItems
                    val macroNutrition: HashMap<String, Double> =
                        CaloriesManager.getNutritionSummation(dataRecipeItems)
                    mNutritionData = CaloriesManager.readNutritionData(parent)
                    val relativeCaloriesInData =
                        HashMap<String, Double>()

                    // Nutrition values of the whole recipe, divided per serving
                    for (entry in macroNutrition.entries) {
                        // A key is left out of the result when its sum is zero or negative or when
                        // the info map has no entry for it. For example, if getCaloriesInfoData
                        // yields 800 for a key and totalServings is 4, the stored value is 200.
                        val info: Map<String, CaloriesInfoData> = mNutritionData.info
                        val nutritionKey: String = "" + entry.key
                        val value: Double = entry.value
                        val foodInfo = info[nutritionKey]

                        if (value > 0 && foodInfo != null) {
                            val currentFoodValue: Double =
                                CaloriesManager.getCaloriesInfoData(value, foodInfo)
                            relativeCaloriesInData[nutritionKey] =
                                currentFoodValue / mRecipeSave.totalServings!!
                        }
                    }
                    mRecipeSave.nutrition = relativeCaloriesInData
                    // Logged as soon as the request is issued, before either outcome, and in edit
                    // mode as well.
                    CleverTapEventsLogger().logEvent("Calories - Recipe Created")
                    if (isEditMode)
                        // Edit mode updates recipeId with PUT; the response wraps recipes in data,
                        // and only the first element is read.
                        API.getInstance().asyncCallRequest(
                            CaloriesRecipeRequest("", "PUT", mRecipeSave, recipeId),
                            object : API.OnAPIAsyncResponse<CaloriesFoodSearchModel> {
                                override fun onAPIRequestSuccess(
                                    apiRequest: APIRequest<CaloriesFoodSearchModel>,
                                    apiResponse: CaloriesFoodSearchModel?
                                ) {
                                    try {
                                        val activity = activity

                                        val mapper = ObjectMapper()
                                        // The result is returned only while the activity is not
                                        // finishing and a response body arrived; otherwise the
                                        // screen stays open.
                                        if (ContextUtils.isNotFinishing(activity) && apiResponse != null) {
                                            val intent = Intent()
                                            intent.putExtra(
                                                "data",
                                                mapper.writeValueAsString(apiResponse.data[0])
                                            )
                                            // These extras match what onActivityResult reads
                                            // ("data" as JSON, and "unit"), plus servingWeight and
                                            // numberOfServings as strings. A missing element in
                                            // data or servingSizes throws and lands in the catch
                                            // below, which only logs it.
                                            intent.putExtra(
                                                "unit",
                                                apiResponse.data[0]!!.servingSizes[0]!!.unit
                                            )

                                            if (apiResponse.data[0].servingSizes[0]!!.servingWeight != null) {
                                                intent.putExtra(
                                                    "servingWeight",
                                                    apiResponse.data[0].servingSizes[0]!!.servingWeight.toString()
                                                )
                                            } else {
                                                // When the response has no serving weight,
                                                // CaloriesManager.SERVING_WEIGHT is sent instead.
                                                intent.putExtra(
                                                    "servingWeight",
                                                    CaloriesManager.SERVING_WEIGHT.toString()
                                                )
                                            }

                                            intent.putExtra(
                                                "numberOfServings",
                                                apiResponse.data[0].totalServings.toString()
                                            )
                                            // parent receives the result and is then finished,
                                            // which closes this screen.
                                            parent!!.setResult(Activity.RESULT_OK, intent)
                                            parent!!.finish()
                                        }
                                    } catch (e: Exception) {
                                        Log.e(
                                            LOG_TAG,
                                            "Error while executing CaloriesRecipeRequest success response. ",
                                            e
                                        )
                                    }
                                }

                                override fun onAPIRequestFailure(
                                    apiRequest: APIRequest<CaloriesFoodSearchModel>,
                                    exception: APIException
                                ) {
                                    // A failure is only logged: nothing is shown to the user and
                                    // the screen stays open with its input.
                                    Log.e(
                                        LOG_TAG,
                                        "Error while CaloriesRecipeRequest failure. ",
                                        exception
                                    )
                                }
                            })
                    else API.getInstance()
                        .asyncCallRequest(
                            CaloriesRecipeSaveRequest(
                                "",
                                "POST",
                                mRecipeSave
                            ),
                            object : API.OnAPIAsyncResponse<FoodSearchData?> {
                                // Create mode: the POST response is a single FoodSearchData, not a
                                // list.
                                override fun onAPIRequestSuccess(
                                    apiRequest: APIRequest<FoodSearchData?>,
                                    apiResponse: FoodSearchData?
                                ) {
                                    try {
                                        val activity = activity

                                        val mapper = ObjectMapper()
                                        if (ContextUtils.isNotFinishing(activity) && apiResponse != null) {
                                            val intent = Intent()
                                            intent.putExtra(
                                                "data",
                                                mapper.writeValueAsString(apiResponse)
                                            )
                                            // A response with no serving sizes throws here, and
                                            // the catch below logs it.
                                            intent.putExtra("unit", apiResponse.servingSizes[0].unit)
                                            if (apiResponse.servingSizes[0].servingWeight != null) {
                                                intent.putExtra(
                                                    "servingWeight",
                                                    apiResponse.servingSizes[0].servingWeight.toString()
                                                )
                                            } else {
                                                intent.putExtra(
                                                    "servingWeight",
                                                    CaloriesManager.SERVING_WEIGHT.toString()
                                                )
                                            }

                                            intent.putExtra(
                                                "numberOfServings",
                                                apiResponse.totalServings.toString()
                                            )
                                            // The result is set on parent, while the object
                                            // finished is the fragment's current activity.
                                            parent!!.setResult(Activity.RESULT_OK, intent)
                                            activity!!.finish()
                                        }
                                    } catch (e: Exception) {
                                        Log.e(
                                            LOG_TAG,
                                            "Error while executing CaloriesRecipeRequest POST success response. ",
                                            e
                                        )
                                    }
                                }

                                override fun onAPIRequestFailure(
                                    apiRequest: APIRequest<FoodSearchData?>,
                                    exception: APIException?
                                ) {
                                    // As in edit mode, a failed create is only logged.
                                    Log.e(
                                        LOG_TAG,
                                        "Error while CaloriesRecipeRequest failure. ",
                                        exception
                                    )
                                }
                            })
                }
            }
        }
    }
    
    /**
     * The binding is cleared here, so any view access after onDestroy throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
