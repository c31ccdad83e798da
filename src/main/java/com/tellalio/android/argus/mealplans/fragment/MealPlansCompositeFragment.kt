/*
 * Hosts two child containers, one for meal plans and one for recipes, and switches between them
 * with a two-tab header. On view creation it registers a local receiver for "SELECTED_MEAL_EVENT",
 * caches views from the binding, subscribes to the user profile, styles the meal plans tab and
 * places a MealPlansFragment. setupCurrentFragment is the shared entry point for the broadcast,
 * the profile and the meal plans tab. It shows the plan list when no plan id is given and a
 * MealPlanDetailFragment otherwise. Two companion flags remember which children were already
 * placed; they are reset in onDestroyView and on each profile emission that carries a selected
 * plan.
 */
package com.tellalio.android.argus.mealplans.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.tellalio.android.argus.R
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.databinding.FragmentMealPlansCompositeBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.mealplans.activity.MealPlansRecipeActivity
import com.tellalio.android.argus.mealplans.details.MealPlanDetailFragment
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView

class MealPlansCompositeFragment : BaseFragment() {

    companion object {
        /**
         * Plan index handed to MealPlansFragment whenever isCalorieMama() returns false.
         */
        private const val IHR_DEFAULT_PLAN_INDEX = 8
        private const val SHOW_RECIPES = "ShowRecipes"
        private const val SHOW_TEST = "ShowTest"
        /**
         * Read in onCreateView, but neither factory below writes it, so showOverlay is false
         * unless the arguments gain this key elsewhere.
         */
        private const val SHOW_OVERLAY = "ShowOverlay"
        /**
         * Companion scope means one value shared by every instance. True means the default plan
         * list was already placed by setupCurrentFragment, so a later empty id leaves the current
         * child alone.
         */
        private var mealPlanfragmentCalled = false

        /**
         * Leaves arguments null, so showRecipes, showTest and showOverlay all fall back to false
         * in onCreateView.
         */
        @JvmStatic
        fun newInstance() = MealPlansCompositeFragment()

        /**
         * With shouldShowRecipes true, showMealPlanPlanOnLaunch opens the recipes tab right after
         * placing the plan list.
         */
        @JvmStatic
        fun newInstance(
            shouldShowRecipes: Boolean,
            shouldShowTest: Boolean
        ): MealPlansCompositeFragment {
            val fragment =
                MealPlansCompositeFragment()
            val bundle = Bundle()
            bundle.putBoolean(SHOW_RECIPES, shouldShowRecipes)
            bundle.putBoolean(SHOW_TEST, shouldShowTest)
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Also shared by all instances; once true, later recipe tab taps reuse the RecipesFragment
         * already in the recipe container instead of replacing it.
         */
        private var recipefragmentCalled = false
    }

    /**
     * Copied from arguments in onCreateView; the meal plans tap also sets showRecipes to false.
     */
    private var showRecipes: Boolean = false
    private var showTest: Boolean = false
    private var showOverlay: Boolean = false

    /**
     * Null until onViewCreated assigns them from the binding; the !! dereferences in the private
     * methods depend on that.
     */
    var mealPlansButton: TextView? = null
    var recipesButton: TextView? = null
    var mealPlansView: RelativeLayout? = null
    var recipesView: RelativeLayout? = null
    var layout: LinearLayout? = null
    var recipes: CenteredCustomFontView? = null

    var mealPlansContainer: FrameLayout? = null
    var recipeContainer: FrameLayout? = null

    private var _binding: FragmentMealPlansCompositeBinding? = null
    /**
     * Throws if used before onCreateView has inflated the binding.
     */
    private val binding
        get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMealPlansCompositeBinding.inflate(inflater, container, false)
        // getBoolean gives false for a missing key, and the elvis covers a null arguments bundle.
        showRecipes = arguments?.getBoolean(SHOW_RECIPES) ?: false
        showTest = arguments?.getBoolean(SHOW_TEST) ?: false
        showOverlay = arguments?.getBoolean(SHOW_OVERLAY) ?: false

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so events are handled only while this view
        // exists.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(
                mMessageReceiver,
                IntentFilter("SELECTED_MEAL_EVENT")
            )
        // These assignments must come before the three calls below, which dereference the cached
        // views with !!.
        mealPlansButton = binding.mealPlansButton
        recipesButton = binding.recipesButton
        mealPlansView = binding.mealPlansView
        recipesView = binding.recipesView
        layout = binding.layout_2
        recipes = binding.recipes
        mealPlansContainer = binding.activityWithMealplanFragmentContainer
        recipeContainer = binding.activityWithRecipeFragmentContainer

