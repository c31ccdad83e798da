/*
 * Fills a fragment's four summary buttons (workouts, cardio, weight, calories) from the user's
 * profile and check-ins. On resume it subscribes to the user profile, which builds a
 * SettingsHelper, binds CheckInsSyncService and fills the profile-derived fields. Once the service
 * connects, runAsyncQuery issues an activity query and a today's-calories query, and their
 * listeners split the check-ins into per-kind lists through setCheckinsArrays. refreshData then
 * turns those lists into weekly totals and latest-entry fields, and refreshButtons maps the fields
 * into label maps for each button while a view exists. All of this state lives in mutable fields
 * that the callbacks overwrite in place, so results that arrive while no view exists are kept and
 * shown by setupButtons on the next view.
 */
package com.tellalio.android.argus.home

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.CheckIns
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.ValueDefinition
import com.tellalio.android.argus.api.request.CheckInsRequest
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileManager
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.bodyweight.BodyWeightActivity
import com.tellalio.android.argus.calories.activity.GoalWeightSetupActivity
import com.tellalio.android.argus.calories.activity.NutritionActivity
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.CheckInsCursor
import com.tellalio.android.argus.check_ins.readCheckIns
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.OnLoadResultsListener
import com.tellalio.android.argus.common.UIUtility
import com.tellalio.android.argus.databinding.FragmentHomepageBinding
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.main_menu.SelectMovableActivity
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.UnitsConversionUtils
import com.tellalio.android.argus.utils.datetime.DayNumber
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.workouts.gym_workouts.GymWorkoutActivity
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Implements PremiumWatcher so PremiumStatusHandler can push premium status into update(); the
 * status only changes labels the next time the buttons are refreshed.
 */
class HomePageFragment : BaseFragment(), PremiumStatusHandler.PremiumWatcher {
    private var _binding: FragmentHomepageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why refreshButtons checks _binding first.
     */
    private val binding get() = _binding!!

    private var showToolbar = true

    /**
     * Set by ServiceConnectionImplementation when the bind completes and cleared on disconnect;
     * runAsyncQuery and onRefresh do nothing while it is null.
     */
    private var syncService: CheckInsSyncService? = null

    /**
     * Per-kind check-in lists rebuilt by setCheckinsArrays; a query replaces only the lists of its
     * own types, so the others keep their last contents.
     */
    private var caloriesArray = emptyList<CheckIn>()
    private var workoutsArray = emptyList<CheckIn>()
    private var cardioArray = emptyList<CheckIn>()
    private var bodymetricsArray = emptyList<CheckIn>()

    /**
     * allActivities holds the provider's definitions, copied in onViewCreated; activityList is the
     * same set without HIDDEN entries and is used to look up the cardio icon.
     */
    private var allActivities: List<ActivityDefinition> = emptyList()
    private var activityList: List<ActivityDefinition> = emptyList()

    /**
     * Preformatted display strings; each stays empty until a matching check-in or profile
     * timestamp is seen, and the label builders only show them when non-empty.
     */
    private var workoutLastUpdated = ""
    private var weightLastUpdated = ""
    private var foodLastupdated = ""

    /**
     * Derived display state written by setProfileData and refreshData and read by the get...Data
     * builders; values from an earlier run stay when a later list turns out empty.
     */
    private var hasTrackedWorkout = false
    private var lastWorkoutTimestamp: Long = 0L
    private var isPremium = false
    /**
     * currentWeight and targetWeight are treated as kilograms: getWeightData converts them to
     * pounds when the profile units are not METRIC.
     */
    private var currentWeight = 0.0
    private var targetWeight = 0.0
    private var hasWeightGoal = false
    /**
     * dailyCalories is the calorie value of the first check-in in caloriesArray; calorieGoal comes
     * from CaloriesManager's budget for the profile. showCalories and getFoodData both branch on
     * calorieGoal.
     */
    private var dailyCalories = 0
    private var calorieGoal = 0
    private var lastCardioWorkoutName = ""
    private var lastFoodName = ""
    /**
     * Weekly figures from getWeekStats: Count is the number of this week's check-ins that have
     * calories, StreakCount the number of day changes in list order, and Cals the summed calories.
     */
    private var weekWorkoutCount = 0
    private var weekWorkoutStreakCount = 0
    private var lastWorkoutDayNumber = 0
    private var weekWorkoutCals = 0.0
    private var weekCardioCals = 0.0
    private var weekCardioCount = 0
    private var weekCardioStreakCount = 0

    /**
     * Replaced by settingsHelper's profile in setProfileData; its units decide whether the weight
     * is shown in metric.
     */
    private var currentUserProfile = UserProfile()
    /**
     * Set on the first profile result; the first callback of subscribeUserChanges and
     * onServiceConnected check isInitialized before using it.
     */
    private lateinit var settingsHelper: SettingsHelper
    /** The profile subscriptions of the latest resume. The next resume disposes them first. */
    private val userSubscriptions = CompositeDisposable()

    /** Read anew on each use, so a tab kept past midnight queries the new day. */
    private val currentDate get() = Date()
    /**
     * Accumulator for the getAllCheckins chain: cleared at its start, filled by the workout and
     * cardio steps, then joined by the calorie step before the lists are rebuilt.
     */
    private var checkins = LinkedList<CheckIn>()

    /**
     * The kinds that resetCheckinData splits into; "workout" falls to the else branches of
     * setCheckinsArrays and so fills workoutsArray.
     */
    private var checkInTypes = listOf("workout", "cardio", "bodymetrics", "consumedcalories")

    /**
     * Set from the first workout check-in when its type is "Circuit".
     */
    private var circuitWorkoutId = ""

    /**
     * Asked for the "weight" goal in setProfileData; a non-null goal switches the weight button
     * from goal setup to BodyWeightActivity.
     */
    private val goalsService = GoalsService.Default()
    private val userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()
    /**
     * Created in onCreate; the first serves the activity query (workout and cardio lists), the
     * second the today's-calories query (caloriesArray).
     */
    private lateinit var onQueryResultsListener: CheckInsSyncService.OnQueryResultsListener<CheckInsCursor>
    private lateinit var onCaloriesQueryResultsListener: CheckInsSyncService.OnQueryResultsListener<CheckInsCursor>
    /**
     * Both load listeners only drive refreshInProgress; the newer one also keeps paging while the
     * service reports more.
     */
    private lateinit var onLoadMoreResultsListener: OnLoadResultsListener
    private lateinit var onLoadNewerResultsListener: OnLoadResultsListener
    /**
     * Non-null after onCreate; the same object is passed to every bindService call, including the
     * rebind after a disconnect.
     */
    private var serviceConnection: ServiceConnection? = null

