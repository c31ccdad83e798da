/*
 * Hosts the recipe and food editors and picks the first fragment from the intent extras. An
 * existing recipe arrives as JSON and opens CaloriesRecipeFragment in edit mode. A DataWrapper
 * list opens the same fragment in create mode. A food flag opens CaloriesFoodItemsFragment. With
 * no usable extras, RecipesItemFragment is pushed. The toolbar save button hands off to whichever
 * fragment is active, if it implements OnSaveListener.
 */
package com.tellalio.android.argus.calories.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.api.model.DataWrapper
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.calories.fragment.CaloriesFoodItemsFragment
import com.tellalio.android.argus.calories.fragment.CaloriesRecipeFragment
import com.tellalio.android.argus.calories.fragment.OnSaveListener
import com.tellalio.android.argus.calories.fragment.RecipesItemFragment
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityAddRecipeItemsBinding
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException

/**
 * Activity that hosts the recipe and food editing fragments.
 */
class AddRecipeItemsActivity : BaseFragmentActivity() {

    /**
     * Set to true once fetchExtrasData has pushed a fragment, so onCreate knows it must not also
     * push RecipesItemFragment.
     */
    private var flagHandled = false
    /**
     * Holds the recipe items taken from the extras, and each fragment receives its own copy of
     * them.
     */
    private lateinit var mDataRecipeItems: MutableList<FoodSearchData>

    private lateinit var binding: ActivityAddRecipeItemsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddRecipeItemsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
        mDataRecipeItems = ArrayList()
        binding.mainMenuToolbars.setBackgroundColor(ContextCompat.getColor(this, R.color.fitnessbuddy_blue))
        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.BLACK)
        // Has to run after the binding is inflated, because it writes the toolbar title, and
        // before the flagHandled check below, which reads its result.
        fetchExtrasData()
        // The progress bar is handed to the fragment's save call so the fragment can show progress
        // while it saves.
        val bar = findViewById<ProgressBar>(com.tellalio.android.argus.R.id.progressView)
        binding.btnCaloriesAdd.text = getString(com.tellalio.android.argus.R.string.save)
        // A click does nothing when the active fragment does not implement OnSaveListener.
        binding.btnCaloriesAdd.setOnClickListener(View.OnClickListener {
            if (activeFragment is OnSaveListener) {
                val activeFragment = activeFragment as OnSaveListener?
                activeFragment!!.save(binding.btnCaloriesAdd, bar)
            }
        })
        if (!flagHandled) {
            push(RecipesItemFragment.newInstance())
        }
        initBackArrow()
    }

    /**
     * With no extras, nothing is pushed and flagHandled stays false. Branches are tried in order:
     * recipe=true reads a JSON "data" string, then food=false reads a Serializable "data", and
     * otherwise food=true opens the food editor.
     */
    private fun fetchExtrasData() {
        val exdata = intent.extras
        if (exdata != null) {
            val recipe = intent.getBooleanExtra("recipe", false)
            if (recipe) {
                val mapper = ObjectMapper()
                try {
                    // When parsing throws, the exception is logged and flagHandled is never set.
                    // onCreate then falls back to RecipesItemFragment.
                    val data = mapper.readValue(exdata.getString("data"), FoodSearchData::class.java)
                    mDataRecipeItems = data.foods
                    binding.activityWithFragmentToolbarTextview.text = getString(com.tellalio.android.argus.R.string.edit_recipe)
                    flagHandled = true
                    val fragment = CaloriesRecipeFragment.newInstance()
                    fragment.name = data.name
                    fragment.recipeId = data.id
                    // A null totalServings leaves the fragment's servings at its default. A value
                    // such as 4 is passed on as the string "4".
                    if (data.totalServings != null) {
                        fragment.servings = data.totalServings.toString()
                    }
                    fragment.dataRecipeItems = ArrayList(mDataRecipeItems)
                    fragment.isEditMode = true
                    push(fragment)
                } catch (e: IOException) {
                    Log.e(LOG_TAG, "IOException while handling bundle extra data: ", e)
                }
            } else if (!intent.getBooleanExtra("food", false)) {
                // This branch expects the "data" extra to be a DataWrapper, and its list may be
                // null. For example, a wrapper holding 3 foods yields a create-mode recipe that
                // starts with those 3 items.
                val data = intent.getSerializableExtra("data") as DataWrapper
                val fragment = CaloriesRecipeFragment.newInstance()
                if (data.list != null) {
                    mDataRecipeItems.addAll(data.list)
                }
                flagHandled = true
                fragment.dataRecipeItems = ArrayList(mDataRecipeItems)
                fragment.isEditMode = false
                push(fragment)
            } else if (intent.getBooleanExtra("food", false)) {
                binding.activityWithFragmentToolbarTextview.text = getString(com.tellalio.android.argus.R.string.edit_food)
                push(CaloriesFoodItemsFragment.newInstance())
                flagHandled = true
            }
        }
    }

    private fun initBackArrow() {
        // The back arrow closes the whole activity, whatever fragments are on the stack.
        val ibBack = binding.mainMenuToolbars.findViewById<View>(com.tellalio.android.argus.R.id.activity_with_fragment_arrow) as CenteredCustomFontView
        ibBack.text = MaterialDesignIconMap.getInstance().get("arrow_left")
        ibBack.setOnClickListener {
            finish()
        }
    }

    companion object {
        private const val LOG_TAG = "AddRecipeItemsActivity"
    }
}
