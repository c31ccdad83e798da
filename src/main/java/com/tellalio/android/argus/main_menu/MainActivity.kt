/*
 * Hosts the app's main screen: a five-page ViewPager kept in step with a bottom navigation menu, a
 * MainPresenter that drives authentication, rating, migration and step-sync prompts, a bound
 * check-ins sync service that collects workout check-ins, and a premium banner driven by AZB
 * banner-set data. onCreate builds the presenter, then the layout, pager, menu and workout-plan
 * listener, and only then calls init(), which creates the Handler and SharedPreferences that the
 * banner code later dereferences with !!. Banner code therefore has to run after onCreate. The
 * banner state (scaleBannerData, bannerData, bannerValues, adIndex, rotationalRule) is shared by
 * the loading, picking and rendering methods. A carousel keeps itself going through timerHandler,
 * and adIndex is saved in onPause and restored in onResume.
 */
package com.tellalio.android.argus.main_menu

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.CheckIns
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.request.CheckInsRequest
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.calories.activity.GoalWeightSetupActivity
import com.tellalio.android.argus.calories.activity.NutritionActivity
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.OnLoadResultsListener
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter
import com.tellalio.android.argus.databinding.ActivityMainBinding
import com.tellalio.android.argus.db.StatisticMethod
import com.tellalio.android.argus.db.StatisticType
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseFragment
import com.tellalio.android.argus.home.FoodPageFragment
import com.tellalio.android.argus.home.HomePageFragment
import com.tellalio.android.argus.home.WorkoutHistoryFragment
import com.tellalio.android.argus.insights.InsightsStatistic
import com.tellalio.android.argus.legacy.AutomaticMigrationActivity
import com.tellalio.android.argus.legacy.LegacyDbDetectorImpl
import com.tellalio.android.argus.main_menu.ads.RotationalRule
import com.tellalio.android.argus.onboardings.WelcomePopUpFragment
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.rate.FBRateUsController
import com.tellalio.android.argus.rate.TechnicalSupportPresenter
import com.tellalio.android.argus.settings.MoreFragment
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.LocationHelper
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.workoutplan.WorkoutPlanCompositeFragment
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansUIManager
import com.tellalio.android.argus.workoutplan.nonpremium.PlanNonPremiumFragment
import com.tellalio.android.argus.workoutplans.onboardings.WorkoutPlansOnboardingFragmentManager
import com.tellalio.android.argus.workouts.WorkoutHistoryCheckInListViewBinder
import com.byoutline.secretsauce.di.Injectable
import com.facebook.appevents.AppEventsLogger
import java.io.Serializable
import java.util.Date
import java.util.EnumSet
import java.util.Random
import kotlin.jvm.JvmStatic

/**
 * Serves as the MainContract.View for MainPresenter, as the Screen for TechnicalSupportPresenter
 * and as the WorkoutPlansOnboardingFragmentManager, so those collaborators call back into the
 * methods overridden below.
 */