    /**
     * Checked in onServiceConnected to run onRefresh once the service is available.
     */
    private var loadNewest = false
    /**
     * cachedCanLoadOlder is the service's canLoadOlder() at the last runAsyncQuery.
     * refreshInProgress starts true and is set false when a newest or older load ends, or when
     * onRefresh finds no session.
     */
    var cachedCanLoadOlder = true
    var refreshInProgress = true
    /**
     * The last non-null cursor from the activity or calories query; while it is null, a service
     * connection or the end of a newer load runs runAsyncQuery.
     */
    var cursor: CheckInsCursor? = null

    /**
     * Subtypes counted as cardio: setCheckinsArrays puts a check-in whose subtype is in this list
     * into cardioArray whatever its type, e.g. an "activity" with subtype "run". "workout" is not
     * listed, so workout check-ins stay out of cardio.
     */
    val cardioSubTypes = listOf<String>(
        "run",
        "bike",
        "hiking",
        "swim",
        "paddleboarding",
        "surfing",
        "inlineskate",
        "walking",
        "skidownhill",
        "motorsports",
        "bikemountain",
        "rowing",
        "eliptical",
        "soccer",
        "volleyball",
        "dance",
        "zumba",
        "basketball",
        "baseball",
        "football",
        "golf",
        "tennis",
        "badminton",
        "pickleball",
        "box",
        "aerobics",
        "stretching",
        "treadmill",
        "squash",
        "icehockey",
        "scubadiving",
        "indoorcycling",
        "rockclimbing",
        "outrigger",
        "waterpolo",
        "kitesurfing",
        "kickboxing",
        "lacrosse",
        "jumpingrope",
        "jujitsu",
        "martialarts",
        "karate",
        "horsebackriding",
        "yoga"
    )

    /**
     * Builds the listeners once per fragment instance, so they survive view re-creation; the two
     * query listeners differ only in the types they rebuild.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar flag defaults to true when the argument is missing; newInstance passes no
        // arguments.
        arguments?.let { bundle ->
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, true)
        }

        onQueryResultsListener = provideQueryResultsListenerImpl(listOf("workout", "cardio"))
        onCaloriesQueryResultsListener = provideQueryResultsListenerImpl(listOf("consumedcalories"))
        serviceConnection = ServiceConnectionImplementation()
        onLoadMoreResultsListener = OnLoadMoreResultsListenerImplementation()
        onLoadNewerResultsListener = OnLoadNewerResultsListenerImplementation()
        // Clears the profile subscriptions when BaseFragment runs its detach actions.
        registerDetachAction { userSubscriptions.clear() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager adds the root to the
        // container itself.
        _binding = FragmentHomepageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered for the "checkin" action once per view, and onDestroyView unregisters it.
        // Both calls reach the same LocalBroadcastManager singleton, though one passes the
        // activity and the other the context.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(receiver, IntentFilter("checkin"))

        // From here on, premium status changes reach update().
        PremiumStatusHandler.addPremiumObserver(this);

        val white = ContextCompat.getColor(requireContext(), R.color.white)

        val tf = Typeface.createFromAsset(
            context?.assets,
            "fonts/SanFranciscoDisplay-Medium.otf"
        )
        binding.workoutsPageTitle.text = getString(R.string.workouts).uppercase(Locale.ROOT)
        binding.workoutsPageTitle.setTypeface(tf, Typeface.BOLD)

        // Copies the provider's definitions into a fresh list before the hidden ones are filtered
        // out.
        allActivities =
            ArrayList<ActivityDefinition>(ActivityDefinitionsProvider.getInstance().activities)
        getAllActivities(allActivities)

        // setup action buttons
        UIUtility.shared.setupActionButton(
            binding.myWorkoutsButton,
            requireContext(),
            getString(R.string.my_workouts),
            white
        )
        binding.myWorkoutsButton.setOnClickListener {
            startActivity(Intent(activity, MyWorkoutsActivity::class.java))
        }

        UIUtility.shared.setupActionButton(
            binding.prebuiltWorkoutsButton,
            requireContext(),
            getString(R.string.prebuilt_workouts),
            white
        )
        binding.prebuiltWorkoutsButton.setOnClickListener {
            val intent = Intent(activity, GymWorkoutActivity::class.java)
            startActivity(intent)
        }

        UIUtility.shared.setupActionButton(
            binding.workoutProgramsButton,
            requireContext(),
            getString(R.string.workout_programs),
            white
        )

        // Workout programs and the workouts summary button raise the same event bus request.
        binding.workoutProgramsButton.setOnClickListener {
            TellalioEventBus.workoutPlansRequested(requireContext())
        }
        // Wires the four summary buttons and fills them from whatever the fields hold, which may
        // be data left from before the view was recreated.
        setupButtons()
    }

    private fun setupButtons() {
        setupWorkoutsButton()
        setupCardioButton()
        setupWeightButton()
        setupCaloriesButton()

        // Fills the buttons straight away, so a recreated view shows the last known data before
        // any query returns.
        refreshButtons()

    }

    private fun refreshButtons() {
        // Results can arrive while the view is gone; setupButtons shows the kept data on the next
        // view.
        if (_binding == null) return
        refreshWorkoutData()
        refreshCardioData()
        refreshWeightData()
        refreshFoodData()
    }

    /**
     * Order matters: the week stats and latest-entry fields must be computed from the current
     * lists before refreshButtons reads them into label maps. Runs after every setCheckinsArrays
     * and setProfileData.
     */
    private fun refreshData() {
        getWeekStats(workoutsArray, "workout")
        getWeekStats(cardioArray, "cardio")
        getWorkoutCheckinDetails()
        getCaloriesCheckinDetails()
        getCardioCheckinDetails()
        refreshButtons();

    }

