/*
 * Shows the user's workout schedule as a calendar that switches between a week and a month view,
 * above a list of dated check-ins and workouts and a completion progress bar. onViewCreated wires
 * the calendar, list, view model and buttons, then starts in week mode. onResume loads the profile
 * and either launches onboarding, when no fitness goal is set, or starts the view model with the
 * schedule id. Each schedule emission, a map from day-count keys to mixed item lists, refills the
 * list and redraws the calendar decorators. The latest map is kept in mapValue so a long press can
 * narrow the list to one day.
 */
package com.tellalio.android.argus.workout_plans_v2.overview

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.FragmentWorkoutPlanV2OverviewBinding
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.CalendarItem
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.CheckinItem
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.DateItem
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.SchedulePlanWorkoutsAdapter
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.WorkoutItem
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutDayJson
import com.tellalio.android.argus.workoutplans.onboardings.WorkoutPlansOnboarding
import com.tellalio.android.argus.workoutplans.onboardings.WorkoutPlansOnboardingFragmentManager
import com.facebook.appevents.AppEventsLogger
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import org.joda.time.DateTimeZone
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeFormatter

class CalendarOverviewFragment : BaseFragment() {

    /**
     * Set by the user subscription in onResume; while it is null, durations fall back to 60.
     */
    private var profile: UserProfile? = null

    /**
     * Assigned in initViewModel during onViewCreated, which runs before the onResume call to init.
     */
    private lateinit var mCalendarModel: CalendarOverviewViewModel

    private lateinit var adapter: SchedulePlanWorkoutsAdapter

    /**
     * Built from the host activity in onViewCreated; stays null if no activity is attached.
     */
    private var mEventsLogger: AppEventsLogger? = null

    private var _binding: FragmentWorkoutPlanV2OverviewBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView clears it. Any access outside that window
     * throws.
     */
    private val binding: FragmentWorkoutPlanV2OverviewBinding
        get() = _binding!!

    /**
     * Latest schedule map from the view model. The long-press handler searches it, so a long press
     * before the first emission finds nothing.
     */
    var mapValue: Map<Int, List<Any>> = mapOf()

    /**
     * Re-read from the stored premium status on every onResume.
     */
    var isPremium = false

    /**
     * Inflates the overview layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = FragmentWorkoutPlanV2OverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initOverviewList must run before initViewModel, because LiveData may deliver a value as soon
     * as it is observed and replaceAdapterItems needs the adapter to be initialized.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEventsLogger = activity?.let { AppEventsLogger.newLogger(it) }
        ColorUtils.setStatusBarColor(
            requireActivity(),
            ContextCompat.getColor(
                requireActivity(),
                com.tellalio.android.argus.exercises.R.color.default_status_bar_color
            )
        )
        initOverviewCalendarView()
        initOverviewList()
        initViewModel()
        initExpandIcon()
        initSettingsButton()
        setupToolbar()
        // Starts collapsed in week mode with the progress views hidden.
        collapseCalendar()
    }

    /**
     * Opens the settings screen with request code 0.
     */
    private fun initSettingsButton(){
        binding.settingBtn.setOnClickListener {
            CalendarSettingActivity.start(requireActivity(), 0)
        }
    }

    /**
     * Tints the back arrow with the toolbar text colour. Pressing it finishes the whole host
     * activity rather than popping the fragment.
     */
    private fun setupToolbar() {

        val tintDrawableHelper = TintDrawableHelper(requireContext())
        // Loads the font from assets on every call; createFromAsset throws if the asset is
        // missing.
        val face: Typeface =
            Typeface.createFromAsset(activity?.assets, "fonts/SanFranciscoDisplay-Medium.otf")

        val textColor = ContextCompat.getColor(
            requireContext(),
            com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color
        )


        // Set the texts and colors based on the theme
        tintDrawableHelper.getToolbarDrawable(
            textColor,
            textColor,
            textColor,
            androidx.appcompat.R.drawable.abc_ic_ab_back_material,
            PorterDuff.Mode.SRC_IN
        ).also { drawable ->
            binding.toolbar.navigationIcon = drawable
        }
        binding.toolbar.background = ContextCompat.getDrawable(
            requireContext(),
            com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow
        )
        binding.toolbarTitle.typeface = face
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        ColorUtils.setToolbarTextAndIconColors(
            binding.toolbar,
            ContextCompat.getColor(
                requireContext(),
                com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color
            )
        )

        binding.toolbarTitle.text = getString(com.tellalio.android.argus.R.string.workout_program)
    }

