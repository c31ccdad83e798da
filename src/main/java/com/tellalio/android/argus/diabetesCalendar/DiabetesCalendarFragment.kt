/*
 * Shows a one-week calendar strip and a list of the selected day's diabetes plan items, and turns
 * the view model's navigation streams into activity launches. onCreateView binds the layout, gets
 * and initialises DiabetesCalendarViewModel and registers the "checkin" receiver. onViewCreated
 * then sets up the calendar, which reads the view model's selected date. It also builds the
 * adapter, observes the LiveData fields and adds each Rx subscription to viewDisposables, which
 * onDestroyView clears along with that receiver. onStart and onStop register and remove the Google
 * Fit receiver and pass the same lifecycle calls to the view model. Picking a day stores it as
 * selectedDate and refreshes, and tapping an item calls a view-model handler chosen by the item's
 * type and subType.
 */
package com.tellalio.android.argus.diabetesCalendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.FullScreenWebViewActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.addmulticheckin.AddMultiCheckinActivity
import com.tellalio.android.argus.calories.activity.AddFoodActivity
import com.tellalio.android.argus.databinding.FragmentDiabetesCalendarBinding
import com.tellalio.android.argus.diabetesCalendar.adapter.DiabetesCalendarAdapter
import com.tellalio.android.argus.diabetesCalendar.model.BaseDiabetesDataItem
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemSubType
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemType
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.profile.ProfileActivity
import com.tellalio.android.argus.profile.ProfileGoalsActivity
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.v3logger.LoggingActivity
import com.tellalio.android.argus.v3logger.form.meds.goal.MedicineGoalListActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

open class DiabetesCalendarFragment : DisposableFragment() {

    companion object {
        private val LOG_TAG = DiabetesCalendarFragment::class.java.name

        fun newInstance() = DiabetesCalendarFragment()
    }

    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView,
     * which is why hideToolbarMonth reads _binding instead.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentDiabetesCalendarBinding? = null

    /**
     * Holds the subscriptions tied to the current view; clearing (not disposing) it in
     * onDestroyView lets a recreated view add new ones to the same container.
     */
    private val viewDisposables = CompositeDisposable()

    private lateinit var adapter: DiabetesCalendarAdapter

    protected lateinit var viewModel: DiabetesCalendarViewModel

    /**
     * Makes the month-change listener ignore the first callback it receives; every later callback
     * shows the month toast and label and refreshes the days cache.
     */
    private var initialMonthChangedFired = false

    /**
     * Read from AZB in initAdapter and passed unchanged to onLessonItemClick for lesson taps.
     */
    var nextLessonBtn = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiabetesCalendarBinding.inflate(inflater, container, false)
        // Assigned before the receivers are registered, because both receivers read viewModel when
        // a broadcast arrives.
        viewModel = provideViewModel()

        setupViewModel(binding, viewModel)

        // Registered here and unregistered in onDestroyView, so check-in broadcasts are only
        // handled while the view exists.
        localBroadcastManager.registerReceiver(receiver, IntentFilter("checkin"))