    /**
     * Each call replaces settingsHelper and binds the sync service again with the same connection;
     * the connection then delivers syncService asynchronously.
     */
    private fun setUserProfile(userProfile: UserProfile) {
        settingsHelper = SettingsHelper(userProfile, requireContext());

        // Binds to sync service
        val intent = Intent(AppContextProvider.getContext(), CheckInsSyncService::class.java)
        // Binds through the application context, so the binding is not tied to this fragment's
        // view.
        AppContextProvider.getContext()
            .bindService(intent, this.serviceConnection!!, Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT or Context.BIND_IMPORTANT)
        // syncService is still null on the first call because the bind completes later;
        // onServiceConnected repeats this update once the service is set.
        settingsHelper.updateProfileWeight(syncService)

        setProfileData()
    }

    /**
     * Reads the profile fields that the buttons need and then refreshes, so a profile change on
     * its own updates the weight and calories buttons.
     */
    private fun setProfileData() {
        currentUserProfile = settingsHelper.userProfile

        settingsHelper.weight?.let { currentWeight = it.toDouble() }
        // The pattern gives a short weekday, a short month, the day number, the literal 'at' and a
        // 12-hour time with AM/PM, all in the device locale.
        if (currentUserProfile.weightTimestamp?.toLong() != null) {
            weightLastUpdated = SimpleDateFormat(
                "EE MMM d 'at' h:mm a",
                Locale.getDefault()
            ).format(currentUserProfile.weightTimestamp?.toLong())
        }
        // The budget is converted to Int, so a fractional budget is truncated; a goal under 1
        // makes the calories button open goal setup.
        val budgetCalories = CaloriesManager.getBudgetCalorie(currentUserProfile)
        calorieGoal = budgetCalories.toInt()

        val weightGoal = goalsService.getGoalForType("weight", null)

        // A goal object without a value still sets hasWeightGoal but leaves targetWeight at its
        // previous value (0.0 at first), and then no goal line is shown.
        weightGoal?.let {
            hasWeightGoal = true
            it.value?.let { t -> targetWeight = it.value!!.toDouble() }
        }
        refreshData()
    }

    private fun setupWorkoutsButton() {
        // setDataButton links each summary button to its frame layout; the setup functions run
        // once per view, while the refresh functions run on every data change.
        binding.workoutsButton.setDataButton(binding.flWorkoutsButton)
        binding.workoutsButton.setOnClickListener {
            TellalioEventBus.workoutPlansRequested(requireContext())
        }
    }

    private fun refreshWorkoutData() {
        val workoutData = getWorkoutData()
        binding.workoutsButton.updateButtonData(workoutData)
    }

    private fun setupCardioButton() {
        binding.cardioButton.setDataButton(binding.flCardioButton)
        binding.cardioButton.setOnClickListener {
            // Passes the premium flag as it stands at the moment of the tap.
            val intent = Intent(context, SelectMovableActivity::class.java)
            intent.putExtra("isPremium", isPremium)
            startActivity(intent)
        }
    }

    private fun refreshCardioData() {
        val cardioData = getCardioData()
        binding.cardioButton.updateButtonData(cardioData)
    }

    private fun setupCaloriesButton() {
        binding.caloriesButton.setDataButton(binding.flCaloriesButton)
        binding.caloriesButton.setOnClickListener {
            showCalories()
        }
    }

    private fun refreshFoodData() {
        val foodData = getFoodData()
        binding.caloriesButton.updateButtonData(foodData)
    }