    /**
     * Init view model which will be used for on this calendar screen - fill calendar screen with data
     */
    private fun initViewModel() {
        // Scoped to this fragment, so the same view model instance outlives configuration changes.
        mCalendarModel = ViewModelProviders.of(this).get(CalendarOverviewViewModel::class.java)
        // Each emission stores the map, rebuilds the list and recomputes the calendar decorators
        // from the same keys.
        mCalendarModel.getUserScheduleLiveData().observe(viewLifecycleOwner) { mapValue ->
            this.mapValue = mapValue
            replaceAdapterItems(mapValue)
            val dayTimestamps = mapValue.keys
            loadCalendarWithDates(dayTimestamps.toList(), mapValue)
        }

        mCalendarModel.completedPercentage.observe(viewLifecycleOwner){

            // The fraction is truncated, not rounded: 0.456 becomes 45.6 and then 45, and null
            // becomes 0.
            val i = ((it ?: 0f) * 100).toInt()

            binding.progressPercentage.text = "${i}%"

            binding.progressBar.progress = i

        }
    }

    /**
     * The icon toggles the calendar mode. From WEEKS it shows the progress views, fades them back
     * to alpha 1, turns the icon to 0° and switches to MONTHS. From MONTHS it turns the icon to
     * 180° and collapses.
     */
    private fun initExpandIcon() {
        binding.expandIcon.setOnClickListener {
            if (binding.overivewCalendarView.calendarMode == CalendarMode.WEEKS) {
                // The views must be made visible before they fade in, because collapseCalendar
                // sets them to GONE and alpha 0.
                binding.progressBar.visibility = View.VISIBLE
                binding.progressPercentage.visibility = View.VISIBLE

                it.animate()
                    .setStartDelay(0L)
                    .rotation(0f)
                    .start()

                binding.progressPercentage.animate()
                    .setStartDelay(0L)
                    .alpha(1f)
                    .start()

                binding.progressBar.animate()
                    .setStartDelay(0L)
                    .alpha(1f)
                    .start()
                binding.overivewCalendarView.state().edit()
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit()
            } else {

                it.animate()
                    .setStartDelay(0L)
                    .rotation(180f)
                    .start()

                collapseCalendar()
            }
        }
    }

    private fun initOverviewList() {
        // Tapping a workout row opens its detail screen.
        adapter = SchedulePlanWorkoutsAdapter {
            launchDetailActivity(it)
        }
        binding.overviewList.apply {
            layoutManager = LinearLayoutManager(activity).apply { orientation = RecyclerView.VERTICAL }
            adapter = this@CalendarOverviewFragment.adapter
            // Without an item animator, the full notifyDataSetChanged in replaceAdapterItems
            // redraws rows without change animations.
            itemAnimator = null
        }
    }

    private fun initOverviewCalendarView() {
        binding.overivewCalendarView.topbarVisible = false

        // Width is in dp; the !! throws if the fragment has no activity.
        val screenWidth: Int = activity?.resources?.configuration!!.screenWidthDp
        // Integer dp maths, for example 360 - 20 = 340, and 340 / 7 = 48; the 4 dp remainder is
        // dropped.
        val calendarWidthInPixels = screenWidth - HORIZONTAL_CALENDAR_PADDING

        // divide total calendar width to tiles width
        val tileViewWidthDp = calendarWidthInPixels / DAYS_IN_WEEK

        binding.overivewCalendarView.tileWidthDp = tileViewWidthDp

        // Tapping a date deliberately does nothing.
        binding.overivewCalendarView.setOnDateChangedListener { widget, date, selected -> }
        // The month header follows the visible page as the full month name and the year.
        binding.overivewCalendarView.setOnMonthChangedListener { widget, date ->

            binding.dateMonth.text =
                DateTimeFormatter.ofPattern("MMMM yyyy").format(date.date)
        }

        // A long press turns the LocalDate's ISO string into local-midnight milliseconds, then
        // into a day count in the default zone. If mapValue has that key, the calendar collapses,
        // moves to the date and the list shows only that day. Otherwise nothing changes.
        binding.overivewCalendarView.setOnDateLongClickListener { widget, date ->
            var day = date.date.toString()
            var dateDay = java.sql.Date.valueOf(day).time
            val timestamp = DateUtils.countTimestampInDaysFromTimestampInMilliseconds(
                dateDay,
                DateTimeZone.getDefault()
            )
            val populate = mutableMapOf<Int, List<Any>>()
            mapValue.forEach { (key, list) ->
                if (timestamp.toInt() == key) {

                    // Map keys are unique, so at most one entry matches and populate ends up
                    // holding a single day.
                    populate.clear()
                    populate[key] = list
                    collapseCalendar()
                    binding.overivewCalendarView.setCurrentDate(date, true)
                    replaceAdapterItems(populate)
                }
            }

        }
        // Sets the header for the current month before any page-change event fires.
        binding.dateMonth.text =
            DateTimeFormatter.ofPattern("MMMM yyyy").format(CalendarDay.today().date)
        // Replaces the library's weekday labels with the custom_weekdays array.
        binding.overivewCalendarView.setWeekDayFormatter(
            ArrayWeekDayFormatter(resources.getTextArray(com.tellalio.android.argus.exercises.R.array.custom_weekdays))
        )
    }

