/*
 * Shows a workout history list and an optional statistics header, using check-ins from a bound
 * CheckInsSyncService. onCreate binds the service, and onServiceConnected stores it and starts a
 * local query. The query listener closes the previous cursor, keeps the new one, and passes the
 * read check-ins to the current GraphOrListState, or builds an adapter. Pull-to-refresh first
 * pages newest check-ins from the service and re-queries; once refreshing has finished, each query
 * result may also trigger loading older pages. The statistics child fragment supplies the time
 * span through filterData, and the flags refreshInProgress, measurementTaken, insightClick and
 * onPauseCalled are shared across these callbacks.
 */
package com.tellalio.android.argus.home

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.database.DataSetObserver
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.CheckIns
import com.tellalio.android.argus.api.model.MutableCheckIn
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.request.CheckInsRequest
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.check_ins.CheckInsCursor
import com.tellalio.android.argus.check_ins.CheckinDetailActivity
import com.tellalio.android.argus.check_ins.readCheckIns
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.check_ins.sync.OnLoadResultsListener
import com.tellalio.android.argus.check_ins.timeline.formatters.GlucoseFormatter
import com.tellalio.android.argus.check_ins.timeline.formatters.UnitDependantNumberFormatter
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.FragmentWorkoutHistoryBinding
import com.tellalio.android.argus.databinding.ViewInsightsFragmentListStateBinding
import com.tellalio.android.argus.insights.CheckInInsightListItem
import com.tellalio.android.argus.insights.CheckInListViewBinder
import com.tellalio.android.argus.insights.CheckInsGroupingMode
import com.tellalio.android.argus.insights.GraphOrListState
import com.tellalio.android.argus.insights.GraphOrListStateChangedListener
import com.tellalio.android.argus.insights.GraphOrListStateOwner
import com.tellalio.android.argus.insights.GroupedCheckInInsightListItem
import com.tellalio.android.argus.insights.IHRInsightsStatisticsFragment
import com.tellalio.android.argus.insights.InsightGraphItem
import com.tellalio.android.argus.insights.InsightListItem
import com.tellalio.android.argus.insights.InsightsAdapter
import com.tellalio.android.argus.insights.InsightsListItemsMapper
import com.tellalio.android.argus.insights.InsightsListItemsMapperImpl
import com.tellalio.android.argus.insights.InsightsStatistic
import com.tellalio.android.argus.insights.TimeSpanFilteringListener
import com.tellalio.android.argus.mealplans.fragment.InsightOverlayDialog
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.reports.ReportsActivity
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.utils.span_range.SpanType
import com.tellalio.android.argus.utils.span_range.TimeSpanFilteringInput
import com.tellalio.android.argus.utils.span_range.TimeSpanRangeController
import com.tellalio.android.argus.utils.span_range.TimeSpanRangeControllerFactory
import com.facebook.appevents.AppEventsLogger

import io.reactivex.functions.Consumer

import java.util.LinkedList

import kotlin.jvm.JvmStatic

/**
 * The implemented interfaces are the entry points for the other parts: refresh gestures, the user
 * profile result, graph/list state changes, and filter changes from the statistics fragment.
 */
class WorkoutHistoryFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    UserProfileRetriever.UserRetrieveListener,
    GraphOrListStateChangedListener,
    GraphOrListStateOwner,
    TimeSpanFilteringListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Returns null unless this fragment is attached and the tagged child exists with a lifecycle
     * of at least CREATED, so callers fall back to the default span type instead of touching a
     * child that is not ready.
     */
    private val statisticsFragment: IHRInsightsStatisticsFragment?
        get() = if (activity != null && isAdded) {
            (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STATISTICS) as? IHRInsightsStatisticsFragment)
                    ?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }
        } else {
            null
        }

    /**
     * Falls back to a fresh controller for the default span type when there is no usable
     * statistics fragment, so the query listener always has filtering data to pass on.
     */
    val timeSpanFilteringInputOrDefault: TimeSpanFilteringInput
        get() = (statisticsFragment?.timeSpanRangeControllerOrDefault()
                ?: TimeSpanRangeControllerFactory
                        .create(IHRInsightsStatisticsFragment.defaultSpanType))
                .createFilteringData()

    /**
     * Assigned in onCreate before the service is bound, so every later service callback finds
     * these listeners initialised.
     */
    private lateinit var onQueryResultsListener: CheckInsSyncService.OnQueryResultsListener<CheckInsCursor>
    private lateinit var onLoadMoreResultsListener: OnLoadResultsListener
    private lateinit var onLoadNewerResultsListener: OnLoadResultsListener
    /**
     * Cleared in onDestroy; both connection callbacks check it so that a late callback after
     * unbinding neither stores the service nor rebinds.
     */
    private var serviceConnection: ServiceConnection? = null
    var appEventsLogger: AppEventsLogger? = null
    private var unsyncedItemsTextView: TextView? = null
    private var unsyncedLayout: LinearLayout? = null
    private var topSeparator: View? = null
    private var bottomSeparator: View? = null
    /**
     * Owned by this fragment: the query listener closes the previous cursor when a new one
     * arrives, and onDestroyView and onDestroy close it too.
     */
    var cursor: CheckInsCursor? = null
    var syncService: CheckInsSyncService? = null
    private var insightsStatistics: ArrayList<InsightsStatistic>? = null

    internal var insightsAdapter: InsightsAdapter? = null
    var insightsListView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Set while the query listener pushes items into the list, so the data set observer does not
     * answer those changes with another query, which would feed back into itself.
     */
    var ignoreOnDataSetChanged = false
    var insightsItemsMapper: InsightsListItemsMapper = InsightsListItemsMapperImpl()

    var graphOrListState: GraphOrListState? = null

    private lateinit var vwListBinding: ViewInsightsFragmentListStateBinding

    /**
     * Bound to the looper of the thread that creates the fragment; if that thread has no looper
     * this is null, and onRetrieved then schedules nothing.
     */
    private val handler: Handler? = Looper.myLooper()?.let { Handler(it) }
    /**
     * Starts as true so the first view shows the refresh spinner; the load listeners, or onRefresh
     * with no session, set it to false.
     */
    var refreshInProgress = true
    var cachedCanLoadOlder = true
    private var mSubtype: String? = null

    /**
     * Nothing shown here sets this to true, so onServiceConnected calls onRefresh only when
     * another assignment has set it.
     */
    private var loadNewest = false
    private var emptyViewContainer: ViewGroup? = null
    var emptyView: View? = null
    /**
     * Set once the adapter is seen holding items and reset in each onResume; it decides whether
     * the empty view is removed and whether the unsynced rows are forced visible.
     */
    private var measurementTaken = false
    private var tabView = false
    private var checkInListViewBinder: CheckInListViewBinder? = null
    private var timeSpanFilteringInput: TimeSpanFilteringInput? = null
    /**
     * insightClick is set by the first tap on a check-in; if onPause follows, onPauseCalled takes
     * over until onResume. This blocks repeat taps and observer-driven queries while the detail
     * screen opens.
     */
    private var insightClick = false
    private var onPauseCalled = false
    private var unsyncedItemsPrompt: View? = null
    /**
     * Fixed to "activity"; together with mSubtype "workout" it selects the combined query in
     * runAsyncQuery.
     */
    private var mType: String = "activity"

    /**
     * Added to the service on connect and removed in onDestroy; each change in the pending count
     * reruns the prompt update.
     */
    private val mOnPendingSyncCheckInsCountListener = CheckInsSyncService
            .OnPendingSyncCheckInsCountListener { refreshUnsyncedItemsPrompt() }

    private val userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()
    private var _binding: FragmentWorkoutHistoryBinding? = null

    /**
     * Called once in onCreate to create the listener that receives every query cursor.
     */
    open fun provideQueryResultsListenerImpl(): OnQueryResultsListenerImplementation {
        return OnQueryResultsListenerImplementation()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appEventsLogger = activity?.let { AppEventsLogger.newLogger(it)}

        // Empties the host activity's intent extras, so nothing that reads them afterwards sees
        // any values.
        val extras = requireActivity().intent.extras
        extras?.clear()

        mSubtype = "workout"
        // Null when the caller passed no statistics or an empty list, because newArguments then
        // omits the key; onViewCreated then adds no header.
        insightsStatistics = requireArguments().getParcelableArrayList(ARGUMENT_STATISTICS)
        // Cast to a nullable type, but refreshUnsyncedItemsPrompt dereferences it with !!, so a
        // binder must be supplied, as newArguments asserts.
        checkInListViewBinder = requireArguments().getSerializable(ARGUMENT_CHECK_INS_VIEW_BINDER)
                as CheckInListViewBinder?
        tabView = requireArguments().getBoolean(TAB_VIEW)
        onQueryResultsListener = provideQueryResultsListenerImpl()
        onLoadMoreResultsListener = OnLoadMoreResultsListenerImplementation()
        onLoadNewerResultsListener = OnLoadNewerResultsListenerImplementation()
        serviceConnection = ServiceConnectionImplementation()


        // Binds with the application context, the same context onDestroy unbinds with.
        // BIND_AUTO_CREATE creates the service if it is not running.
        val context = AppContextProvider.getContext()
        val intent = Intent(context, CheckInsSyncService::class.java)

        context.bindService(intent, serviceConnection!!,
                Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT or Context.BIND_IMPORTANT)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentWorkoutHistoryBinding.inflate(inflater, container, false)
        // Binds the list-state layout to the same root view, so dateView is a view inside this
        // fragment's own layout.
        vwListBinding = ViewInsightsFragmentListStateBinding.bind(binding.root)

        return binding.root.apply {
            insightsListView = findViewById<RecyclerView>(R.id.list_view_insights)
            swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_container)
            emptyViewContainer = findViewById(R.id.container_list_view_no_results)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ColorUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireActivity(),
                R.color.default_status_bar_color))

        // Pull-to-refresh is enabled only when a session exists, because onRefresh cannot load
        // anything from the server without one.
        swipeRefreshLayout!!.isEnabled = SessionController.getDefaultSession() != null
        // Restores the spinner from refreshInProgress, so a recreated view keeps showing a refresh
        // that has not finished yet.
        swipeRefreshLayout!!.isRefreshing = refreshInProgress
        swipeRefreshLayout!!.setOnRefreshListener(this)
        swipeRefreshLayout!!.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light)


        binding.toolbar.visibility = View.VISIBLE
        setupToolbar()
        // The header, and with it the unsynced prompt and statistics child, exists only when
        // statistics were supplied; otherwise unsyncedItemsPrompt stays null and the prompt update
        // returns at once.
        if (insightsStatistics?.isNotEmpty() == true) {
            addInsightStatistics()
        }

        // Starts with an empty adapter; query results fill it through graphOrListState or replace
        // it.
        insightsAdapter = createEmptyCheckInsAdapter()
        insightsListView!!.layoutManager = LinearLayoutManager(requireContext())
        insightsListView!!.adapter = insightsAdapter

        // Runs now that the prompt views exist; on onResume, service connect and profile retrieval
        // it runs again.
        refreshUnsyncedItemsPrompt()
    }

    private fun setupToolbar() {
        val context = requireContext()

        // A standalone screen gets a tinted back arrow that finishes the activity and a titled
        // toolbar; inside a tab only the background colour is set.
        if (!tabView) {
            val tintDrawableHelper = TintDrawableHelper(context)
            val typeface = Typeface.createFromAsset(context.assets, "fonts/SanFranciscoDisplay-Medium.otf")


            val textColor = ContextCompat.getColor(context,
                    com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color)
            binding.toolbar.navigationIcon = tintDrawableHelper.getToolbarDrawable(textColor,
                    textColor, textColor, androidx.appcompat.R.drawable.abc_ic_ab_back_material,
                    PorterDuff.Mode.SRC_IN)
            binding.toolbar.background = ContextCompat.getDrawable(context,
                    com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow)
            binding.toolbarTitle.typeface = typeface
            binding.toolbar.setNavigationOnClickListener { activity?.finish() }
            ColorUtils.setToolbarTextAndIconColors(binding.toolbar,
                    ContextCompat.getColor(context,
                            com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color))
            binding.toolbarTitle.text = getString(R.string.workout_history)

        } else {
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.gradientEnd))
        }

    }

    override fun onResume() {
        super.onResume()
        // Reset so that returning to the screen works out again whether the list has items before
        // the unsynced rows are forced visible.
        measurementTaken = false
        refreshUnsyncedItemsPrompt()
        onPauseCalled = false
    }

    override fun onPause() {
        super.onPause()
        // Only a pause that follows a check-in tap is recorded, so other pauses do not block taps
        // or re-queries after resuming.
        if (insightClick) {
            onPauseCalled = true
            insightClick = false
        }
    }

    override fun onStart() {
        Log.d(LOG_TAG, "onStart()")
        super.onStart()
        // The profile arrives in onRetrieved; the subscription is disposed on detach, so no result
        // is delivered to a detached fragment.
        val userProfileRetriever = UserProfileRetriever()
        userProfileRetriever.setRetrieveListener(this)
        disposeOnDetach(userProfileRetriever.retrieveCurrentProfile())
    }

    override fun onStop() {
        Log.d(LOG_TAG, "onStop()")
        super.onStop()
        // Drops the delayed onRetrieved work still pending in this handler, so it cannot run while
        // the fragment is stopped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARGUMENT_TYPE, mType)
        if (mSubtype != null) {
            outState.putString(ARGUMENT_SUBTYPE, mSubtype)
        }
        outState.putSerializable(ARGUMENT_CHECK_INS_VIEW_BINDER, checkInListViewBinder)
    }

    /**
     * Premium users open the reports screen directly. Other users trigger an analytics event,
     * whose parameters depend on the application ID, and are sent to the purchase screen.
     */
    private fun goToInsightReports(type: String, timeStamp: Long) {

        if (PremiumStatus.isPremium(UserProfile.getPremiumStatus())) {
            ReportsActivity.start(requireContext(), type, timeStamp)
        } else {
            val params = Bundle()
            if (BuildConfig.APPLICATION_ID.equals("com.tellalio.android.sleeptime",
                            ignoreCase = true)
            ) {
                params.putString("Selection Screen", "Sleep Insight Report")
            } else {
                params.putString("screen", "Insight screen")
                params.putString("Premium selected", "true")
                params.putString("Selection Screen", "Go to Insight Reports")
            }
            appEventsLogger!!.logEvent("AA_Application Premium Select", params)
            PremiumPurchaseActivity.start(requireContext())
        }
    }

    /**
     * Builds a vertical header of three parts: the unsynced prompt with a top margin, then two
     * empty frames with the list header ids. Finally it attaches the statistics child fragment
     * into its container.
     */
    private fun addInsightStatistics() {
        val ctx = requireContext()


        val layout = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER)
            unsyncedItemsPrompt = LayoutInflater.from(ctx).inflate(R.layout.header_unsynced_items_prompt, this, false)

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Converts 20 dp to pixels and truncates: density 2.0 gives 40 px, and 2.625 gives
                // 52.5, which becomes 52.
                topMargin = (20 * ctx.resources.displayMetrics.density).toInt()
            }
            unsyncedItemsPrompt?.layoutParams = params
            addView(unsyncedItemsPrompt)
            unsyncedItemsTextView = unsyncedItemsPrompt?.findViewById<TextView>(R.id.text_view_unsynced_items)
            unsyncedLayout = unsyncedItemsPrompt?.findViewById<LinearLayout>(R.id.unsyncedLayout)
            topSeparator = unsyncedItemsPrompt?.findViewById<View>(R.id.topSeparater)
            bottomSeparator = unsyncedItemsPrompt?.findViewById<View>(R.id.bottomSeparater)
            // The sign-in action opens authentication with skipping allowed; its colour state list
            // is built from its own default text colour.
            unsyncedItemsPrompt?.findViewById<TextView>(R.id.action_sign_in)?.let {
                val textColor = it.textColors.defaultColor

                val textColorStateList = TintDrawableHelper(ctx).getDefaultColorStateList(textColor,
                        textColor, null)
                it.setTextColor(textColorStateList)
                it.setOnClickListener {
                    AuthenticationActivity.start(ctx, AuthenticationActivity.Params.ALLOW_SKIP)
                }

            }
            addView(FrameLayout(ctx).apply {
                id = R.id.list_view_header
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            addView(FrameLayout(ctx).apply {
                id = R.id.list_view_header_blog
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

        }
        // The list takes no header views, so the header goes into the screen right above the list.
        binding.mainView.addView(layout, binding.mainView.indexOfChild(binding.swipeContainer))
        // Reuses a statistics fragment already registered under the tag, for example after
        // recreation, instead of adding a second instance.
        val fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STATISTICS)
                ?: IHRInsightsStatisticsFragment.newInstance(mType, mSubtype, insightsStatistics)
        // commitAllowingStateLoss lets this run after the state is saved, at the cost that the
        // transaction may be lost on restore.
        replaceFragment(fragment, R.id.insightsStatisticsFragmentContainer,
                FRAGMENT_TAG_STATISTICS)
    }

    /**
     * Slides the view from popupHeight down to 600 px of translationY over 800 ms, slowing with a
     * decelerate factor of 2.
     */
    private fun hideDataPopup(reloadLogs: View, popupHeight: Int) {
        val animator = ObjectAnimator
                .ofFloat(reloadLogs, "translationY", popupHeight.toFloat(), 600f)
        animator.duration = 800.toLong()
        animator.interpolator = DecelerateInterpolator(2f)
        animator.start()
    }

    /**
     * Null without a ready statistics fragment; runAsyncQuery then passes null timestamps to the
     * service.
     */
    private val timeSpanController: TimeSpanRangeController?
        get() {
            val statisticsFragment: IHRInsightsStatisticsFragment? = statisticsFragment
            return statisticsFragment?.timeSpanRangeController
        }

    internal fun createEmptyCheckInsAdapter(): InsightsAdapter {
        return createInsightsAdapter(ArrayList())
    }

    /**
     * Maps the cursor's rows to list items with the current grouping mode, span type and the given
     * units.
     */
    internal fun createCheckInsAdapter(checkInsCursor: CheckInsCursor?, unitsType: String): InsightsAdapter {
        return createInsightsAdapter(insightsItemsMapper.readAndMap(checkInsCursor, groupingMode, spanType, unitsType).toMutableList())
    }

    /**
     * Item callbacks: a span item moves the statistics fragment to that span at the item's date. A
     * single check-in opens its detail only when no tap is pending and no post-tap pause is
     * recorded. A grouped check-in always opens its detail. The observer is registered on every
     * adapter created here.
     */
    private fun createInsightsAdapter(insightsListItems: MutableList<InsightListItem>): InsightsAdapter {
        return InsightsAdapter(insightsListItems,
                { item: InsightListItem ->
                    statisticsFragment?.moveOntoNextSpan(item.spanType, item.date.time)
                },
                { checkInItem: CheckInInsightListItem ->
                    val checkIn = checkInItem.checkIn as MutableCheckIn
                    if (!insightClick && !onPauseCalled) {
                        insightClick = true
                        onCheckInItemClick(checkIn)
                    }
                }) { groupedCheckInItem: GroupedCheckInInsightListItem ->
            onCheckInItemClick(groupedCheckInItem.checkIn as MutableCheckIn)
        }.also {
            it.registerDataSetObserver(dataSetObserver)
        }
    }

    /**
     * Uses the span from the last filterData call, or the default when no filter has arrived or it
     * was null.
     */
    private val spanType: SpanType
        get() = timeSpanFilteringInput?.spanType
                ?: IHRInsightsStatisticsFragment.defaultSpanType

    private val groupingMode: CheckInsGroupingMode
        get() = timeSpanFilteringInput?.groupingMode
                ?: IHRInsightsStatisticsFragment.defaultGroupingMode

    /**
     * Chooses the detail screen: when a subtype property exists, only "workout" (in any case)
     * opens it, with the flag true, so subtype "run" opens nothing. Without a subtype, type
     * "workout_log" opens it with true; anything else opens the plain detail.
     */
    private fun onCheckInItemClick(checkIn: MutableCheckIn) {

        if (checkIn.containsProperty("subtype")) {
            val subtype = checkIn.getProperty("subtype")
            if (subtype.toString().equals("workout", ignoreCase = true)) {
                CheckinDetailActivity.start(checkIn, true)
            }
        } else if (checkIn.getProperty("type").toString().equals("workout_log",
                        ignoreCase = true)) {
            CheckinDetailActivity.start(checkIn, true)
        } else {
            CheckinDetailActivity.start(checkIn)
        }
    }

    /**
     * Leaves the date text unchanged when there is no controller or it formats no range.
     */
    private fun refreshDateRangeText() {
        statisticsFragment?.timeSpanRangeController?.formatSpanRange()?.let {
            vwListBinding.dateView.text = it
        }
    }

    private fun replaceFragment(fragment: Fragment, id: Int, tag: String) {
        childFragmentManager.beginTransaction()
                .replace(id, fragment, tag)
                .commitAllowingStateLoss()
    }

    /**
     * Returns without querying when the lifecycle is below CREATED or no service is bound.
     * Otherwise the cursor arrives later in onQueryResultsListener, and canLoadOlder is cached
     * before the query is issued.
     */
    open fun runAsyncQuery() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        val timeSpanRangeController = timeSpanController
        val toTimestamp = timeSpanRangeController?.spanRange?.toTimestamp
        val fromTimestamp = timeSpanRangeController?.spanRange?.fromTimestamp
        syncService?.let { service ->
            Log.d(LOG_TAG, "runAsyncQuery() executed")
            cachedCanLoadOlder = service.canLoadOlder()

            // mType is always "activity" and onCreate sets mSubtype to "workout", so after
            // onCreate the combined branch runs. It asks for activity/workout check-ins plus every
            // workout_log check-in in one query.
            if (mType.equals("activity", ignoreCase = true)
                    && mSubtype.equals("workout", ignoreCase = true)
            ) {
                val includes = mutableListOf<Map<String, String?>>().apply {
                    add(hashMapOf("type" to mType, "subtype" to mSubtype))
                    add(hashMapOf("type" to "workout_log"))
                }

                service.queryCheckInsByTypesAsynchronously(
                        includes,
                        toTimestamp,
                        fromTimestamp,
                        onQueryResultsListener
                )

            } else {
                service.queryCheckInsByTypeAsynchronously("activity",
                        mSubtype,
                        toTimestamp,
                        fromTimestamp,
                        onQueryResultsListener)
            }
        }
    }

    /**
     * Marks measurementTaken when the adapter has items. Once that flag is set, it detaches the
     * empty-view container from the list's parent and redraws the adapter.
     */
    fun removeEmptyView() {
        insightsAdapter?.let {
            if (it.itemCount > 0) {
                measurementTaken = true
                if (emptyView != null) {
                    if (emptyView!!.parent != null) {
                        // notify must be called while holding the object's monitor, or Java throws
                        // IllegalMonitorStateException; it wakes any thread waiting on the list
                        // view.
                        synchronized(insightsListView!!) { (insightsListView!! as Object).notify() }
                    }
                }
            }
        }
        if (measurementTaken && insightsAdapter != null) {
            emptyViewContainer?.let {
                val parent = insightsListView!!.parent as ViewGroup
                parent.removeView(it)
                synchronized(insightsAdapter!!) { insightsAdapter!!.notifyDataSetChanged() }
            }
        }
    }

    /**
     * Hides the prompt when a session exists or no service is bound. Otherwise it sets the
     * unsynced text and row visibility, and then shows the prompt.
     */
    fun refreshUnsyncedItemsPrompt() {
        if (unsyncedItemsPrompt == null) return
        if (SessionController.getDefaultSession() != null || syncService == null) {
            if (unsyncedItemsPrompt!!.visibility != View.GONE) unsyncedItemsPrompt!!.visibility = View.GONE
            removeEmptyView()
            return
        }
        if (unsyncedItemsTextView != null) {
            // The pending count is only used when there is no adapter; when an adapter exists, its
            // check-in count replaces it as the number shown.
            val pendingSyncCheckInsCount = syncService!!.pendingCheckInsCount
            var text = checkInListViewBinder!!.getUnsyncedItemsText(unsyncedItemsTextView!!.context,
                    pendingSyncCheckInsCount)
            if (insightsAdapter != null) {
                text = checkInListViewBinder!!.getUnsyncedItemsText(unsyncedItemsTextView!!.context,
                        insightsAdapter!!.checkInItemCount)
            }

            unsyncedItemsTextView!!.text = text
            // The rows are visible once items were measured; otherwise they are hidden only when
            // an adapter exists with zero check-ins. With 0 items they are hidden, and with 3 they
            // are shown.
            if (measurementTaken) {
                unSynchedLayoutVisibility(View.VISIBLE)

            } else {
                if (insightsAdapter != null) {
                    if (insightsAdapter!!.checkInItemCount == 0) {
                        unSynchedLayoutVisibility(View.GONE)

                    } else {
                        unSynchedLayoutVisibility(View.VISIBLE)
                    }

                } else {
                    unSynchedLayoutVisibility(View.VISIBLE)
                }
            }
        }
        // The prompt container is shown whenever there is no session and a service is bound, even
        // when its rows are hidden above.
        if (unsyncedItemsPrompt!!.visibility != View.VISIBLE) {
            unsyncedItemsPrompt!!.visibility = View.VISIBLE
        }
    }

    private fun unSynchedLayoutVisibility(visibility: Int) {
        unsyncedLayout!!.visibility = visibility
        topSeparator!!.visibility = visibility
        bottomSeparator!!.visibility = visibility
    }

    /**
     * With no session it just stops the spinner. With a service it shows the spinner, pages newest
     * check-ins from the server and re-queries locally. With a session but no service it does
     * nothing.
     */
    override fun onRefresh() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        val syncService = syncService
        if (SessionController.getDefaultSession() == null) {
            refreshInProgress = false
            swipeRefreshLayout?.takeIf { it.isRefreshing }
                    ?.also { it.isRefreshing = false }
        } else if (syncService != null) {

            // Only touches a spinner that is not already spinning, and sets it to
            // refreshInProgress, so after a finished refresh (false) it stays off.
            swipeRefreshLayout?.takeIf { !it.isRefreshing }?.also {
                Log.d(LOG_TAG, "Changed progress: $refreshInProgress")
                swipeRefreshLayout!!.isRefreshing = refreshInProgress
            }
            syncService.loadNewest(onLoadNewerResultsListener)
            runAsyncQuery()
        }
    }

    /**
     * Defers the work by RECONNECT_DELAY (1000 ms) on the handler. It then sets the units of unit-
     * and glucose-dependent formatters, refreshes if a service is bound, and updates the prompt. A
     * null profile fails at the !! when such a formatter exists.
     */
    override fun onRetrieved(userProfile: UserProfile?) {
        handler?.postDelayed({
            run {
                // The delay can outlast the fragment, so work stops unless the lifecycle is still
                // at least CREATED.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return@postDelayed
                insightsStatistics?.forEach {
                    val formatter = it?.valueFormatter
                    if (formatter is UnitDependantNumberFormatter) {
                        formatter.setUnitsType(userProfile!!.getUnitsOrDefault())
                    } else if (formatter is GlucoseFormatter) {
                        val glucoseUnits = userProfile!!.getGlucoseUnitsOrDefault()
                        formatter.setUnits(glucoseUnits)
                    }
                }
                if (syncService != null) {
                    loadNewest = false
                    onRefresh()
                }
                refreshUnsyncedItemsPrompt()

            }
        }, RECONNECT_DELAY.toLong())

    }

    /**
     * After LOADING_DELAY (2500 ms), if an adapter exists and no items were measured, it inflates
     * the binder's empty view into the empty-view container.
     */
    private fun createEmptyViewAfterDelay() {
        Handler().postDelayed(Runnable {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return@Runnable
            if (insightsAdapter != null && !measurementTaken) {
                val context = requireContext()
                emptyView = checkInListViewBinder?.createListEmptyView(LayoutInflater.from(context),
                        emptyViewContainer)
                if (emptyView != null) {
                    emptyViewContainer!!.addView(emptyView)
                }
            }
        }, LOADING_DELAY.toLong())
    }

    private fun showOverLay(context: Context) {
        if (!(context as Activity).isFinishing()) {
            val overlay = InsightOverlayDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            overlay.show()
        }
    }

    val type: String
        get() = mType
    val subtype: String?
        get() = mSubtype

    /**
     * The query listener sends loaded check-ins only to this state; until it is set, cursors are
     * read but their items are not shown.
     */
    override fun onGraphOrListStateChanged(newState: GraphOrListState) {
        graphOrListState = newState
    }

    /**
     * Drops every view reference and the adapter, and closes the cursor, so a new view starts with
     * a fresh adapter and no stale data.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unsyncedItemsTextView = null
        unsyncedLayout = null
        topSeparator = null
        bottomSeparator = null
        unsyncedItemsPrompt = null
        insightsAdapter = null
        cursor?.takeUnless { it.isClosed }?.also { it.close() }
        cursor = null
        _binding = null
    }

    /**
     * Unbinds with the application context used to bind. Clearing serviceConnection afterwards
     * makes late connection callbacks do nothing.
     */
    override fun onDestroy() {
        Log.d(LOG_TAG, "onDestroy()")
        super.onDestroy()
        cursor?.takeUnless { it.isClosed }?.also { it.close() }
        cursor = null
        syncService?.also {
            it.removeOnPendingSyncCheckInsCountListener(mOnPendingSyncCheckInsCountListener)
        }


        AppContextProvider.getContext().unbindService(serviceConnection!!)

        syncService = null
        serviceConnection = null
    }

    override fun loadGraphItems(items: List<InsightGraphItem>, filteringData: TimeSpanFilteringInput) {
    }

    /**
     * Requires an adapter, so it must only be called between onViewCreated and onDestroyView.
     */
    override fun loadListItems(items: List<InsightListItem>) {
        insightsAdapter!!.loadItems(items)
    }

    /**
     * Stores the new filter (null falls back to the defaults), updates the date label and queries
     * again for the new range.
     */
    override fun filterData(filteringData: TimeSpanFilteringInput?) {
        this.timeSpanFilteringInput = filteringData
        refreshDateRangeText()
        runAsyncQuery()
    }

    /**
     * Index 0 of the switcher is the graph and index 1 is the list, as set in the companion
     * constants.
     */
    override fun switchToGraphView() {
        binding.graphOrListStateContainer.displayedChild = GRAPH_VIEW_SWITCHER_CHILD_INDEX
    }

    override fun switchToListView() {
        binding.graphOrListStateContainer.displayedChild = LIST_VIEW_SWITCHER_CHILD_INDEX
    }

    /**
     * Returns the list unchanged; the query listener passes every read list through it before
     * loading items.
     */
    fun filterCheckinsByTags(checkIns: LinkedList<CheckIn>)
            : LinkedList<CheckIn> = checkIns


    /**
     * Each cursor is handled after the user profile loads on an IO single, because the glucose
     * units come from the profile. The subscription is disposed on destroy, and errors go to
     * logOnError.
     */
    open inner class OnQueryResultsListenerImplementation: CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> {
        private var mRetryCount = 0
        open fun onCheckinItemsLoaded(filteredByTagsCheckins: LinkedList<CheckIn>) {}
        override fun onQueryResults(checkInsCursor: CheckInsCursor?) {

            disposeOnDestroy(
                    ioSingle(userProfileRepository.getUser()).subscribe(Consumer<UserProfile> { userProfile ->
                        if (checkInsCursor == null) {
                            // Retry a few times while the query yields no cursor
                            if (mRetryCount < 3) {
                                runAsyncQuery()
                                ++mRetryCount
                            }
                            return@Consumer
                        }
                        mRetryCount = 0

                        // Closes the previous cursor unless it is the same object or already
                        // closed, so the cursor about to be kept is never closed.
                        cursor?.takeUnless { it === checkInsCursor || it.isClosed }?.also { it.close() }
                        cursor = checkInsCursor

                        // There are three cases: an adapter exists, so items go to the state;
                        // views exist but no adapter, so one is built from the cursor; or there
                        // are no views, so the cursor is closed and dropped.
                        if (insightsAdapter != null) {
                            ignoreOnDataSetChanged = true

                            cursor!!.readCheckIns()
                                    .let { filterCheckinsByTags(it) }
                                    .also { checkIns ->
                                        graphOrListState?.let {
                                            // If no graphOrListState has been set, the check-ins
                                            // are read but neither loaded nor passed to
                                            // onCheckinItemsLoaded.
                                            it.loadItems(checkIns, timeSpanFilteringInputOrDefault,
                                                    userProfile.getGlucoseUnitsOrDefault())
                                            onCheckinItemsLoaded(checkIns)
                                        }
                                    }

                            ignoreOnDataSetChanged = false
                        } else if (insightsListView != null) {
                            cachedCanLoadOlder = true
                            insightsAdapter = createCheckInsAdapter(cursor,
                                    userProfile.getGlucoseUnitsOrDefault())
                        } else {
                            cursor?.takeUnless { it.isClosed }?.also { it.close() }
                            cursor = null
                        }
                        removeEmptyView()
                        // Older pages are requested only after a refresh has ended. The older-page
                        // listener then ends the refresh, and the spinner is set to the current
                        // value, false.
                        if (!refreshInProgress) {

                            if ((cursor != null) && (syncService != null)) {
                                cachedCanLoadOlder = syncService!!.canLoadOlder()
                                if (cachedCanLoadOlder) {
                                    swipeRefreshLayout?.isRefreshing = refreshInProgress
                                    syncService!!.loadOlder(onLoadMoreResultsListener)

                                }
                            }
                        }
                    }, logOnError)
            )
        }
    }

    /**
     * Acts only at lifecycle CREATED or later and before onDestroy. It takes the service from the
     * binder, registers the pending-count listener, queries if there is no cursor yet, refreshes
     * if loadNewest is set, and updates the prompt.
     */
    private inner class ServiceConnectionImplementation : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            if (!lifecycle.currentState
                            .isAtLeast(Lifecycle.State.CREATED)) return
            Log.d(LOG_TAG, "ServiceConnection.onServiceConnected(ComponentName, IBinder)")

            if (serviceConnection != null) {
                syncService = (binder as CheckInsSyncServiceBinder).getService()
                syncService?.also {
                    it.addOnPendingSyncCheckInsCountListener(mOnPendingSyncCheckInsCountListener)
                }
                if (cursor == null) {
                    runAsyncQuery()
                }

                if (loadNewest && syncService != null) {
                    loadNewest = false
                    onRefresh()
                }
                refreshUnsyncedItemsPrompt()
            }
        }

        /**
         * Runs when the connection to the service is lost. The service is cleared at once, so
         * queries and refreshes do nothing, and the fragment binds again unless onDestroy already
         * cleared the connection.
         */
        override fun onServiceDisconnected(name: ComponentName) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceDisconnected(ComponentName)")

            syncService = null
            if (serviceConnection != null) {
                val context = AppContextProvider.getContext()
                val intent = Intent(context, CheckInsSyncService::class.java)

                context.bindService(intent, serviceConnection!!,
                        Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT or Context.BIND_IMPORTANT)
            }
        }
    }

    /**
     * Success and failure of an older-page load both end the refresh state and stop the spinner.
     */
    private inner class OnLoadMoreResultsListenerImplementation : OnLoadResultsListener {
        private fun updateRefreshInProgress() {
            refreshInProgress = false
            swipeRefreshLayout?.also { it.isRefreshing = refreshInProgress }

        }

        override fun onLoadResultsSuccess(request: CheckInsRequest, loadResults: CheckIns) {
            updateRefreshInProgress()
        }

        override fun onLoadResultsFailure(request: CheckInsRequest?, apiException: APIException) = updateRefreshInProgress()

    }

    /**
     * Keeps paging newest check-ins while each result reports more. With three pages, pages 1 and
     * 2 request again and page 3 ends the refresh. A failure ends it immediately.
     */
    private inner class OnLoadNewerResultsListenerImplementation : OnLoadResultsListener {
        private fun updateRefreshInProgress() {
            refreshInProgress = false
            swipeRefreshLayout?.also { it.isRefreshing = refreshInProgress }
        }

        override fun onLoadResultsSuccess(request: CheckInsRequest, loadResults: CheckIns) {
            // When the service is gone or there are no more pages, the run block queries locally
            // if no cursor exists and ends the refresh.
            syncService?.takeIf { loadResults.hasMore()}
                    ?.also { it.loadNewest(this) }
                    ?: run {
                        if (cursor == null) {
                            runAsyncQuery()
                        }
                        updateRefreshInProgress()
            }
        }

        override fun onLoadResultsFailure(request: CheckInsRequest?, apiException: APIException) = updateRefreshInProgress()

    }
    companion object {
        private const val LOG_TAG = "BaseInsightFragment"

        private const val ARGUMENT_TYPE = "Type"
        private const val ARGUMENT_SUBTYPE = "Subtype"

        /**
         * ARGUMENT_STATISTICS is a bundle key and FRAGMENT_TAG_STATISTICS a fragment tag; they
         * share a value but live in separate namespaces.
         */
        private const val ARGUMENT_STATISTICS = "Statistics"
        private const val ARGUMENT_CHECK_INS_VIEW_BINDER = "ViewBinder"

        private const val FRAGMENT_TAG_STATISTICS = "Statistics"
        /**
         * Delay before onRetrieved applies the profile.
         */
        private const val RECONNECT_DELAY = 1000 // ms
        /**
         * Delay before createEmptyViewAfterDelay inflates the empty view.
         */
        private const val LOADING_DELAY = 2500 // ms
        /**
         * Child indexes of graphOrListStateContainer used by switchToListView and
         * switchToGraphView.
         */
        private const val LIST_VIEW_SWITCHER_CHILD_INDEX = 1
        private const val GRAPH_VIEW_SWITCHER_CHILD_INDEX = 0

        private const val TAB_VIEW = "tabView"

        /**
         * Asserts that the binder is non-null. Statistics are stored only when non-empty, so an
         * empty or null list produces no header; null entries are copied as they are.
         */
        @JvmStatic
        protected fun newArguments(statistics: List<InsightsStatistic?>?,
                                   binder: CheckInListViewBinder?, tabView: Boolean): Bundle {
            Asserts.assertNotNull("List view binder cannot be null!", binder)
            return Bundle().apply {
                if (statistics?.isNotEmpty() == true) {
                    putParcelableArrayList(ARGUMENT_STATISTICS, ArrayList(statistics))
                }
                putSerializable(ARGUMENT_CHECK_INS_VIEW_BINDER, binder)
                putBoolean(TAB_VIEW, tabView)
            }
        }

        /**
         * Creates the fragment with arguments from newArguments; onCreate reads them back with
         * requireArguments.
         */
        @JvmStatic
        fun newInstance(statistics: List<InsightsStatistic?>?,
                        binder: CheckInListViewBinder?, tabView: Boolean): WorkoutHistoryFragment {
            val fragment = WorkoutHistoryFragment()
            fragment.arguments = newArguments(statistics, binder, tabView)
            return fragment
        }
    }

    /**
     * Watches the adapter. Each change or invalidation may re-query, except while a post-tap pause
     * is recorded.
     */
    private val dataSetObserver: DataSetObserver = object : DataSetObserver() {

        private fun initEmptyListOverlay() {
            if (!measurementTaken) {
                LayoutInflater.from(context)
                        .inflate(R.layout.empty_fb_list_item, insightsListView, false)
                        .apply {
                            visibility = View.VISIBLE
                        }
            }
        }
        private fun removeEmptyListOverlay() {
            LayoutInflater.from(context)
                    .inflate(R.layout.empty_fb_list_item, insightsListView, false)
                    .apply {
                        visibility = View.GONE
                    }
        }
        // Re-queries only for changes the query listener did not cause, and only once an adapter
        // and a first cursor exist, so the initial query never starts from here.
        private fun reQueryIfPossible() {
            if (!(ignoreOnDataSetChanged) && (insightsAdapter != null) && (cursor != null)) {
                runAsyncQuery()
            }
        }
        override fun onChanged() {
            super.onChanged()

            insightsAdapter?.let {
                if (it.itemCount == 0) {
                    initEmptyListOverlay()
                } else {
                    removeEmptyListOverlay()
                }
            }
            // After a tap has led to onPause, changes cause no query until onResume clears
            // onPauseCalled.
            if (!onPauseCalled) reQueryIfPossible()
        }

        override fun onInvalidated() {
            super.onInvalidated()
            if (!onPauseCalled) reQueryIfPossible()
        }
    }

}
