/*
 * Collects the nutrient values typed into tagged input fields, converts each one through
 * CaloriesManager against the stored nutrition info, attaches them to the food record and POSTs
 * that record to the food endpoint. save, from OnSaveListener, is the entry point. On success the
 * API callback opens EditEntryActivity for the returned id. onActivityResult then takes that
 * screen's serialized food and serving details, sets them as the host activity's result and
 * finishes it. mapFood must be set through newInstance or setFoodData before save runs. The save
 * view and progress bar trade places while the request is pending and trade back in either
 * callback if the activity is still alive.
 */
package com.tellalio.android.argus.calories.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CaloriesNutritionData
import com.tellalio.android.argus.api.model.CaloriesNutritionModel
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.ServingSizeData
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.CaloriesFoodDetailRequest
import com.tellalio.android.argus.calories.activity.EditEntryActivity
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.Log
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.util.HashMap

class NutritionCaloriesFragment : BaseFragment(), OnSaveListener {

    /**
     * Nutrient definitions read on each save; each entry's key is also the view tag of its input
     * field and the key into the info map.
     */
    private lateinit var nutritionData: List<CaloriesNutritionData>
    lateinit var caloriesNutrition: CaloriesNutritionModel
    /**
     * Food record being edited and the request body; it is only assigned by setFoodData with a
     * non-null value, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mapFood: FoodSearchData
    /**
     * The three serving fields are filled in onActivityResult from the returned extras and
     * forwarded in the result intent; they stay null until a result with a "unit" extra arrives.
     */
    var servingWeight: String? = null
    /**
     * Created in onCreateView; save dereferences it with !!, so save must run after the view
     * exists.
     */
    private var dialogUtils: DialogUtils? = null
    var servingUnit: String? = null
    var numberOfServings: String? = null

    /**
     * A null argument is ignored, leaving mapFood uninitialized.
     */
    fun setFoodData(foodData: FoodSearchData?) {
        if (foodData != null) {
            mapFood = foodData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_edit_nutrition, null)
        dialogUtils = DialogUtils(activity)
        return view
    }

    /**
     * Only nutrients that have a tagged field in this view are read. An empty calories field, or
     * any filled field that does not parse as a Double, shows an alert and returns before anything
     * is sent. Empty fields for other nutrients are skipped, so the map holds only filled entries.
     */
    override fun save(save: TextView, progressBar: ProgressBar?) {

        caloriesNutrition = CaloriesManager.readNutritionData(parent)
        nutritionData = caloriesNutrition.nutritions
        val info = caloriesNutrition.info
        val map: HashMap<String, Double> = HashMap<String, Double>()
        for (i in nutritionData.indices) {
            if (requireView().findViewWithTag<View>(nutritionData[i].key) != null) {
                val editText = requireView().findViewWithTag<EditText>(
                    nutritionData[i].key
                )
                if (nutritionData[i].key.equals(
                        CaloriesManager.CALORIES,
                        ignoreCase = true
                    )
                ) {
                    if (editText.text.length == 0) {
                        dialogUtils!!.showAlertDialog(
                            this.getString(R.string.add_calories),
                            parent
                        )
                        return
                    }
                }
                if (editText.text.length > 0) {
                    // For example, "12.5" gives 12.5, while "12,5" or "abc" give null and lead to
                    // the error dialog.
                    val myNumber = editText.text.toString().toDoubleOrNull()
                    if (myNumber == null) {
                        dialogUtils!!.showAlertDialog(
                            this.getString(R.string.error),
                            parent
                        )
                        return
                    }
                    // The typed number is converted together with the info entry for the same key,
                    // and the result is stored under that key.
                    val data: Double? = CaloriesManager.getCaloriesInfoData(
                        myNumber,
                        info[nutritionData[i].key]
                    )
                    map[nutritionData[i].key] = data!!
                }
            }
        }
        mapFood.setNutrition(map)
        // With the save view gone it can't be tapped again until one of the callbacks restores it.
        progressBar?.visibility = View.VISIBLE
        save.visibility = View.GONE
        caloriesFoodDetailRequest("v2/food/", save, progressBar)
    }