    /**
     * Hides the progress views at once, then fades their alpha to 0 after the delay. This leaves
     * them transparent, so the next expand starts its fade-in from 0.
     */
    private fun collapseCalendar() {
        binding.progressBar.visibility = View.GONE
        binding.progressPercentage.visibility = View.GONE

        binding.progressPercentage.animate()
            .setStartDelay(PROGRESS_ANIMATION_DELAY)
            .alpha(PROGRESS_ANIMATION_ALPHA)
            .start()

        binding.progressBar.animate()
            .setStartDelay(PROGRESS_ANIMATION_DELAY)
            .alpha(PROGRESS_ANIMATION_ALPHA)
            .start()
        binding.overivewCalendarView.state().edit()
            .setCalendarDisplayMode(CalendarMode.WEEKS)
            .commit()
    }

    // ----------------------------------------------------- Adapter actions ------------------------------------------------------------------
    private fun replaceAdapterItems(data: Map<Int, List<Any>>?){
        // Flattens the map, in its iteration order, into a DateItem header for each day followed
        // by that day's CheckIn and WorkoutDayJson entries in list order. Entries of any other
        // type are skipped, and a null map clears the list.
        val items = mutableListOf<CalendarItem>()
        var position = 0

        data?.forEach { (dayTimestamp, dayItemList) ->
            val dateItem = DateItem()
            // Converts the day count to milliseconds, then strips the time so the header shows
            // only the date.
            val dateInMilliseconds = DateUtils.countTimestampInMillisecondsFromTimestampInDays(dayTimestamp)
            val dateWithoutTime = DateUtils.resetTimeInDate(dateInMilliseconds)

            // Formats the header with the default locale as an abbreviated weekday, abbreviated
            // month and day number.
            val formatter = SimpleDateFormat("EE MMM d")
            dateItem.text = formatter.format(dateWithoutTime)
            items.add(dateItem)

            for(dayItem in dayItemList) {
                if(dayItem is CheckIn) {
                    val checkInItem = CheckinItem()
                    checkInItem.checkin = dayItem
                    items.add(checkInItem)

                    // Ends as the index of the last check-in in the whole list, or stays 0 if
                    // there is none.
                    position = items.size - 1
                } else
                if(dayItem is WorkoutDayJson) {
                    val workout = dayItem
                    val workoutItem = WorkoutItem(workout.id)
                    workoutItem.workout = workout
                    // Integer division: a planDuration of 90 gives 1, 45 gives 0, and a null
                    // profile gives 60 / 60 = 1.
                    workoutItem.duration = (profile?.planDuration ?: 60) / 60
                    workoutItem.completed = workout.completed
                    items.add(workoutItem)
                }
            }
        }
        // Read before loadData so the auto-scroll happens only when the list goes from empty to
        // filled.
        val wasEmpty = adapter.items.isEmpty()
        adapter.loadData(items)
        adapter.notifyDataSetChanged()

        // Scrolls to the row after the last check-in, if that row exists. For header 0, check-in 1
        // and workout 2, position is 1 and the size of 3 is more than 2, so it scrolls to 2. With
        // no check-ins it scrolls to row 1.
        if(wasEmpty && items.size > position + 1) {
            binding.overviewList.smoothScrollToPosition(position + 1)
        }
    }

    /**
     * Opens the detail screen of the given workout
     *
     * @param workout
     */
    fun launchDetailActivity(workout: WorkoutDayJson) {
        // Passes the unconverted planDuration, defaulting to 60, as a string, not the divided
        // value shown in the list.
        workout.workoutDuration = (profile?.planDuration ?: 60).toString()
        // Request code 0.
        CalendarWorkoutDetailActivity.startForResult(this, workout, 0)
    }