    private fun setupWeightButton() {
        binding.weightButton.setDataButton(binding.flWeightButton)
        binding.weightButton.setOnClickListener {
            // Without a weight goal the tap opens goal setup instead of the body weight screen.
            if(hasWeightGoal) {
                BodyWeightActivity.start(requireContext())
            } else {
                val intent = Intent(requireContext(), GoalWeightSetupActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            }
        }
    }

    private fun refreshWeightData() {
        val weightData = getWeightData()
        binding.weightButton.updateButtonData(weightData)
    }

    private fun showCalories() {
        // A goal below 1 means no budget was computed, so the user is sent to goal setup; e.g.
        // calorieGoal 0 opens GoalWeightSetupActivity, while 1800 opens NutritionActivity.
        val intent = if (calorieGoal < 1) {
            Intent(requireContext(), GoalWeightSetupActivity::class.java)
        } else {
            Intent(requireContext(), NutritionActivity::class.java)
        }

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(intent)
    }

    /**
     * Rebuilds all four lists from the combined list of the getAllCheckins chain.
     */
    private fun resetCheckinData(checkins: LinkedList<CheckIn>) {
        setCheckinsArrays(checkins, checkInTypes)
    }

    /**
     * Returns the first value definition, or null when the list is null or empty.
     */
    private fun getValueDefinitionOrNull(activity: ActivityDefinition): ValueDefinition? {
        return if (activity.valueDefinitions?.isEmpty() == false) activity.valueDefinitions.get(0) else null
    }

    /**
     * Makes one pass over checkins per requested type: "bodymetrics" and "consumedcalories" match
     * on type, "cardio" matches a subtype in cardioSubTypes whatever the type, and any other type
     * name matches "activity" check-ins whose subtype equals it. E.g. types [workout, cardio] with
     * an activity/run and an activity/workout check-in give cardioArray [run] and workoutsArray
     * [workout]. A check-in can land in more than one list, and lists of types that were not
     * requested are left untouched.
     */
    private fun setCheckinsArrays(checkins: LinkedList<CheckIn>, types: List<String>) {
        try {
            // A shared buffer reused for each type and cleared at the end of each one.
            val cal_checkins = mutableListOf<CheckIn>()
            types.forEach { checkinType ->
                checkins.forEach { checkin ->
                    when (checkinType) {
                        "bodymetrics" -> {
                            if (checkin.type == "bodymetrics") {
                                cal_checkins.add(checkin)
                            }
                        }
                        "consumedcalories" -> {
                            if (checkin.type == "consumedcalories") {
                                cal_checkins.add(checkin)
                            }
                        }
                        "cardio" -> {
                            val subtype = checkin.subtype
                            if (subtype != null && isCardioSubType(subtype)) {
                                cal_checkins.add(checkin)
                            }
                        }
                        else -> {
                            if (checkin.type == "activity") {
                                if (checkinType == "cardio") {
                                    val subtype = checkin.subtype
                                    if (subtype != null && isCardioSubType(subtype)) {
                                        cal_checkins.add(checkin)
                                    }
                                } else {
                                    // Reached for "workout": an activity check-in counts only when
                                    // its subtype is exactly the type name.
                                    if (checkin.subtype == checkinType) {
                                        cal_checkins.add(checkin)
                                    }
                                }

                            }
                        }
                    }
                }
                when (checkinType) {
                    "bodymetrics" -> {
                        // toMutableList copies the buffer, so the clear below does not empty the
                        // stored list.
                        bodymetricsArray = cal_checkins.toMutableList()
                    }
                    "consumedcalories" -> {
                        caloriesArray = cal_checkins.toMutableList()
                    }
                    "cardio" -> {
                        cardioArray = cal_checkins.toMutableList()
                    }
                    else -> {
                        // Every type without its own branch writes workoutsArray; with two such
                        // types, the later one wins.
                        workoutsArray = cal_checkins.toMutableList()
                    }
                }
                cal_checkins.clear()
            }
        } finally {
            // Placed in finally so the derived fields and buttons refresh even if the split
            // throws; the exception still propagates afterwards.
            refreshData()
        }
    }

    /**
     * First of three chained queries, each on its own helper-bound connection: workouts, then
     * cardio, then today's calories, each started from the previous step's finally block. If a
     * step's cursor is null, the chain stops there and the lists are not rebuilt.
     */
    private fun getAllCheckins() {
        // Starts the shared accumulator empty; the later steps only add to it.
        checkins.clear()
        val helper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
        helper.setOnServiceReadyListener { checkinsSyncService, _ ->
            checkinsSyncService.queryCheckInsByTypesAsynchronously(
                mutableListOf<MutableMap<String, String>?>(
                    hashMapOf(
                        "type" to "activity",
                        "subtype" to "workout"
                    ),
                    hashMapOf(
                        "type" to "workout_log"
                    )
                ),
                null,
                null,
            ) { checkInsCursor ->
                if (checkInsCursor != null) {
                    // Rows that come back null are skipped. An exception while reading ends the
                    // loop, but the finally block still closes the cursor and starts the next
                    // step, keeping the rows already read.
                    try {
                        if (checkInsCursor.count > 0) {
                            for (i in 0 until checkInsCursor.count) {
                                val checkInEntity = checkInsCursor.getObjectAtPosition(i)
                                if (checkInEntity != null) {
                                    val newCheckIn = CheckIn(
                                        checkInEntity.primaryValues,
                                        checkInEntity.secondaryValues
                                    )
                                    checkins.add(newCheckIn)
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()

                    } finally {
                        if (!checkInsCursor.isClosed) {
                            checkInsCursor.close()
                        }
                        Log.d("Completed workout checkins")
                        // Continues the chain only once this cursor is done, so the steps never
                        // add to checkins at the same time.
                        getCardioCheckins()
                    }
                }
                // Unbinds after each result, whether or not the cursor was null.
                helper.unbindService()
            }

        }
        helper.bindService()
    }

    /**
     * Second step: queries "activity" check-ins with subtype "run", passing the day counts of now
     * and of eight days back in that order, then hands over to getCaloriesCheckins.
     */
    private fun getCardioCheckins() {
        val helper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
        val cardioSubtypes = mutableListOf<MutableMap<String, String>?>(
            hashMapOf(
                "type" to "activity",
                "subtype" to ""
            ),
        )

        // A timestamp eight days before now, used as the older day bound.
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -8)
        val previousMonth: Date = calendar.time
        val month = previousMonth.time

        Log.d("toTimeStampInDays: ${CaloriesManager.countTimeStampInDays(currentDate.time, null)}")
        Log.d("fromTimeStampInDays: ${CaloriesManager.countTimeStampInDays(month, null)}")

        helper.setOnServiceReadyListener { checkinsSyncService, _ ->
            checkinsSyncService.queryCheckInsByTypeAsynchronously(
                "activity",
                "run",
                CaloriesManager.countTimeStampInDays(currentDate.time, null),
                CaloriesManager.countTimeStampInDays(month, null)
            ) { checkInsCursor ->
                if (checkInsCursor != null) {
                    try {
                        Log.d("result count: ${checkInsCursor.count}")

                        if (checkInsCursor.count > 0) {
                            for (i in 0 until checkInsCursor.count) {
                                val checkInEntity = checkInsCursor.getObjectAtPosition(i)
                                if (checkInEntity != null) {
                                    val newCheckIn = CheckIn(
                                        checkInEntity.primaryValues,
                                        checkInEntity.secondaryValues
                                    )
                                    checkins.add(newCheckIn)
                                    Log.d("all workouts checkin: $newCheckIn")
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()

                    } finally {
                        if (!checkInsCursor.isClosed) {
                            checkInsCursor.close()
                        }
                        Log.d("Completed cardio checkins")
                        getCaloriesCheckins()
                    }
                }
                helper.unbindService()
            }

        }
        helper.bindService()
    }

    /**
     * Last step: collects today's "consumedcalories" check-ins into its own list, appends them to
     * checkins and rebuilds all four lists.
     */
    private fun getCaloriesCheckins() {
        val helper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
        val cal_checkins = LinkedList<CheckIn>()
        helper.setOnServiceReadyListener { checkinsSyncService, _ ->
            checkinsSyncService.queryCheckInsByTypeAsynchronously(
                "consumedcalories",
                null,
                CaloriesManager.countTimeStampInDays(currentDate.time, null)
            ) { checkInsCursor ->
                if (checkInsCursor != null) {
                    try {
                        if (checkInsCursor.count > 0) {
                            for (i in 0 until checkInsCursor.count) {
                                val checkInEntity = checkInsCursor.getObjectAtPosition(i)
                                if (checkInEntity != null) {
                                    val newCheckIn = CheckIn(
                                        checkInEntity.primaryValues,
                                        checkInEntity.secondaryValues
                                    )
                                    cal_checkins.add(newCheckIn)
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()

                    } finally {
                        if (!checkInsCursor.isClosed) {
                            checkInsCursor.close()
                        }
                        Log.d("Completed calories checkins")
                        // The calorie checkins join the workouts and cardio of the earlier steps,
                        // and the lists are rebuilt from them all.
                        checkins.addAll(cal_checkins)
                        resetCheckinData(checkins)
                    }
                }
                helper.unbindService()
            }

        }
        helper.bindService()
    }

    /**
     * Keeps the check-ins whose week number matches now's, sums their calories and counts days.
     * The streak counts changes of day number in list order, starting from 0, so days 100, 100,
     * 101 give 2 and 100, 101, 100 give 3. The count includes only check-ins with calories, while
     * the streak includes all of them.
     */
    private fun getWeekStats(checkins: List<CheckIn>, type: String) {
        val currentWeekNumber = DayNumber.getWeekNumberFromTimestamp(System.currentTimeMillis())
        val weekWorkouts = mutableListOf<CheckIn>()
        Log.d("getWeekStats $type")
        // An empty input list leaves the previous weekly figures in place; a non-empty list with
        // nothing from this week sets them to 0.
        if (checkins.isNotEmpty()) {
            Log.d("getWeekStats for $type - array not empty")
            checkins.forEach { item ->
                if (DayNumber.getWeekNumberFromTimestamp(item.timeStamp) == currentWeekNumber) {
                    weekWorkouts.add(item)
                }
            }
            Log.d("weekWorkouts count: ${weekWorkouts.count()}")

            var weekCalories = 0.0
            var weekCount = 0
            var workoutStreak = 0
            var lastDayNumber = 0
            weekWorkouts.forEach { item ->
                if (item.calories != null) {
                    weekCalories += item.calories!!.toDouble()
                    weekCount++
                }
                val dayNumber = DayNumber.getDayNumberFromTimestamp(item.timeStamp).toInt()
                if (dayNumber != lastDayNumber) {
                    workoutStreak++
                    lastDayNumber = dayNumber
                }
            }
            // Any type other than "workout" or "cardio" zeroes both sets of figures.
            if (type == "workout") {
                weekWorkoutCals = weekCalories
                weekWorkoutCount = weekCount
                weekWorkoutStreakCount = workoutStreak
            } else if (type == "cardio") {
                weekCardioCals = weekCalories
                weekCardioCount = weekCount
                weekCardioStreakCount = workoutStreak
            } else {
                weekWorkoutCals = 0.0
                weekWorkoutCount = 0
                weekWorkoutStreakCount = 0
                weekCardioCals = 0.0
                weekCardioCount = 0
                weekCardioStreakCount = 0
            }
        }
    }

    /**
     * Joins a count part and a streak part with a space: (3, 2, "workout") gives "This week,
     * you've done 3 workouts over 2 days", (1, 1, "activity") gives "This week, you've done 1
     * activity over 1 day", and (0, 0) gives a single space. Because the result is never empty,
     * callers test isNotBlank to tell whether there is anything to show.
     */
    private fun getWeekCountText(
        totalCount: Int,
        streakCount: Int,
        type: String
    ): String {
        var countString = ""
        if (totalCount > 0) {
            var typeText = type
            if (totalCount > 1) {
                // "activity" has an irregular plural; other types just get an s.
                typeText = if (type == "activity") {
                    "activities"
                } else
                    "${type}s"
            }
            countString = String.format("This week, you've done %d %s", totalCount, typeText)
        }

        var streakString = ""
        if (streakCount > 0) {
            val daysString = if (streakCount > 1) "days" else "day"
            streakString = String.format("over %d %s", streakCount, daysString)
        }

        return "$countString $streakString"
    }

    /**
     * The first entry of workoutsArray, in the order the check-ins were read, supplies the
     * latest-workout fields, and its modified time must be non-null. With an empty list, the
     * earlier values stay.
     */
    private fun getWorkoutCheckinDetails() {
        if (workoutsArray.isNotEmpty()) {
            val workoutCheckIn = workoutsArray.first()
            // used for grabbing last circuit ID
            if (workoutCheckIn.type == "Circuit") {
                workoutCheckIn.id?.let {
                    circuitWorkoutId = it
                }
            }
            hasTrackedWorkout = true
            // A positive lastWorkoutDayNumber is what getWorkoutData checks before it shows weekly
            // stats.
            lastWorkoutDayNumber =
                DayNumber.getDayNumberFromTimestamp(workoutCheckIn.modified!!).toInt()
            lastWorkoutTimestamp = workoutCheckIn.modified!!
            workoutLastUpdated = SimpleDateFormat(
                "EE MMM d 'at' h:mm a",
                Locale.getDefault()
            ).format(workoutCheckIn.modified)
        }
    }

    /**
     * Keeps the subtype of the first cardio check-in; a null subtype or an empty list leaves the
     * previous name.
     */
    private fun getCardioCheckinDetails() {
        if (cardioArray.isNotEmpty()) {
            val cardioCheckIn = cardioArray.first()
            Log.d("cardioCheckIn: $cardioCheckIn")
            if (cardioCheckIn.subtype != null) {
                lastCardioWorkoutName = cardioCheckIn.subtype!!
                Log.d("lastCardioWorkoutName: $lastCardioWorkoutName")
            }
        }
    }

    /**
     * Resets dailyCalories each time, then takes the calories of the first check-in only. The last
     * food of that check-in supplies lastFoodName and foodLastupdated, which keep their earlier
     * values when there is no food; the food's name must be non-null.
     */
    private fun getCaloriesCheckinDetails() {
        dailyCalories = 0

        if (caloriesArray.isNotEmpty()) {
            val caloriesCheckIn = caloriesArray.firstOrNull()
            if (!caloriesCheckIn?.foods.isNullOrEmpty()) {
                val lastFoodItem = caloriesCheckIn?.foods?.lastOrNull()
                if (lastFoodItem != null) {
                    lastFoodName = lastFoodItem.name!!.toString()
                    foodLastupdated = SimpleDateFormat(
                        "EE MMM d 'at' h:mm a",
                        Locale.getDefault()
                    ).format(lastFoodItem.timestamp)
                }
            }

            if (caloriesCheckIn?.calories != null) {
                dailyCalories += caloriesCheckIn.calories!!.toInt()
            }
        } else {
            Log.d("Calories array is empty")
        }
    }

    /**
     * Scans all of activityList and keeps the icon of the last definition whose subtype matches
     * the first cardio check-in; the result is empty when nothing matches.
     */
    private fun getCardioIconName(): String {
        var iconName = ""
        if (cardioArray.isNotEmpty()) {
            val workoutCheckIn = cardioArray.firstOrNull()
            activityList.forEach { item ->
                if (item.subtype == workoutCheckIn?.subtype) {
                    iconName = item.icon
                }
            }
        }
        return iconName
    }

    /**
     * Exact, case-sensitive match against cardioSubTypes.
     */
    fun isCardioSubType(subType: String): Boolean {
        return cardioSubTypes.contains(subType)
    }

    /**
     * Starts from the call-to-action labels and switches to stats only when a workout is known
     * (lastWorkoutDayNumber > 0 and hasTrackedWorkout) and is under 14 days old. E.g. a workout 10
     * days ago with count text shows stats, while one 20 days ago keeps the CTA. Non-premium users
     * always get the premium info label, which overrides keep_it_up.
     */
    private fun getWorkoutData(): MutableMap<String, String> {
        val cta = getString(R.string.track_workout)
        val ctaSub = getString(R.string.get_started_today)
        val workoutData = mutableMapOf(
            "titleLabel" to getString(R.string.workouts),
            "ctaLabel" to cta,
            "ctaSubLabel" to ctaSub
        )

        // check if week count > 0 and add to data
        val workoutCount = getWeekCountText(weekWorkoutCount, weekWorkoutStreakCount, "workout")
        val today = DateTime();
        val last = DateTime(lastWorkoutTimestamp)

        // Whole days between the last workout and now, from Joda-Time's daysBetween.
        val days = Days.daysBetween(last, today).days

        if (lastWorkoutDayNumber > 0) {
            if (hasTrackedWorkout && days < 14) {

                workoutData["ctaLabel"] = ""
                workoutData["ctaSubLabel"] = ""
                workoutData["statsDescLabel"] = getString(R.string.cals)

                // Blank count text means no check-ins this week, so the CTA labels are put back.
                if ((workoutCount.isNotEmpty()) && (workoutCount.isNotBlank())) {
                    Log.d("workoutStreak not empty: $workoutCount")
                    workoutData["infoLabel"] = getString(R.string.keep_it_up)
                    workoutData["infoLabelType"] = "success"
                    // Rounded to a whole number: 245.6 shows as 246.
                    workoutData["statsLabel"] = String.format("%.0f", weekWorkoutCals)
                    workoutData["statsSubLabel"] = workoutCount

                    if (workoutLastUpdated.isNotEmpty()) {
                        workoutData["lastUpdatedLabel"] = workoutLastUpdated
                    }
                    // This fragment never calls enableCTA on this button, so once stats have been
                    // shown, its CTA stays disabled.
                    binding.workoutsButton.disableCTA()
                } else {
                    workoutData["ctaLabel"] = cta
                    workoutData["ctaSubLabel"] = ctaSub
                    workoutData["statsDescLabel"] = ""

                }

            }
        }


        if (isPremium == false) {
            workoutData["infoLabel"] = getString(R.string.get_premium)
            workoutData["infoLabelType"] = "premium"
        }
        return workoutData
    }

    /**
     * Shows weekly cardio stats whenever the count text is not blank, with no recency check,
     * unlike the workout button; the icon comes from getCardioIconName.
     */
    fun getCardioData(): MutableMap<String, String> {
        val cta = getString(R.string.cardio_cta)
        val ctaSub = getString(R.string.get_started_today)

        val cardioData = mutableMapOf(
            "titleLabel" to getString(R.string.cardio_title),
            "ctaLabel" to cta,
            "ctaSubLabel" to ctaSub
        )

        Log.d("weekCardioCount: $weekCardioCount")
        val cardioCount = getWeekCountText(weekCardioCount, weekCardioStreakCount, "activity")
        val iconName = getCardioIconName()

        // check if week count > 0 and add to data
        if ((cardioCount.isNotEmpty()) && (cardioCount.isNotBlank())) {

            cardioData["ctaLabel"] = ""
            cardioData["ctaSubLabel"] = ""
            cardioData["statsLabel"] = String.format("%.0f", weekCardioCals)
            cardioData["statsDescLabel"] = getString(R.string.cals)
            cardioData["statsSubLabel"] = cardioCount
            // Overrides the empty ctaSubLabel set a few lines above with the see-all text.
            cardioData["ctaSubLabel"] = getString(R.string.see_all_activities)
            if (iconName.isNotEmpty()) {
                Log.d("iconName: $iconName")

                cardioData["statsIconName"] = iconName
            }

            cardioData["infoLabel"] = getString(R.string.keep_it_up)
            cardioData["infoLabelType"] = "success"

            binding.cardioButton.disableCTA()
        }

        if (isPremium == false) {
            cardioData["infoLabel"] = getString(R.string.get_premium)
            cardioData["infoLabelType"] = "premium"
        }
        return cardioData
    }

    /**
     * Shows the stored weight once it is positive, in kilograms or converted to pounds; e.g. a
     * metric 80.0 shows "80.0" with the kg unit. A goal line appears only when targetWeight is
     * positive, and a zero weight keeps the CTA labels.
     */
    private fun getWeightData(): MutableMap<String, String> {
        // Any units value other than METRIC is shown as pounds.
        val isMetric = if (currentUserProfile.units == UnitsType.METRIC) true else false

        val cta = getString(R.string.weight_cta)
        val ctaSub = getString(R.string.get_started_today)
        val weightData = mutableMapOf(
            "titleLabel" to getString(R.string.weight),
            "ctaLabel" to cta,
            "ctaSubLabel" to ctaSub
        )

        val weightUnit = if (isMetric) getString(R.string.kg) else getString(R.string.lbs)
        if (currentWeight > 0) {
            val weight = if (isMetric) {
                currentWeight
            } else {
                UnitsConversionUtils.kilogramsToPounds(currentWeight)
            }

            // One decimal place, formatted in the default locale by String.format, so the decimal
            // separator may be a comma.
            val currentFmt = String.format("%.1f", weight)

            val goal = if (isMetric) {
                targetWeight
            } else {
                UnitsConversionUtils.kilogramsToPounds(targetWeight)
            }

            val subtext = if (targetWeight > 0) {
                val goalFmt = String.format("%.1f", goal)
                "$goalFmt $weightUnit ${getString(R.string.goal_weight)}"
            } else {
                ""
            }

            val lastUpdated = if (weightLastUpdated.isNotEmpty()) {
                weightLastUpdated
            } else {
                ""
            }
            weightData["lastUpdatedLabel"] = lastUpdated
            weightData["statsLabel"] = currentFmt
            weightData["statsDescLabel"] = weightUnit
            weightData["statsSubLabel"] = subtext

            weightData["infoLabel"] = ""
            weightData["infoLabelType"] = ""

            weightData["ctaLabel"] = ""
            weightData["ctaSubLabel"] = ""

            binding.weightButton.disableCTA()
        }
        return weightData
    }

    /**
     * With a positive calorie goal, the builder compares today's calories: goal 2000 with 1500
     * eaten is on track, 2000 or more eaten is off track, and nothing eaten asks the user to start
     * tracking. statsDescLabel becomes "of 2000 " followed by the cals string. Without a goal the
     * default labels stay and the CTA is enabled.
     */
    private fun getFoodData(): MutableMap<String, String> {
        val calCtaLabel = getString(R.string.calories_title)
        val ctaLabel = getString(R.string.set_goal)
        val ctaSubLabel = getString(R.string.get_started_today)
        val noFoodLogged = getString(R.string.no_food_logged)
        val caloriesLogged = getString(R.string.log_food_today)

        var foodData = mutableMapOf(
            "titleLabel" to calCtaLabel,
            "ctaLabel" to ctaLabel,
            "ctaSubLabel" to ctaSubLabel
        )

        if (calorieGoal > 0) {
            if (dailyCalories > 0) {
                if (calorieGoal - dailyCalories > 0) {
                    foodData["infoLabel"] = getString(R.string.on_track)
                    foodData["infoLabelType"] = "success"
                } else {
                    foodData["infoLabel"] = getString(R.string.off_track)
                    foodData["infoLabelType"] = "danger"
                }

            } else {
                foodData["infoLabel"] = getString(R.string.start_tracking)
                foodData["infoLabelType"] = "warning"
            }

            var lastFoodText = noFoodLogged
            if (lastFoodName != "") {
                lastFoodText = lastFoodName
            }
            var logCalText = caloriesLogged
            // A known last-food time replaces the get-started subtitle; without one, the log-food
            // text is shown instead.
            if (foodLastupdated != "") {
                foodData["lastUpdatedLabel"] = foodLastupdated
                foodData["ctaSubLabel"] = ""
            } else {
                foodData["ctaSubLabel"] = logCalText
            }
            val calsNow = String.format("%d", dailyCalories)
            foodData["statsLabel"] = calsNow
            val calsTotal = String.format("%d", calorieGoal)
            foodData["statsDescLabel"] = "of ${calsTotal} ${getString(R.string.cals)}"
            foodData["statsSubLabel"] = lastFoodText

            foodData["ctaLabel"] = ""

            binding.caloriesButton.disableCTA()
        } else {
            binding.caloriesButton.enableCTA()
        }

        return foodData
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            }
        }
    }

    /**
     * Each resume resubscribes to the profile and queries again, so returning to the screen picks
     * up check-ins logged elsewhere; the query is skipped until the service is bound.
     */
    override fun onResume() {
        super.onResume()

        subscribeUserChanges()
        runAsyncQuery()

    }

    /**
     * The receiver is removed before the binding is dropped; results that arrive after this only
     * update fields, since refreshButtons checks _binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        _binding = null
    }

    /**
     * Only stores the flag; the buttons show the new status on their next refresh.
     */
    override fun update(observable: LooperAwareObservable<PremiumStatus>?, data: PremiumStatus?) {
        if (data != null) {
            isPremium = data.isPremium
        }
    }

    /**
     * The first user result with no settingsHelper yet runs setUserProfile and stops there. Later
     * results refresh the weight from the service and, when settingsHelper's profile differs from
     * the emitted one, store and apply settingsHelper's profile. The change stream, by contrast,
     * applies the emitted profile.
     */
    private fun subscribeUserChanges() {
        userSubscriptions.clear()

        val userSubscription = TestProfileRepositoryImpl.getUser().subscribe { userProfile, error ->
            if (error != null) {
                Log.e(LOG_TAG, "Failed to fetch user", error)
            } else if (userProfile != null) {
                Log.d(LOG_TAG, "Show user from viewCreated")
                if (!this::settingsHelper.isInitialized) {
                    setUserProfile(userProfile)

                    return@subscribe
                }

                Log.d(LOG_TAG, "onResume with settingsHelper initialized")
                settingsHelper.updateProfileWeight(syncService)
                if (settingsHelper.userProfile != userProfile) {
                    Log.d(LOG_TAG, "Setting logged user profile")
                    UserProfileManager.setLoggedUserProfile(settingsHelper.userProfile)
                    setUserProfile(settingsHelper.userProfile)
                }
            }
        }
        // Both subscriptions live until the next resume or the fragment detaches, not just until
        // pause.
        userSubscriptions.add(userSubscription)

        // user profile changes subscription
        val userProfileChangesSubscription = TestProfileRepositoryImpl.userProfileChanges()
            .subscribe({ userProfile ->
                Log.d(LOG_TAG, "Show user from user changes!")
                if (settingsHelper.userProfile != userProfile) {
                    Log.d(LOG_TAG, "Setting logged user profile")
                    UserProfileManager.setLoggedUserProfile(userProfile)
                    setUserProfile(userProfile)
                }
            }, logOnError)

        userSubscriptions.add(userProfileChangesSubscription)
    }

    /**
     * Without a session it just ends the refresh. With a bound service it pages in newer items and
     * re-runs both queries at once, without waiting for the load to finish.
     */
    private fun onRefresh() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        val syncService = this.syncService
        if (SessionController.getDefaultSession() == null) {
            refreshInProgress = false
        } else if (syncService != null) {
            // Load any new items
            syncService.loadNewest(onLoadNewerResultsListener)
            runAsyncQuery()
        }
    }

    /**
     * Each call makes a new listener with its own retry count.
     */
    fun provideQueryResultsListenerImpl(types: List<String>): OnQueryResultsListenerImplementation {
        return OnQueryResultsListenerImplementation(types)
    }

    /**
     * Drops definitions in the HIDDEN group and appends the rest to activityList, keeping their
     * order.
     */
    private fun getAllActivities(activitiesDefinition: List<ActivityDefinition>) {
        var activitiesDefinition: List<ActivityDefinition?> = activitiesDefinition
        activitiesDefinition = ArrayList(activitiesDefinition.map { a ->
            if (a?.androidGroup == ActivityDefinition.Group.HIDDEN) {
                return@map null
            } else {
                return@map a
            }
        })

        activitiesDefinition = ArrayList(activitiesDefinition.filterNotNull())

        activitiesDefinition.forEach { item ->
            activityList = activityList.plus(item!!)
        }
    }

    /**
     * Issues two independent queries whose results may arrive in either order: all "activity"
     * check-ins go to the workout/cardio listener and today's "consumedcalories" to the calories
     * listener. Each listener rebuilds only its own lists, so neither result overwrites the
     * other's.
     */
    fun runAsyncQuery() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        val syncService = this.syncService
        if (syncService != null) {
            Log.d(LOG_TAG, "runAsyncQuery() executed")
            cachedCanLoadOlder = syncService.canLoadOlder()
            syncService.queryCheckInsByTypeAsynchronously(
                "activity",
                null,
                null,
                null,
                onQueryResultsListener
            )
            // Today as a day count, computed on each call so the date is current.
            val currentDay = CaloriesManager.countTimeStampInDays(currentDate.time, null)
            syncService.queryCheckInsByTypeAsynchronously(
                "consumedcalories",
                null,
                currentDay,
                onCaloriesQueryResultsListener
            )

            syncService.queryForLatestActivityPrioritiesAsynchronously { restWorkouts ->

            }
        }
    }

    private fun build() {
    }

    /**
     * Publishes the bound service to the fragment, runs the first query when none has returned
     * yet, and rebinds with the same connection when the service goes away.
     */
    private inner class ServiceConnectionImplementation : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
            // A connection that arrives once the fragment is below CREATED is ignored, leaving
            // syncService unset.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                return
            }

            if (serviceConnection != null) {
                val syncService = (binder as CheckInsSyncServiceBinder).service
                this@HomePageFragment.syncService = syncService

                if (this@HomePageFragment::settingsHelper.isInitialized) {
                    settingsHelper.updateProfileWeight(this@HomePageFragment.syncService)
                    build()
                } else Log.d(
                    LOG_TAG,
                    "settingshelper not initialized"
                )

                // Only queries while no cursor exists; once one does, later reconnections leave
                // the lists as they are.
                if (cursor == null) {
                    runAsyncQuery()
                }

                if (loadNewest && syncService != null) {
                    loadNewest = false
                    onRefresh()
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceDisconnected(ComponentName)")
            // Cleared first so runAsyncQuery and onRefresh skip their work until the rebind
            // connects.
            syncService = null

            if (serviceConnection != null) {
                // Try to bind the service again
                AppContextProvider.getContext()
                    .bindService(
                        Intent(AppContextProvider.getContext(), CheckInsSyncService::class.java),
                        this@HomePageFragment.serviceConnection!!, Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT or Context.BIND_IMPORTANT
                    )
            }
        }
    }

    /**
     * Ends the refresh flag whether the older load succeeds or fails; the loaded rows are not read
     * here.
     */
    private inner class OnLoadMoreResultsListenerImplementation : OnLoadResultsListener {
        private fun updateRefreshInProgress() {
            refreshInProgress = false
        }

        override fun onLoadResultsSuccess(request: CheckInsRequest, loadResults: CheckIns) {
            updateRefreshInProgress()
        }

        override fun onLoadResultsFailure(request: CheckInsRequest?, apiException: APIException) {
            updateRefreshInProgress()
        }
    }

    /**
     * Pages through the newest results: while the service reports more, it loads again with this
     * same listener, and only the final page ends the refresh. E.g. three pages mean three
     * loadNewest calls.
     */
    private inner class OnLoadNewerResultsListenerImplementation : OnLoadResultsListener {
        private fun updateRefreshInProgress() {
            refreshInProgress = false
        }

        override fun onLoadResultsSuccess(request: CheckInsRequest, loadResults: CheckIns) {
            // Load more
            val syncService = this@HomePageFragment.syncService
            if (syncService != null && loadResults.hasMore()) {
                syncService.loadNewest(this)
            } else {
                // Queries only if no cursor has arrived yet.
                if (this@HomePageFragment.cursor == null) {
                    runAsyncQuery()
                }
                updateRefreshInProgress()
            }
        }

        override fun onLoadResultsFailure(request: CheckInsRequest?, apiException: APIException) {
            updateRefreshInProgress()
        }
    }

    /**
     * Created once per type list in onCreate; the retry count belongs to the instance.
     */
    open inner class OnQueryResultsListenerImplementation(private val types: List<String>) :
        CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> {
        private var mRetryCount = 0
        /**
         * Each query from runAsyncQuery has its own listener. Each non-null result replaces cursor
         * and rebuilds only the lists of this listener's types, so the other query's lists stay.
         */
        override fun onQueryResults(newCursor: CheckInsCursor?) {
            // Retry up to 3 times if the cursor was null
            if (newCursor == null) {
                // A null cursor re-runs runAsyncQuery, which issues both queries again, up to
                // three times in a row; e.g. a fourth consecutive null just returns.
                if (mRetryCount < 3) {
                    runAsyncQuery()
                    mRetryCount++
                }
                return
            }

            // Reset the retry count
            mRetryCount = 0

            // Save the cursor
            cursor = newCursor
            val activityCursor = cursor!!
            // readCheckIns turns the cursor into a list of check-ins.
            val  checkins        = readCheckIns(activityCursor)

            setCheckinsArrays(checkins, types)


            val syncService = this@HomePageFragment.syncService
            // After every result, asks the service to load older items; their listener only clears
            // refreshInProgress.
            syncService?.loadOlder(onLoadMoreResultsListener)
        }

        fun onCheckinItemsLoaded(filteredByTagsCheckins: LinkedList<CheckIn>) {
        }

    }

    companion object {
        private const val LOG_TAG = "HomePageFragment"
        private const val SHOW_TOOLBAR = "show_toolbar"

        /**
         * Creates the fragment without arguments, so showToolbar stays true.
         */
        fun newInstance(): Fragment = HomePageFragment()
    }

}
