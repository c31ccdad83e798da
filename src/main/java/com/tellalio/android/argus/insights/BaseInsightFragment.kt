/*
 * Shows the check-ins of one type, heart rate by default, as a list or a graph over a chosen time
 * span, loading them from a bound CheckInsSyncService. onCreate reads the type, subtype,
 * statistics and list binder from the arguments and binds the service.
 * ServiceConnectionImplementation stores the service and calls runAsyncQuery, and the returned
 * cursor reaches OnQueryResultsListenerImplementation, which rebuilds the adapter and the graph. A
 * child IHRInsightsStatisticsFragment owns the time span controller and calls back through
 * filterData, loadListItems and loadGraphItems. Pull-to-refresh asks the service for newer data,
 * and the insightClick and onPauseCalled flags gate taps between pause and resume.
 */
package com.tellalio.android.argus.insights

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AbsListView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellalio.android.argus.TellalioEventBus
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
import com.tellalio.android.argus.check_ins.TagElementsMapperImpl
import com.tellalio.android.argus.check_ins.details.sections.fragments.AddTagsDialogFragment
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagElement
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.check_ins.sync.OnLoadResultsListener
import com.tellalio.android.argus.check_ins.timeline.formatters.GlucoseFormatter
import com.tellalio.android.argus.check_ins.timeline.formatters.UnitDependantNumberFormatter
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.FragmentInsightsBinding
import com.tellalio.android.argus.databinding.ViewInsightsFragmentGraphStateBinding
import com.tellalio.android.argus.databinding.ViewInsightsFragmentListStateBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.main_menu.MainActivity
import com.tellalio.android.argus.main_menu.PaidFeaturesPolicyProvider
import com.tellalio.android.argus.mealplans.fragment.InsightOverlayDialog
import com.tellalio.android.argus.reports.ReportsActivity
import com.tellalio.android.argus.settings.GeneralSettingsActivity
import com.tellalio.android.argus.settings.SettingsActivity
import com.tellalio.android.argus.utils.AZB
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
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import com.tellalio.android.argus.R

/**
 * Open so subclasses can swap the query listener through provideQueryResultsListenerImpl and
 * override runAsyncQuery, and it acts as listener for refresh, the user profile, tag selection,
 * graph or list state and time span filtering.
 */