class MainActivity : BaseMainActivity(), Serializable, MainContract.View,
    TechnicalSupportPresenter.Screen, Injectable, WorkoutPlansOnboardingFragmentManager {

    private lateinit var binding: ActivityMainBinding
    private val cleverTapEventsLogger by lazy { CleverTapEventsLogger() }
    private lateinit var presenter: MainPresenter
    /**
     * True only until the first onStart of this instance switches to PLAN_TAB_INDEX. Later starts
     * keep whatever page the user left open.
     */
    private var firstLoad: Boolean = true
    /**
     * Banner entries read from the "banners" key of the banner-set config. It stays null until
     * initAZBScaleBannerData finds that key, and displayBanner reloads the config while it is
     * null.
     */
    private var bannerData: ArrayList<HashMap<String, Any>>? = null
    private var eventsLogger: AppEventsLogger? = null
    /**
     * Handed to startRotatingBanner, so each carousel tick renders the current bannerValues and
     * then picks and schedules the next banner.
     */
    private val switchAdTask: () -> Unit = { displayBannerFromAZB() }
    /**
     * The banner currently chosen. The image and button click listeners read its URL and analytics
     * keys.
     */
    private var bannerValues: HashMap<String, Any>? = null
    /**
     * The whole "FB - exercise_list_banner_set" map, holding allowClose, closeDuration, randomize,
     * rotationRule, rotationPeriod and banners.
     */
    private var scaleBannerData: HashMap<String, Any>? = null
    /**
     * The value 1 picks a random banner on every turn. Any other value walks the list in order
     * using adIndex.
     */
    private var randomize: Int = 0
    /**
     * Carousel delay in seconds. startRotatingBanner multiplies it by 1000, so 5 becomes 5000 ms.
     */
    private var rotationPeriod: Int = 0
    /**
     * Index of the next banner in sequential mode. It is incremented after every pick, wraps to 0
     * once it reaches the list size, and is persisted under NEXT_AD_INDEX_KEY for some rotation
     * rules.
     */
    private var adIndex: Int = 0
    private var rotationalRule: RotationalRule? = null
    private var bannerAnalyticsData: HashMap<String, Any>? = null
    /**
     * Created in init() on the main thread. stopRotatingBanner uses it with !!, so it must exist
     * before the first onPause or onStop.
     */
    private var timerHandler: Handler? = null
    /**
     * The "FB_Preferences" file, opened in init(). It stores HIDE_BANNER_TIME and
     * NEXT_AD_INDEX_KEY.
     */
    private var sharedPreferences: SharedPreferences? = null

    // setupStatistics() runs here, but the property keeps the empty list until onCreate fills it again
    private var mInsightsStatistics: ArrayList<InsightsStatistic>? =
        ArrayList<InsightsStatistic>().also { setupStatistics() }
    /**
     * Registered for the local "video_workouts_choosen" broadcast in onCreate and unregistered in
     * onDestroy. Such a broadcast moves the pager to PLAN_TAB_INDEX.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "video_workouts_choosen") binding.viewPager.currentItem =
                PLAN_TAB_INDEX
        }
    }

    /**
     * Built on first use, which comes after onCreate has rebuilt mInsightsStatistics, so the
     * history fragment receives the three duration statistics. List order defines the page indices
     * (0 through 4), which must match the bottom menu item order and the *_TAB_INDEX constants.
     */
    private val fragments: MutableList<Fragment> by lazy {
        mutableListOf(
            ExerciseFragment.newInstance(null, true),
            WorkoutHistoryFragment.newInstance(
                mInsightsStatistics,
                WorkoutHistoryCheckInListViewBinder(), true
            ),
            HomePageFragment.newInstance(),
            FoodPageFragment.newInstance(),
            MoreFragment()
        )
    }

    /**
     * The dialog is shown first, and then its display is logged to both Facebook and CleverTap.
     */
    override fun showRateDialog(rateUsController: FBRateUsController) {
        rateUsController.showRateUsDialog(this)
        AppEventsLogger.newLogger(this).logEvent("FiveStarRater_Displayed")
        cleverTapEventsLogger.logEvent("Rater - Open")
    }

    fun updateUserProfile(userProfile: UserProfile) {
        TestProfileRepositoryImpl.updateUser(userProfile)
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Runs again after every stop. initialize and setupWorkoutPlans re-register with
     * WorkoutPlansUIManager because onDestroy clears it, and the banner is hidden again each time.
     */
    override fun onStart() {
        super.onStart()
        initializeWorkoutPlansUIManager()
        setupWorkoutPlans()
        setupBannerVisibility()
        presenter.requestRater()
        presenter.syncGoogleFitSteps(this)

        if (firstLoad) {
            // display workout plan tabs on first load
            switchToPage(PLAN_TAB_INDEX)
            firstLoad = false
        }
        Log.d("MainActivity", "onStart")
    }

    private fun initializeWorkoutPlansUIManager() {
        WorkoutPlansUIManager.initialize(this)
    }

    /**
     * Called on every start and every page change, so along this path the banner layout ends up
     * GONE.
     */
    private fun setupBannerVisibility() {
        setBannerVisibility(View.GONE)
    }

    /**
     * numOfDays is the whole number of days since the banner was closed. The method returns
     * VISIBLE unless allowClose is true, closeDuration is positive and fewer days than
     * closeDuration have passed. For example, with closeDuration 3 and 1 day elapsed, 1 < 3 gives
     * GONE. At 3 or more days the stored time is reset to 0 and VISIBLE is returned.
     */
    private fun getCloseDurationBannerVisibility(numOfDays: String): Int {
        var noFullAccessBannerVisibility: Int = View.VISIBLE
        var canClose = false
        var duration = 0
        // The only caller checks that scaleBannerData is non-null before calling. A value of a
        // different type under closeDuration or allowClose makes the casts below throw.
        val bannerValue = scaleBannerData!!
        if (bannerValue.containsKey("closeDuration")) {
            duration = bannerValue["closeDuration"] as Int
        }
        if (bannerValue.containsKey("allowClose")) {
            canClose = bannerValue["allowClose"] as Boolean
        }
        if (duration == 0 && canClose || duration <= 0 || !canClose) return noFullAccessBannerVisibility
        val todayNumOfDays = numOfDays.toInt()
        if (todayNumOfDays >= duration) {
            // Storing 0 keeps the key present. Later runs then measure from the epoch, which is
            // always past the duration, so the banner stays visible until it is closed again.
            sharedPreferences!!.edit { putLong(HIDE_BANNER_TIME, 0) }
        } else {
            noFullAccessBannerVisibility = View.GONE
        }
        return noFullAccessBannerVisibility
    }

    /**
     * Refreshes the banner-set config first, and only looks at elapsed time once a close time has
     * been stored. Math.abs keeps the day count positive if the clock moved backwards. Integer
     * division drops partial days, so 47 hours counts as 1 day.
     */
    private fun getNoFullAccessBannerVisibility(): Int {
        var noFullAccessBannerVisibility: Int = View.VISIBLE
        initAZBScaleBannerData()

        if (sharedPreferences!!.contains(HIDE_BANNER_TIME)) {
            val hideTime = sharedPreferences!!.getLong(HIDE_BANNER_TIME, 0)
            val hideDate = Date(hideTime)
            val todayDays =
                (Math.abs(Date().time - hideDate.time) / DateUtils.DAY_IN_MILLISECONDS).toString()
            if (scaleBannerData != null && scaleBannerData!!.containsKey("closeDuration")) {
                noFullAccessBannerVisibility = getCloseDurationBannerVisibility(todayDays)
            }
        }
        return noFullAccessBannerVisibility
    }

    /**
     * The order below matters: statistics before the fragments are first used, the presenter
     * before any view callback, the binding before the pager and menu, and init() before any
     * banner code.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fbPreferences = FbPreferencesImpl(this)
        val legacyDbDetector = LegacyDbDetectorImpl(this)
        val parameters = FitnessbuddyParameters(this)
        setupStatistics()

        presenter = MainPresenter(this, legacyDbDetector, fbPreferences, parameters)
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle events without explicit forwarding.
        lifecycle.addObserver(presenter)

        // Runs before binding is assigned, so nothing reached from here can touch views.
        presenter.onAuthCheck(this)

        initializeWorkoutPlansUIManager()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViewPager()
        setupBottomMenu()
        setupWorkoutPlans()
        presenter.onViewReady()
        // Creates timerHandler and sharedPreferences. saveNextAdIndexToDisplay, stopRotatingBanner
        // and the banner close logic rely on them through !!.
        init()
        eventsLogger = AppEventsLogger.newLogger(getActivity())
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            IntentFilter("video_workouts_choosen")
        )
        bindCheckInsService()
    }

    private var serviceConnection: ServiceConnection? = null
    private var syncService: CheckInsSyncService? = null
    private var onLoadMoreResultsListener: OnLoadResultsListener? = null

    /**
     * Binds through the application context, and onDestroy unbinds through the same context.
     * BIND_AUTO_CREATE creates the service if it is not running. The connection object is kept so
     * that onDestroy can unbind it and so that nulling it makes a late connection ignored.
     */
    private fun bindCheckInsService() {
        serviceConnection = ServiceConnectionImpl()
        onLoadMoreResultsListener = OnLoadMoreResultsListenerImplementation()
        val intent = Intent(AppContextProvider.getContext(), CheckInsSyncService::class.java)
        AppContextProvider.getContext().bindService(
            intent, serviceConnection!!,
            Context.BIND_IMPORTANT or Context.BIND_ABOVE_CLIENT or Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Collects copied check-ins from every query result. Nothing in this class clears it, so it
     * grows with each service connection.
     */
    val checkins = ArrayList<CheckIn>()
    val helper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
    /**
     * Queries check-ins that match either type filter (activity with subtype workout, or
     * workout_log), with both following arguments null. The callback copies each non-null row into
     * checkins, always closes the cursor, and then asks the service for older results. A null
     * cursor skips all of this, including loadOlder.
     */
    fun loadTodaysCheckin(service: CheckInsSyncService) {
        service.queryCheckInsByTypesAsynchronously(
            ArrayList<HashMap<String, String>>().apply {
                add(hashMapOf("type" to "activity", "subtype" to "workout"))
                add(hashMapOf("type" to "workout_log"))
            },
            null, null
        ) { cursor ->
            if (cursor != null) {
                // An exception while reading rows is printed and swallowed. Rows copied before the
                // failure stay in checkins.
                try {
                    if (cursor.count > 0) {
                        for (i in 0 until cursor.count) {
                            val checkIn = cursor.getObjectAtPosition(i)
                            if (checkIn != null) {
                                checkins.add(
                                    CheckIn(
                                        checkIn.primaryValues, checkIn.secondaryValues
                                    )
                                )

                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                } finally {
                    if (!cursor.isClosed) {
                        cursor.close() // Ensure cursor is closed to free resources
                    }
                }
                // Uses the syncService field rather than the parameter. onServiceConnected assigns
                // that field before calling this method.
                this.syncService!!.loadOlder(onLoadMoreResultsListener)
            }
        }
    }

    private inner class ServiceConnectionImpl : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // onDestroy nulls serviceConnection, so a connection that arrives after destruction
            // does nothing.
            if (serviceConnection != null) {
                syncService = (binder as CheckInsSyncServiceBinder).getService()
                // settingsHelper is only set in onResume for a logged-in user. If the service
                // connects before that, the profile weight is not updated here.
                settingsHelper?.let {
                    Log.d("MainActivity", "onServiceConnected - updateProfileWeight")

                    it.updateProfileWeight(syncService)

                }
                syncService!!.canLoadOlder()
                loadTodaysCheckin(syncService!!)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {

        }
    }

    /**
     * Replaces the list with a fresh one holding average, max and min statistics over
     * "activeDuration", all sharing one DurationFormatter. Because each call builds a new list,
     * running it twice never duplicates entries.
     */
    private fun setupStatistics() {
        val f = DurationFormatter()
        mInsightsStatistics = ArrayList<InsightsStatistic>()
        mInsightsStatistics!!.add(
            InsightsStatistic(
                "Avg duration",
                StatisticMethod.AVERAGE,
                StatisticType.VALUE,
                "activeDuration",
                f
            )
        )
        mInsightsStatistics!!.add(
            InsightsStatistic(
                "Highest duration",
                StatisticMethod.MAX,
                StatisticType.VALUE,
                "activeDuration",
                f
            )
        )
        mInsightsStatistics!!.add(
            InsightsStatistic(
                "Lowest duration",
                StatisticMethod.MIN,
                StatisticType.VALUE,
                "activeDuration",
                f
            )
        )

    }

    /**
     * Both the success and the failure of loadOlder lead to the same hook.
     */
    private inner class OnLoadMoreResultsListenerImplementation : OnLoadResultsListener {
        override fun onLoadResultsSuccess(request: CheckInsRequest, loadResults: CheckIns) {
            updateRefreshInProgress()
        }

        override fun onLoadResultsFailure(request: CheckInsRequest?, apiException: APIException) {
            updateRefreshInProgress()

        }

        private fun updateRefreshInProgress() {

        }

    }

    /**
     * The close button hides the banner and records the close time when allowClose is true, and
     * opens the premium purchase screen when it is false. Without that key it does nothing. The
     * image opens the banner URL or requests the premium screen. The button reacts only when
     * buttonURLString is present.
     */
    private fun setupBanner() {
        binding.cross.text = ArgusIconMap.getInstance()["close"]

        binding.cross.setOnClickListener {
            scaleBannerData?.let { bannerValue ->
                if (bannerValue.containsKey("allowClose")) {
                    val allow = bannerValue["allowClose"]
                    if (allow as Boolean) {
                        setBannerVisibility(View.GONE)
                        val date = Date()
                        // This timestamp is what getNoFullAccessBannerVisibility later measures
                        // the elapsed days from.
                        sharedPreferences!!.edit { putLong(HIDE_BANNER_TIME, date.time) }
                    } else {
                        PremiumPurchaseActivity.start(activity)
                    }
                }

            }
        }
        binding.bannerImage.setOnClickListener {
            bannerValues?.let { bannerValue ->
                cleverTapEventsLogger.logPremiumPageEvents(
                    "Premium Page Viewed",
                    "FitnessBuddy Main Banner Selection"
                )
                if (bannerValue.containsKey("bannerURLString"))
                    openButtonURL(bannerValue["bannerURLString"] as String)
                else
                    TellalioEventBus.premiumScreenRequested(AppContextProvider.getContext())

                // The analytics event is logged only when the analytics map contains
                // SELECTION_SCREEN. Its "event" value names the event, and PREMIUM_SELECT is used
                // as the fallback name.
                if (bannerValue.containsKey("analytics")) {
                    val bundle = Bundle()
                    bannerAnalyticsData =
                        bannerValue["analytics"] as HashMap<String, Any>
                    bannerAnalyticsData?.let {
                        if (it.containsKey(SELECTION_SCREEN)) {
                            bundle.putString(
                                SELECTION_SCREEN,
                                it.get(SELECTION_SCREEN).toString()
                            )
                            // onCreate normally sets the logger already. This check covers the
                            // case where it is still null.
                            if (eventsLogger == null)
                                eventsLogger = AppEventsLogger.newLogger(activity)
                            if (it.containsKey("event")) {
                                eventsLogger!!.logEvent(it["event"].toString(), bundle)
                            } else {
                                eventsLogger!!.logEvent(PREMIUM_SELECT, bundle)
                            }
                        }


                    }
                }

            }
        }
        binding.getstartedbtn.setOnClickListener {
            bannerValues?.let {
                if (it.containsKey("buttonURLString")) {
                    val url = it["buttonURLString"] as String
                    cleverTapEventsLogger.logPremiumPageEvents(
                        "Premium Page Viewed",
                        "FitnessBuddy Main Get Started Button"
                    )
                    openButtonURL(url)

                }
            }
        }
    }

    /**
     * Uri.getQueryParameter returns null when productIdentifier is absent. The premium screen is
     * requested through TellalioEventBus with the application context.
     */
    private fun openButtonURL(targetURLString: String) {
        val uri = Uri.parse(targetURLString)
        val queryParameter = uri.getQueryParameter(KEY_PRODUCT_ID)
        val bundle = Bundle()

        bundle.putString(PremiumPurchaseActivity.BUY_PRODUCT_IDENTIFIER, queryParameter)
        TellalioEventBus.premiumScreenRequested(AppContextProvider.getContext())
    }

    private fun init() {
        // The no-argument Handler binds to the Looper of the calling thread, which is the main
        // thread here, so the banner ticks run on the UI thread.
        timerHandler = Handler()
        sharedPreferences = getSharedPreferences("FB_Preferences", Context.MODE_PRIVATE)

    }

    /**
     * Only chooses bannerValues and schedules the next tick. Rendering happens in
     * displayBannerFromAZB once the timer fires, which happens only under CAROUSEL. An empty list
     * does nothing. In sequential mode with 3 banners and adIndex 3, the index wraps, banner 0 is
     * chosen and adIndex becomes 1.
     */
    private fun displayBanner() {
        bannerData?.let {
            if (!it.isEmpty()) {
                val random = Random()
                val index1 = random.nextInt(it.size)
                if (randomize == 1) {
                    bannerValues = it[index1]
                    // In random mode adIndex still advances, which changes only the value saved
                    // for the sequential rules.
                    adIndex++
                    startRotatingBanner(this.switchAdTask)
                } else {
                    val index = adIndex
                    if (index >= it.size) {
                        adIndex = 0
                        bannerValues = it[0]
                    } else {
                        bannerValues = it[index]
                    }
                    adIndex++
                    startRotatingBanner(this.switchAdTask)
                }

            }
        } ?: run {
            initAZBScaleBannerData()
        }

    }

    fun switchToPage(position: Int) {
        binding.viewPager.currentItem = position
    }

    override fun showAuthentication() {
        val parameters = FitnessbuddyParameters(this)
        val onboardings = AZB.getOnboardings()
        // signupRequired must be present in the onboardings map and be true. A non-Boolean value
        // makes the cast throw.
        val isSignupRequired = "FB".equals("FB", ignoreCase = true)
                && onboardings != null
                && onboardings.containsKey("signupRequired")
                && onboardings["signupRequired"] as Boolean

        // Only a new user whose onboardings require signup gets the flow without ALLOW_SKIP. Every
        // other path passes the same three flags.
        if (!parameters.isNewUser()) {
            AuthenticationActivity.start(
                this@MainActivity,
                AuthenticationActivity.Params.NEW_TASK,
                AuthenticationActivity.Params.ALLOW_SKIP,
                AuthenticationActivity.Params.NO_ANIMATION
            )
        } else if (isSignupRequired) {
            AuthenticationActivity.start(
                this@MainActivity,
                AuthenticationActivity.Params.NEW_TASK,
                AuthenticationActivity.Params.NO_ANIMATION
            )
        } else {
            AuthenticationActivity.start(
                this@MainActivity,
                AuthenticationActivity.Params.NEW_TASK,
                AuthenticationActivity.Params.ALLOW_SKIP,
                AuthenticationActivity.Params.NO_ANIMATION
            )
        }
    }

    override fun showWelcomeView() {
        WelcomePopUpFragment.show(supportFragmentManager)
    }

    override fun showUpgradeStarterKit() = Unit

    override fun showTutorial() = Unit

    override fun showAutomaticMigrationView() {
        AutomaticMigrationActivity.start(this)
    }

    /**
     * Registers the callback WorkoutPlansUIManager uses to show plan screens inside the plan tab.
     * When that page is not a WorkoutPlanCompositeFragment, the as? casts yield null: replacements
     * do nothing, the current fragment falls back to the page itself, and the fragment manager is
     * null.
     */
    private fun setupWorkoutPlans() {
        WorkoutPlansUIManager.getInstance()
            .setUIChangeListener(object : WorkoutPlansUIManager.FragmentContainer {
                override fun onPermissionDisAllowed() = Unit

                override fun onReplaceFragment(frag: BaseFragment, tag: String) =
                    replaceFragment(frag, tag)

                override fun onReplaceFragment(frag: BaseFragment) = replaceFragment(frag, null)

                private fun replaceFragment(frag: BaseFragment?, tag: String?) {
                    (fragments[PLAN_TAB_INDEX] as? WorkoutPlanCompositeFragment)?.let {
                        // The fragment must be non-null, and its back button is hidden because it
                        // is shown as a tab's root content.
                        frag!!.setHideBackButton(true)
                        it.replaceFragment(frag as Fragment, tag)
                    }
                }

                override fun getCurrentFragment() =
                    (fragments[PLAN_TAB_INDEX] as? WorkoutPlanCompositeFragment)?.childFragment
                        ?: fragments[PLAN_TAB_INDEX]

                override fun isPremium() = presenter.isPremium()

                // Returns null until the composite fragment is added, since a child fragment
                // manager is only usable after that.
                override fun getFragmentManager() =
                    (fragments[PLAN_TAB_INDEX] as? WorkoutPlanCompositeFragment)
                        ?.takeIf { it.isAdded }?.childFragmentManager

                override fun shouldShowNewPlanBanner() = true
            })

    }

    /**
     * The given fragment goes into the plan tab's composite fragment when that page is one. The
     * activity-level transaction is committed afterwards either way.
     */
    override fun changeFragment(fragment: Fragment, addToBackStack: Boolean, fragmentName: String) {

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            com.tellalio.android.argus.exercises.R.anim.enter_from_right,
            com.tellalio.android.argus.exercises.R.anim.exit_to_left
        )

        (fragments[PLAN_TAB_INDEX] as? WorkoutPlanCompositeFragment)?.let {
            it.replaceFragment(fragment)
        }

        fragmentTransaction.commit()

    }

    override fun finishOnboarding() {
        WorkoutPlansUIManager.getInstance().showWorkoutPlans()
    }

    /**
     * When the More tab is current, only MoreFragment gets the result. Otherwise every page,
     * MoreFragment included, receives it. getItem returns the same instance held in fragments, so
     * the cast matches index 4.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        adapter?.let {
            with(binding.viewPager) {
                when {
                    currentItem == MORE_TAB_INDEX -> {
                        val f = it.getItem(MORE_TAB_INDEX) as MoreFragment
                        f.onActivityResult(requestCode, resultCode, data)
                    }
                    else -> for (f in fragments) {
                        f.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }

        // On success the user is loaded once, and showCalories picks the calorie screen. The
        // subscription is added to disposables so its lifetime is tracked with the rest.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            disposables.add(
                TestProfileRepositoryImpl.getUser().subscribe(
                    { user1: UserProfile -> showCalories(user1) },
                    logOnError
                )
            )
        }
    }

    private var settingsHelper: SettingsHelper? = null
    /**
     * A budget below 1, such as 0, sends the user to goal-weight setup with the setup toast. Any
     * other budget opens the nutrition screen. Assigning flags replaces any flags the intent
     * already had.
     */
    private fun showCalories(user: UserProfile) {
        val intent: Intent =
            if (CaloriesManager.getBudgetCalorie(user) < 1) {
                val setupIntent = Intent(this, GoalWeightSetupActivity::class.java)
                ToastUtils.makeInfoToast(this, getString(R.string.meal_logged_setup), Toast.LENGTH_SHORT).show()
                setupIntent
            } else {
                val nutritionIntent = Intent(this, NutritionActivity::class.java)
                ToastUtils.makeInfoToast(this, getString(R.string.meal_logged), Toast.LENGTH_SHORT).show()
                nutritionIntent
            }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Restores the index saved by onPause, keeping the in-memory value when nothing is stored
        // or the preferences are not yet open.
        adIndex = sharedPreferences?.getInt(NEXT_AD_INDEX_KEY, adIndex) ?: adIndex
        presenter.onScreenActive()
        presenter.onCheckAutomaticMigrationStatus()

        disposables.add(
            TestProfileRepositoryImpl.getUser().subscribe({ user1: UserProfile ->
                if (SessionController.isUserLoggedIn()) {
                    settingsHelper = SettingsHelper(user1, this)
                    val preferences =
                        getSharedPreferences("FB_Preferences", Context.MODE_PRIVATE)
                    // SHOW_CALORIES acts as a one-shot flag. It is cleared right after launching
                    // the calorie screen, so the launch happens only once per setting.
                    if (preferences.getBoolean("SHOW_CALORIES", false)) {
                        val intent: Intent = if (CaloriesManager.getBudgetCalorie(user1) < 1) {
                            Intent(this, GoalWeightSetupActivity::class.java)
                        } else {
                            Intent(this, NutritionActivity::class.java)
                        }
                        // Replaces this activity's own intent, so later getIntent() calls on this
                        // activity return the calorie screen intent.
                        setIntent(intent)
                        getIntent().flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(getIntent())
                        preferences.edit { putBoolean("SHOW_CALORIES", false) }
                    }
                }
                // Runs for every emitted user, whether or not anyone is logged in.
                logTrailEvent()
            }, logOnError)
        )
        val locationPermissions =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Checked on every resume. Without the permission it is requested once per instance with
        // code 1006, and a denial only shows a toast.
        if (PermissionsHandler.withContextOf(this@MainActivity)
                .hasPermissionsAlready(locationPermissions)
        ) {
            LocationHelper.getLatestLocation(this@MainActivity)
        } else if (!locationPermissionRequested) {
            locationPermissionRequested = true
            PermissionsHandler.withContextOf(this@MainActivity).tryToObtain(
                locationPermissions,
                1006,
                { LocationHelper.getLatestLocation(this@MainActivity) },
                {
                    Toast.makeText(
                        this@MainActivity,
                        "Location permission is required to use this feature",
                        Toast.LENGTH_SHORT
                    ).show()
                })
        }


    }

    /**
     * Logs nothing when no premium status is available. For a premium user, the first asset's
     * product id containing "trial" marks a trial. A free user is logged as Free with trial set to
     * false.
     */
    private fun logTrailEvent() {
        val premiumStatus = UserProfile.getPremiumStatus()
        if (premiumStatus != null) {
            if (premiumStatus.isPremium) {
                val trialCheckList = premiumStatus.assets
                if (trialCheckList != null) {
                    val productId = trialCheckList[0].productId
                    productId?.let {
                        cleverTapEventsLogger.logTrialEvent(it.contains("trial"))
                    }
                }
                cleverTapEventsLogger.logProfile(PREMIUM_CUSTOMER_TYPE)
            } else {
                cleverTapEventsLogger.logProfile(FREE_CUSTOMER_TYPE)
                cleverTapEventsLogger.logTrialEvent(false)
            }
        }
    }

    override fun onStop() {
        stopRotatingBanner()
        super.onStop()
    }

    /**
     * Any pending carousel tick is cancelled. adIndex is persisted only under ON_APP_OPEN or
     * ON_VIEW_REVISITED. For CAROUSEL or a null rule, EnumSet.contains returns false and nothing
     * is saved.
     */
    override fun onPause() {
        super.onPause()
        stopRotatingBanner()
        if (EnumSet.of(
                RotationalRule.ON_APP_OPEN,
                RotationalRule.ON_VIEW_REVISITED
            ).contains(rotationalRule)
        ) {
            saveNextAdIndexToDisplay()
        }
    }

    private fun saveNextAdIndexToDisplay() {
        sharedPreferences!!.edit { putInt(NEXT_AD_INDEX_KEY, adIndex) }
    }

    /**
     * The receiver, the service binding and the UI manager registration are released before super
     * so nothing calls back into a destroyed activity.
     */
    override fun onDestroy() {
        presenter.detachView()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        serviceConnection?.let { AppContextProvider.getContext().unbindService(it) }
        // Clearing the field makes the guard in onServiceConnected ignore a binder that arrives
        // afterwards.
        serviceConnection = null
        WorkoutPlansUIManager.clear()
        super.onDestroy()
    }

    /**
     * Assigned in setupViewPager. While it is null, onActivityResult forwards nothing to the
     * fragments.
     */
    private var adapter: FragmentPagerAdapter? = null
    private var locationPermissionRequested = false

    /**
     * Maps the tapped item to the page with the same position, so the menu order must match the
     * fragments list. Returning true marks the item as selected. An item that is not found returns
     * false.
     */
    private fun setupBottomMenu() {
        binding.bottomMenu.inflateMenu(R.menu.bottom_menu)
        binding.bottomMenu.itemIconTintList = null
        binding.bottomMenu.setOnNavigationItemSelectedListener { navItem ->
            binding.bottomMenu.menu.run {
                for (i in 0 until this.size()) {
                    if (this.getItem(i) == navItem) {
                        binding.viewPager.currentItem = i
                        return@setOnNavigationItemSelectedListener true
                    }
                }

            }
            return@setOnNavigationItemSelectedListener false
        }
    }



    override fun onSaveInstanceState(oldInstanceState: Bundle) {
        super.onSaveInstanceState(oldInstanceState)
    }
    private fun setupViewPager() {
        // On S and newer, a limit of 5 keeps every one of the five pages attached. Older versions
        // keep two pages on each side of the current one, so from page 0 the views of pages 3 and
        // 4 may be destroyed while their fragment instances stay in fragments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.viewPager.offscreenPageLimit = 5
        } else {
            binding.viewPager.offscreenPageLimit = 2
        }
        // Returns the same instances from the lazy list, so the pager reuses them instead of
        // creating new fragments.
        this.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }

        with(binding.viewPager) {
            setAdapter(this@MainActivity.adapter)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the bottom menu in step with swipes. If the menu listener fires in
                // response, it targets the page already shown. Landing on PLAN_TAB_INDEX also asks
                // the UI manager to show workout plans.
                override fun onPageSelected(position: Int) {
                    binding.bottomMenu.selectedItemId =
                        binding.bottomMenu.menu.getItem(position).itemId
                    setupBannerVisibility()
                    if (position == PLAN_TAB_INDEX) {

                        WorkoutPlansUIManager.getInstance().showWorkoutPlans()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    private fun getInitialWorkoutPlanFragment() = WorkoutPlanCompositeFragment().also {
        it.replaceFragment(PlanNonPremiumFragment())
    }

    fun setupAds() {}

    /**
     * Applies the optional keys of bannerValues to the banner views. A color without '#' gets one
     * prefixed, so "FF0000" becomes "#FF0000", and Color.parseColor throws on an unknown format.
     * The image loads only while the activity is not finishing, with fb_premium_banner as the
     * placeholder. The method then wraps adIndex and calls displayBanner, which schedules the next
     * tick.
     */
    private fun displayBannerFromAZB() {
        var imgUrl =
            "https://cdn.example/static/assets/banner-ads/premium-banner-1.jpg"
        bannerValues?.let {
            if (it.containsKey("backgroundURLString")) {
                imgUrl = it["backgroundURLString"].toString()
            }
            if (it.containsKey("title")) {
                binding.titleText.text = it["title"].toString()
            }
            if (it.containsKey("titleColor")) {
                if (it["titleColor"].toString()
                        .contains("#")
                ) binding.titleText.setTextColor(Color.parseColor(it["titleColor"].toString())) else {
                    binding.titleText.setTextColor(Color.parseColor(("#" + it["titleColor"])))
                }
            }
            if (it.containsKey("text")) {
                binding.detailedText.text = it["text"].toString()
            }
            if (it.containsKey("textColor")) {
                if (it["textColor"].toString()
                        .contains("#")
                ) binding.detailedText.setTextColor(Color.parseColor(it["textColor"].toString())) else {
                    binding.detailedText.setTextColor(Color.parseColor(("#" + it["textColor"])))
                }
            }
            if (it.containsKey("buttonText")) {
                binding.getstartedbtn.text = it["buttonText"].toString()
            }
            if (it.containsKey("buttonTextColor")) {
                if (it["buttonTextColor"].toString()
                        .contains("#")
                ) binding.getstartedbtn.setTextColor(
                    Color.parseColor(
                        it["buttonTextColor"].toString()
                    )
                ) else {
                    binding.getstartedbtn.setTextColor(Color.parseColor(("#" + it["buttonTextColor"])))
                }
            }
            if (it.containsKey("buttonColor")) {

                // Only a GradientDrawable background can take a solid color through setColor. Any
                // other background is left untouched.
                val ourBgDrawable = binding.getstartedbtn.background
                if (ourBgDrawable is GradientDrawable) {

                    if (it["buttonColor"].toString().contains("#"))
                        ourBgDrawable.setColor(Color.parseColor(it["buttonColor"].toString()))
                    else
                        ourBgDrawable.setColor(Color.parseColor(("#" + it["buttonColor"])))
                }
            }
        }

        if (ContextUtils.isNotFinishing(activity)) {
            PicassoImageLoader.loadRoundedImage(
                imgUrl,
                binding.bannerImage,
                R.drawable.fb_premium_banner
            )
        }
        if (adIndex >= bannerData!!.size) {
            adIndex = 0
        }
        displayBanner()
    }

    /**
     * Reads the fixed "FB - exercise_list_banner_set" entry and takes its banners list when
     * present. loadBannerData runs whenever the entry exists, even without banners.
     */
    private fun initAZBScaleBannerData() {
        val bannerSet = AZB.getBannerSet()
        if (bannerSet != null) {
            if (bannerSet.containsKey("FB - exercise_list_banner_set")) {
                scaleBannerData =
                    bannerSet["FB - exercise_list_banner_set"] as HashMap<String, Any>
                if (scaleBannerData != null) {
                    if (scaleBannerData!!.containsKey("banners")) {
                        bannerData =
                            scaleBannerData!!["banners"] as ArrayList<HashMap<String, Any>>
                    }
                }
                loadBannerData()
            }
        }
    }

    /**
     * A missing rotationRule defaults to 0 before RotationalRule.fromInt. A missing randomize
     * keeps the previous value. The period is read only for CAROUSEL, and a missing one becomes 0,
     * so ticks are posted with no delay.
     */
    private fun loadBannerData() {
        var rotRule: Int = 0
        if (scaleBannerData != null) {
            if (scaleBannerData!!.containsKey("randomize")) {
                randomize = scaleBannerData!!["randomize"] as Int
            }
            if (scaleBannerData!!.containsKey("rotationRule")) {
                rotRule = scaleBannerData!!["rotationRule"] as Int
            }
            rotationalRule = RotationalRule.fromInt(rotRule)

            if (rotationalRule == RotationalRule.CAROUSEL) {
                rotationPeriod = if (scaleBannerData!!.containsKey("rotationPeriod")) {
                    scaleBannerData!!["rotationPeriod"] as Int
                } else {
                    0
                }
            }

            displayBanner()
        }
    }

    /**
     * Cancelling first keeps at most one pending tick. Only CAROUSEL schedules the next one.
     */
    private fun startRotatingBanner(function: () -> Unit) {
        stopRotatingBanner()
        if (rotationalRule == RotationalRule.CAROUSEL) {
            timerHandler?.postDelayed({ function() }, (rotationPeriod * 1000).toLong())
        }
    }

    /**
     * Passing null removes every pending callback and message on this handler, not only the banner
     * tick.
     */
    private fun stopRotatingBanner() {
        timerHandler!!.removeCallbacksAndMessages(null)
    }

    private fun setBannerVisibility(visible: Int) {
        binding.bannerLayout.visibility = visible

    }

    override val isFromSettings: Boolean
        get() = false

    fun switchToInstantHeartRateMainFragment() = Unit

    companion object {
        private const val NEXT_AD_INDEX_KEY = "nextAdIndexKey"
        private const val KEY_PRODUCT_ID: String = "productIdentifier"
        private const val HIDE_BANNER_TIME = "hideBannerTime"
        private const val SELECTION_SCREEN = "Selection Screen"
        private const val PREMIUM_SELECT = "AA_Application Premium Select"
        /**
         * Must stay equal to the position of the matching entry in fragments and in the bottom
         * menu.
         */
        private const val PLAN_TAB_INDEX = 2
        private const val WORKOUTS_TAB_INDEX = 1
        private const val MORE_TAB_INDEX = 4
        const val FREE_CUSTOMER_TYPE = "Free"
        const val PREMIUM_CUSTOMER_TYPE = "Premium"
        val PREF_ACTIVATE_ACCOUNT = "mActivateAccount"

        fun startWithUpgradeStarterKit(
            activity: Activity,
            mainScreenIntentExtras: Bundle
        ) {
            throw RuntimeException("Not implemented for this app.")
        }

        @JvmStatic
        fun createStartingIntent(context: Context, pagerPos: Int): Intent {
            return Intent()
        }

        /**
         * Resolves to the private one-argument createStartingIntent, which targets MainActivity
         * explicitly.
         */
        @JvmStatic
        fun start(context: Context) {
            val i = createStartingIntent(context)
            context.startActivity(i)
        }

        @JvmStatic
        fun startWithFlags(context: Context, flags: Int) {
            val i = createStartingIntent(context)
            i.flags = flags
            context.startActivity(i)
        }

        /**
         * Builds its explicit intent inline and attaches the given extras before starting.
         */
        @JvmStatic
        fun startWithFlags(context: Context, flags: Int, extras: Bundle) {
            val i = Intent(context, MainActivity::class.java)
            i.flags = flags
            i.putExtras(extras)
            context.startActivity(i)
        }

        private fun createStartingIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

    }
}
