/*
 * Shows a fixed list of top rated workout categories in a RecyclerView. A tap sends premium users
 * to workout plans and sends everyone else to the premium screen. onViewCreated sets up the view
 * once: title, logger, layout manager, back arrow and broadcast receiver. onStart updates the
 * go-premium buttons and rebuilds the list and adapter, so changes in premium state show up each
 * time the fragment starts. The title must be set through value before the view is created. A
 * local broadcast named video_workouts_choosen closes the host activity; the receiver lives as
 * long as the view.
 */
package com.tellalio.android.argus.workouts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutCategoriesBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.paid.PaidFeaturesHelper
import com.facebook.appevents.AppEventsLogger

class TopRatedWorkouts : BaseFragment() {
    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, and binding throws if read outside that span.
     */
    private var _binding: FragmentWorkoutCategoriesBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated from the host activity; logFBEvents dereferences it with !!, so
     * logging must only happen after the view is set up.
     */
    private var mEventsLogger: AppEventsLogger? = null
    private var mTitle = ""
    /**
     * One list instance is reused: fillDefaultList clears and refills it, and every new adapter
     * receives this same list.
     */
    private val categoriesList = ArrayList<WorkoutCategoriesModel>()
    private val showDescription = true

    // Closes the hosting activity once a video workout has been chosen
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "video_workouts_choosen"){
                requireActivity().finish()
            }
        }
    }

    /**
     * Returns a new instance of the class
     *
     * @return new instance of the fragment
     */
    fun newInstance(): TopRatedWorkouts {
        return TopRatedWorkouts()
    }

    /**
     * Title for the toolbar; it is read once in onViewCreated, so setting it afterwards does not
     * change the displayed text.
     */
    var value: String
        get() = mTitle
        set(`val`) {
            mTitle = `val`
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =  FragmentWorkoutCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.spaceExtra.visibility = View.VISIBLE

        binding.activityWithFragmentToolbarTextview.text = value
        mEventsLogger = this.activity?.let { AppEventsLogger.newLogger(it) }

        binding.workoutRecyclerView.layoutManager = LinearLayoutManager(activity)

        initBackArrow()

        // Registered once per view; onDestroyView unregisters the same receiver object, so
        // registration and removal stay paired.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver, IntentFilter(
                "video_workouts_choosen"))
    }

    private fun refreshList() {
        fillDefaultList()
        setupCategoryAdapter()
    }

    override fun onStart() {
        super.onStart()
        setUpPremiumListener()
        // Runs on every start, so returning from the premium screen rebuilds the rows with the
        // current premium flag.
        refreshList()
    }

    /**
     * Evaluated on each read: true if the profile's premium status counts as premium or the build
     * is a paid app.
     */
    private val isUserPremium: Boolean
        get() = PremiumStatus.isPremium(UserProfile.premiumStatus) || PaidFeaturesHelper.isPaidApp()

    private fun setupCategoryAdapter() {
        // A new adapter is built on each refresh. The click handler ignores which model was tapped
        // and branches only on premium status.
        val adapter = CategoriesAdapter(
            requireActivity(),
            categoriesList,
            showDescription
        ) { categoriesModel: WorkoutCategoriesModel, position: Int ->
            // Only the 11 default entries react to clicks
            if (!(position < 0 || position >= 11)) {
                if (isUserPremium) {
                    TellalioEventBus.workoutPlansRequested(requireContext())
                } else {
                    logFBEvents("Top Rated Workouts")
                }
            }
        }
        binding.workoutRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Logs the premium-selection event with the given screen label to both loggers, then requests
     * the premium screen; for example, the go-premium buttons pass "Top Rated Workout - Go
     * Premium".
     */
    private fun logFBEvents(selectedScreen: String) {
        val params = Bundle()
        params.putString(WorkoutsActivity.KEY_SELECTION_SCREEN, selectedScreen)
        mEventsLogger!!.logEvent(WorkoutsActivity.AA_APPLICATION_PREMIUM_SELECT, params)
        CleverTapEventsLogger().logPremiumPageEvents("Premium Page Viewed",selectedScreen)
        TellalioEventBus.premiumScreenRequested(requireContext())
    }

    /**
     * Both go-premium views are hidden for premium users and shown otherwise, and both clicks go
     * through logFBEvents with the same label.
     */
    private fun setUpPremiumListener(){
        val userPremium = isUserPremium
        binding.goPremiumBtn.visibility = if (userPremium) View.GONE else View.VISIBLE
        binding.goPremium.visibility = if (userPremium) View.GONE else View.VISIBLE

        binding.goPremiumBtn.setOnClickListener {
            logFBEvents("Top Rated Workout - Go Premium")
        }
        binding.goPremium.setOnClickListener {
            logFBEvents("Top Rated Workout - Go Premium")
        }
    }

    fun initBackArrow(){
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()

        binding.toolbarBackArrow.setOnClickListener {
            setupBackPressed()
        }
    }

    /**
     * In a BaseFragmentActivity host it pops through parent instead of closing the activity. In
     * any other host, such as TopRatedWorkoutsActivity, it finishes the activity, and it does
     * nothing when the fragment is detached.
     */
    private fun setupBackPressed() {
        val activity = this.activity
        if (activity is BaseFragmentActivity) {
            parent.pop()
        } else {
            if (activity != null) {
                activity.finish()
            }
        }
    }

    override fun onDestroyView() {
        // Unregistered before super and before the binding is cleared, mirroring the registration
        // in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiver)
        super.onDestroyView()
        _binding = null
    }

    /**
     * Clearing first keeps repeated onStart calls from duplicating rows. All 11 entries share one
     * premium value read at the start, and 11 matches the clickable positions in
     * setupCategoryAdapter.
     */
    private fun fillDefaultList() {
        val isPremium = isUserPremium
        categoriesList.clear()
        categoriesList.add(WorkoutCategoriesModel("ULTIMATE TRANSFORMATION", "17 minutes, 110 calories", R.drawable.ultimate_transformation, isPremium))
        categoriesList.add(WorkoutCategoriesModel("AB CRUNCHER", "25 minutes, 164 calories",R.drawable.ab_cruncher,isPremium))
        categoriesList.add(WorkoutCategoriesModel("BODY BUILDER", "22 minutes, 145 calories",R.drawable.body_builder,isPremium))
        categoriesList.add(WorkoutCategoriesModel("SHOW HOME LEGS", "12 minutes 80 calories",R.drawable.show_some_legs,isPremium))
        categoriesList.add(WorkoutCategoriesModel("ROCK HARD CORE", "13 minutes, 85 calories",R.drawable.rock_hard_core,isPremium))
        categoriesList.add(WorkoutCategoriesModel("BURN IT ALL OFF","11 minutes, 72 calories",R.drawable.burn_it_off,isPremium))
        categoriesList.add(WorkoutCategoriesModel("EAT.SLEEP.EXERCISE.REPEAT","26 minutes, 174 calories",R.drawable.eat_sleep_exercise,isPremium))
        categoriesList.add(WorkoutCategoriesModel("IRON","12 minutes, 81 calories",R.drawable.iron,isPremium))
        categoriesList.add(WorkoutCategoriesModel("INVINCIBLE","13 minutes, 84 calories",R.drawable.invincible,isPremium))
        categoriesList.add(WorkoutCategoriesModel("KILLER LEGS","26 minutes, 175 calories",R.drawable.killer_legs,isPremium))
        categoriesList.add(WorkoutCategoriesModel("7 MINUTES TWIST","7 minutes, 107 calories",R.drawable.minute_twist,isPremium))
    }

}