open class BaseInsightFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, UserProfileRetriever.UserRetrieveListener,
    AddTagsDialogFragment.ReturnValueFromAddTagsDialogFragment, GraphOrListStateChangedListener, GraphOrListStateOwner, TimeSpanFilteringListener {
    /**
     * Created in onCreate from the hosting activity and stays null if there is none.
     * goToInsightReports dereferences it with !!, so it must be set before a non-premium user taps
     * a report button.
     */
    private var appEventsLogger: AppEventsLogger? = null
    private var cleverTapEventsLogger: CleverTapEventsLogger? = null
    /**
     * Bound to the same root view as binding in onCreateView, so its list-state views live inside
     * the fragment layout. Being lateinit, any access before onCreateView throws.
     */
    private lateinit var vwListBinding: ViewInsightsFragmentListStateBinding
    /**
     * Inflated on its own in onCreateView rather than bound to the root. Its chartView is what
     * OnQueryResultsListenerImplementation wraps in a new InsightsGraph on every query result.
     */
    private lateinit var vwGraphBinding: ViewInsightsFragmentGraphStateBinding
    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter below throws
     * outside that window.
     */
    private var _binding: FragmentInsightsBinding? = null
    var insightsListView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyViewContainer: ViewGroup? = null
    private var unsyncedItemsPrompt: View? = null
    private var unsyncedItemsTextView: TextView? = null
    private var unsyncedLayout: LinearLayout? = null
    private var topSeparator: View? = null
    private var bottomSeparator: View? = null
    var onLoadMoreResultsListener: OnLoadResultsListener? = null
    private lateinit var onLoadNewerResultsListener: OnLoadResultsListener
    /**
     * Holds an empty adapter after onViewCreated and is replaced by a new one on each query
     * result. It is cleared in onDestroyView, and the many null checks below rely on that.
     */
    internal var insightsAdapter: InsightsAdapter? = null
    /**
     * Set in onServiceConnected and cleared on disconnect and in onDestroy. Queries, refreshes and
     * the unsynced prompt do nothing while it is null.
     */
    var syncService: CheckInsSyncService? = null
    private var serviceConnection: ServiceConnection? = null
    /**
     * The fragment owns this cursor. It closes the old one before storing a new query result, and
     * closes it again in onDestroyView and onDestroy.
     */
    var cursor: CheckInsCursor? = null
    private var mSubtype: String? = null
    private var insightsStatistics: ArrayList<InsightsStatistic>? = null
    private lateinit var onQueryResultsListener: CheckInsSyncService.OnQueryResultsListener<CheckInsCursor>
    private var checkInListViewBinder: CheckInListViewBinder? = null
    var emptyView: View? = null
    private var generateReportButton: Button? = null
    private var showInsightReport = false
    private var showTechnicalSupport = false
    private var showOverlay = false
    /**
     * Cleared on every resume and set by removeEmptyView once the adapter has items. While it is
     * true, the delayed empty view is not added and the unsynced layout stays visible.
     */
    private var measurementTaken = false
    /**
     * Set by the first accepted tap on a check-in, chart point or report button, and cleared only
     * in onPause. Until then every further tap is ignored, so a double tap opens just one screen.
     */
    private var insightClick = false
    var graphOrListState: GraphOrListState? = null
    private var insightsItemsMapper: InsightsListItemsMapper = InsightsListItemsMapperImpl()
    fun getAppEventsLogger(): AppEventsLogger? {
        return appEventsLogger
    }

    fun setAppEventsLogger(appEventsLogger: AppEventsLogger?) {
        this.appEventsLogger = appEventsLogger
    }

    fun getInsightsItemsMapper(): InsightsListItemsMapper {
        return insightsItemsMapper
    }

    fun setInsightsItemsMapper(insightsItemsMapper: InsightsListItemsMapper) {
        this.insightsItemsMapper = insightsItemsMapper
    }

    /**
     * Requires c to be a non-null Activity, because it is cast and dereferenced with !!. The
     * full-screen translucent dialog is skipped while the activity is finishing.
     */
    private fun showOverLay(c: Context?) {
        val activity = c as Activity?
        if (!activity!!.isFinishing) {
            val alert = InsightOverlayDialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            alert.show()
        }
    }

    private val binding: FragmentInsightsBinding
        get() = _binding!!

    /**
     * Tapping a chart point opens that check-in's details. The entry's data must be a
     * MutableCheckIn, and the same insightClick and onPauseCalled guard as list taps applies.
     */
    private fun initChartView() {
        insightsGraph?.init()
        insightsGraph?.onChartValueSelectedListener = (object : OnChartValueSelectedListener {
            override fun onNothingSelected() {}
            override fun onValueSelected(e: Entry, h: Highlight) {
                val checkin = e.data as MutableCheckIn
                if (!insightClick && !onPauseCalled) {
                    insightClick = true
                    onCheckInItemClick(checkin)
                }
            }
        })
    }

    /**
     * An empty list means no tag filter. updateSelectedTags replaces it with an unmodifiable copy
     * of the chosen ids.
     */
    private var tagIdsToFilterBy: List<String> = ArrayList()
    /**
     * Shows display_all when no tags are selected. Otherwise it joins the tags' display texts with
     * ", ", so tags a and b appear as "a, b".
     */
    private fun setupTagsValueViewText(valueView: TextView) {
        if (tagIdsToFilterBy.isEmpty()) {
            valueView.setText(R.string.display_all)
        } else {
            val tagElementsText = getTagsToDisplay()
            valueView.setText(TextUtils.join(", ", tagElementsText))
        }
    }

    /**
     * Turns the selected tag ids into TagElement objects through TagElementsMapperImpl and keeps
     * only their text, in the order the mapper returns them.
     */
    private fun getTagsToDisplay(): List<String> {
        val tagElements: List<TagElement> = TagElementsMapperImpl().map(tagIdsToFilterBy)
        val tagsText: MutableList<String> = ArrayList()
        for (element in tagElements) {
            tagsText.add(element.text)
        }
        return tagsText
    }

    /**
     * Runs only when the launch intent carried SHOW_TECH_SUPPORT. It reuses the reloadLogs banner
     * with a tech support icon and text, and a tap on the banner opens SettingsActivity with the
     * technical support flag.
     */
    private fun showTechnicalSupportView() {
        if (showTechnicalSupport) {
            binding.reloadLogs.visibility = View.VISIBLE
            val cancel = binding.reloadLogs.findViewById<View>(R.id.cancel)
            binding.reloadLogs.setOnClickListener { v ->
                val context = requireContext()
                val intent = Intent(context, SettingsActivity::class.java)
                intent.putExtra(GeneralSettingsActivity.SHOW_TECHNICAL_SUPPORT, true)
                context.startActivity(intent)
            }
            val title = binding.reloadLogs.findViewById<TextView>(R.id.legacyMigrationSuccessText)
            val icon = binding.reloadLogs.findViewById<ImageView>(R.id.workoutHistoryIcon)
            val subtitle = binding.reloadLogs.findViewById<TextView>(R.id.workoutHistoryText)
            // Legacy HTML mode lets the font color tag tint the menu path in the title, and &gt;
            // renders as ">".
            val text = HtmlCompat.fromHtml(
                "All your checkins should now show up here. If you have further data related issues, please send us an email through" +
                    "<br> <font color=\"#326BB9\">TECH SUPPORT &gt; REPORT A BUG </font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            title.text = text
            subtitle.text = getString(R.string.further_asistance)
            icon.setImageResource(R.drawable.icon_tech_support)
            // The slide runs from translationY 600 down to the banner's height as read at this
            // moment. The cancel button animates back from that same value to 600.
            val height = binding.reloadLogs.height
            val animation = ObjectAnimator.ofFloat(binding.reloadLogs, "translationY", 600f, height.toFloat())
            animation.duration = 800
            animation.interpolator = DecelerateInterpolator(2.0f)
            animation.start()
            cancel.setOnClickListener { v -> hideDataPopup(binding.reloadLogs, height) }
        }
    }

    /**
     * Shows the missing-logs banner once for each time the show_missing_logs flag in FB_Pref is
     * set. The flag is written back as false right after the banner is shown, so the next view
     * creation skips it.
     */
    private fun reloadDataPopUp() {
        val height = binding.reloadLogs.height
        val context = requireContext()
        val prefs = context.getSharedPreferences("FB_Pref", Context.MODE_PRIVATE)
        val showMissingData = prefs.getBoolean("show_missing_logs", false)
        if (showMissingData) {
            binding.reloadLogs.visibility = View.VISIBLE
            val animation = ObjectAnimator.ofFloat(binding.reloadLogs, "translationY", 600f, height.toFloat())
            animation.duration = 800
            animation.interpolator = DecelerateInterpolator(2.0f)
            animation.start()
            binding.reloadLogs.findViewById<View>(R.id.cancel).setOnClickListener { v -> hideDataPopup(binding.reloadLogs, height) }
            // Tapping the banner body asks TellalioEventBus for a manual migration, while tapping
            // cancel only slides the banner away.
            binding.reloadLogs.setOnClickListener { v -> TellalioEventBus.manualMigrationRequested(context) }
            prefs.edit().putBoolean("show_missing_logs", false).apply()
        }
    }

    /**
     * With the literal comparisons below as written, isFitnessBuddy is true, so this is true as
     * well. That hides the report button in onViewCreated and routes queries to the "activity"
     * type.
     */
    private val isArgusOrFitnessbuddy: Boolean
        get() = isArgus || isFitnessBuddy || isFitnessBuddyPlus

    /**
     * Reads every setting once, then empties both the activity's intent extras and the fragment
     * arguments, so later reads of either find nothing and the fields hold the only copy. Finally
     * it binds CheckInsSyncService through the application context, which onDestroy unbinds with
     * the same context.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appEventsLogger = activity?.let { AppEventsLogger.newLogger(it) }
        // Fails the assertion when neither saved state nor arguments exist, for example when the
        // fragment was created without newInstance.
        Asserts.assertNotNull("Arguments cannot be null at this point!", savedInstanceState ?: arguments)
        val extras = requireActivity().intent.extras
        if (extras != null) {
            showTechnicalSupport = extras.getBoolean(SHOW_TECH_SUPPORT)
            extras.clear()
        }
        showOverlay = requireArguments().getBoolean(SHOW_OVERLAY)
        // Falls back to "heartrate" when the type argument is missing.
        mType = requireArguments().getString(ARGUMENT_TYPE, "heartrate")
        mSubtype = requireArguments().getString(ARGUMENT_SUBTYPE)
        insightsStatistics = requireArguments().getParcelableArrayList(ARGUMENT_STATISTICS)
        checkInListViewBinder = requireArguments().getSerializable(ARGUMENT_CHECK_INS_VIEW_BINDER) as CheckInListViewBinder?
        showInsightReport = requireArguments().getBoolean(SHOW_REPORTS)
        requireArguments().clear()
        Asserts.assertNotNull("Type cannot be null!", mType)
        // provideQueryResultsListenerImpl must return a non-null listener, because this cast fails
        // on null.
        onQueryResultsListener = provideQueryResultsListenerImpl() as CheckInsSyncService.OnQueryResultsListener<CheckInsCursor>
        onLoadMoreResultsListener = OnLoadMoreResultsListenerImplementation()
        onLoadNewerResultsListener = OnLoadNewerResultsListenerImplementation()
        serviceConnection = ServiceConnectionImplementation()
        val context: Context = AppContextProvider.getContext()
        val intent = Intent(context, CheckInsSyncService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running. The connection object is kept
        // so that onDestroy can unbind it and onServiceDisconnected can rebind it.
        context.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT or Context.BIND_IMPORTANT)
    }

    /**
     * The first InsightsGraph wraps the chartView from the fragment's root layout, and it is
     * replaced after the first query result. setInsightText runs here, after onCreate has already
     * set showInsightReport.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentInsightsBinding.inflate(inflater, container, false)
        vwListBinding = ViewInsightsFragmentListStateBinding.bind(binding.root)
        vwGraphBinding = ViewInsightsFragmentGraphStateBinding.inflate(inflater)
        val rootView = binding.root
        insightsListView = rootView.findViewById(R.id.list_view_insights)
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_container)
        emptyViewContainer = rootView.findViewById(R.id.container_list_view_no_results)
        generateReportButton = rootView.findViewById(R.id.generate_report)
        val chart = rootView.findViewById<View>(R.id.chartView) as CombinedChart
        insightsGraph = InsightsGraph(chart)
        setInsightText()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ColorUtils.setStatusBarColor(requireActivity() as Activity, ContextCompat.getColor(requireActivity(), R.color.default_status_bar_color))
        disableBottomMarginIfNoAds()
        initChartView()
        vwGraphBinding.measureHeartRate.setOnClickListener { v ->
            val activity: FragmentActivity = requireActivity()
            if (activity is MainActivity) {
                activity.switchToInstantHeartRateMainFragment()
            }
        }
        // Pull-to-refresh is enabled only while a session exists.
        swipeRefreshLayout!!.isEnabled = SessionController.getDefaultSession() != null
        // refreshInProgress starts as true, so the spinner shows until a load listener clears it.
        swipeRefreshLayout!!.setRefreshing(refreshInProgress)
        swipeRefreshLayout!!.setOnRefreshListener(this)
        swipeRefreshLayout!!.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // The blood pressure type gets a colored background and toolbar with a fixed title. The
        // other types get the styled toolbar only when isArgusOrFitnessbuddy is true.
        if (mType.equals("bloodpressure", ignoreCase = true)) {
            swipeRefreshLayout!!.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.blood_pressure))
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.blood_pressure))
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbarTitle.setText("Blood Pressure History")
        } else if (isArgusOrFitnessbuddy) {
            binding.toolbar.visibility = View.VISIBLE
            setupToolbar()
        }
        reloadDataPopUp()
        showTechnicalSupportView()
        // The statistics header and the child statistics fragment are added only when statistics
        // were passed in.
        if (insightsStatistics?.isNotEmpty() == true) {
            addInsightStatistics()
        }
        // An empty adapter gives the list something to bind before the first query returns.
        insightsAdapter = createEmptyCheckInsAdapter()
        insightsListView!!.layoutManager = LinearLayoutManager(requireContext())
        insightsListView!!.adapter = insightsAdapter
        refreshUnsyncedItemsPrompt()
        if (generateReportButton != null) {
            if (isArgusOrFitnessbuddy) {
                generateReportButton!!.visibility = View.GONE
                // Returning here skips the report button's click listener set below. As written,
                // isArgusOrFitnessbuddy is true, so this return is taken whenever the button
                // exists.
                return
            } else {
                if (showInsightReport) {
                    generateReportButton!!.visibility = View.VISIBLE
                } else {
                    generateReportButton!!.visibility = View.GONE
                }
            }
        }
        // APP_IHR is "IHR", so comparing it with "FB" gives false and the report type stays
        // "sleepreport".
        var type = "sleepreport"
        if ("FB".equals(APP_IHR, ignoreCase = true)) {
            type = "heartrate"
        }
        val finalType = type
        generateReportButton!!.setOnClickListener { v ->
            if (!insightClick && !onPauseCalled) {
                insightClick = true
                goToInsightReports(finalType, System.currentTimeMillis())
            }
        }
    }

    /**
     * Tints the back arrow with the toolbar text color and sets the shadow background and a custom
     * font. Tapping the arrow finishes the hosting activity.
     */
    private fun setupToolbar() {
        val context = requireContext()
        val helper = TintDrawableHelper(context)
        val custom_font = Typeface.createFromAsset(context.assets, "fonts/SanFranciscoDisplay-Medium.otf")
        val toolbarTextColor: Int = ContextCompat.getColor(context, com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color)
        var toolbarDrawable: Drawable? = helper.getToolbarDrawable(
            toolbarTextColor,
            toolbarTextColor,
            toolbarTextColor, androidx.appcompat.R.drawable.abc_ic_ab_back_material, PorterDuff.Mode.SRC_IN
        )
        binding.toolbar.navigationIcon = toolbarDrawable
        binding.toolbar.background = ContextCompat.getDrawable(
            context,
            com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow
        )
        binding.toolbarTitle.typeface = custom_font
        binding.toolbar.setNavigationOnClickListener{
            activity?.finish()
        }
        ColorUtils.setToolbarTextAndIconColors(
            binding.toolbar,
            ContextCompat.getColor(context, com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color)
        )
        binding.toolbarTitle.text = getString(R.string.workout_history)
    }

    /**
     * Only statistics with a GlucoseFormatter take the new units. The created statistics fragment
     * is then told as well, if there is one.
     */
    fun onUnitsTypeChanged(unitsType: String) {
        val statistics = insightsStatistics ?: emptyList<InsightsStatistic>()
        for (s in statistics) {
            val formatter = s?.valueFormatter
            if (formatter is GlucoseFormatter) {
                formatter.setUnits(unitsType)
            }
        }
        getCreatedStatisticsFragment()?.onUnitsTypeChanged(unitsType)
    }

    /**
     * Clearing onPauseCalled here re-enables taps after a pause. The overlay appears only while
     * showOverlay is true, and onPause sets it to false, so it shows on the first resume at most.
     */
    override fun onResume() {
        super.onResume()
        measurementTaken = false
        refreshUnsyncedItemsPrompt()
        disableBottomMarginIfNoAds()
        onPauseCalled = false
        if (showOverlay) {
            showOverLay(activity)
        }
    }

    /**
     * onPauseCalled is set only if a tap happened before the pause. In that case both guard flags
     * flip: taps stay blocked until the next resume, and insightClick is ready again afterwards.
     */
    override fun onPause() {
        super.onPause()
        showOverlay = false
        if (insightClick) {
            onPauseCalled = true
            insightClick = false
        }
    }

    /**
     * Drops the view references from addInsightStatistics and the adapter, then closes the cursor
     * so that no cursor outlives the views it fed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unsyncedItemsTextView = null
        topSeparator = null
        bottomSeparator = null
        unsyncedLayout = null
        unsyncedItemsPrompt = null
        insightsAdapter = null
        if (cursor != null) {
            if (!cursor!!.isClosed) {
                cursor!!.close()
            }
        }
        cursor = null
        _binding = null
    }

    /**
     * Each start fetches the current profile, and the result arrives in onRetrieved. The returned
     * disposable is disposed when the fragment detaches.
     */
    override fun onStart() {
        Log.d(LOG_TAG, "onStart()")
        super.onStart()
        val retriever = UserProfileRetriever()
        retriever.setRetrieveListener(this)
        disposeOnDetach(retriever.retrieveCurrentProfile())
    }

    override fun onStop() {
        Log.d(LOG_TAG, "onStop()")
        super.onStop()
        // Removing every callback cancels a delayed onRetrieved task that has not run yet.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Unbinds the service and nulls serviceConnection. After that, onServiceConnected ignores late
     * connections and onServiceDisconnected does not rebind. The cursor may already be closed and
     * null from onDestroyView.
     */
    override fun onDestroy() {
        Log.d(LOG_TAG, "onDestroy()")
        super.onDestroy()
        if (cursor != null) {
            if (!cursor!!.isClosed) {
                cursor!!.close()
            }
        }
        cursor = null
        if (syncService != null) {
            syncService!!.removeOnPendingSyncCheckInsCountListener(mOnPendingSyncCheckInsCountListener)
        }
        val context: Context = AppContextProvider.getContext()
        context.unbindService(serviceConnection!!)
        syncService = null
        serviceConnection = null
    }

    /**
     * While true, adapter change notifications do not trigger a new query.
     */
    var ignoreOnDataSetChanged = false
    /**
     * Registered on every adapter that createInsightsAdapter builds. A change or an invalidation
     * reruns the query unless the fragment paused after a tap, the flag above is set, or there is
     * no adapter or cursor yet.
     */
    private val dataSetObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            if (insightsAdapter != null) {
                if (insightsAdapter!!.getItemCount() == 0) {
                    initEmptyListOverlay()
                } else {
                    removeEmptyListOverlay()
                }
            }
            if (!onPauseCalled) {
                reQueryIfPossible()
            }
        }

        override fun onInvalidated() {
            super.onInvalidated()
            if (!onPauseCalled) {
                reQueryIfPossible()
            }
        }

        private fun reQueryIfPossible() {
            if (!ignoreOnDataSetChanged && insightsAdapter != null && cursor != null) {
                runAsyncQuery()
            }
        }

        private fun initEmptyListOverlay() {
            if ((isFitnessBuddy || isFitnessBuddyPlus) && !measurementTaken) {
                val factory = LayoutInflater.from(context)
                val view = factory.inflate(R.layout.empty_fb_list_item, insightsListView as ViewGroup?, false)
                view.setVisibility(View.VISIBLE)
            }
        }

        private fun removeEmptyListOverlay() {
            val factory = LayoutInflater.from(context)
            val view = factory.inflate(R.layout.empty_fb_list_item, insightsListView as ViewGroup?, false)
            view.setVisibility(View.GONE)
        }
    }

    /**
     * Only the type, the subtype and the list binder are saved. The statistics and the flags are
     * not.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARGUMENT_TYPE, mType)
        if (mSubtype != null) {
            outState.putString(ARGUMENT_SUBTYPE, mSubtype)
        }
        outState.putSerializable(ARGUMENT_CHECK_INS_VIEW_BINDER, checkInListViewBinder as Serializable?)
    }

    /**
     * Premium users go straight to ReportsActivity. Everyone else triggers an analytics event and
     * a request for the premium screen.
     */
    private fun goToInsightReports(type: String, timeStamp: Long) {
        if (PremiumStatus.isPremium(UserProfile.premiumStatus)) {
            ReportsActivity.start(requireContext(), type, timeStamp)
        } else {
            val bd = Bundle()
            val selectionScreen: String
            // The two literals differ, so the else branch runs. The bundle gets screen "Insight
            // screen", Premium selected "true" and Selection Screen "Go to Insight Reports".
            if ("com.example.fitnessbuddyandroidfree".equals("com.example.android.sleeptime", ignoreCase = true)) {
                selectionScreen = "Sleep Insight Report"
                bd.putString("Selection Screen", selectionScreen)
            } else {
                bd.putString("screen", "Insight screen")
                bd.putString("Premium selected", "true")
                selectionScreen = "Go to Insight Reports"
                bd.putString("Selection Screen", selectionScreen)
            }
            appEventsLogger!!.logEvent("AA_Application Premium Select", bd)
            cleverTapEventsLogger!!.logPremiumPageEvents("Premium Page Viewed", selectionScreen)
            TellalioEventBus.premiumScreenRequested(requireContext())
        }
    }

    /**
     * Sets the footer's height depending on whether ads are displayed.
     */
    private fun disableBottomMarginIfNoAds() {
        if (view == null) {
            return
        }
        val footer = requireView().findViewById<View>(R.id.insights_footer) ?: return
        val showAds = PaidFeaturesPolicyProvider.from(requireActivity()).shouldShowAds()
        val params = footer.layoutParams

        params.height = resources.getDimension(
            if (showAds)
                R.dimen.insights_footer_margin_with_ads
            else
                R.dimen.insights_footer_margin_with_no_ads
        ).toInt()
        footer.layoutParams = params
    }

    /**
     * Builds a vertical header holding the unsynced-items prompt and two empty FrameLayouts with
     * the ids list_view_header and list_view_header_blog. It then shows the statistics fragment in
     * insightsStatisticsFragmentContainer.
     */
    private fun addInsightStatistics() {
        val context = requireContext()
        val headerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        unsyncedItemsPrompt = LayoutInflater.from(context).inflate(
            R.layout.header_unsynced_items_prompt, headerLayout, false)
        // The top margin is 20 dp converted to pixels, so a density of 2.0 gives 40 px.
        val scale: Float = context.resources.displayMetrics.density
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = (scale * 20).toInt()
        }
        unsyncedItemsPrompt!!.layoutParams = layoutParams
        headerLayout.addView(unsyncedItemsPrompt)
        unsyncedItemsTextView = unsyncedItemsPrompt!!.findViewById(R.id.text_view_unsynced_items)
        unsyncedLayout = unsyncedItemsPrompt!!.findViewById(R.id.unsyncedLayout)
        topSeparator = unsyncedItemsPrompt!!.findViewById(R.id.topSeparater)
        bottomSeparator = unsyncedItemsPrompt!!.findViewById(R.id.bottomSeparater)
        val actionSignIn = unsyncedItemsPrompt!!.findViewById<View>(R.id.action_sign_in)
        // Reapplies the sign-in text's default color as a state list, falling back to white when
        // it has no colors.
        if (actionSignIn is TextView) {
            val colorStateList = actionSignIn.textColors
            val baseColor: Int = colorStateList?.defaultColor ?: Color.WHITE
            val helper = TintDrawableHelper(context)
            val textColor: ColorStateList = helper.getDefaultColorStateList(
                baseColor,
                baseColor,
                null
            )
            actionSignIn.setTextColor(textColor)
        }
        actionSignIn?.setOnClickListener {
            AuthenticationActivity.start(context, AuthenticationActivity.Params.ALLOW_SKIP)
        }

        headerLayout.addView(FrameLayout(context).apply {
            id = R.id.list_view_header
            this.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        })
        headerLayout.addView(FrameLayout(context).apply {
            id = R.id.list_view_header_blog
            this.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        })
        headerLayout.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.WRAP_CONTENT,
            AbsListView.LayoutParams.WRAP_CONTENT
        )
        // The list takes no header views, so the header goes into the screen right above the list.
        binding.mainView.addView(headerLayout, binding.mainView.indexOfChild(binding.graphOrListStateContainer))

        // An existing statistics fragment found by its tag is reused, so recreating the view does
        // not build a second one.
        val fragment = childFragmentManager.findFragmentByTag(
            FRAGMENT_TAG_STATISTICS) ?:
        IHRInsightsStatisticsFragment.newInstance(mType, mSubtype, insightsStatistics)

        replaceFragment(
            fragment, R.id.insightsStatisticsFragmentContainer,
            FRAGMENT_TAG_STATISTICS
        )
    }

    /**
     * Slides the view from y to translationY 600 over 800 ms. Its visibility is left unchanged.
     */
    private fun hideDataPopup(obj: View, y: Int) {
        val animation = ObjectAnimator.ofFloat(obj, "translationY", y.toFloat(), 600f)
        animation.duration = 800
        animation.interpolator = DecelerateInterpolator(2.0f)
        animation.start()
    }

    /**
     * Does nothing unless reports are enabled. Every branch that sets text uses
     * generate_monthly_report. The only case that leaves the text alone is a non-premium user
     * whose AZB.Get4thTab() map lacks "btnMsg".
     */
    private fun setInsightText() {
        if (!showInsightReport) {
            return
        }
        if (!PremiumStatus.isPremium(UserProfile.premiumStatus)) {
            val insightDashboardinfo = AZB.Get4thTab()
            if (insightDashboardinfo != null) {
                if (insightDashboardinfo.containsKey("btnMsg")) {
                    generateReportButton!!.setText(R.string.generate_monthly_report)
                }
            } else {
                generateReportButton!!.setText(R.string.generate_monthly_report)
            }
        } else {
            generateReportButton!!.setText(R.string.generate_monthly_report)
        }
    }

    private fun getTimeSpanController(): TimeSpanRangeController? {
        return getCreatedStatisticsFragment()?.timeSpanRangeController
    }

    internal fun createEmptyCheckInsAdapter(): InsightsAdapter {
        return createInsightsAdapter(ArrayList())
    }

    /**
     * The mapper reads the cursor and groups its rows with the current groupingMode and spanType,
     * which fall back to the statistics fragment's defaults until filterData has run.
     */
    internal fun createCheckInsAdapter(cursor: CheckInsCursor?, unitsType: String): InsightsAdapter {
        val items = insightsItemsMapper.readAndMap(cursor, groupingMode, spanType, unitsType)
        return createInsightsAdapter(items.toMutableList())
    }

    /**
     * The first callback moves the statistics fragment to the span of a tapped span item, at that
     * item's date. The second opens a tapped check-in behind the insightClick and onPauseCalled
     * guard. The third opens a grouped item's check-in without that guard.
     */
    private fun createInsightsAdapter(
        items: MutableList<InsightListItem>,
    ): InsightsAdapter {
        return InsightsAdapter(items, { listItem ->
            getCreatedStatisticsFragment()?.moveOntoNextSpan(
                listItem.spanType,
                listItem.date.time
            )
        }, {
            val checkin = it.checkIn as MutableCheckIn
            if (!insightClick && !onPauseCalled) {
                insightClick = true
                onCheckInItemClick(checkin)
            }
        }) { groupedCheckInListItem ->
            onCheckInItemClick(groupedCheckInListItem.checkIn as MutableCheckIn)
        }.apply {
            registerDataSetObserver(dataSetObserver)
        }
    }

    /**
     * The default span type is used until filterData supplies an input.
     */
    private val spanType: SpanType
        get() {
            val filteringData = timeSpanFilteringInput
            return if (filteringData == null) {
                IHRInsightsStatisticsFragment.defaultSpanType
            } else filteringData.spanType
        }

    private val groupingMode: CheckInsGroupingMode
        get() {
            val filteringData = timeSpanFilteringInput
            return if (filteringData == null) {
                IHRInsightsStatisticsFragment.defaultGroupingMode
            } else filteringData.groupingMode
        }

    /**
     * Returns null while the fragment is detached or not added, when no child carries the
     * statistics tag, or when that child is below CREATED. Callers must handle the null case.
     */
    private fun getCreatedStatisticsFragment(): IHRInsightsStatisticsFragment? {
        if (activity == null || !isAdded) {
            return null
        }
        val fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STATISTICS)
            ?: return null
        if (fragment is IHRInsightsStatisticsFragment &&
            fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return fragment
        }
        return null
    }

    /**
     * Uses the statistics fragment's controller when there is one. Otherwise it builds a
     * controller for the default span type, so a filtering input is always returned.
     */
    val timeSpanFilteringInputOrDefault: TimeSpanFilteringInput
        get() {
            val fragment = getCreatedStatisticsFragment()
            var spanController = fragment?.timeSpanRangeControllerOrDefault()
            if (spanController == null) {
                spanController = TimeSpanRangeControllerFactory.create(
                    IHRInsightsStatisticsFragment.defaultSpanType)
            }
            return spanController!!.createFilteringData()
        }
    /**
     * Each flag compares the literal "FB" with a fixed string. As written, isFitnessBuddyPlus is
     * false, isFitnessBuddy is true and isArgus is false.
     */
    val isFitnessBuddyPlus: Boolean
        get() = "FB".equals("FB+", ignoreCase = true)
    val isFitnessBuddy: Boolean
        get() = "FB".equals("FB", ignoreCase = true)
    val isArgus: Boolean
        get() = "FB".equals("argus", ignoreCase = true)

    /**
     * In the flagged branch, a check-in with the subtype "workout" opens with the extra true
     * argument, and one with any other subtype opens nothing. Without a subtype, the type
     * "workout_log" opens with true and any other type opens normally.
     */
    private fun onCheckInItemClick(checkIn: MutableCheckIn) {
        if (isArgusOrFitnessbuddy) {
            if (checkIn.containsProperty("subtype")) {
                val subtype = checkIn.getProperty("subtype").toString()
                if (subtype.equals("workout", ignoreCase = true)) {
                    CheckinDetailActivity.start(checkIn, true)
                }
            } else {
                val type = checkIn.getProperty("type").toString()
                if (type.equals("workout_log", ignoreCase = true)) {
                    CheckinDetailActivity.start(checkIn, true)
                } else {
                    CheckinDetailActivity.start(checkIn)
                }
            }
        } else {
            CheckinDetailActivity.start(checkIn)
        }
    }

    /**
     * Updates the list date label from the statistics fragment's controller, and does nothing
     * while either one is missing.
     */
    private fun refreshDateRangeText() {
        val fragment = getCreatedStatisticsFragment()
        if (fragment != null) {
            val controller = fragment.timeSpanRangeController
            if (controller != null) {
                val text: CharSequence = controller.formatSpanRange()
                vwListBinding.dateView.text = text
            }
        }
    }

    private fun replaceFragment(fragment: Fragment, containerViewId: Int, tag: String) {
        val fm: FragmentManager = childFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(containerViewId, fragment, tag)
        // Allowing state loss lets this commit run after state has been saved without throwing,
        // though such a transaction may be lost when the state is restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * Skips the query while below CREATED or without the service. The bounds come from the
     * statistics fragment's span range and are null when it is missing. toTimestamp is passed
     * before fromTimestamp. Each run also refreshes cachedCanLoadOlder.
     */
    open fun runAsyncQuery() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        val timeSpanController = getTimeSpanController()
        val lastTimestamp = timeSpanController?.spanRange?.toTimestamp
        val firstTimestamp = timeSpanController?.spanRange?.fromTimestamp
        if (syncService != null) {
            Log.d(LOG_TAG, "runAsyncQuery() executed")
            cachedCanLoadOlder = syncService!!.canLoadOlder()
            // An "activity" type with the subtype "workout" sends two type maps, so matching
            // workout activities and workout_log check-ins arrive in one cursor.
            if (mType.equals("activity", ignoreCase = true) && mSubtype.equals("workout", ignoreCase = true)) {
                val queries: MutableList<HashMap<String, String?>> = ArrayList()
                var query = HashMap<String, String?>()
                query["type"] = mType
                query["subtype"] = mSubtype
                queries.add(query)

                // Workout logs are queried together with workout activities.
                query = HashMap()
                query["type"] = "workout_log"
                queries.add(query)
                syncService!!.queryCheckInsByTypesAsynchronously(queries, lastTimestamp, firstTimestamp, onQueryResultsListener)
            } else if (isArgusOrFitnessbuddy) {
                syncService!!.queryCheckInsByTypeAsynchronously("activity", mSubtype, lastTimestamp, firstTimestamp, onQueryResultsListener)
            } else {
                syncService!!.queryCheckInsByTypeAsynchronously(mType, mSubtype, lastTimestamp, firstTimestamp, onQueryResultsListener)
            }
        }
    }

    /**
     * Once the adapter has items, sets measurementTaken. When that flag is true, the empty-view
     * container is removed from the list's parent and the adapter is told its data changed.
     */
    fun removeEmptyView() {
        if (insightsAdapter != null) {
            if (insightsAdapter!!.itemCount > 0) {
                measurementTaken = true
                if (emptyView != null) {
                    if (emptyView!!.parent != null) {
                        synchronized(insightsListView!!) { ((insightsListView!! as Object).notify()) }
                    }
                }
            }
        }
        if (measurementTaken && insightsAdapter != null) {
            if (emptyViewContainer != null) {
                (insightsListView!!.parent as ViewGroup).removeView(emptyViewContainer)
                synchronized((insightsAdapter)!!) { (insightsAdapter!!.notifyDataSetChanged()) }
            }
        }
    }

    /**
     * Does nothing until addInsightStatistics has created the prompt. Without a session, and with
     * the service bound, the prompt shows a count: the adapter's check-in count when an adapter
     * exists, otherwise the service's pending count. With a session, the prompt is hidden and
     * removeEmptyView runs.
     */
    fun refreshUnsyncedItemsPrompt() {
        if (unsyncedItemsPrompt == null) {
            return
        }
        if (SessionController.getDefaultSession() == null && syncService != null) {
            if (unsyncedItemsTextView != null) {
                val itemsToLoadUp = syncService!!.pendingCheckInsCount
                var itemsTextMessage = checkInListViewBinder!!.getUnsyncedItemsText(unsyncedItemsTextView!!.context, itemsToLoadUp)
                if (insightsAdapter != null) {
                    itemsTextMessage = checkInListViewBinder!!.getUnsyncedItemsText(unsyncedItemsTextView!!.context, insightsAdapter!!.checkInItemCount)
                }
                unsyncedItemsTextView!!.text = itemsTextMessage
                // The unsynced layout is hidden only when no measurement was taken and the adapter
                // has zero check-ins. Every other case shows it.
                if (measurementTaken) {
                    unSynchedLayoutVisibility(View.VISIBLE)
                } else if (insightsAdapter != null) {
                    if (insightsAdapter!!.checkInItemCount == 0) {
                        unSynchedLayoutVisibility(View.GONE)
                    } else {
                        unSynchedLayoutVisibility(View.VISIBLE)
                    }
                } else {
                    unSynchedLayoutVisibility(View.VISIBLE)
                }
            }
            if (unsyncedItemsPrompt!!.visibility != View.VISIBLE) {
                unsyncedItemsPrompt!!.visibility = View.VISIBLE
            }
        } else {
            if (unsyncedItemsPrompt!!.visibility != View.GONE) {
                unsyncedItemsPrompt!!.visibility = View.GONE
            }
            removeEmptyView()
        }
    }

    /**
     * A hook for subclasses. The result must not be null, because onCreate casts it to a non-null
     * listener.
     */
    open fun provideQueryResultsListenerImpl(): OnQueryResultsListenerImplementation? {
        return OnQueryResultsListenerImplementation()
    }

    open inner class OnQueryResultsListenerImplementation : CheckInsSyncService.OnQueryResultsListener<CheckInsCursor?> {
        internal var mRetryCount = 0

        /**
         * Fetches the user profile on an IO single first, then swaps in the new cursor only if the
         * fragment is still at least CREATED and the new cursor is open. The subscription is
         * disposed on destroy.
         */
        override fun onQueryResults(checkInsCursor: CheckInsCursor?) {
            val fragment = this@BaseInsightFragment
            fragment.disposeOnDestroy(ioSingle(fragment.userProfileRepository.getUser())
                .subscribe({ userProfile: UserProfile ->
                    if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        fragment.swipeRefreshLayout!!.isRefreshing = refreshInProgress
                        if (fragment.insightsAdapter != null && checkInsCursor != null && !checkInsCursor.isClosed) {

                            //closing cursor
                            if (fragment.cursor != null && !fragment.cursor!!.isClosed) {
                                fragment.cursor!!.close()
                            }
                            fragment.cursor = checkInsCursor
                            val localInsightGraph = InsightsGraph(fragment.vwGraphBinding.chartView).apply {
                                init()
                            }
                            fragment.insightsGraph = localInsightGraph
                            val unitsType: String = userProfile.glucoseUnitsOrDefault
                            // set units type
                            fragment.onUnitsTypeChanged(unitsType)

                            // The glucose units from the profile go both to the statistic
                            // formatters and to the mapper that builds the new list items.
                            val localCheckInsAdapter = fragment.createCheckInsAdapter(checkInsCursor, unitsType)

                            Log.d(LOG_TAG, "Setting check-ins cursor")
                            fragment.cursor = checkInsCursor
                            fragment.insightsAdapter = localCheckInsAdapter
                            // Setting the list adapter is posted to the main looper. The field
                            // itself is assigned right away, so insightsAdapter can point to the
                            // new adapter before the list shows it.
                            Handler(Looper.getMainLooper()).let { mainHandler ->
                                mainHandler.post {
                                    fragment.insightsListView?.adapter = localCheckInsAdapter
                                }
                            }

                            var filteredByTagsCheckins: LinkedList<CheckIn> = LinkedList<CheckIn>()
                            filteredByTagsCheckins = fragment.filterCheckinsByTags(filteredByTagsCheckins)

                            onCheckinItemsLoaded(filteredByTagsCheckins)
                        }
                    }
                }, logOnError))
        }

        /**
         * A hook for subclasses to receive the tag-filtered check-ins. It does nothing here.
         */
        open fun onCheckinItemsLoaded(filteredByTagsCheckins: LinkedList<CheckIn>) {}
    }

    /**
     * Keeps a check-in if it carries at least one selected tag id. With the filter [a, b], tags
     * [b, c] are kept and [c] is dropped. An empty filter returns the same list object.
     */
    fun filterCheckinsByTags(checkIns: LinkedList<CheckIn>): LinkedList<CheckIn> {
        if (tagIdsToFilterBy.isEmpty()) {
            return checkIns
        }
        val filteredCheckinsList = LinkedList<CheckIn>();
        val iterator: Iterator<CheckIn> = checkIns.iterator()
        while (iterator.hasNext()) {
            val checkIn: CheckIn = iterator.next()
            var isOnFilteredTagsForCheckin = false
            val checkinTags: List<String> = checkIn.notNullTags()

            for (requiredTag in tagIdsToFilterBy) {
                if (checkinTags.contains(requiredTag)) {
                    isOnFilteredTagsForCheckin = true
                }
            }

            if (isOnFilteredTagsForCheckin) {
                filteredCheckinsList.add(checkIn)
            }
        }
        return filteredCheckinsList;
    }

    /**
     * Requires the prompt views created in addInsightStatistics, since each one is dereferenced
     * with !!.
     */
    private fun unSynchedLayoutVisibility(visibility: Int) {
        unsyncedLayout!!.visibility = visibility
        topSeparator!!.visibility = visibility
        bottomSeparator!!.visibility = visibility
    }

    /**
     * Without a session it only stops the spinner. With the service bound, it asks for the newest
     * data through the newer-results listener and queries local data at once. When the service is
     * not bound, nothing happens.
     */
    override fun onRefresh() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        if (SessionController.getDefaultSession() == null) {
            refreshInProgress = false
            if (swipeRefreshLayout != null) {
                if (swipeRefreshLayout!!.isRefreshing) {
                    swipeRefreshLayout!!.isRefreshing = false
                }
            }
        } else if (syncService != null) {
            if (swipeRefreshLayout != null) {
                if (!swipeRefreshLayout!!.isRefreshing) {
                    Log.d(LOG_TAG, "Changed progress: $refreshInProgress")
                    swipeRefreshLayout!!.isRefreshing = refreshInProgress
                }
            }
            syncService!!.loadNewest(onLoadNewerResultsListener)
            runAsyncQuery()
        }
    }

    /**
     * The main work runs RECONNECT_DELAY (1000 ms) later on handler, and only if a handler exists.
     * userProfile must be non-null whenever a statistic has a unit-dependent or glucose formatter.
     */
    override fun onRetrieved(userProfile: UserProfile?) {
        handler?.postDelayed(Runnable {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                return@Runnable
            }
            if (insightsStatistics != null) {
                for (statistics in insightsStatistics!!) {
                    if (statistics != null) {
                        val formatter = statistics.valueFormatter
                        if (formatter is UnitDependantNumberFormatter) {
                            formatter.unitsType = userProfile!!.unitsOrDefault
                        } else if (formatter is GlucoseFormatter) {
                            val glucoseUnits: String = userProfile!!.glucoseUnitsOrDefault
                            formatter.setUnits(glucoseUnits)
                        }
                    }
                }
            }

            // Clearing loadNewest here stops onServiceConnected from refreshing a second time.
            if (syncService != null) {
                loadNewest = false
                onRefresh()
            }
            if (!isArgusOrFitnessbuddy) {
                createEmptyViewAfterDelay()
            }
            refreshUnsyncedItemsPrompt()
        }, RECONNECT_DELAY.toLong())
        disableBottomMarginIfNoAds()
        // "FB" never equals "GB", so the chart title is not set to glucose units here.
        if ("FB".equals("GB", ignoreCase = true)) {
            vwGraphBinding.chartTitle.text = userProfile!!.glucoseUnitsOrDefault
        }
    }

    /**
     * Adds the binder's empty view LOADING_DELAY (2500 ms) later, but only if there is an adapter
     * and no measurement was taken. The handler uses the calling thread's looper.
     */
    private fun createEmptyViewAfterDelay() {
        Handler().postDelayed(
            Runnable {
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    return@Runnable
                }
                if (insightsAdapter != null) {
                    if (!measurementTaken) {
                        val context = requireContext()
                        emptyView = checkInListViewBinder?.createListEmptyView(LayoutInflater.from(
                            context), emptyViewContainer)
                        if (emptyView != null) {
                            emptyViewContainer!!.addView(emptyView)
                        }
                    }
                }
            },
            LOADING_DELAY.toLong()
        )
    }

    /**
     * ids must be non-null for the unmodifiable wrapper. Both the graph and list tag labels are
     * updated, then the statistics fragment receives the new filter.
     */
    override fun updateSelectedTags(ids: List<String>?) {
        tagIdsToFilterBy = Collections.unmodifiableList(ids)
        setupTagsValueViewText(vwGraphBinding.graphStateTagsValueView)
        setupTagsValueViewText(vwListBinding.listStateTagsValueView)
        getCreatedStatisticsFragment()?.onFilteringTagsChanged(tagIdsToFilterBy)
    }

    /**
     * Override this in case of subclassing and calling super in those cases.
     * @return The main type for the fragment.
     */
    override fun getType(): String? {
        return mType
    }

    /**
     * Override this in case of subclassing and calling super in those cases.
     * @return The subtype for the fragment.
     */
    override fun getSubtype(): String? {
        return mSubtype
    }

    override fun onGraphOrListStateChanged(newState: GraphOrListState) {
        graphOrListState = newState
    }

    /**
     * Child index 0 is the graph, and the report button is always hidden there.
     */
    override fun switchToGraphView() {
        binding.graphOrListStateContainer.displayedChild = GRAPH_VIEW_SWITCHER_CHILD_INDEX
        binding.generateReport.visibility = View.GONE
    }

    private fun initTagsView(tagsPickerView: View) {
    }

    /**
     * Child index 1 is the list. The report button stays hidden while isFitnessBuddy or
     * isFitnessBuddyPlus is true, which as written always holds.
     */
    override fun switchToListView() {
        binding.graphOrListStateContainer.displayedChild = LIST_VIEW_SWITCHER_CHILD_INDEX
        if(isFitnessBuddy || isFitnessBuddyPlus) {
            binding.generateReport.visibility = View.GONE
        }else {
            binding.generateReport.visibility = View.VISIBLE
            binding.generateReport.setOnClickListener {
                if (!insightClick && !onPauseCalled) {
                    insightClick = true
                    // APP_IHR is "IHR", so the type chosen is "sleepreport".
                    val type = if ("FB".equals(APP_IHR, ignoreCase = true)) "heartrate" else "sleepreport"
                    goToInsightReports(type, System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * Requires an adapter, which exists from onViewCreated until onDestroyView.
     */
    override fun loadListItems(items: List<InsightListItem>) {
        insightsAdapter!!.loadItems(items)
    }
    private var insightsGraph : InsightsGraph? = null
    override fun loadGraphItems(items: List<InsightGraphItem>, filteringData: TimeSpanFilteringInput) {
        // The list is cast to MutableList, and insightsGraph must already exist, as it does from
        // onCreateView on.
        insightsGraph!!.loadItems(items as MutableList<InsightGraphItem>, filteringData)

        if (items.isEmpty()) {
            vwGraphBinding.emptyDataMessage.visibility = View.VISIBLE
        } else {
            vwGraphBinding.emptyDataMessage.visibility = View.GONE
        }
    }

    /**
     * Stores the input read by spanType and groupingMode, then updates the date label and queries
     * again with the new range.
     */
    override fun filterData(filteringData: TimeSpanFilteringInput?) {
        timeSpanFilteringInput = filteringData
        refreshDateRangeText()
        runAsyncQuery()
    }

    private var timeSpanFilteringInput: TimeSpanFilteringInput? = null
    /**
     * Registered when the service connects and removed in onDestroy. Each change in the pending
     * count redraws the unsynced prompt.
     */
    private val mOnPendingSyncCheckInsCountListener = CheckInsSyncService.OnPendingSyncCheckInsCountListener { refreshUnsyncedItemsPrompt() }

    /**
     * A listener which should be attached to [serviceConnection].
     *
     * @see serviceConnection
     */
    private inner class ServiceConnectionImplementation : ServiceConnection {
        /**
         * Connections that arrive below CREATED, or after onDestroy has nulled serviceConnection,
         * are ignored. A query runs only if no cursor exists yet, and a refresh runs only when
         * loadNewest was set.
         */
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                return
            }
            Log.d(LOG_TAG, "ServiceConnection.onServiceConnected(ComponentName, IBinder)")
            if (serviceConnection != null) {
                syncService = (service as CheckInsSyncServiceBinder).getService()
                syncService?.addOnPendingSyncCheckInsCountListener(mOnPendingSyncCheckInsCountListener)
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
         * Rebinds with the same flags while the fragment still owns the connection, so the service
         * comes back after a crash or restart.
         */
        override fun onServiceDisconnected(className: ComponentName) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceDisconnected(ComponentName)")
            syncService = null
            if (serviceConnection != null) {
                val context: Context = AppContextProvider.getContext()
                val intent = Intent(context, CheckInsSyncService::class.java)
                context.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT or Context.BIND_IMPORTANT)
            }
        }
    }

    /**
     * Success and failure both just clear refreshInProgress and stop the spinner.
     */
    private inner class OnLoadMoreResultsListenerImplementation : OnLoadResultsListener {
        private fun updateRefreshInProgress() {
            refreshInProgress = false
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout!!.isRefreshing = refreshInProgress
            }
        }

        override fun onLoadResultsSuccess(request: CheckInsRequest, loadResults: CheckIns) {
            updateRefreshInProgress()
        }

        override fun onLoadResultsFailure(request: CheckInsRequest?, apiException: APIException) {
            updateRefreshInProgress()
        }
    }

    private inner class OnLoadNewerResultsListenerImplementation : OnLoadResultsListener {
        private fun updateRefreshInProgress() {
            refreshInProgress = false
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout!!.isRefreshing = refreshInProgress
            }
        }

        /**
         * Keeps asking for newer pages while results report more. On the last page it queries if
         * no cursor exists yet and stops the spinner.
         */
        override fun onLoadResultsSuccess(request: CheckInsRequest, loadResults: CheckIns) {
            if (syncService != null && loadResults.hasMore()) {
                syncService!!.loadNewest(this)
            } else {
                if (cursor == null) {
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
     * Bound to the looper of the thread that builds the fragment. If that thread has no looper
     * this is null, and both onRetrieved's delayed work and onStop's cleanup are skipped.
     */
    private val handler: Handler? = if (Looper.myLooper() != null) Handler(Looper.myLooper()!!) else null
    var refreshInProgress = true
    /**
     * Updated from the service on each query that runs.
     */
    var cachedCanLoadOlder = true
    private var mType = "heartrate"
    private var loadNewest = false
    private val userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()
    private var onPauseCalled = false

    companion object {
        private const val ADD_TAGS_FRAGMENT_TAG = "ADD_TAGS_FRAGMENT_TAG"
        private const val LOG_TAG = "BaseInsightFragment"
        private const val ARGUMENT_TYPE = "Type"
        private const val ARGUMENT_SUBTYPE = "Subtype"
        private const val ARGUMENT_STATISTICS = "Statistics"
        private const val ARGUMENT_CHECK_INS_VIEW_BINDER = "ViewBinder"
        /**
         * Both delays are in milliseconds, for the delayed profile handling and for the delayed
         * empty view.
         */
        private const val RECONNECT_DELAY = 1000
        private const val LOADING_DELAY = 2500
        private const val APP_IHR = "IHR"
        private const val FRAGMENT_TAG_STATISTICS = "Statistics"
        /**
         * Indexes of the graph and list children in graphOrListStateContainer, used as its
         * displayedChild.
         */
        private const val GRAPH_VIEW_SWITCHER_CHILD_INDEX = 0
        private const val LIST_VIEW_SWITCHER_CHILD_INDEX = 1
        private const val FRAGMENT_TAG_BLOG = "Blog"
        private const val SHOW_OVERLAY = "ShowOverlay"
        private const val SHOW_REPORTS = "showInsightReports"
        private const val SHOW_TECH_SUPPORT = "SHOW_TECH_SUPPORT"

        /**
         * Uses the five-argument newArguments, so SHOW_OVERLAY is absent and reads as false.
         */
        @JvmStatic
        fun newInstance(type: String, subtype: String?, statistics: List<InsightsStatistic>?, binder: CheckInListViewBinder?, showReport: Boolean): BaseInsightFragment {
            val checkIns = BaseInsightFragment()
            val args = newArguments(type, subtype, statistics, binder, showReport)
            checkIns.arguments = args
            return checkIns
        }

        /**
         * Adds the overlay flag on top of the five-argument bundle.
         */
        @JvmStatic
        protected fun newArguments(
            type: String,
            subtype: String?,
            statistics: List<InsightsStatistic>?,
            binder: CheckInListViewBinder?,
            showReport: Boolean,
            showOverlay: Boolean
        ): Bundle {
            val args = newArguments(type, subtype, statistics, binder, showReport)
            args.putBoolean(SHOW_OVERLAY, showOverlay)
            return args
        }

        /**
         * The statistics are stored only when non-empty, so a missing or empty list leaves
         * insightsStatistics null in onCreate. The binder is stored through a cast to
         * Serializable.
         */
        @JvmStatic
        protected fun newArguments(
            type: String,
            subtype: String?,
            statistics: List<InsightsStatistic>?,
            binder: CheckInListViewBinder?,
            showReport: Boolean
        ): Bundle {
            Asserts.assertNotNull("Type cannot be null!", type)
            Asserts.assertNotNull("List view binder cannot be null!", binder)
            val arguments = Bundle()
            arguments.putString(ARGUMENT_TYPE, type)
            if (subtype != null) {
                arguments.putString(ARGUMENT_SUBTYPE, subtype)
            }
            if (statistics != null && !statistics.isEmpty()) {
                arguments.putParcelableArrayList(
                    ARGUMENT_STATISTICS,
                    ArrayList<InsightsStatistic>(statistics)
                )
            }
            arguments.putSerializable(ARGUMENT_CHECK_INS_VIEW_BINDER, binder as Serializable?)
            arguments.putBoolean(SHOW_REPORTS, showReport)
            return arguments
        }
    }
}