    private fun caloriesFoodDetailRequest(
        url: String,
        save: TextView,
        progressBar: ProgressBar?
    ) {
        // The request is a POST whose body is mapFood, which now carries the collected nutrition
        // map.
        val request = CaloriesFoodDetailRequest(url, "POST", mapFood)
        API.getInstance()
            .asyncCallRequest(
                request,
                object : API.OnAPIAsyncResponse<FoodSearchData?> {
                    override fun onAPIRequestSuccess(
                        request: APIRequest<FoodSearchData?>,
                        response: FoodSearchData?
                    ) {
                        // The callback can arrive after the activity is finishing; then nothing
                        // happens, including restoring the save view.
                        if (ContextUtils.isNotFinishing(activity)) {
                            val parent: Context = parent
                            val intent = Intent(
                                parent,
                                EditEntryActivity::class.java
                            )
                            intent.putExtra("type", "food")
                            if (response != null) {
                                // The id extra is only added for a non-null response, so
                                // EditEntryActivity may start without it.
                                intent.putExtra("id", response.getId())
                            }
                            // RESULT_CODE is the request code that onActivityResult matches to
                            // recognise this screen's answer.
                            startActivityForResult(intent, RESULT_CODE)
                            progressBar?.visibility = View.GONE
                            save.visibility = View.VISIBLE
                            CleverTapEventsLogger().logEvent(
                                "Calories - Meal Created"
                            )
                        }
                    }

                    override fun onAPIRequestFailure(
                        request: APIRequest<FoodSearchData?>,
                        exception: APIException
                    ) {
                        if (ContextUtils.isNotFinishing(activity)) {
                            val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
                            alertDialogBuilder.setTitle(getString(R.string.error))
                            // The exception's text is appended after the error_message_text
                            // resource, followed by ")."
                            val errorMessageText =
                                java.lang.String.format(
                                    getString(R.string.error_message_text) + " %s).",
                                    exception.toString()
                                )
                            alertDialogBuilder.setMessage(errorMessageText).setPositiveButton(
                                getString(com.tellalio.android.argus.core.R.string.action_ok)
                            ) { dialogInterface, i -> dialogInterface.cancel() }
                            val alertDialog: AlertDialog = alertDialogBuilder.create()
                            alertDialog.show()
                            progressBar?.visibility = View.GONE
                            save.visibility = View.VISIBLE
                        }
                    }
                })
    }

    /**
     * Acts only on its own request code with RESULT_OK and a non-null "data" extra; in every other
     * case the host activity keeps running unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intentResult: Intent?) {
        super.onActivityResult(requestCode, resultCode, intentResult)
        if (requestCode == RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val resultIntent = Intent()
                // The same mapper parses the returned food JSON and serializes it again for the
                // result.
                val objectMapper = ObjectMapper()
                try {
                    if (intentResult!!.getStringExtra("data") != null) {
                        val selectedFood: FoodSearchData =
                            objectMapper.readValue(
                                intentResult.getStringExtra("data"),
                                FoodSearchData::class.java
                            )
                        // Serving details are rebuilt only when a "unit" extra is present. For
                        // example, a "numberOfServings" of "2" sets 2.0 on the food; otherwise the
                        // fields keep their earlier values and are forwarded as they are.
                        if (intentResult.getStringExtra("unit") != null) {
                            servingUnit = intentResult.extras?.getString("unit")
                            servingWeight = intentResult.extras?.getString("servingWeight")
                            numberOfServings =
                                intentResult.extras?.getString("numberOfServings")
                            selectedFood.servingSize = ServingSizeData()
                            selectedFood.servingSize?.unit = servingUnit
                            selectedFood.servingSize?.servingWeight = servingWeight
                            selectedFood.numberOfServings = numberOfServings!!.toDouble()
                        }
                        resultIntent.putExtra(
                            "data", objectMapper.writeValueAsString(
                                selectedFood
                            )
                        )
                        resultIntent.putExtra("unit", servingUnit)
                        resultIntent.putExtra("servingWeight", servingWeight)
                        resultIntent.putExtra("numberOfServings", numberOfServings)
                        // Setting the result and finishing the host activity hands the edited food
                        // back to whatever started that activity.
                        val activity: FragmentActivity = requireActivity()
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()
                    }
                } catch (e: IOException) {
                    Log.e(
                        LOG_TAG,
                        "Exception while handling onActivityResult: ", e
                    )
                }
            }
        }
    }

    companion object {
        fun newInstance(data: FoodSearchData?): NutritionCaloriesFragment {
            val fragment = NutritionCaloriesFragment()
            fragment.setFoodData(data)
            return fragment
        }

        private const val LOG_TAG = "NutritionCaloriesFragment"
        /**
         * Request code 1009 is used when starting EditEntryActivity.
         */
        const val RESULT_CODE: Int = 1009
    }
}
