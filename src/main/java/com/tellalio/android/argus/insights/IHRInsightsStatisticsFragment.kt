/*
 * Shows check-in statistics for one type, with an optional subtype, over a day, week, month or
 * year range that the user can pick and step through, plus a graph/list toggle. The fragment binds
 * to CheckInsSyncService in onCreate. Once connected, it listens for check-in changes and asks the
 * service for statistics whenever the range, tag filter or data changes; blood pressure is
 * averaged locally from a cursor instead. Both paths deliver an array of numbers to one results
 * listener, which fetches the user profile to pick units and then fills one value view per
 * statistic. Range controllers are cached per checkable id, and a listener held weakly may veto or
 * configure span changes, while graph/list and filtering events go to a parent fragment that
 * implements the matching interface.
 */
package com.tellalio.android.argus.insights

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.lifecycle.Lifecycle

import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.check_ins.CheckInsCursor
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter
import com.tellalio.android.argus.check_ins.timeline.formatters.GlucoseFormatter
import com.tellalio.android.argus.check_ins.timeline.formatters.UnitDependantNumberFormatter
import com.tellalio.android.argus.databinding.FragmentInsightsStatisticsBinding
import com.tellalio.android.argus.db.ObjectDatabase
import com.tellalio.android.argus.db.Statistic
import com.tellalio.android.argus.db.StatisticMethod
import com.tellalio.android.argus.db.StatisticType
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.CustomTypefaceSpan
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.span_range.DaySpanRangeController
import com.tellalio.android.argus.utils.span_range.MonthSpanRangeController
import com.tellalio.android.argus.utils.span_range.OnTimeSpanRangeChangedListener
import com.tellalio.android.argus.utils.span_range.SpanType
import com.tellalio.android.argus.utils.span_range.TimeSpanFilteringInput
import com.tellalio.android.argus.utils.span_range.TimeSpanRangeController
import com.tellalio.android.argus.utils.span_range.TimeSpanRangeControllerFactory
import com.tellalio.android.argus.utils.span_range.WeekSpanRangeController
import com.tellalio.android.argus.utils.span_range.YearSpanRangeController

import hell.layouts.CheckablesGroup
import hell.views.Checkable

import io.reactivex.Single
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference

import org.apmem.tools.layouts.FlowLayout