        return binding.root
    }

    override fun onDestroyView() {
        localBroadcastManager.unregisterReceiver(receiver)
        viewDisposables.clear()
        _binding = null

        super.onDestroyView()
    }

    /**
     * Open so a subclass can supply a different view model; the default is scoped to this
     * fragment.
     */
    protected open fun provideViewModel(): DiabetesCalendarViewModel {
        return ViewModelProviders.of(this).get(DiabetesCalendarViewModel::class.java)
    }

    private fun setupViewModel(
        binding: FragmentDiabetesCalendarBinding,
        viewModel: DiabetesCalendarViewModel
    ) {
        binding.viewModel = viewModel
        // setupCalendar later reads selectedDate.value with !!, so a value must be present by the
        // time onViewCreated runs.
        viewModel.init()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A check-in broadcast only triggers a refresh when a date is selected; with a null
            // selectedDate it is ignored.
            if ("checkin" == intent?.action) {
                if (viewModel.selectedDate.value != null) {
                    viewModel.refresh()
                }
            }
        }
    }

    private val googleFitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "GOOGLE_FIT_ENABLED" -> {
                    // Enabling needs an Activity; if the fragment is detached the broadcast is
                    // dropped, while disabling needs none.
                    activity?.let {
                        viewModel.googleFitEnabled(it)
                    }
                }
                "GOOGLE_FIT_DISABLED" -> {
                    viewModel.googleFitDisabled()
                }
            }
        }
    }

    private val localBroadcastManager: LocalBroadcastManager by lazy {
        // Lazy, so the first use (in onCreateView) fixes the instance; requireContext throws if
        // the fragment is not attached at that moment.
        LocalBroadcastManager.getInstance(requireContext())
    }

    override fun onResume() {
        super.onResume()

        // isInitialized checks avoid the exception that reading an unset lateinit would throw; the
        // list is rebound and data reloaded on every resume once both are set.
        if (this::adapter.isInitialized) {
            adapter.notifyDataSetChanged()

            if (this::viewModel.isInitialized) {
                viewModel.refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCalendar()
        initAdapter()



        binding.diabetesPlans.apply {
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = RecyclerView.VERTICAL
            }

            // Inside apply, adapter means the RecyclerView's own property, so the qualified this@
            // reference is needed to reach the fragment's field; an adapter already attached is
            // kept.
            if (adapter == null) {
                adapter = this@DiabetesCalendarFragment.adapter
            }

            // No item animator, so the full-list rebinds below swap rows without change
            // animations.
            itemAnimator = null
        }


        viewModel.todayDiabetesPlans.observe(viewLifecycleOwner) { data ->
            adapter.loadData(data)
            // A full rebind follows every load, so each emission redraws all rows.
            adapter.notifyDataSetChanged()
        }

        viewModel.refreshCalendarDays.observe(viewLifecycleOwner) { refreshCalendarDays ->
            if (refreshCalendarDays) {
                // Re-runs shouldDecorate for the visible days so completion indicators follow the
                // new data; a false value does nothing.
                binding.dayOfWeekCalendarView.invalidateDecorators()
            }
        }


        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.swipeRefreshView.isRefreshing = isLoading
        }

        // Each subscription is disposed when the view is destroyed.
        viewModel.startMedicineGoalListActivityWithTimestamp.subscribe({
            MedicineGoalListActivity.start(requireContext(), it)
        }) {
            logOnError(it)
        }.let(viewDisposables::add)

        // Each emission is destructured into a curriculum id, put into the page URL's id query
        // parameter, and a log activity type whose map is handed to the web view.
        viewModel.startWebViewActivityForCurriculum.subscribe({ (curriculumId, logActivityType) ->
            val curriculumWebUrl = Uri.parse("https://curriculums.example/?id=$curriculumId")

            FullScreenWebViewActivity.start(
                requireActivity(),
                1001,
                curriculumWebUrl,
                false,
                true,
                R.drawable.header_background,
                logActivityType.map,
            )
        }) {
            logOnError(it)
        }.let(viewDisposables::add)

        viewModel.startLoggingActivity.subscribe({
            LoggingActivity.start(requireActivity(), it)
        }) {
            logOnError(it)
        }.let(viewDisposables::add)

        viewModel.startProfileGoalsActivity.subscribe({
            ProfileGoalsActivity.start(requireActivity())
        }) {
            logOnError(it)
        }.let(viewDisposables::add)

        viewModel.startProfileGoalsActivityWithPage.subscribe({
            ProfileGoalsActivity.start(requireActivity(), it)
        }) {
            logOnError(it)
        }.let(viewDisposables::add)

        viewModel.startMultiCheckinActivity.subscribe({
            AddMultiCheckinActivity.start(requireActivity(), it)
        }) {
            logOnError(it)
        }.let(viewDisposables::add)

        viewModel.startAddFoodActivity.subscribe({
            // Started from the fragment itself rather than its Activity, unlike the other launches
            // here.
            AddFoodActivity.start(this, it)
        }) {
            logOnError(it)
        }.let(viewDisposables::add)

        viewModel.startLoggingActivityForCarbs.subscribe({
            LoggingActivity.startForCarbs(requireActivity(), it)
        }) {
            logOnError(it)
        }.let(viewDisposables::add)

        // The label text is the glyph that ArgusIconMap returns for the "tag-friends" key.
        binding.toolbarProfileIcon.text = ArgusIconMap.getInstance().get("tag-friends")
        binding.toolbarProfileIcon.setOnClickListener {
            activity?.let {
                ProfileActivity.start(it)
            }
        }
    }

    private fun initAdapter() {
        adapter = DiabetesCalendarAdapter().apply {
            addListener(FlexibleAdapter.OnItemClickListener { view, position ->
                adapter.getItem(position)?.item?.let { onItemClick(it) }
                false
            })
        }

        nextLessonBtn = AZB.getNextLessonBtn()

        binding.swipeRefreshView.setOnRefreshListener {
            viewModel.onUserRefresh(requireActivity())
        }
    }

    override fun onStop() {
        super.onStop()

        // One unregister removes the receiver for both filters added in onStart.
        localBroadcastManager.unregisterReceiver(googleFitReceiver)

        viewModel.onStop()
    }

    override fun onStart() {
        super.onStart()

        localBroadcastManager.registerReceiver(
            googleFitReceiver,
            IntentFilter("GOOGLE_FIT_DISABLED")
        )
        // The same receiver is registered under two filters so it gets both the enable and the
        // disable action.
        localBroadcastManager.registerReceiver(
            googleFitReceiver,
            IntentFilter("GOOGLE_FIT_ENABLED")
        )

        viewModel.onStart(requireActivity())

    }

    private fun onItemClick(it: BaseDiabetesDataItem) {
        when (it.type) {
            DiabetesDataItemType.LESSON -> {
                viewModel.onLessonItemClick(it, nextLessonBtn)
            }
            DiabetesDataItemType.GOAL -> {
                // Goals for today use the current time, e.g. a today item opens with now rather
                // than its stored time, while other days use the item's date-only timestamp; a
                // null timestamp throws at the !!.
                val targetTimestamp =
                    if (DateUtils.isToday(it.timestamp!!)) Date().time else it.timestampWithoutTime
                targetTimestamp!!.let { timestamp ->
                    when (it.subType) {
                        DiabetesDataItemSubType.GLUCOSE -> {
                            viewModel.onGlucoseGoalClick(timestamp)
                        }
                        DiabetesDataItemSubType.CONSUMED_CALORIES -> {
                            viewModel.onConsumedCaloriesGoalClick(timestamp)
                        }
                        DiabetesDataItemSubType.BLOOD_PRESSURE -> {
                            // Blood pressure and heart rate handlers take no timestamp; any other
                            // goal subType is ignored.
                            viewModel.onBloodPressureGoalClick()
                        }
                        DiabetesDataItemSubType.MEDICINE -> {
                            viewModel.onMedicineGoalClick(timestamp)
                        }
                        DiabetesDataItemSubType.HEART_RATE -> {
                            viewModel.onHeartRateClick()
                        }
                        else -> {}
                    }
                }
            }
            DiabetesDataItemType.SETUP -> viewModel.onSetupItemClick()
            DiabetesDataItemType.DETAILS -> {
                // Detail rows only react for the MEDICINE subType, opening the medicine goals for
                // that item's date.
                if (it.subType == DiabetesDataItemSubType.MEDICINE) {
                    viewModel.onMedicineGoalClick(it.timestampWithoutTime!!)
                }
            }
            else -> {}
        }
    }

    private fun setupCalendar() {
        binding.dayOfWeekCalendarView.setTopbarVisible(false)

        val cal = Calendar.getInstance()
        cal.time = viewModel.selectedDate.value!!

        val currentDate = CalendarDay.from(
            LocalDate.of(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH)
            )
        )

        binding.dayOfWeekCalendarView.currentDate = currentDate
        binding.dayOfWeekCalendarView.selectedDate = currentDate

        binding.dayOfWeekCalendarView.addDecorator(object : DayViewDecorator {
            override fun shouldDecorate(day: CalendarDay): Boolean {
                // Called by the calendar for each day it draws; the view model decides which days
                // get the completion background.
                return viewModel.shouldDisplayCompletionIndicatorFor(day.date)
            }

            override fun decorate(view: DayViewFacade?) {
                view?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.diabetes_calendar_completion_indicator_insetted
                    )!!
                )
            }
        })

        binding.dayOfWeekCalendarView.setOnDateChangedListener { widget, date, selected ->
            viewModel.selectedDate.value = java.sql.Date.valueOf(date.date.toString())
            viewModel.refresh()
        }

        binding.dayOfWeekCalendarView.setOnMonthChangedListener { view, displayDate ->
            if (!initialMonthChangedFired) {
                initialMonthChangedFired = true
                return@setOnMonthChangedListener
            }

            ToastUtils.makeInfoToast(
                activity,
                DateTimeFormatter.ofPattern("MMMM yyyy").format(displayDate.date),
                0
            )

            fadeInFadeOutMonthName(displayDate.date)

            viewModel.refreshDaysCache(
                DateUtils.convertToDate(displayDate.date)
            )
        }


        // WEEKS mode shows a single week row, and the maximum date stops selection of days after
        // today.
        binding.dayOfWeekCalendarView.state()
            .edit()
            .setCalendarDisplayMode(CalendarMode.WEEKS) // Hide bottom calendar
            .setMaximumDate(LocalDate.now())
            .commit()
    }

    /**
     * Counts pending month-label shows. For example, two changes 1 s apart raise it to 2; the
     * first timer lowers it to 1 and the label stays, and the second, 3 s in, lowers it to 0 and
     * hides the label.
     */
    private var toolbarMonthVisibilityLock = 0

    private fun fadeInFadeOutMonthName(date: LocalDate) {
        val monthSymbol = date.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        binding.toolbarMonthName.text = monthSymbol

        showToolbarMonth()

        // The hide runs on the main thread after two seconds; the error path also hides so each
        // show is matched by one decrement.
        Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    hideToolbarMonth()
                },
                { error ->
                    Log.e(LOG_TAG, error)
                    hideToolbarMonth()
                }
            ).disposeOnDetach()
    }

    private fun hideToolbarMonth() {
        toolbarMonthVisibilityLock--
        if (toolbarMonthVisibilityLock <= 0) {
            // Uses _binding because the timer can fire after onDestroyView has cleared the
            // binding.
            _binding?.toolbarMonthName?.visibility = View.GONE
        }
    }

    private fun showToolbarMonth() {
        binding.toolbarMonthName.visibility = View.VISIBLE
        toolbarMonthVisibilityLock++
    }
}
