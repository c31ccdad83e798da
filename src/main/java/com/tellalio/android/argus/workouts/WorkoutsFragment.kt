/*
 * Shows workout categories in a RecyclerView and routes each tap, by its list position, to a gym
 * screen, a workout timer, the exercise library, workout history, workout plans or a premium
 * screen. onViewCreated runs setup in order: it reads the fragment arguments, rewrites the shared
 * position fields in the companion object, fills categoriesList, then builds the adapter, whose
 * click listener compares the tapped position against those fields. Premium state from UserProfile
 * and PaidFeaturesHelper decides whether the go-premium buttons show and whether plans open or the
 * premium screen appears. Navigation mostly goes through TellalioEventBus, after logging analytics
 * to Facebook or CleverTap.
 */
package com.tellalio.android.argus.workouts

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutCategoriesBinding
import com.tellalio.android.argus.fitnessbuddy.main.FitnessBuddyMainActivity
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.paid.PaidFeaturesHelper
import com.tellalio.android.argus.utils.KeyguardUtils
import com.tellalio.android.argus.workouts.gym_workouts.GymWorkoutActivity
import com.facebook.appevents.AppEventsLogger

import java.util.ArrayList

class WorkoutsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws a NullPointerException
     * if read outside that window, such as from a callback that fires after the view is gone.
     */
    private var _binding: FragmentWorkoutCategoriesBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated only when an activity is attached; logFBEvents dereferences it with
     * !!, so the go-premium buttons rely on onViewCreated having run first.
     */
    private var mEventsLogger: AppEventsLogger? = null
    /**
     * Passed once to the adapter when it is built; nothing in this class sets it to true.
     */
    private var showDescription = false
    /**
     * Clicks are dispatched by index, not by item, so the order of this list must match the
     * POSITION_ values.
     */
    private val categoriesList = ArrayList<WorkoutCategoriesModel>()
    private var canPushFragments = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentWorkoutCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activityWithFragmentToolbarTextview.setText(R.string.new_fab_workout)
        mEventsLogger = activity?.let { AppEventsLogger.newLogger(it) }
        // Falls back to true both when arguments are null and when the key is absent.
        canPushFragments = arguments?.getBoolean(CAN_PUSH_FRAGMENTS, true) ?: true
        binding.workoutRecyclerView.layoutManager = LinearLayoutManager(activity)

        // The companion fields are shared by every instance, so this reassignment stays in effect
        // for fragments created later. Afterwards gym is 0, timer 1, and history and home are both
        // 2, matching the order in which fillDefaultList adds gym, timer and history.
        if (isFitnessBuddy || isFitnessBuddyPlus) {
            POSITION_GYM = 0
            POSITION_TIMER = 1
            POSITION_HISTORY = 2
            POSITION_HOME = 2
            POSITION_WORKOUT_PLAN = -1
        }
        initBackArrow()
        premiumListener()
        fillDefaultList()
        val adapter = setupAdapter()
        binding.workoutRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Compares two fixed literals, so the result never changes at runtime: false here, and true
     * for isFitnessBuddy below.
     */
    val isFitnessBuddyPlus: Boolean
        get() = "FB".equals("FB+", ignoreCase = true)

    val isFitnessBuddy: Boolean
        get() = "FB".equals("FB", ignoreCase = true)

    private val isPremiumUser: Boolean
        /**
         * True if the profile's premium status counts as premium or the build is the paid app; it
         * is recomputed on each read.
         */
        private get() = PremiumStatus.isPremium(UserProfile.getPremiumStatus()) || PaidFeaturesHelper.isPaidApp()

    private fun setupAdapter(): CategoriesAdapter {
        return CategoriesAdapter(
            context = requireActivity(),
            categories = categoriesList,
            showDescription = showDescription,
            clickListener = object : CategoriesAdapter.OnClickListener {
                override fun setOnClickListener(categoriesModel: WorkoutCategoriesModel, position: Int) {
                    // Branches are tested from top to bottom and the first match wins. With the
                    // reassigned values, position 1 reaches the timer branch before the library
                    // one, and position 2 reaches history before home.
                    when {
                        position == POSITION_WORKOUT_PLAN -> {
                            // Premium users go straight to plans; others get a CleverTap
                            // premium-page event and the premium screen.
                            if (isPremiumUser) {
                                TellalioEventBus.workoutPlansRequested(context!!)
                            } else {
                                CleverTapEventsLogger().logPremiumPageEvents("Premium Page Viewed", "Workout Fragment")
                                TellalioEventBus.premiumScreenRequested(context!!)
                            }
                        }
                        position == POSITION_GYM -> {
                            logFacebookEvent("Tab2 Gym")
                            startActivity(Intent(activity, GymWorkoutActivity::class.java))
                        }
                        position == POSITION_TIMER -> {
                            logFacebookEvent("Tab2 Start Workout - Entry")
                            // The definition fetched here only feeds the keyguard check in goTo;
                            // the screen request there uses the fixed "activity" and "workout"
                            // keys.
                            goTo(
                                activityDefinition = ActivityDefinitionsProvider.getInstance()
                                    .getActivityForType(
                                        "activity", "workout"
                                    )
                            )
                        }
                        position == POSITION_LIBRARY -> FitnessBuddyMainActivity.start(activity!!)
                        position == POSITION_HISTORY -> {
                            logFacebookEvent("Tab2 Workout History")
                            TellalioEventBus.workoutHistoryRequested(context!!)
                        }
                        position == POSITION_HOME -> {
                            logFacebookEvent("Tab2 Home")
                            // The dialog is not cancelable, so back and outside taps are ignored
                            // and only OK, which just dismisses it, closes it.
                            val builder = AlertDialog.Builder(context)
                            builder.setMessage("This feature is coming soon!")
                                .setCancelable(false)
                                .setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok) { di: DialogInterface, i: Int -> di.dismiss() }
                            val alert = builder.create()
                            alert.show()
                        }
                    }
                }
            })
    }

    /**
     * Builds a new Facebook logger on each call and does nothing when the fragment has no context,
     * unlike logFBEvents, which uses the cached mEventsLogger.
     */
    private fun logFacebookEvent(eventName: String) {
        context?.let {
            AppEventsLogger.newLogger(it).logEvent(eventName)
        }
    }

    private fun premiumListener() {
        // Premium state is read once here; nothing in this class updates the button visibility if
        // that state changes while the view is shown.
        val isPremiumUser = isPremiumUser
        binding.goPremiumBtn.visibility = if (isPremiumUser) View.GONE else View.VISIBLE
        binding.goPremium.visibility = if (isPremiumUser) View.GONE else View.VISIBLE
        // Both premium views share one handler, so a tap on either logs the same events and opens
        // the premium screen.
        binding.goPremiumBtn.setOnClickListener{
            logFBEvents()
        }
        binding.goPremium.setOnClickListener{
            logFBEvents()
        }
    }

    private fun logFBEvents() {
        val params = Bundle()
        params.putString("Selection Screen", "Workout Menu -  Go Premium")
        // Logs the Facebook event first, then the CleverTap event, then requests navigation; the
        // Bundle carries the screen name as the selection parameter.
        mEventsLogger!!.logEvent("AA_Application Premium Select", params)
        val cleverTapEventsLogger = CleverTapEventsLogger()
        cleverTapEventsLogger.logPremiumPageEvents(
            eventName = "Premium Page Viewed",
            "Workout Menu -  Go Premium"
        )
        TellalioEventBus.premiumScreenRequested(requireContext())
    }

    @SuppressLint("SetTextI18n")
    fun initBackArrow() {
        // Defaults to hidden when there are no arguments, although newInstance passes true unless
        // told otherwise.
        val showBack = arguments?.getBoolean(SHOW_BACK, false) ?: false
        binding.toolbarBackArrow.visibility = if (showBack) View.VISIBLE else View.GONE
        // The arrow is drawn as a text glyph from the icon map, which is why it is set as text.
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        binding.toolbarBackArrow.setOnClickListener {
            // Finishes the whole host activity instead of popping this fragment.
            activity?.finish()
        }
    }

    private fun goTo(activityDefinition: ActivityDefinition) {
        // When the keyguard alert applies, navigation runs from the dialog callback instead of
        // happening at once.
        if (KeyguardUtils.displayKeyguardAlert(activityDefinition)) {
            KeyguardUtils.buildAlertDialog(activity) { dialog: DialogInterface, which: Int ->
                TellalioEventBus.definedActivityScreenRequested(requireContext(), "activity", "workout")
            }.show()
        } else {
            TellalioEventBus.definedActivityScreenRequested(requireContext(), "activity", "workout")
        }
    }

    private fun fillDefaultList() {
        // Clearing first keeps a recreated view, such as one returning from the back stack, from
        // adding the entries twice.
        categoriesList.clear()
        val premium = WorkoutCategoriesModel(
            workoutName = "PLANS",
            detailedDescription = "",
            drawable = R.drawable.plans,
            isPremium = isPremiumUser
        )
        // Entries are added as gym, timer, history, so their indexes 0, 1 and 2 match the
        // positions set in onViewCreated.
        if (isFitnessBuddy || isFitnessBuddyPlus) {
            val gym = WorkoutCategoriesModel(
                workoutName = "GYM",
                detailedDescription = "",
                drawable = R.drawable.gym,
                isPremium = isPremiumUser
            )
            categoriesList.add(gym)
            val startWorkout = WorkoutCategoriesModel(
                workoutName = getString(R.string.timer),
                detailedDescription = "",
                drawable = R.drawable.timer,
                isPremium = isPremiumUser
            )
            categoriesList.add(startWorkout)
            val workoutHistory = WorkoutCategoriesModel(
                workoutName = "WORKOUT HISTORY",
                detailedDescription = "",
                drawable = R.drawable.workout_history,
                isPremium = isPremiumUser
            )
            categoriesList.add(workoutHistory)
        }
        // Adds timer, library, history and gym in that order, matching the companion's initial
        // values 0, 1, 2 and 3. The library entry is added only when the exercise_library string
        // is non-empty; if it is skipped, history moves to index 1 and gym to 2.
        if ("FB".equals("argus", ignoreCase = true)) {
            val startWorkout = WorkoutCategoriesModel(
                workoutName = getString(R.string.timer),
                detailedDescription = "",
                drawable = R.drawable.timer,
                isPremium = isPremiumUser
            )
            categoriesList.add(startWorkout)
            val exerciseGallery = WorkoutCategoriesModel(
                workoutName = "EXERCISE LIBRARY",
                detailedDescription = "",
                drawable = R.drawable.library,
                isPremium = isPremiumUser
            )
            val excLibrary = getString(R.string.exercise_library)
            if (excLibrary.isNotEmpty()) {
                categoriesList.add(exerciseGallery)
            }
            val workoutHistory = WorkoutCategoriesModel(
                workoutName = "WORKOUT HISTORY",
                detailedDescription = "",
                drawable = R.drawable.workout_history,
                isPremium = isPremiumUser
            )
            categoriesList.add(workoutHistory)
            val gym = WorkoutCategoriesModel(
                workoutName = "GYM",
                detailedDescription = "",
                drawable = R.drawable.gym,
                isPremium = isPremiumUser
            )
            categoriesList.add(gym)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy can be released while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
    }

    companion object {
        /**
         * These fields are mutable and shared across instances: onViewCreated may overwrite them
         * and the click listener reads them. A value of -1 matches no list index, so the plans
         * branch fires only after a reassignment.
         */
        var POSITION_WORKOUT_PLAN = -1
        var POSITION_LIBRARY = 1
        var POSITION_TIMER = 0
        var POSITION_HISTORY = 2
        var POSITION_GYM = 3
        var POSITION_HOME = 6
        const val SHOW_BACK = "show_back"
        const val CAN_PUSH_FRAGMENTS = "can_push_fragments"

        /**
         * Both flags default to true and are read back in onViewCreated and initBackArrow.
         */
        fun newInstance(showBack: Boolean = true, canPushFragments: Boolean = true): WorkoutsFragment {
            val fragment = WorkoutsFragment()
            val args = Bundle()
            args.putBoolean(SHOW_BACK, showBack)
            args.putBoolean(CAN_PUSH_FRAGMENTS, canPushFragments)
            fragment.arguments = args
            return fragment
        }
    }
}