    /**
     * Each key becomes a CalendarDay through a Calendar in the default zone. A day is completed
     * only when its first WorkoutDayJson is completed. Days with only check-ins, or with an
     * uncompleted first workout, are marked as scheduled.
     */
    fun loadCalendarWithDates(dayTimestamps: List<Int>, workouts: Map<Int, List<Any>>) {
        val calendarDatesActive = mutableListOf<CalendarDay>()
        val calendarDatesCompleted = mutableListOf<CalendarDay>()

        for (dayTimestamp in dayTimestamps) {
            val date = Calendar.getInstance()
            date.timeInMillis =
                DateUtils.countTimestampInMillisecondsFromTimestampInDays(dayTimestamp)
            val calendarDay =
                CalendarDay.from(DateTimeUtils.toZonedDateTime(date).toLocalDate())

            val workoutsForDay = workouts[dayTimestamp]

            val dayEvent = workoutsForDay?.filterIsInstance<WorkoutDayJson>()?.firstOrNull()

            // Days without a completed workout are shown as scheduled
            if (dayEvent != null && dayEvent.completed) {
                calendarDatesCompleted.add(calendarDay)
            } else {
                calendarDatesActive.add(calendarDay)
            }
        }
        replaceCalendarOverviewDecorators(calendarDatesCompleted, calendarDatesActive)
    }

    /**
     * Adding or substituting new event decorators with new dates to calendar
     *
     * @param calendarDatesCompleted Completed workouts
     * @param calendarDatesScheduled Active workouts
     */
    private fun replaceCalendarOverviewDecorators(
        calendarDatesCompleted: List<CalendarDay>,
        calendarDatesScheduled: List<CalendarDay>
    ) {

        // Old decorators are removed first so the sets from earlier emissions do not pile up.
        binding.overivewCalendarView.removeDecorators()

        // Today's marker, a white-on-circle style for completed days and blue for scheduled days.
        binding.overivewCalendarView.addDecorators(
            TodayDecorator(),
            CompletedEventDecorator(
                com.tellalio.android.argus.R.color.white,
                requireContext().getDrawable(com.tellalio.android.argus.exercises.R.drawable.calendar_selection_circle),
                calendarDatesCompleted
            ),
            SelectedEventDecorator(
                com.tellalio.android.argus.exercises.R.color.blue_color,
                calendarDatesScheduled
            )
        )
    }

    /**
     * Runs on every resume, so returning from settings, detail or onboarding reloads the profile
     * and the schedule.
     */
    override fun onResume() {
        super.onResume()
        isPremium = PremiumStatus.isPremium(UserProfile.getPremiumStatus())

        // The subscription is disposed on detach. Its callback uses _binding?, so a result that
        // arrives after the view is destroyed updates no text.
        TestProfileRepositoryImpl.getUser().subscribe(
            {
                profile = it
                val fName = it.name

                if(fName.isNullOrEmpty().not()) {
                    // The name is trimmed before it is shown; a null or empty name gets the plain
                    // greeting.
                    _binding?.userName?.text = "Hello ${fName.toString().trim()},"
                } else {
                    _binding?.userName?.text = "Hello!"
                }

                // With no fitness goal, onboarding starts. It runs inside the host when the
                // activity implements WorkoutPlansOnboardingFragmentManager, and otherwise starts
                // from the context.
                if (it.fitnessGoal == null){
                    if(activity is WorkoutPlansOnboardingFragmentManager) {
                        WorkoutPlansOnboarding.startonActivity((activity as WorkoutPlansOnboardingFragmentManager))
                    } else {
                        WorkoutPlansOnboarding.start(requireContext())
                    }
                } else {
                    // A null schedule id is passed on as an empty string.
                    mCalendarModel.init(it.workoutPlanScheduleId ?: "")
                }
            },
            logOnError
        ).disposeOnDetach()
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not kept; binding accesses after this
     * throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    companion object {

        /**
         * Subtracted from the screen width in dp before it is split into seven tiles.
         */
        private const val HORIZONTAL_CALENDAR_PADDING = 20
        private const val DAYS_IN_WEEK = 7

        // Used for progress Percentage animation

        private const val PROGRESS_ANIMATION_DELAY = 300L
        /**
         * Collapsing fades the progress views to fully transparent 300 ms after the call;
         * expanding fades them back to 1 with no delay.
         */
        private const val PROGRESS_ANIMATION_ALPHA = 0f
        @JvmField
        val TAG: String = CalendarOverviewFragment::class.java.name
    }
}
