/*
 * Builds a FoodSearchData from a form of brand, item name, serving size and servings count, then
 * opens a NutritionCaloriesFragment with it through the host AddRecipeItemsActivity. The form's
 * binding lives only between onCreateView and onDestroyView, so save must run while the view
 * exists. save checks the fields in order and stops with a single alert at the first required one
 * that is empty.
 */
package com.tellalio.android.argus.calories.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.ServingSizeData
import com.tellalio.android.argus.calories.activity.AddRecipeItemsActivity
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.databinding.FragmentFoodItemsBinding
import com.tellalio.android.argus.utils.DialogUtils

class CaloriesFoodItemsFragment : BaseFragment(), OnSaveListener {

    private var _binding: FragmentFoodItemsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    private lateinit var dialogUtils: DialogUtils
    private val mBarcode = ""

    companion object {
        private const val LOG_TAG = "CaloriesFoodItemsFragment"

        fun newInstance(): CaloriesFoodItemsFragment {
            return CaloriesFoodItemsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFoodItemsBinding.inflate(inflater, container, false)
        val view = binding.root

        // save uses dialogUtils for its alerts, so it depends on this line having run first.
        dialogUtils = DialogUtils(activity)

        return view
    }

    /**
     * The save and progressBar arguments are not used here; the result goes to the host activity.
     */
    override fun save(save: TextView, progressBar: ProgressBar) {
        val data = FoodSearchData()
        // Brand is optional; a blank field leaves data.brand at its default.
        if (binding.cellBrandName.text.isNotEmpty()) {
            data.brand = binding.cellBrandName.text.toString()
        }

        if (binding.cellItemName.text.isEmpty()) {
            dialogUtils.showAlertDialog(
                getString(R.string.enter_food_name), parent
            )
            return
        } else if (binding.cellItemName.text.isNotEmpty()) {
            data.name = binding.cellItemName.text.toString()
        }

        if (binding.cellServingSize.text.isEmpty()) {
            dialogUtils.showAlertDialog(
                getString(R.string.enter_servings_size), parent
            )
            return
        } else if (binding.cellServingSize.text.isNotEmpty()) {
            val text = binding.cellServingSize.text.toString()
            if (text.isEmpty()) {
                dialogUtils.showAlertDialog(
                    getString(R.string.serving_size_format), parent
                )
                return
            }
            // The whole serving size text becomes the unit of a one-entry list, so "1 cup" gives
            // one ServingSizeData whose unit is "1 cup".
            val servingSizes = mutableListOf<ServingSizeData>()
            val e = ServingSizeData()
            e.unit = String.format("%s", text)
            servingSizes.add(e)
            data.servingSizes = servingSizes
        }

        // Servings per container is only checked for being non-empty; its value is not copied into
        // data.
        if (binding.cellServingCount.text.isEmpty()) {
            dialogUtils.showAlertDialog(
                getString(R.string.servings_per_container), parent
            )
            return
        }

        if (mBarcode.length > 1) {
            data.barCode = mBarcode
        }

        (activity as AddRecipeItemsActivity).push(
            NutritionCaloriesFragment.newInstance(data), true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; any later binding access throws.
        _binding = null
    }
}
