/*
 * Loads the user's recipes with a GET CaloriesRecipeRequest and lists them in a ListView whose
 * header holds the add button and a progress indicator. The adapter reads straight from the
 * recipes field, so the API callback refills that list and then notifies the adapter. A row tap
 * turns the ListView position into an index into recipes and pushes a prefilled
 * CaloriesRecipeFragment in edit mode. The binding lives from onCreateView to onDestroyView, and
 * the API callbacks check it before touching any view.
 */
package com.tellalio.android.argus.calories.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CaloriesFoodSearchModel
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.CaloriesRecipeRequest
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.calories.common.CalorieFoodItemWrapper
import com.tellalio.android.argus.databinding.CellChildRecentListBinding
import com.tellalio.android.argus.databinding.FragmentSearchRecipeBinding
import com.tellalio.android.argus.databinding.FragmentSelectFoodBinding
import com.tellalio.android.argus.utils.Log

/**
 * The user's recipes (v2/data/recipes): tapping one opens it for editing, the add button starts a
 * new one. Shown by AddRecipeItemsActivity.
 */
class RecipesItemFragment : BaseFragment() {

    private var _binding: FragmentSelectFoodBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Inflated against lvSelect for its layout params but not attached to it; it joins the list
     * only through addHeaderView.
     */
    private lateinit var header: FragmentSearchRecipeBinding
    /**
     * The adapter is built on this same list instance, so changes to it show up after
     * notifyDataSetChanged.
     */
    private val recipes = ArrayList<FoodSearchData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectFoodBinding.inflate(inflater, container, false)
        header = FragmentSearchRecipeBinding.inflate(inflater, binding.lvSelect, false)
        // Passing false for isSelectable means a tap on the header fires no item click, so only
        // recipe rows reach openRecipe.
        binding.lvSelect.addHeaderView(header.root, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resource id is 0 because getView is overridden and builds each row from
        // CellChildRecentListBinding itself.
        val adapter = object : ArrayAdapter<FoodSearchData>(requireContext(), 0, recipes) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is rebound instead of inflated again.
                val cell = if (convertView == null) CellChildRecentListBinding.inflate(layoutInflater, parent, false)
                else CellChildRecentListBinding.bind(convertView)
                // The shared cell layout also has no-result and progress parts, which recipe rows
                // keep hidden.
                cell.noResult.visibility = View.GONE
                cell.progressLayout.visibility = View.GONE
                CalorieFoodItemWrapper(cell.root, context, false).populateFrom(recipes[position])
                return cell.root
            }
        }
        binding.lvSelect.adapter = adapter
        binding.lvSelect.setOnItemClickListener { _, _, position, _ ->
            val index = position - binding.lvSelect.headerViewsCount
            if (index in recipes.indices) openRecipe(recipes[index])
        }
        header.addRecipe.setText(R.string.recipes_cta)
        header.addRecipe.setOnClickListener { parent?.push(CaloriesRecipeFragment.newInstance(), true) }
        header.progressView.visibility = View.VISIBLE
        API.getInstance().asyncCallRequest(CaloriesRecipeRequest("", "GET"), object : API.OnAPIAsyncResponse<CaloriesFoodSearchModel> {
            override fun onAPIRequestSuccess(request: APIRequest<CaloriesFoodSearchModel>, response: CaloriesFoodSearchModel?) {
                // The response can arrive after the view is destroyed; in that case it is dropped
                // and recipes is left unchanged.
                if (_binding == null) return
                header.progressView.visibility = View.GONE
                recipes.clear()
                // Null data becomes an empty list, and null entries are removed.
                recipes.addAll(response?.data.orEmpty().filterNotNull())
                adapter.notifyDataSetChanged()
            }

            override fun onAPIRequestFailure(request: APIRequest<CaloriesFoodSearchModel>, exception: APIException) {
                Log.e(LOG_TAG, "Could not load recipes", exception)
                if (_binding != null) header.progressView.visibility = View.GONE
            }
        })
    }

    private fun openRecipe(recipe: FoodSearchData) {
        val fragment = CaloriesRecipeFragment.newInstance()
        // A null name becomes an empty string, and servings is set only when totalServings exists.
        // The foods are copied into a new ArrayList with the nulls removed.
        fragment.name = recipe.name ?: ""
        fragment.recipeId = recipe.id
        recipe.totalServings?.let { fragment.servings = it.toString() }
        fragment.dataRecipeItems = ArrayList(recipe.foods.orEmpty().filterNotNull())
        fragment.isEditMode = true
        parent?.push(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later API callbacks see null here and leave the views alone.
        _binding = null
    }

    companion object {
        private const val LOG_TAG = "RecipesItemFragment"

        @JvmStatic
        fun newInstance() = RecipesItemFragment()
    }
}
