/*
 * Runs the food home page: three data cards (meal plan, recipes, calories) plus three action
 * buttons that each launch another activity. Each resume fetches the user profile, and its arrival
 * in onRetrieved feeds setProfileData. That call derives the calorie goal and selected meal plan,
 * loads the plan title, and starts getAllCheckins. getAllCheckins binds the check-in sync service
 * and reads "consumedcalories" check-ins. setCheckinsArrays then filters them and calls
 * refreshData, which recomputes the daily total and rewrites every card's label map. A local
 * "checkin" broadcast repeats the check-in load, and asynchronous results touch the UI only while
 * _binding is non-null.
 */
package com.tellalio.android.argus.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.activity.GoalWeightSetupActivity
import com.tellalio.android.argus.calories.activity.NutritionActivity
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.common.UIUtility
import com.tellalio.android.argus.databinding.FragmentFoodpageBinding
import com.tellalio.android.argus.mealplans.activity.MealPlansActivity
import com.tellalio.android.argus.mealplans.service.MealPlansServiceImpl
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FoodPageFragment : BaseFragment(), UserProfileRetriever.UserRetrieveListener {
    private var _binding: FragmentFoodpageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so asynchronous callbacks test
     * _binding first.
     */
    private val binding get() = _binding!!
    private var showToolbar = true
    /**
     * Budget from CaloriesManager. Any value below 1 is treated as "no goal", which routes the
     * calories buttons to goal setup and keeps the calories card's call to action enabled.
     */
    private var calorieGoal = 0
    /**
     * Reset to 0 on every getCaloriesCheckinDetails call, then taken from the first calorie
     * check-in only.
     */
    private var dailyCalories = 0
    /**
     * Fixed when the fragment is created, and the check-in query range is computed from it.
     */
    private var currentDate = Date()
    /**
     * Raw results of the latest check-in query, cleared before each refill.
     */
    private val checkins: MutableList<CheckIn?> = ArrayList<CheckIn?>()
    /**
     * Check-ins of type "consumedcalories" taken from checkins. Only its first element is ever
     * read.
     */
    private val caloriesArray: MutableList<CheckIn?> = ArrayList<CheckIn?>()
    /**
     * Stays an empty profile until onRetrieved replaces it.
     */
    private var currentUserProfile = UserProfile()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            // A missing key also yields true, as do missing arguments.
            this.showToolbar = args.getBoolean(SHOW_TOOLBAR, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFoodpageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView, so broadcasts reach this receiver only
        // while the view exists.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(receiver, IntentFilter("checkin"));

        val foreColor = ContextCompat.getColor(requireContext(), R.color.white)
        val typeFace= Typeface.createFromAsset(context?.assets, "fonts/SanFranciscoDisplay-Medium.otf")
        // Locale.ROOT keeps the uppercasing independent of the device language.
        binding.foodPageTitle.text = getString(R.string.food_title).uppercase(Locale.ROOT)
        binding.foodPageTitle.setTypeface(typeFace, Typeface.BOLD)

        UIUtility.shared.setupActionButton(binding.foodlogButton, requireContext(), getString(R.string.food_log_title), foreColor)
        binding.foodlogButton.setOnClickListener {
            this.showCalories()
        }

        UIUtility.shared.setupActionButton(binding.mealPlansButton, requireContext(), getString(R.string.meal_plans_title), foreColor)
        binding.mealPlansButton.setOnClickListener {
            this.showMealPlans(false, false)
        }

        UIUtility.shared.setupActionButton(binding.recipesButton, requireContext(), getString(R.string.recipes_title), foreColor)
        binding.recipesButton.setOnClickListener {
            this.showMealPlans(true, false)
        }

        // Buttons are wired to their data frames before refreshData writes label maps into them.
        this.setupButtons()
        // Sets calorieGoal ahead of refreshData so the calories card reflects a goal on first
        // draw. caloriesArray is still empty here, so the daily total shows 0.
        this.retrieveProfile()

        this.refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters before the binding is cleared, so a late broadcast cannot start a reload for
        // a dead view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        val retriever = UserProfileRetriever()
        retriever.setRetrieveListener(this)
        // The subscription is disposed with the fragment, and the profile arrives in onRetrieved.
        disposeOnDestroy(retriever.retrieveCurrentProfile())
    }

    override fun onRetrieved(userProfile: UserProfile) {
        currentUserProfile = userProfile
        // Recomputes the goal and meal plan and triggers a fresh check-in load.
        this.setProfileData()
    }


    @Suppress("DEPRECATION")
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignores broadcasts unless the fragment is at least CREATED.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                getAllCheckins()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun refreshData() {
        // Must run first, because getFoodData reads dailyCalories, lastFoodName and
        // foodLastupdated set here.
        this.getCaloriesCheckinDetails()
        this.refreshMealPlanData()
        this.refreshRecipesData()
        this.refreshFoodData()
    }

    private fun setupButtons() {
        binding.bottomMealPlansButton.setDataButton(binding.flMealPlansButton)
        binding.bottomMealPlansButton.setOnClickListener {
            // The second flag is true only while no meal plan is selected.
            this.showMealPlans(false, !this.hasMealPlan)
        }

        binding.bottomRecipesButton.setDataButton(binding.flRecipesButton)
        binding.bottomRecipesButton.setOnClickListener {
            this.showMealPlans(true, false)
        }

        binding.caloriesButton.setDataButton(binding.flCaloriesButton)
        binding.caloriesButton.setOnClickListener {
            this.showCalories()
        }
    }

    private fun showMealPlans(shouldShowRecipes: Boolean, shouldShowTest: Boolean) {
        val mealPlansActivity = Intent(requireContext(), MealPlansActivity::class.java)
        // NEW_TASK is set on every launch from this fragment.
        mealPlansActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mealPlansActivity.putExtra("shouldShowRecipes", shouldShowRecipes)
        mealPlansActivity.putExtra("shouldShowTest", shouldShowTest)
        startActivity(mealPlansActivity)
    }

    private fun showCalories() {
        val calorieActivity: Intent
        // A goal of 0 opens GoalWeightSetupActivity, while a goal of 1800 opens NutritionActivity.
        if (this.calorieGoal < 1) {
            calorieActivity = Intent(requireContext(), GoalWeightSetupActivity::class.java)
        } else {
            calorieActivity = Intent(requireContext(), NutritionActivity::class.java)
        }
        calorieActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(calorieActivity)
    }

    private var hasMealPlan = false
    private var selectedMealPlan = ""
    private var selectedMealPlanTitle = ""
    private var lastFoodName = ""
    private var foodLastupdated = ""
    private fun setProfileData() {
        calorieGoal = CaloriesManager.getBudgetCalorie(currentUserProfile)

        // set meal plan data
        val selectedMealPlan = this.currentUserProfile.getSelectedMealPlan()
        // A null selection leaves the previous meal plan state untouched, while an empty string
        // clears it.
        if (selectedMealPlan != null) {
            if (selectedMealPlan.isNotEmpty()) {
                this.hasMealPlan = true
                this.selectedMealPlan = selectedMealPlan
            } else {
                this.hasMealPlan = false
                this.selectedMealPlan = ""
            }
        }

        val mealPlanService = MealPlansServiceImpl.getInstance(context)
        // Looks up the selected plan id, which may be empty. The safe calls skip subscribing when
        // the service returns null.
        mealPlanService.getMealPlanById(this.selectedMealPlan, currentUserProfile)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { mealPlan ->
                    if (mealPlan != null) {
                        Log.d("meal plan data")
                        if (mealPlan.title != null) {
                            val title = mealPlan.title
                            Log.d("meal plan title: $title")
                            this.selectedMealPlanTitle = title!!
                            // The result can arrive after the view is gone, so only the card
                            // refresh is guarded, not the field update.
                            if (_binding != null) this.refreshMealPlanData()
                        }
                    }
                },
                { e ->
                    println("Failed to get Meal Plan: ${e.message}")
                    // Clears the plan state without redrawing. The next refreshData then shows the
                    // unselected card.
                    this.hasMealPlan = false
                    this.selectedMealPlan = ""
                }
            )

        // Runs at once, in parallel with the meal plan lookup rather than after it.
        this.getAllCheckins()
    }

    private fun getAllCheckins() {
        // Each call creates and binds its own helper on the application context.
        val checkinsSyncServiceConnectionHelper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
        checkinsSyncServiceConnectionHelper.setOnServiceReadyListener { checkinsSyncService, _ ->
            checkinsSyncService!!.queryCheckInsByTypeAsynchronously("consumedcalories", null, CaloriesManager.countTimeStampInDays(currentDate.time, null)) { iCheckInsCursor ->
                if (iCheckInsCursor != null) {
                    // drop check-ins loaded by an earlier query
                    this.checkins.clear()
                    // The finally block closes the cursor and rebuilds the arrays even if reading
                    // a row throws, keeping whatever rows were added before the failure.
                    try {
                        if (iCheckInsCursor.count > 0) {
                            for (i in 0 until iCheckInsCursor.count) {
                                val iCheckIn = iCheckInsCursor.getObjectAtPosition(i)

                                if (iCheckIn != null) {
                                    val primaryVals = iCheckIn.primaryValues
                                    val secondaryVals = iCheckIn.secondaryValues
                                    // Builds a CheckIn from the cursor object's primary and
                                    // secondary values, and null rows are skipped.
                                    val checkin = CheckIn(primaryVals, secondaryVals)
                                    this.checkins.add(checkin)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        if (!iCheckInsCursor.isClosed) {
                            iCheckInsCursor.close()
                        }

                        Log.d("Completed calories checkins")
                        this.setCheckinsArrays()
                    }
                }
                // Unbinds after every query result, including a null cursor.
                checkinsSyncServiceConnectionHelper.unbindService()
            }
        }
        checkinsSyncServiceConnectionHelper.bindService()
    }

    private fun setCheckinsArrays() {
        try {
            this.caloriesArray.clear()
            for (checkin in checkins) {
                if (checkin != null) {
                    // Only check-ins whose type is "consumedcalories" pass into caloriesArray.
                    if ("consumedcalories" == "consumedcalories" && checkin.type == "consumedcalories") {
                        this.caloriesArray.add(checkin)
                    }
                }

            }
        } finally {
            Log.d("Completed setting of calories array")
            // Redraws all cards after each rebuild, but only while the view exists.
            if (_binding != null) this.refreshData()
        }
    }

    private fun getCaloriesCheckinDetails() {
        // Only the total is reset. lastFoodName and foodLastupdated keep their previous values
        // when the array or foods list is empty.
        this.dailyCalories = 0
        if (this.caloriesArray.isNotEmpty()) {
            // Uses the first calorie check-in and the last entry in its foods list for the
            // last-logged name and time.
            val checkIn = this.caloriesArray.firstOrNull()
            if (checkIn != null) {
                if (checkIn.foods.isNotEmpty()) {
                    val lastFood = checkIn.foods.lastOrNull()
                    if (lastFood != null) {
                        this.lastFoodName = lastFood.name
                        // Formats the time as abbreviated weekday, abbreviated month, day, the
                        // word "at" and 12-hour time with AM/PM, in the device locale.
                        this.foodLastupdated = SimpleDateFormat("EE MMM d 'at' h:mm a", Locale.getDefault()).format(lastFood.timestamp)
                    }
                }

                if (checkIn.calories != null) {
                    // Converted to Float and then truncated toward zero, so 1234.7 becomes 1234.
                    this.dailyCalories += checkIn.calories!!.toFloat().toInt()
                }
            }
        } else {
            Log.d("Calories array is empty")
        }
    }

    private fun refreshFoodData() {
        val data = this.getFoodData()
        // The card reads the map's label keys, such as titleLabel, ctaLabel and statsLabel.
        binding.caloriesButton.updateButtonData(data)
    }

    private fun refreshMealPlanData() {
        val data = this.getMealPlanData()
        binding.bottomMealPlansButton.updateButtonData(data)
    }

    private fun refreshRecipesData() {
        val data = this.getRecipesData()
        binding.bottomRecipesButton.updateButtonData(data)
    }


    @SuppressLint("CheckResult")
    private fun retrieveProfile() {
        // Disposes right after subscribing, so calorieGoal changes only if the source emits
        // synchronously during subscribe.
        TestProfileRepositoryImpl.user.subscribe({ profile: UserProfile? ->
            calorieGoal = CaloriesManager.getBudgetCalorie(profile)
        }) { throwable: Throwable -> logOnError(throwable) }.dispose()
    }

    private fun getMealPlanData(): MutableMap<String, String> {
        // Default map for the unselected state, with the call to action shown.
        val data = mutableMapOf("titleLabel" to getString(R.string.meal_plans_title),
            "ctaLabel" to getString(R.string.mealPlan_cta),
            "ctaSubLabel" to getString(R.string.mealPlan_subLabel))

        if (this.hasMealPlan && this.selectedMealPlan.isNotEmpty()) {
            data["titleLabel"] = getString(R.string.meal_plan_title)
            // Capitalizes only the first character of the plan id, so "keto" becomes "Keto".
            data["statsLabel"] = this.selectedMealPlan.replaceFirstChar { it.uppercase() }
            data["statsSubLabel"] = this.selectedMealPlanTitle
            data["ctaSubLabel"] = getString(R.string.see_your_plan)
            // An empty ctaLabel goes with disabling the call to action once a plan exists.
            data["ctaLabel"] = ""
            binding.bottomMealPlansButton.disableCTA()
        } else {
            binding.bottomMealPlansButton.enableCTA()
        }

        return data
    }

    private fun getRecipesData(): MutableMap<String, String> {
        return mutableMapOf("titleLabel" to getString(R.string.recipes_title),
            "ctaLabel" to getString(R.string.recipes_cta),
            "ctaSubLabel" to getString(R.string.recipes_ctaSubLabel))
    }

    private fun getFoodData(): MutableMap<String, String> {
        val data = mutableMapOf("titleLabel" to getString(R.string.calories_title),
            "ctaLabel" to getString(R.string.set_goal),
            "ctaSubLabel" to getString(R.string.get_started_today))

        // With a goal of 2000: 1500 logged gives 500 > 0, so on_track/success. Exactly 2000 gives
        // 0, so off_track/danger. 0 logged gives start_tracking/warning.
        if (this.calorieGoal > 0) {
            if (this.dailyCalories > 0) {
                if (this.calorieGoal - this.dailyCalories > 0) {
                    data["infoLabel"] = getString(R.string.on_track)
                    data["infoLabelType"] = "success"
                } else {
                    data["infoLabel"] = getString(R.string.off_track)
                    data["infoLabelType"] = "danger"
                }
            } else {
                data["infoLabel"] = getString(R.string.start_tracking)
                data["infoLabelType"] = "warning"
            }

            var statsSubLabel = getString(R.string.no_food_logged)
            if (this.lastFoodName != "") {
                statsSubLabel = getString(R.string.last_logged_food) + ": " + this.lastFoodName
            }

            val ctaSubLabel = getString(R.string.log_food_today)
            // Once a last-logged time is known it replaces the "log food today" sub-label, which
            // is then blanked.
            if (this.foodLastupdated != "") {
                data["lastUpdatedLabel"] = this.foodLastupdated
                data["ctaSubLabel"] = ""
            } else {
                data["ctaSubLabel"] = ctaSubLabel
            }

            // Formatted with the default locale.
            data["statsLabel"] = String.format("%d", this.dailyCalories)
            // Reads as cals_logged, then in parentheses daily_goal_is, the goal number and the
            // lowercased cals string.
            data["statsDescLabel"] = "${getString(R.string.cals_logged)} (${getString(R.string.daily_goal_is)} ${String.format("%d", this.calorieGoal)} ${getString(R.string.cals).lowercase()})"
            data["statsSubLabel"] = statsSubLabel
            data["ctaLabel"] = ""
            binding.caloriesButton.disableCTA()
        } else {
            binding.caloriesButton.enableCTA()
        }

        return data
    }

    companion object {
        /**
         * Argument key read in onCreate.
         */
        private const val SHOW_TOOLBAR = "show_toolbar"

        /**
         * Passes no arguments, so showToolbar stays true.
         */
        fun newInstance(): Fragment {
            return FoodPageFragment()
        }
    }
}