        // retrieveProfile may call setupCurrentFragment whenever the profile emits; the two calls
        // after it style the meal plans tab and place the initial plan list.
        retrieveProfile()
        mealPlansSelected()
        showMealPlanPlanOnLaunch()

        // Restyles only if the tab is not already selected. Clearing showRecipes makes
        // setupCurrentFragment(null) show the meal plan container, and it places a new default
        // list only if mealPlanfragmentCalled is false.
        binding.mealPlansButton.setOnClickListener {
            if (!binding.mealPlansButton.isSelected) {
                mealPlansSelected()
            }
            showRecipes = false
            setupCurrentFragment(null)
        }

        recipesButton!!.setOnClickListener {
            showRecipesPage()
        }


        // Opens a separate activity rather than switching the child fragment.
        recipes!!.setOnClickListener {
            MealPlansRecipeActivity.start(requireActivity())
        }

        binding.cross.text = ArgusIconMap.getInstance().get("close")
        // Closing finishes the whole host activity, not just this fragment.
        binding.cross.setOnClickListener {
            requireActivity().finish()
        }

    }

    /**
     * Restyling is the mirror of mealPlansSelected and is skipped when the recipes tab is already
     * selected. The container swap at the end always runs.
     */
    private fun showRecipesPage() {

        if (!recipesButton!!.isSelected) {
            mealPlansButton!!.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            recipesButton!!.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.text_color
                )
            )
            recipesButton!!.isSelected = true
            recipesView!!.setBackgroundResource(com.tellalio.android.argus.core.R.drawable.extra_rounded_premium_btn)
            // Tints the rounded drawable set on the line above to white.
            UiUtils.changeDrawableBackground(recipesView as View, activity, R.color.white)
            mealPlansView!!.setBackgroundResource(0)
            mealPlansView!!.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.transparent
                )
            )
            mealPlansButton!!.setBackgroundResource(0)
            mealPlansButton!!.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.transparent
                )
            )
            mealPlansButton!!.isSelected = false
        }

        // Adds RecipesFragment only on the first visit since the flag was last reset, so its state
        // survives tab switches.
        if (!recipefragmentCalled) {
            recipefragmentCalled = true
            showFragment(
                RecipesFragment.newInstance(true),
                R.id.activity_with_recipe_fragment_container
            )
        }
        mealPlansContainer!!.visibility = View.GONE
        recipeContainer!!.visibility = View.VISIBLE
    }

    /**
     * A missing or empty MEAL_PLAN_ID takes the list path in setupCurrentFragment.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val currentIndex = intent.getStringExtra("MEAL_PLAN_ID")

            setupCurrentFragment(currentIndex)
        }
    }

    /**
     * First chooses the child, then sets visibility. For example, id "abc" replaces the meal plan
     * container with a detail fragment and clears mealPlanfragmentCalled, so a later null call
     * rebuilds the list. For null with the flag already true, only visibility changes.
     */
    private fun setupCurrentFragment(currentIndex: String?) {
        Log.d("setupCurrentFragment: $currentIndex")

        if (TextUtils.isEmpty(currentIndex)) {
            if (!mealPlanfragmentCalled) {
                mealPlanfragmentCalled = true
                if (showOverlay) {
                    showFragment(
                        MealPlansFragment.newInstance(getDefaultPlanIndex(), showOverlay),
                        R.id.activity_with_mealplan_fragment_container
                    )
                } else {
                    showFragment(
                        MealPlansFragment.newInstance(getDefaultPlanIndex()),
                        R.id.activity_with_mealplan_fragment_container
                    )
                }
            }
            // When showRecipes is false, the block below sets these two views the other way again.
            layout!!.visibility = View.VISIBLE
            recipes!!.visibility = View.GONE
        } else {
            mealPlanfragmentCalled = false
            showFragment(
                MealPlanDetailFragment.newInstance(
                    currentIndex,
                    true
                ), R.id.activity_with_mealplan_fragment_container
            )
        }
        // In meal plans mode the header layout is hidden and the recipes icon view is shown with
        // the "knowledge_base" glyph. In recipes mode both are hidden and the close button is
        // shown.
        if (!showRecipes) {
            mealPlansContainer!!.visibility = View.VISIBLE
            recipeContainer!!.visibility = View.GONE
            layout!!.visibility = View.GONE
            recipes!!.visibility = View.VISIBLE
            recipes!!.text = ArgusIconMap.getInstance().get("knowledge_base")
            recipes!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        } else {
            mealPlansContainer!!.visibility = View.GONE
            recipeContainer!!.visibility = View.VISIBLE
            layout!!.visibility = View.GONE
            recipes!!.visibility = View.GONE
            binding.cross.visibility = View.VISIBLE
        }
    }

    /**
     * isCalorieMama() returns false, so this yields IHR_DEFAULT_PLAN_INDEX (8).
     */
    private fun getDefaultPlanIndex(): Int {
        return when (isCalorieMama()) {
            true -> {
                0
            }
            false -> {
                IHR_DEFAULT_PLAN_INDEX
            }
        }
    }

    /**
     * replace removes whatever child holds that container. The commit runs synchronously and does
     * not throw after state is saved, so the change can be lost if the state is restored.
     */
    private fun showFragment(mealPlansFragment: Fragment, id: Int) {
        childFragmentManager.beginTransaction()
            .replace(id, mealPlansFragment).commitNowAllowingStateLoss()
    }

    /**
     * Posting defers the check until after attachment; if the child still has no view by then,
     * nothing is set.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        Handler().post {
            // Mark the attached child as visible once its view exists
            if (childFragment.view != null) childFragment.setUserVisibleHint(true)
        }
    }

    /**
     * Uses the Boolean overload of MealPlansFragment.newInstance and does not set
     * mealPlanfragmentCalled, so a later setupCurrentFragment(null) replaces this child.
     */
    private fun showMealPlanPlanOnLaunch() {
        Log.d("MealPlansCompositeFragment showMealPlanPlanOnLaunch")

        val mealPlansFragment = MealPlansFragment.newInstance(showTest)
        showFragment(mealPlansFragment, R.id.activity_with_mealplan_fragment_container)
        if (!showRecipes) {
            mealPlansContainer!!.visibility = View.VISIBLE
            recipeContainer!!.visibility = View.GONE
        } else {
            mealPlansContainer!!.visibility = View.GONE
            recipeContainer!!.visibility = View.VISIBLE
            showRecipesPage()
        }
    }


    private fun retrieveProfile() {
        // On each emission with a non-null selectedMealPlan, both flags are reset so
        // setupCurrentFragment places fresh children. The isAdded check covers emissions that
        // arrive after the fragment left its activity.
        TestProfileRepositoryImpl.getUser().subscribe({ profile ->
            profile.selectedMealPlan?.also {
                mealPlanfragmentCalled = false
                recipefragmentCalled = false
                if (activity != null && isAdded) setupCurrentFragment(it)

            }
        }, logOnError).disposeOnDetach()

    }


    /**
     * Marks meal plans as the selected tab: dark text and a white rounded background on it, white
     * text and transparent backgrounds on recipes.
     */
    private fun mealPlansSelected() {
        mealPlansButton!!.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        recipesButton!!.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        mealPlansView!!.setBackgroundResource(com.tellalio.android.argus.core.R.drawable.extra_rounded_premium_btn)
        UiUtils.changeDrawableBackground(mealPlansView as View, activity, R.color.white)
        mealPlansButton!!.isSelected = true
        recipesView!!.setBackgroundResource(0)
        recipesView!!.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.transparent
            )
        )
        recipesButton!!.setBackgroundResource(0)
        recipesButton!!.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.transparent
            )
        )
        recipesButton!!.isSelected = false
    }

    /**
     * Resets the shared flags so the next view of any instance places its children again, then
     * removes the receiver registered in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recipefragmentCalled = false
        mealPlanfragmentCalled = false

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mMessageReceiver)
    }

    /**
     * Always false, which makes getDefaultPlanIndex return the IHR index.
     */
    private fun isCalorieMama(): Boolean {
        return false
    }
}