class IHRInsightsStatisticsFragment() : DisposableFragment(), PremiumStatusHandler.PremiumWatcher,
    GraphOrListStateOwner{

    /**
     * Check-in type passed to the queries; it also selects the blood pressure path and decides
     * whether the argus text layout applies.
     */
    private var type: String? = null
    private var subtype: String? = null
    /**
     * Statistics shown, in display order; index i here matches statisticViewHolders[i] and
     * lastResults[i]. Filled in onCreate from the arguments or from the duration defaults.
     */
    private var statistics: ArrayList<InsightsStatistic>? = null
    /**
     * Default duration statistics built by setupStatistics, used only when no list was passed in.
     */
    private var insightsStatistics: ArrayList<InsightsStatistic>? = null

    /**
     * Flips between the statistics page and the progress bar page (see HEADER_PAGE_*). It is
     * nulled in onDestroyView, and refreshResultsViews returns early while it is null.
     */
    private var insightsViewSwitcher: ViewSwitcher? = null

    private lateinit var nextSpanRangeImageButton: View

    private lateinit var prevSpanRangeImageButton: View

    private lateinit var displayedSpanRangeTextView: TextView


    private var graphViewButton: TextView? = null
    private var listViewButton: TextView? = null

    private lateinit var listViewButtonUnderline: View
    private var graphViewButtonUnderline: View? = null
    private lateinit var graphOrListState: GraphOrListState

    /**
     * Used to delay the progress bar, so queries answered within SHOW_PROGRESS_DELAY never show
     * it.
     */
    private val mainThreadHandler = Handler()
    private val binding get() = _binding!!
    private val handler = Handler(Looper.myLooper()!!)

    /**
     * Posted by runAsyncQueryStatistics and removed when results arrive; it switches pages only if
     * the progress bar is not already shown.
     */
    private val showProgressBarRunnable = Runnable {
        if (insightsViewSwitcher != null && insightsViewSwitcher!!.displayedChild != HEADER_PAGE_PROGRESS_BAR) insightsViewSwitcher!!.displayedChild =
            HEADER_PAGE_PROGRESS_BAR
    }

    /**
     * Most recent numbers from either query path, one per statistic. A shorter or empty array
     * leaves the missing slots at EMPTY_STAT.
     */
    private var lastResults: Array<Number>? = arrayOf()
    /**
     * One holder per statistic view, created in onViewCreated and cleared in onDestroyView.
     */
    private var statisticViewHolders: Array<StatisticViewHolder?>? = null
    private var onStatisticsQueryResultsListener: CheckInsSyncService.OnQueryResultsListener<Array<Number>>? = null
    /**
     * Every reader calls get() and treats null as no listener, which skips both the veto and the
     * notifications.
     */
    private var weakListener: WeakReference<OnTimeSpanRangeChangedListener>? = null
    /**
     * Raised while handleCheckablesState changes checked states in code, so onUserChooseSpan
     * ignores those changes.
     */
    private var ignoreCheckedChange = false
    private lateinit var spansGroup: CheckablesGroup
    private lateinit var spanRangeContainer: ViewGroup
    /**
     * The controller whose range is queried and shown; the other cached controllers keep their own
     * state while unselected.
     */
    var timeSpanRangeController: TimeSpanRangeController? = null

    private var syncService: CheckInsSyncService? = null
    private var serviceConnection: ServiceConnection? = null
    /**
     * Set by a user tap so that canEnterSpanRange admits the change even when logged out; the next
     * canEnterSpanRange call resets it.
     */
    private var clicked = false
    lateinit var userProfile: UserProfile
    /**
     * Tag ids forwarded to the service statistics query.
     */
    private var tagIdsToFilterBy = listOf<String>()
    /**
     * Range controllers keyed by span checkable view id, one per span, filled in onCreate.
     */
    private var cachedControllers = mutableMapOf<Int, TimeSpanRangeController>()
    /**
     * Any addition, change or removal of check-ins reruns the statistics query for the current
     * range. It is registered once the service connects and removed in onDestroy.
     */
    private val onCheckInOnDatabaseChangeListener: ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> =
        object : ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> {
            override fun onObjectsAdded(newCheckIns: MutableList<ICheckIn?>) {
                runAsyncQueryStatistics()
            }

            override fun onObjectsChanged(changedCheckIns: MutableList<ICheckIn?>) {
                runAsyncQueryStatistics()
            }

            override fun onObjectsRemoved(removedCheckIns: MutableList<ICheckIn?>) {
                runAsyncQueryStatistics()
            }
        }

    private var _binding: FragmentInsightsStatisticsBinding? = null

    /**
     * Wraps the listener weakly; passing null stores a reference whose get() is always null.
     */
    fun setOnInsightStatisticsFragmentSpanRangeControllerChangeListener(listener: OnTimeSpanRangeChangedListener?) {
        weakListener = WeakReference(listener)
    }

    /**
     * When there is no controller, the container is made INVISIBLE rather than GONE, so it keeps
     * its space in the layout.
     */
    private fun refreshDisplayedSpanRangeString() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        val visibility =
            if (baseTimeSpanRangeController() != null) View.VISIBLE else View.INVISIBLE
        if (spanRangeContainer.visibility != visibility) spanRangeContainer.visibility =
            visibility
        displayedSpanRangeTextView.text = baseTimeSpanRangeController()?.formatSpanRange()
    }

    private fun baseTimeSpanRangeController(): TimeSpanRangeController? {
        return timeSpanRangeController
    }

    /**
     * Falls back to the cached week controller and then to a new controller of defaultSpanType, so
     * callers always get a controller, even before onCreate fills the cache.
     */
    fun timeSpanRangeControllerOrDefault(): TimeSpanRangeController {
        return baseTimeSpanRangeController() ?: cachedControllers[DEFAULT_SPAN]
        ?: TimeSpanRangeControllerFactory.create(defaultSpanType)
    }

    /**
     * All three statistics read the activeDuration property with one shared DurationFormatter and
     * differ only in method: average, max and min.
     */
    private fun setupStatistics() {
        val durationFormatter = DurationFormatter()
        insightsStatistics = ArrayList<InsightsStatistic>().apply {
            add(
                InsightsStatistic(
                    "Avg duration", StatisticMethod.AVERAGE, StatisticType.VALUE,
                    "activeDuration", durationFormatter
                )
            )
            add(
                InsightsStatistic(
                    "Highest duration",
                    StatisticMethod.MAX, StatisticType.VALUE, "activeDuration",
                    durationFormatter
                )
            )
            add(
                InsightsStatistic(
                    "Lowest duration",
                    StatisticMethod.MIN, StatisticType.VALUE, "activeDuration",
                    durationFormatter
                )
            )
        }
    }

    /**
     * requireView is reached only after view != null has been checked.
     */
    private fun isFragmentVisible(): Boolean {
        return isAdded && !isHidden && view != null && requireView().visibility == View.VISIBLE
    }
    /**
     * Each access builds a new repository and a new Single, so every subscribe fetches the profile
     * again.
     */
    private val user: Single<UserProfile>
        get() = UserProfileRepositoryImpl().getUser()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An activity that implements the listener becomes the span range listener; otherwise the
        // reference set earlier, if any, stays.
        if (context is OnTimeSpanRangeChangedListener) {
            setOnInsightStatisticsFragmentSpanRangeControllerChangeListener(context)
        }
        parentGraphOrListStateOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are cleared below, so a recreated fragment reads type and subtype from its
        // saved state.
        val args = savedInstanceState ?: requireArguments()
        Asserts.assertNotNull("Arguments cannot be null!", args)
        type = args.getString(ARGUMENT_TYPE)
        subtype = args.getString(ARGUMENT_SUBTYPE)
        statistics = args.getParcelableArrayList<InsightsStatistic>(ARGUMENT_STATISTICS)
        Log.d(LOG_TAG, statistics?.joinToString(",") ?: "")
        // newInstance omits the key for a null or empty list, and the saved state holds none (their
        // formatters cannot be parcelled), so these cases fall back to the default duration
        // statistics.
        if (statistics == null) {
            setupStatistics()
            statistics = insightsStatistics!!
        }
        // Keys must match the checkable ids in the spans group, since taps and
        // checkableIdForSpanRangeController look controllers up by those ids.
        cachedControllers = mutableMapOf()
        cachedControllers[R.id.checkable_span_day] = DaySpanRangeController()
        cachedControllers[R.id.checkable_span_week] = WeekSpanRangeController()
        cachedControllers[R.id.checkable_span_month] = MonthSpanRangeController()
        cachedControllers[R.id.checkable_span_year] = YearSpanRangeController()
        // Week is the starting controller until onViewCreated picks a span.
        timeSpanRangeController = cachedControllers[DEFAULT_SPAN]
        onStatisticsQueryResultsListener = OnStatisticsQueryResultsListenerImplementation()
        serviceConnection = ServiceConnectionImplementation()
        // Bound through the application context and released in onDestroy. Queries only run after
        // onServiceConnected sets syncService.
        AppContextProvider.getContext().bindService(
            Intent(AppContextProvider.getContext(), CheckInsSyncService::class.java), serviceConnection!!,
            Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT or Context.BIND_ABOVE_CLIENT
        )
        requireArguments().clear()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the listener's setup of the span checkables on every resume.
        setupSpanRangeViews()
        // Posted to run after the current message; it redraws whatever lastResults holds at that
        // time, using a freshly fetched profile.
        handler.post {
            user.subscribe(
                {
					refreshResultsViews(it)
                },
                onError
            )
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARGUMENT_TYPE, type)
        if (subtype != null) outState.putString(ARGUMENT_SUBTYPE, subtype)
    }

    /**
     * The change listener is removed before unbinding. Clearing serviceConnection afterwards makes
     * a late onServiceConnected or onServiceDisconnected do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        syncService?.removeOnCheckInsChangeListener(
            onCheckInOnDatabaseChangeListener
        )
        AppContextProvider.getContext().unbindService(serviceConnection!!)
        syncService = null
        serviceConnection = null
    }

    override fun onDetach() {
        // Paired with addPremiumObserver in onViewCreated.
        PremiumStatusHandler.removePremiumObserver(this)
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are looked up once and kept in fields; statisticsLayout must be set here because
        // onViewCreated adds the statistic views to it.
        _binding = FragmentInsightsStatisticsBinding.inflate(inflater, container, false)
        val rootView = binding.root
        insightsViewSwitcher = rootView.findViewById<ViewSwitcher>(R.id.view_switcher_statistics)
        spansGroup = rootView.findViewById<CheckablesGroup>(R.id.checkables_group_insights_statistic_spans)
        spanRangeContainer = rootView.findViewById<ViewGroup>(R.id.container_span_range)
        nextSpanRangeImageButton = rootView.findViewById<View>(R.id.image_button_next_span_range)
        prevSpanRangeImageButton = rootView.findViewById<View>(R.id.image_button_prev_span_range)
        displayedSpanRangeTextView = rootView.findViewById<TextView>(R.id.text_view_displayed_span_range)
        //Graph / List Switcher
        graphViewButton = rootView.findViewById<TextView>(R.id.graphViewButtonText)
        graphViewButtonUnderline = rootView.findViewById<View>(R.id.graphViewButtonUnderline)
        listViewButton = rootView.findViewById<TextView>(R.id.listViewButtonText)
        listViewButtonUnderline = rootView.findViewById<View>(R.id.listViewButtonUnderline)
        statisticsLayout = rootView.findViewById<FlowLayout>(R.id.flow_layout_statistics)

        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initForApps()
        initGraphViewListViewSwitcher()
        // Starts in list mode, which runs the state's init and tells a parent listener.
        initDefaultGraphOrListState()
        PremiumStatusHandler.addPremiumObserver(this)
        setupSpanRangeViews()
        // Starts from the week controller, which stays unless the loop below finds an allowed
        // span.
        var timeSpanRangeController: TimeSpanRangeController?
        var timeSpanRangeControllerChecked = false
        var spanControllerResId = DEFAULT_SPAN
        timeSpanRangeController = cachedControllers[spanControllerResId]
        // A span is chosen only when nothing is checked yet. Day, week, month and year are tried
        // in order, and the first one that canEnterSpanRange allows wins. Since clicked is false
        // here, this needs a logged-in user, so a logged-out user keeps week and informListener
        // stays false.
        if (spansGroup.checkedId == View.NO_ID) {
            for (id in intArrayOf(
                R.id.checkable_span_day,
                DEFAULT_SPAN,
                R.id.checkable_span_month,
                R.id.checkable_span_year
            )) {
                val spanController = cachedControllers[id]
                if (canEnterSpanRange(spanController)) {
                    timeSpanRangeController = spanController
                    timeSpanRangeControllerChecked = true
                    spanControllerResId = id
                    break
                }
            }
            // The chosen checkable is checked and disabled so it cannot be tapped again. This
            // happens before the change listener is attached below, so it does not reach
            // onUserChooseSpan.
            val itemToCheck = spansGroup.findViewById<View?>(spanControllerResId) as Checkable
            itemToCheck.isChecked = true
            val view2 = itemToCheck as View
            view2.isEnabled = false
        }
        // forcedChange true makes the query run even though the controller is unchanged. If the
        // service is not bound yet, the query returns early and onServiceConnected runs it
        // instead.
        setupSpanRangeController(timeSpanRangeController, timeSpanRangeControllerChecked, true)
        spansGroup.setOnItemCheckedChangeListener(CheckablesGroup.OnItemCheckedChangeListener {
            checkable, checkedId -> onUserChooseSpan(checkedId)
        })
        prevSpanRangeImageButton.setOnClickListener { v: View? ->
            baseTimeSpanRangeController()?.let {
                // false means there is no earlier range, so nothing is queried.
                if (!it.moveToPrevSpanRange()) {
                    return@setOnClickListener
                }
                // A month step is copied to the day and week controllers before the query runs.
                updateTimeInControllers(it)
                runAsyncQueryStatistics()
            }
        }
        nextSpanRangeImageButton.setOnClickListener { v: View? ->
            baseTimeSpanRangeController()?.let {
                if (!it.moveToNextSpanRange()) return@setOnClickListener
                updateTimeInControllers(it)
                runAsyncQueryStatistics()
            }
        }
        // One view is built per statistic, in list order. The argus brand uses the workout layout
        // for every slot, while other brands give the second slot (index 1) the big layout. Each
        // holder keeps only the value text view, which refreshResultsViews fills.
        val inflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        statisticsLayout!!.setWeightDefault(3f)
        statisticsLayout!!.setGravity(Gravity.FILL)
        statisticsLayout!!.setOrientation(LinearLayout.HORIZONTAL)
        statisticViewHolders = arrayOfNulls<StatisticViewHolder>(statistics!!.size)
        for (i in statistics!!.indices) {
            val statisticView = if (BuildConfig.BRAND.equals("argus", ignoreCase = true))
                inflater.inflate(R.layout.item_workout_statistic, null, false)
            else if (i == 1)
                inflater.inflate(R.layout.item_big_insights_statistic, null, false)
            else
                inflater.inflate(R.layout.item_insights_statistic, null, false)
            val statisticTitleTextView =
                statisticView.findViewById<TextView>(R.id.text_view_statistic_title)
            val statisticValueTextView =
                statisticView.findViewById<TextView>(R.id.text_view_statistic_value)
            statisticTitleTextView.text = statistics!![i].title
            val layoutParams = FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f
            statisticView.layoutParams = layoutParams
            statisticsLayout!!.addView(statisticView)
            statisticViewHolders!![i] = StatisticViewHolder(statisticValueTextView)
        }
        // The progress page shows until the first results arrive and refreshResultsViews switches
        // back.
        if (insightsViewSwitcher != null) insightsViewSwitcher!!.displayedChild =
            HEADER_PAGE_PROGRESS_BAR
    }

    private var statisticsLayout: FlowLayout? = null

    /**
     * For brands other than ihr and GB, compared ignoring case, the graph/list toggle is hidden
     * and the span group loses its background.
     */
    private fun initForApps() {
        if (!BuildConfig.BRAND.equals(
                "ihr",
                true
            ) && !BuildConfig.BRAND.equals("GB", true)
        ) {
            binding.graphOrListStateLayout.visibility = View.GONE
            binding.checkablesGroupInsightsStatisticSpans.background = null
            binding.graphOrListStateLayout.visibility = View.GONE
        }
    }

    private fun initDefaultGraphOrListState() {
        setGraphOrListState(GraphOrListState.create(DEFAULT_GRAPH_OR_LIST_STATE, this))
    }

    /**
     * Changes made in code by handleCheckablesState are dropped through ignoreCheckedChange. A
     * real tap sets clicked, so canEnterSpanRange admits it even when logged out; the listener can
     * still refuse.
     */
    private fun onUserChooseSpan(checkedId: Int) {
        if (ignoreCheckedChange) return
        val timeSpanRangeController = cachedControllers[checkedId]
        clicked = true
        checkSpanItemAndSetupSpan(timeSpanRangeController, checkedId, false)
    }

    /**
     * Only a month controller passes its month on, to the day and week controllers; steps of other
     * span types change nothing here.
     */
    private fun updateTimeInControllers(controller: TimeSpanRangeController?) {
        val dayController = cachedControllers[R.id.checkable_span_day] as DaySpanRangeController?
        val weekController = cachedControllers[R.id.checkable_span_week] as WeekSpanRangeController?
        if (controller!!.getSpanType() == SpanType.MONTH) {
            val time = controller.getMonth()
            dayController!!.setMonth(time)
            weekController!!.setMonth(time)
        }
    }

    /**
     * Leaves only the checkable with checkedId checked and disabled, and every other one enabled
     * and unchecked. For example, with the week id, week is checked and disabled while day, month
     * and year are enabled and unchecked. Views are only touched where their state differs.
     */
    private fun handleCheckablesState(group: CheckablesGroup, checkedId: Int) {
        // Keeps onUserChooseSpan from reacting to the checked changes made below.
        ignoreCheckedChange = true
        for (checkable in group.getCheckables()) {
            val view = checkable as View
            val enabled = checkedId != view.getId()
            if (view.isEnabled() != enabled) {
                view.setEnabled(enabled)
            }
            if (checkable.isChecked == enabled) {
                checkable.isChecked = !enabled
            }
        }
        ignoreCheckedChange = false
    }

    private fun initGraphViewListViewSwitcher() {
        // Each tap creates a new state object and applies it, even if that mode is already shown.
        graphViewButton?.setOnClickListener{ graphView: View? ->
            setGraphOrListState(GraphState(this))
        }
        listViewButton?.setOnClickListener{ listView: View? ->
            setGraphOrListState(ListState(this))
        }
    }

    private fun setGraphOrListState(graphOrListState: GraphOrListState) {
        this.graphOrListState = graphOrListState
        onGraphOrListStateChanged()
    }

    /**
     * The state's init() runs first; a parent fragment implementing
     * GraphOrListStateChangedListener is then told about it. With no such parent, only init runs.
     */
    private fun onGraphOrListStateChanged() {
        graphOrListState.init()
        val listener = graphOrListStateChangedListener
        listener?.onGraphOrListStateChanged(graphOrListState)
    }

    private val graphOrListStateChangedListener: GraphOrListStateChangedListener?
        get() {
            // Resolved on each access from parentFragment, so a fragment without a listener parent
            // gets null.
            val listener = parentFragment
            return if (listener != null && listener is GraphOrListStateChangedListener) listener else null
        }

    /**
     * With these cleared, refreshResultsViews returns early for results that arrive after the view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        insightsViewSwitcher = null
        statisticViewHolders = null
    }

    /**
     * Entry is allowed only if the user is logged in or the call follows a tap, and then only if
     * there is no listener or the listener agrees. clicked is reset on every call, so one tap
     * admits one change.
     */
    private fun canEnterSpanRange(timeSpanRangeController: TimeSpanRangeController?): Boolean {
        val timeSpanRangeControllerChangeListener = weakListener?.get()
        val enterSpanRange =
            SessionController.isUserLoggedIn() || clicked
        clicked = false
        return enterSpanRange && (timeSpanRangeControllerChangeListener == null || timeSpanRangeControllerChangeListener.shouldChangeTimeSpanRangeController(
            getActivity(),
            this,
            timeSpanRangeController
        ))
    }

    /**
     * Does nothing while the fragment is not added, is hidden or has no view, or when there is no
     * listener. Otherwise the listener configures each of the four span checkables with its cached
     * controller.
     */
    private fun setupSpanRangeViews() {
        if (!isFragmentVisible()) return
        val listener: OnTimeSpanRangeChangedListener = weakListener?.get() ?: return
        for (id in intArrayOf(
            R.id.checkable_span_day,
            DEFAULT_SPAN,
            R.id.checkable_span_month,
            R.id.checkable_span_year
        )) {
            listener.setupTimeSpanRangeViewForController(
                activity,
                this,
                cachedControllers[id],
                spansGroup.findViewById<View?>(id) as Checkable
            )
        }
    }

    /**
     * Maps a controller back to its checkable id by runtime class; null or any other class maps to
     * the week checkable.
     */
    private fun checkableIdForSpanRangeController(timeSpanRangeController: TimeSpanRangeController?): Int {
        val spanControllerResId = when (timeSpanRangeController) {
            is DaySpanRangeController -> {
                R.id.checkable_span_day
            }

            is WeekSpanRangeController -> {
                DEFAULT_SPAN
            }

            is MonthSpanRangeController -> {
                R.id.checkable_span_month
            }

            is YearSpanRangeController -> {
                R.id.checkable_span_year
            }

            else -> {
                DEFAULT_SPAN
            }
        }
        return spanControllerResId
    }

    /**
     * The controller is replaced, and the query rerun, only if it differs from the current one or
     * forcedChange is set. When informListener is true, the listener is told about the current
     * controller even if nothing changed.
     */
    private fun setupSpanRangeController(
        timeSpanRangeController: TimeSpanRangeController?,
        informListener: Boolean,
        forcedChange: Boolean
    ) {
        val listener: OnTimeSpanRangeChangedListener? = weakListener?.get()
        if (baseTimeSpanRangeController() != timeSpanRangeController || forcedChange) {
            // OK, we actually change time span controller
            this.timeSpanRangeController = timeSpanRangeController
            runAsyncQueryStatistics()
        }
        if (informListener && listener != null) {
            listener.onChangeTimeSpanRangeController(
                getActivity(),
                this,
                baseTimeSpanRangeController()
            )
        }
    }

    private fun runAsyncQueryStatistics() {

        // if service connection was closed then it wont be executed
        val syncService = syncService ?: return
        val resultsListener = onStatisticsQueryResultsListener ?: return
        // Show the progress bar only after a delay
        mainThreadHandler.removeCallbacks(showProgressBarRunnable)
        mainThreadHandler.postDelayed(showProgressBarRunnable, SHOW_PROGRESS_DELAY)
        Log.d(LOG_TAG, "runAsyncQueryStatistics() executed")
        // A null controller gives null bounds, which both query paths receive as they are.
        val timeSpanRange = baseTimeSpanRangeController()?.getSpanRange()
        // Blood pressure is averaged locally without the tag filter; other types go to the service
        // statistics query. Either way, the results reach onStatisticsQueryResultsListener.
        if (type.equals("bloodpressure",ignoreCase = true)) {
            runQueryForSupplementaryData(
                timeSpanRange?.getFromTimestamp(),
                timeSpanRange?.getToTimestamp()
            )
        }
        else
            syncService.queryCheckInsStatisticsAsynchronously(
                statistics!!.toTypedArray<Statistic?>(),
                type,
                subtype,
                timeSpanRange?.getFromTimestamp(),
                timeSpanRange?.getToTimestamp(),
                tagIdsToFilterBy,
                resultsListener
            )
        // A parent implementing TimeSpanFilteringListener gets the filtering data of the current
        // range, or null when there is no controller.
        this.parentTimeSpanFilteringListener?.filterData(baseTimeSpanRangeController()
            ?.createFilteringData())
        // Navigation and span choices are disabled while a query runs; refreshResultsViews enables
        // them again when results arrive.
        if (lifecycle.currentState
                .isAtLeast(Lifecycle.State.CREATED)
        ) {
            nextSpanRangeImageButton.isEnabled = false
            prevSpanRangeImageButton.isEnabled = false
            for (checkable in spansGroup.getCheckables()) {
                (checkable as View).isEnabled = false
            }
        }
    }

    private val parentTimeSpanFilteringListener: TimeSpanFilteringListener?
        get() {
            val listener = parentFragment
            return if (listener != null && listener is TimeSpanFilteringListener) listener else null
        }

    private fun checkSpanItemAndSetupSpan(
        timeSpanRangeController: TimeSpanRangeController?,
        spanControllerResId: Int,
        forcedSetupController: Boolean,
        customTimestamp: Long? = null
    ) {
        // Entry is decided first. customTimestamp is then applied to the target controller, and
        // cleared on the others, whether or not entry is allowed.
        val canEnterSpanRange = canEnterSpanRange(timeSpanRangeController)
        setCustomTimestamp(timeSpanRangeController, customTimestamp)
        if (canEnterSpanRange) {
            handleCheckablesState(spansGroup, spanControllerResId)
            setupSpanRangeController(timeSpanRangeController, true, forcedSetupController)
        } else {
            // When entry is refused, the checkable of the current controller is shown as checked
            // again. timeSpanRangeController itself is left unchanged.
            val previousController = baseTimeSpanRangeController()
            val spanControllerId = checkableIdForSpanRangeController(previousController)
            handleCheckablesState(spansGroup, spanControllerId)
        }
    }

    /**
     * Every other cached controller has its custom timestamp reset. The target keeps its previous
     * one when timestamp is null and gets the new one otherwise.
     */
    private fun setCustomTimestamp(controller: TimeSpanRangeController?, timestamp: Long?) {
        resetCustomTimestamps(controller)
        if (timestamp == null || controller == null) return
        controller.setCustomTimestamp(timestamp)
    }

    private fun resetCustomTimestamps(controller: TimeSpanRangeController?) {
        val entries = cachedControllers.filter { it.value != controller }.entries

        entries.forEach {
            it.value.resetCustomTimestamp()
        }
    }

    /**
     * Cancels the pending progress bar, stores the numbers and renders them after fetching the
     * profile, because formatting depends on its units.
     */
    private inner class OnStatisticsQueryResultsListenerImplementation : CheckInsSyncService.OnQueryResultsListener<Array<Number>> {
        override fun onQueryResults(numbers: Array<Number>) {
            mainThreadHandler.removeCallbacks(showProgressBarRunnable)
            lastResults = numbers
            user.subscribe(
                {
					refreshResultsViews(it)
                },
                onError
            ).disposeOnDetach()
        }
    }

    /**
     * Units are pushed into the formatters before the view check, so they update even without a
     * view. Each slot i then shows statistics[i] formatted from lastResults[i] with one decimal,
     * or EMPTY_STAT when lastResults has no entry for i.
     */
    fun refreshResultsViews(userProfile: UserProfile) {
        this.userProfile = userProfile
        for (statistic in statistics!!) {
            val formatter = statistic.valueFormatter
            if (formatter is UnitDependantNumberFormatter) {
                // A profile without units falls back to UnitsType.DEFAULT.
                formatter.setUnitsType(this.userProfile.unitsOrDefault ?: UnitsType.DEFAULT)
            } else if (formatter is GlucoseFormatter) {
                formatter.setUnits(this.userProfile.glucoseUnitsOrDefault)
            }
        }
        if (statisticViewHolders == null || insightsViewSwitcher == null) return
        if (lastResults == null) lastResults = arrayOf<Number>()
        for (i in statisticViewHolders!!.indices) {
            var textForDisplay: CharSequence? = EMPTY_STAT
            var ssb: SpannableStringBuilder? = SpannableStringBuilder()
            if (i < lastResults!!.size && lastResults!![i] != null) {
                val formatter = statistics!![i].valueFormatter
                // Precise format with one decimal is set on the shared formatter before every
                // format call.
                formatter.setPreciseFormat(true, 1)
                val numberToDisplay = formatter.format(lastResults!![i]!!.toDouble(), null)
                textForDisplay = numberToDisplay
            }
            // For the argus brand, except weight and blood pressure, the formatted text is split
            // on colons and rebuilt with smaller H and MIN suffixes. For example, 1:05:30 becomes
            // 1 H 05 MIN and 05:30 becomes 05 MIN. Text with any other number of parts, including
            // EMPTY_STAT, leaves ssb as the empty builder.
            if (BuildConfig.BRAND.equals("argus", true) && !type.equals("weight",true) && !type.equals("bloodpressure",true)) {
                if (textForDisplay!!.isNotEmpty()) {
                    val string = textForDisplay.toString()
                    val array = string.split(":").toTypedArray()
                    val path =
                        getString(com.tellalio.android.argus.core.R.string.font_path_league_gothic_regular)
                    val typeface = TextUtils.loadTypefaceFromAssets(activity, path)
                    if (array.size == 3) {
                        ssb = SpannableStringBuilder()
                        ssb.append(array[0])
                        var spanLength = ssb.length
                        // The typeface span covers the number and each suffix, while the 0.65 size
                        // span covers only the suffix. For example, after appending " H" to "1",
                        // the range 1..3 is the text " H".
                        ssb.setSpan(
                            CustomTypefaceSpan(typeface), 0, spanLength,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        ssb.append(" H")
                        ssb.setSpan(
                            CustomTypefaceSpan(typeface),
                            spanLength,
                            spanLength + 2,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        ssb.setSpan(
                            RelativeSizeSpan(0.65f),
                            spanLength,
                            spanLength + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.append(" ")
                        ssb.append(array[1])
                        spanLength = ssb.length
                        ssb.append(" MIN")
                        ssb.setSpan(
                            CustomTypefaceSpan(typeface),
                            spanLength,
                            spanLength + 4,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        ssb.setSpan(
                            RelativeSizeSpan(0.65f),
                            spanLength,
                            spanLength + 4,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else if (array.size == 2) {
                        ssb = SpannableStringBuilder()
                        ssb.append(array[0])
                        val spanLength = ssb.length
                        ssb.setSpan(
                            CustomTypefaceSpan(typeface), 0, spanLength,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        ssb.append(" MIN")
                        ssb.setSpan(
                            CustomTypefaceSpan(typeface),
                            spanLength,
                            spanLength + 4,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        ssb.setSpan(
                            RelativeSizeSpan(0.65f),
                            spanLength,
                            spanLength + 4,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                statisticViewHolders!![i]!!.valueTextView.text = ssb
            }else
                statisticViewHolders!![i]!!.valueTextView.text = textForDisplay
        }
        // The arrow buttons reflect whether the current controller has a next or previous range;
        // without a controller, both stay disabled.
        var canMoveToNextSpan = false
        var canMoveToPrevSpan = false
        if (baseTimeSpanRangeController() != null) {
            canMoveToNextSpan = baseTimeSpanRangeController()!!.hasNextSpanRange()
            canMoveToPrevSpan = baseTimeSpanRangeController()!!.hasPrevSpanRange()
        }
        refreshDisplayedSpanRangeString()
        if (lifecycle.currentState
                .isAtLeast(Lifecycle.State.CREATED)
        ) {
            nextSpanRangeImageButton.isEnabled = canMoveToNextSpan
            prevSpanRangeImageButton.isEnabled = canMoveToPrevSpan
            // Every span except the checked one is enabled again, matching the rule in
            // handleCheckablesState.
            for (checkable in spansGroup.getCheckables()) {
                (checkable as View).isEnabled = (checkable.id
                        != spansGroup.checkedId)
            }
            if (insightsViewSwitcher!!.displayedChild != HEADER_PAGE_STATISTICS) insightsViewSwitcher!!.displayedChild =
                HEADER_PAGE_STATISTICS
        }
    }

    /**
     * Errors from profile fetches are only logged, and the views keep what they showed.
     */
    private val onError: Consumer<Throwable>
        get() = Consumer { logOnError(it) }

    private class StatisticViewHolder(val valueTextView: TextView)

    private inner class ServiceConnectionImplementation : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceConnected(ComponentName, IBinder)")

            // Only if the connection has not been released yet
            if (serviceConnection != null) {
                // The change listener is added and the query run here, because
                // runAsyncQueryStatistics returns early until syncService is set.
                syncService = (service as CheckInsSyncServiceBinder).service
                syncService?.addOnCheckInsChangeListener(onCheckInOnDatabaseChangeListener)
                runAsyncQueryStatistics()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceDisconnected(ComponentName)")
            // Cleared so that queries return early until the rebind below connects again.
            syncService = null

            // Rebind only if the connection has not been released yet
            if (serviceConnection != null) AppContextProvider.getContext().bindService(
                Intent(AppContextProvider.getContext(), CheckInsSyncService::class.java), serviceConnection!!,
                Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT or Context.BIND_ABOVE_CLIENT
            )
        }
    }

    fun moveOntoNextSpan(spanType: SpanType, timestamp: Long) {
        // The target checkable comes from this table. The change is forced, and the timestamp
        // becomes the target controller's custom timestamp. clicked is not set, so entry still
        // needs a logged-in user.
        val nextSpanRangeCheckableId = when (spanType) {
            SpanType.DAY -> R.id.checkable_span_year
            SpanType.WEEK -> R.id.checkable_span_day
            SpanType.MONTH -> R.id.checkable_span_day
            SpanType.YEAR -> R.id.checkable_span_month
        }
        val rangeController = cachedControllers[nextSpanRangeCheckableId]
        checkSpanItemAndSetupSpan(
            rangeController,
            nextSpanRangeCheckableId,
            true,
            timestamp
        )
    }

    override fun update(observable: LooperAwareObservable<PremiumStatus?>, data: PremiumStatus?) {
        // Premium status changes re-run the listener's setup of the span checkables.
        setupSpanRangeViews()
    }

    override fun switchToGraphView() {
        // Hides the statistics panel and forwards to a parent owner; this relies on the views set
        // in onCreateView.
        listViewButtonUnderline.visibility = View.GONE
        graphViewButtonUnderline?.visibility = View.VISIBLE
        statisticsLayout!!.visibility = View.GONE
        val ownerFragment = parentGraphOrListStateOwner
        ownerFragment?.switchToGraphView()
    }

    override fun switchToListView() {
        listViewButtonUnderline.visibility = View.VISIBLE
        graphViewButtonUnderline?.visibility = View.GONE
        // Shows the statistics panel again and forwards to a parent owner.
        statisticsLayout!!.visibility = View.VISIBLE
        val ownerFragment = parentGraphOrListStateOwner
        ownerFragment?.switchToListView()
    }

    override fun loadListItems(items: List<InsightListItem>) {
        // Items are only forwarded; without a parent owner, they are dropped.
        val ownerFragment = parentGraphOrListStateOwner
        ownerFragment?.loadListItems(items)
    }

    override fun loadGraphItems(items: List<InsightGraphItem>, filteringData: TimeSpanFilteringInput) {
        val ownerFragment = parentGraphOrListStateOwner
        ownerFragment?.loadGraphItems(items, filteringData)
    }

    private val parentGraphOrListStateOwner: GraphOrListStateOwner?
        get() {
            val p = parentFragment
            return if (p != null && p is GraphOrListStateOwner) p else null
        }

    fun onFilteringTagsChanged(tagIdsToFilterBy: List<String>) {
        // Stores the tag ids and requeries the current range; the blood pressure path does not use
        // them.
        this.tagIdsToFilterBy = tagIdsToFilterBy
        runAsyncQueryStatistics()
    }

    /**
     * Only glucose formatters take the new units directly; the views are then redrawn from a
     * freshly fetched profile.
     */
    fun onUnitsTypeChanged(unitsType: String) {
        (statistics ?: emptyList()).forEach { statistic ->
            val formatter = statistic.valueFormatter
            if (formatter is GlucoseFormatter) {
                formatter.setUnits(unitsType)
            }
        }

        user.subscribe(
            {
				refreshResultsViews(it)
            },
            onError
        ).disposeOnDetach()
    }

    //
    // bloodpressure
    //
    private fun runQueryForSupplementaryData(fromTimestamp: Long?, toTimestamp: Long?) {
        // The call passes no range, so every check-in of the type and subtype arrives and the time
        // filter is applied here.
        syncService!!.queryCheckInsByTypeAsynchronously(
            type,
            subtype,
            CheckInsSyncService.OnQueryResultsListener { cursor: CheckInsCursor? ->
                val results = Array<Number>(statistics!!.size) { 0 }
                // Counts how many check-ins fell inside the range, which is the divisor for the
                // means.
                var count = 0
                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        for (i in 0 until cursor.getCount()) {
                            val checkInAtPosition = cursor.getObjectAtPosition(i) ?: continue
                            // A null bound is replaced by the check-in's own timestamp, so that
                            // side always passes. For example, with from = 1000 and to = null, a
                            // check-in at 5000 is included.
                            val lowerBound = fromTimestamp ?: checkInAtPosition.timeStamp
                            val upperBound = toTimestamp ?: checkInAtPosition.timeStamp
                            if (checkInAtPosition.timeStamp >= lowerBound && checkInAtPosition.timeStamp <= upperBound) {
                                val checkIn = CheckIn(checkInAtPosition.primaryValues, checkInAtPosition.secondaryValues)
                                for (idx in statistics!!.indices) {
                                    val statistic = statistics!![idx]
                                    // Each statistic sums its property over the in-range
                                    // check-ins, whatever its method.
                                    results[idx] = results[idx].toDouble() + checkIn.getPropertyAsDouble(
                                        statistic.property
                                    )
                                }
                                count += 1
                            }
                        }
                    }
                } finally {
                    // The cursor is closed even if reading or summing throws.
                    if (cursor != null && !cursor.isClosed) {
                        cursor.close()
                    }
                }
                for (i in results.indices) {
                    // Each slot is divided by the number of check-ins that fell inside the range,
                    // so every slot ends up as a mean of its property. For example, two readings
                    // of 120 and 130 give 250 / 2 = 125.
                    results[i] = results[i].toDouble() / count
                }
                // Local results go out through the same listener as the service's statistics
                // query, so they are rendered the same way. With no matching check-ins there is
                // no mean, so no values are sent and every slot shows EMPTY_STAT, as the service's
                // null averages of an empty range do.
                onStatisticsQueryResultsListener!!.onQueryResults(if (count > 0) results else arrayOf())
            }
        )
    }

    companion object {
        private const val LOG_TAG = "IHRInsightsStatisticsFragment"

        private const val ARGUMENT_TYPE = "Type"
        private const val ARGUMENT_SUBTYPE = "Subtype"
        private const val ARGUMENT_STATISTICS = "Statistics"

        /**
         * Child indices of the view switcher: 0 is the statistics page and 1 is the progress bar.
         */
        private const val HEADER_PAGE_STATISTICS = 0
        private const val HEADER_PAGE_PROGRESS_BAR = 1

        /**
         * Delay in milliseconds before the progress bar appears.
         */
        private const val SHOW_PROGRESS_DELAY = 200L
        private val EMPTY_STAT: CharSequence = "⋅⋅⋅"
        private val DEFAULT_GRAPH_OR_LIST_STATE = GraphOrListStateType.LIST
        /**
         * The week checkable id, used as the starting span and as the fallback for unknown
         * controllers.
         */
        private val DEFAULT_SPAN = R.id.checkable_span_week

        val defaultGroupingMode: CheckInsGroupingMode = ByDayGroupingMode()
        /**
         * Span type of the last-resort controller in timeSpanRangeControllerOrDefault.
         */
        val defaultSpanType: SpanType = SpanType.WEEK


        /**
         * Creates new instance of insights fragment.
         *
         * @param type       non-null type.
         * @param subtype    nullable subtype for some types of checkins/questionnaires.
         * @param statistics list with <code>InsightsStatistic</code> instances which will be
         * presented on the fragment view. If null or empty then default statistics configuration
         * will be used for the created instance.
         * @return new instance of fragment.
         */
        @JvmStatic
        fun newInstance(
            type: String,
            subtype: String? = null,
            statistics: MutableList<InsightsStatistic>? = null
        ): IHRInsightsStatisticsFragment {
            Log.d(
                LOG_TAG, "Creating fragment with type: " + type + ", subtype: "
                        + subtype + ", statistics: " + statistics
            )
            Asserts.assertNotNull("Type cannot be null!", type)
            val fragment = IHRInsightsStatisticsFragment()
            val args = Bundle()
            args.putString(ARGUMENT_TYPE, type)
            // A null subtype is left out of the bundle, so onCreate reads it back as null.
            if (subtype != null) args.putString(ARGUMENT_SUBTYPE, subtype)
            // Copied into a java.util.ArrayList because putParcelableArrayList takes one.
            if (statistics != null && !statistics.isEmpty()) args.putParcelableArrayList(
                ARGUMENT_STATISTICS,
                java.util.ArrayList(statistics)
            )
            fragment.setArguments(args)
            return fragment
        }
    }
}
