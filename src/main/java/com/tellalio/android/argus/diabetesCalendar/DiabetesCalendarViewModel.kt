/*
 * Loads the signed-in user's profile, then that user's curriculum, then the diabetes calendar days
 * for a span of weeks around a date, and publishes the results through LiveData for the calendar
 * screen. Navigation requests go out through PublishSubjects that the screen subscribes to, and
 * clicks on plan items are turned into those requests. init() must run first, because it creates
 * the lateinit goals service and event logger that the refresh chain uses. A refresh runs getUser,
 * then onProfileReceived, then loadCurriculum, then requestDays, and the result replaces the
 * cached day list. Goal-completion analytics events are limited to one per goal per day through a
 * map saved by the plan service.
 */
package com.tellalio.android.argus.diabetesCalendar

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.ICheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.helpers.CheckinServiceHelper
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.diabetesCalendar.adapter.DiabetesCalendarBaseItem
import com.tellalio.android.argus.diabetesCalendar.adapter.DiabetesCalendarItemsMapper
import com.tellalio.android.argus.diabetesCalendar.model.CurriculumLessonModel
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesCalendarDay
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItem
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemType
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesItemCategory
import com.tellalio.android.argus.diabetesCalendar.model.LesssonsBookDataItem
import com.tellalio.android.argus.diabetesCalendar.model.UserCurriculumModel
import com.tellalio.android.argus.diabetesCalendar.model.BaseDiabetesDataItem
import com.tellalio.android.argus.diabetesCalendar.repository.GlucosePlanService
import com.tellalio.android.argus.diabetesCalendar.repository.GlucosePlanServiceImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.googlefit.GoogleFitService
import com.tellalio.android.argus.googlefit.GoogleFitServiceImpl
import com.tellalio.android.argus.profile.ProfileGoalsActivity
import com.tellalio.android.argus.tracking.steps.GoogleFitStepsSyncer
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.tellalio.android.argus.utils.ioCompletable
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.logOnError

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.joda.time.DateTimeZone
import org.threeten.bp.LocalDate

/**
 * Implements Loadable so that shared loading code can toggle the isLoading LiveData through
 * setLoadingVisible.
 */
open class DiabetesCalendarViewModel(application: Application)
    : DisposableViewModel(application), Loadable {

    /**
     * Assigned in init(); any refresh that reaches requestDays before init() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var diabetesGoalsService: DiabetesGoalsService

    private val profileRepository: UserProfileRepository = UserProfileRepositoryImpl()

    /**
     * These subjects are hot: an event emitted while the screen has no subscriber is dropped, not
     * replayed.
     */
    val startMedicineGoalListActivityWithTimestamp: PublishSubject<Long> = PublishSubject.create()

    val startMedicineGoalListActivity: PublishSubject<Any> = PublishSubject.create()

    val startProfileGoalsActivityWithPage: PublishSubject<Int> = PublishSubject.create()

    val startProfileGoalsActivity: PublishSubject<Any> = PublishSubject.create()

    val startWebViewActivityForCurriculum: PublishSubject<Pair<String, CleverTapWebViewActivityParameter>> = PublishSubject.create()

    val startLoggingActivity: PublishSubject<Long> = PublishSubject.create()

    val startLoggingActivityForCarbs: PublishSubject<Long> = PublishSubject.create()

    val startMultiCheckinActivity: PublishSubject<String> = PublishSubject.create()

    val startAddFoodActivity: PublishSubject<CheckIn> = PublishSubject.create()

    private lateinit var cleverTapEventsLogger: CleverTapEventsLogger

    /**
     * Replaced in one step on each successful requestDays; until then it is empty, so no day shows
     * a completion indicator and refreshTodayPlans finds no day.
     */
    private var diabetesCalendarDays: List<DiabetesCalendarDay> = emptyList()

    val lessonsBookData = MutableLiveData<List<LesssonsBookDataItem>>()

    val todayDiabetesPlans = MutableLiveData<List<DiabetesCalendarBaseItem>>()
    /**
     * Starts at the current time, so the `!!` reads in refresh() and listenForProfileChanges
     * succeed unless someone posts null.
     */
    val selectedDate = MutableLiveData<Date>().apply { value = Date() }
    /**
     * Only ever set to true, so observers treat each emission as a redraw signal rather than a
     * state.
     */
    val refreshCalendarDays = MutableLiveData<Boolean>()
    private var service: GlucosePlanService = GlucosePlanServiceImpl()
    /**
     * Set as a side effect of loadCurriculum before its Single emits; click handlers check
     * isInitialized because a click can come before the first load.
     */
    private lateinit var curriculum: UserCurriculumModel
    var initialized = false
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var isPremium = false
    private val googleFitStepsSyncer = GoogleFitStepsSyncer()
    private val googleFitService: GoogleFitService = GoogleFitServiceImpl()
    private val goalsService: GoalsService = GoalsService.Default()
    private val itemsMapper: DiabetesCalendarItemsMapper = DiabetesCalendarItemsMapper.Default()

    /**
     * The services are created before the profile listener and the first refresh start, because
     * both paths use diabetesGoalsService and the logger.
     */
    fun init() {
        diabetesGoalsService = DiabetesGoalsServiceImpl(createDiabetesGoalTypesRepository())
        cleverTapEventsLogger = CleverTapEventsLogger()
        determinePremiumStatus()
        listenForProfileChanges()
        initialRefresh()
    }

    private fun initialRefresh() {
        refresh()
    }

    /**
     * The callback passed to the syncer and the error branch both clear isLoading; a successful
     * subscribe result only logs whether steps are now subscribed.
     */
    private fun syncGoogleFitSteps(activity: Activity) {
        disposeOnDetach(googleFitStepsSyncer
                .subscribeIfNeededAndSync(activity) {
                    isLoading.value = false
                }
                .subscribe({
                    if (it) {
                        Log.d(LOG_TAG, "Subscribed to GoogleFit steps")
                    } else {
                        Log.d(LOG_TAG, "Did not subscribe to GoogleFit steps")
                    }
                }, { err ->
                    isLoading.value = false
                    Log.e(err)
                }))
    }

    /**
     * Each emitted profile triggers a full reload for the selected date, today's plans included.
     */
    private fun listenForProfileChanges() {
        disposeOnDetach(profileRepository
                .loggedUserProfileChanges()
                .subscribe({ profile ->
                    isLoading.value = true
                    onProfileReceived(profile, selectedDate.value!!, true)
                }, {
                    Log.e(it)
                    isLoading.value = false
                }))
    }

    private fun determinePremiumStatus() {
        isPremium = PremiumStatus.isPremium(UserProfile.getPremiumStatus())
    }

    /**
     * Overridable factory for the repository handed to DiabetesGoalsServiceImpl in init().
     */
    protected open fun createDiabetesGoalTypesRepository(): DiabetesGoalTypesRepository.Default {
        return DiabetesGoalTypesRepository.Default()
    }

    /**
     * Wraps the plan service call so the curriculum field is stored before the value reaches
     * subscribers; each subscription to the returned Single starts a new fetch. A null profile id
     * is sent as an empty string.
     */
    private fun loadCurriculum(profile: UserProfile): Single<UserCurriculumModel> {
        return Single.create<UserCurriculumModel> { singleEmitter ->
            disposeOnDestroy(
                    service.getUserCurriculum(profile.id.orEmpty()).subscribe({ result ->
                        curriculum = result
                        singleEmitter.onSuccess(result)
                    }, { err ->
                        Log.e(LOG_TAG, "{" + err + ".message}")
                        isLoading.value = false
                        singleEmitter.onError(err)
                    }))
        }
    }

    /**
     * Reloads for the selected date and also rebuilds todayDiabetesPlans.
     */
    fun refresh() {
        refresh(selectedDate.value!!, true)
    }

    /**
     * Reloads only the day cache for the given date's span; todayDiabetesPlans keeps its old
     * value.
     */
    fun refreshDaysCache(date: Date) {
        refresh(date, false)
    }

    private fun refresh(date: Date, refreshToday: Boolean) {
        isLoading.value = true
        disposeOnDetach(profileRepository.getUser().subscribe({ profile ->
            onProfileReceived(profile, date, refreshToday)
        }, {
            Log.e(it)
            isLoading.value = false
        }))
    }

    /**
     * After the curriculum arrives, the day request starts and the lesson book list is built from
     * that same curriculum. Both therefore always reflect one fetch.
     */
    private fun onProfileReceived(profile: UserProfile, date: Date, refreshToday: Boolean) {
        loadCurriculum(profile).subscribe({ curriculum ->
            refresh(date, refreshToday, curriculum)

            loadLesssonData(curriculum).also {
                lessonsBookData.value = it
            }

        }) { error ->
            Log.e(LOG_TAG, error)
            isLoading.value = false
        }.apply {
            disposeOnDetach(this)
        }
    }

    /**
     * Requests days from one week step before the start of the given date's week to two week steps
     * after it, as computed by DateUtils. For a week starting on day W, that is W−7 to W+14, so a
     * date in any neighbouring week is already cached.
     */
    private fun refresh(date: Date, refreshToday: Boolean, curriculum: UserCurriculumModel) {
        val currentDate = DateUtils.getStartOfTheWeek(date)
        val startDate = DateUtils
                .weekBefore(currentDate)
                .time
        val endDate = DateUtils
                .weekAfter(DateUtils.weekAfter(currentDate))
                .time
        isLoading.value = true
        // Lesson completion is judged against the current day count, so it is only checked when
        // the requested date is today.
        if (DateUtils.isToday(date)) {
            logCompletedLessons(curriculum, date)
        }
        disposeOnDetach(diabetesGoalsService.requestDays(date, startDate, endDate, curriculum)
                .subscribe({ days ->
                    diabetesCalendarDays = days
                    refreshCalendarDays()
                    // When false, only the cache and the calendar redraw signal change.
                    if (refreshToday) {
                        refreshTodayPlans(date)
                    }
                    isLoading.value = false
                }, {
                    Log.e(LOG_TAG, it)
                    isLoading.value = false
                }))
    }

    /**
     * Counts today's lessons that are due, meaning their scheduled day is no later than today, and
     * today's lessons that are completed. When both counts are equal and non-zero, it logs one
     * "Lessons" event with the first due lesson's details. For example, if three lessons are
     * scheduled for day 120 and all three are completed, one event is sent; with two of three
     * completed, none is sent.
     */
    private fun logCompletedLessons(curriculum: UserCurriculumModel, date: Date) {
        val scheduledLessons = curriculum.lessons.filter {
            isFromScheduledDay(it, date) &&
                    it.scheduledDay <= CaloriesManager.countTimeStampInDays(Date().time, null)
        }

        val completedLessons = curriculum.lessons.filter {
            isFromScheduledDay(it, date) && it.isCompleted
        }
        if (scheduledLessons.isNotEmpty() && scheduledLessons.size == completedLessons.size) {
            logAnalyticsForGoalCompletion("Lessons",
                    createCleverTapLessonParameter(scheduledLessons.first()))
        }
    }

    /**
     * Matches a lesson whose scheduled day number equals the day count of the given date.
     */
    private fun isFromScheduledDay(it: CurriculumLessonModel, date: Date) =
            it.scheduledDay == CaloriesManager.countTimeStampInDays(date.time, null)

    /**
     * Reads the curriculum field, so it is only safe to call after loadCurriculum has succeeded,
     * as logCompletedLessons is.
     */
    private fun createCleverTapLessonParameter(lesson: CurriculumLessonModel): HashMap<String, Any> {
        return hashMapOf(
                "Week" to lesson.week,
                "Day" to lesson.day,
                "Lesson ID" to lesson.lessonId,
                "diabetes_type2-1" to curriculum.curriculumId)
    }

    /**
     * Looks the date up in the day cache. If that day is missing, nothing is posted and the
     * previous list stays. Whether a steps goal is set is passed to the mapper along with the
     * flattened items. postValue hands the list to the main thread asynchronously.
     */
    private fun refreshTodayPlans(date: Date) {
        val appDate = DateUtils.convertToThreeTenLocalDate(date)
        val day = DiabetesCalendarDay.getByDate(diabetesCalendarDays, appDate)
        val stepsDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType("steps", null)
        val isGoalSet = goalsService.isGoalSet(stepsDefinition)

        day?.let {
            itemsMapper.map(it.categories.flattenForItems(), isGoalSet)
                    .also {
                        todayDiabetesPlans.postValue(it)
                    }
            logTodayGoals(date, it)
        }
    }

    /**
     * Concatenates the items of all categories, keeping category order and then item order.
     */
    private fun List<DiabetesItemCategory>.flattenForItems(): List<DiabetesDataItem> {
        return flatMap { d ->
            d.items
        }
    }

    /**
     * True for goal items whose progress is complete; only these produce analytics events.
     */
    private fun DiabetesDataItem.showItemBeLogged() = type == DiabetesDataItemType.GOAL && isProgressComplete

    /**
     * For today only, each completed goal is logged under its title. Its subtitle becomes the
     * "Goal" parameter, taking the text after the first slash when there is one. For example,
     * "3/5" becomes "5" and "8000" stays "8000". A null subtitle sends an empty map.
     */
    private fun logTodayGoals(date: Date, day: DiabetesCalendarDay) {
        if (DateUtils.isToday(date)) {
            day.categories.forEach { category ->
                category.items.forEach { diabetesDataItem ->
                    var list: Map<String, String> = emptyMap()

                    with(diabetesDataItem) {
                        if (showItemBeLogged()) {
                            subTitle?.apply {
                                if (!contains("/")) {
                                    list = hashMapOf("Goal" to this)
                                } else {
                                    list = hashMapOf("Goal" to this.split("/")[1])
                                }
                            }
                            // Only titles that match a branch in logAnalyticsForGoalCompletion
                            // produce an event; other titles only refresh the stored day stamp.
                            logAnalyticsForGoalCompletion(diabetesDataItem.title, list)
                        }
                    }
                }
            }
        }
    }

    private fun refreshCalendarDays() {
        refreshCalendarDays.value = (true)
    }

    /**
     * False when the date is not in the cache, so weeks outside the last requested span show no
     * indicator.
     */
    fun shouldDisplayCompletionIndicatorFor(date: LocalDate): Boolean {
        return DiabetesCalendarDay.getByDate(diabetesCalendarDays, date)
                .let { it != null && it.isCompleted }
    }

    /**
     * Builds one lesson-book entry per distinct week, in ascending week order.
     */
    private fun loadLesssonData(curriculum: UserCurriculumModel): List<LesssonsBookDataItem> {
        val resultList = ArrayList<LesssonsBookDataItem>()
        curriculum.lessons.let { lessons ->
            val weeks = lessons.map { it.week }.toSortedSet()
            weeks.forEach { week ->
                val currentTimeStamp = DateUtils.countTimestampInDaysFromTimestampInMilliseconds(Date().time,
                        DateTimeZone.getDefault())
                // Holds all lessons of the week, ordered by scheduled day.
                val currentWeek = lessons.filter { it.week == week }.sortedBy { it.scheduledDay }

                // Despite the name, this holds the lessons already due (scheduled day at or before
                // today), and that list is what the entry carries.
                val lessonsToBeLocked = lessons.filter { it.week == week && it.scheduledDay <= currentTimeStamp }

                val completedLessons = lessons.filter { it.week == week && it.isCompleted }

                // first() cannot fail, because every week value comes from at least one lesson. A
                // week is locked while its earliest lesson is still in the future.
                val isWeekLocked = currentWeek.first().scheduledDay > currentTimeStamp
                val isWeekCompleted = completedLessons.size >= currentWeek.size

                // The total is never zero, for the same reason. For example, a week of 4 lessons
                // with 1 completed gives 0.25 and is not completed. If today falls on that week's
                // second scheduled day, it carries 2 due lessons and is unlocked.
                val lessonPercentage = completedLessons.size.toFloat() / currentWeek.size.toFloat()

                resultList.add(LesssonsBookDataItem(ArrayList(lessonsToBeLocked), week!!,
                        "Week $week", lessonPercentage, isWeekCompleted, isWeekLocked))

            }
        }
        return resultList
    }

    // Each goal completion event is sent at most once per day; the logged goals are stored with the day stamp.
    private fun logAnalyticsForGoalCompletion(goalName: String, parameters: Map<String, Any>) {
        val currentTimeInMillis = Date().time
        val currentTimeStamp = CaloriesManager.countTimeStampInDays(currentTimeInMillis, null)
        // The stored map holds the "scheduleDate" day stamp plus one true flag for each goal
        // already logged on that day.
        val oldList = service.getLoggedItemsForToday(AppContextProvider.getContext())
        // The goals logged on another day are not carried over, so their events go out again.
        val newList: HashMap<String, Any> =
                if (oldList["scheduleDate"] == currentTimeStamp.toString()) HashMap(oldList) else HashMap()

        if (oldList.containsKey("scheduleDate") && oldList["scheduleDate"] == currentTimeStamp.toString()) {
            // Each known goal name maps to its own event name. The first call of the day sends the
            // event and sets the flag, and later calls that day find the key and skip it. For
            // example, two "Daily Steps" completions on one day send "Step Goal Complete" once.
            when (goalName) {
                "Daily Steps" -> {
                    if (!oldList.containsKey(goalName)) {
                        cleverTapEventsLogger.logEvent("Step Goal Complete", parameters)
                        newList[goalName] = true
                    }
                }

                "Meals Logged" -> {
                    if (!oldList.containsKey(goalName)) {
                        cleverTapEventsLogger.logEvent("Meal Goal Complete", parameters)
                        newList[goalName] = true
                    }
                }

                "Blood Pressure" -> {
                    if (!oldList.containsKey(goalName)) {
                        cleverTapEventsLogger.logEvent("BloodPressure Goal Complete", parameters)
                        newList[goalName] = true
                    }
                }

                "BG Logged" -> {
                    if (!oldList.containsKey(goalName)) {
                        cleverTapEventsLogger.logEvent("Glucose Goal Complete", parameters)
                        newList[goalName] = true
                    }
                }

                "Lessons" -> {
                    if (!oldList.containsKey(goalName)) {
                        cleverTapEventsLogger.logEvent("Assigned Lessons Complete", parameters)
                        newList[goalName] = true
                    }
                }

                "Resting Heart Rate" -> {
                    if (!oldList.containsKey(goalName)) {
                        cleverTapEventsLogger.logEvent("Heartrate Resting Goal Complete", parameters)
                        newList[goalName] = true
                    }
                }
            }
        }

        // The stamp is rewritten on every call, even when no goal matched, and today's goal flags
        // are kept. It is stored as a string, as compared above; a stored number would read back
        // as a Double and never match.
        newList["scheduleDate"] = currentTimeStamp.toString()
        service.saveLoggedItemsForToday(AppContextProvider.getContext(), newList)
    }

    fun onMedicineGoalClick(timestampWithoutTime: Long) {
        startMedicineGoalListActivityWithTimestamp.onNext(timestampWithoutTime)
    }

    /**
     * Does nothing before the curriculum loads or when no lesson has the item's id. A null item
     * url throws. With nextLessonBtn true, a url ending in "?id=7" becomes
     * "?id=7&next_lesson_button=true".
     */
    fun onLessonItemClick(item: BaseDiabetesDataItem, nextLessonBtn: Boolean) {
        if (!::curriculum.isInitialized) {
            return
        }
        val currentLesson = curriculum.lessons.find { it.lessonId == item.id }
        currentLesson?.let {
            cleverTapEventsLogger.logLessonEvents("Lesson Started", it.week, it.day,
                    it.lessonId, curriculum.curriculumId)

            val url = item.url!!
            val lessonUrl = if (nextLessonBtn) item.url + "&next_lesson_button=" + nextLessonBtn else url
            startWebViewActivityForCurriculum.onNext(lessonUrl to createCleverTapWebViewActivityParameter(it))
        }
    }

    /**
     * Produces the same week, day, lesson id and curriculum id parameters as
     * createCleverTapLessonParameter, wrapped for the web view screen.
     */
    private fun createCleverTapWebViewActivityParameter(lesson: CurriculumLessonModel): CleverTapWebViewActivityParameter {
        val lessonData = curriculum
        val lessonParametersMap = hashMapOf(
                "Week" to lesson.week,
                "Day" to lesson.day,
                "Lesson ID" to lesson.lessonId,
                "diabetes_type2-1" to lessonData.curriculumId)
        return CleverTapWebViewActivityParameter(lessonParametersMap)
    }

    fun onSetupItemClick() {
        startProfileGoalsActivity.onNext(Any())
    }

    fun onGlucoseGoalClick(timestamp: Long) {
        startLoggingActivity.onNext(timestamp)
    }

    /**
     * The multi check-in screen is asked for the blood pressure type by a fixed key.
     */
    fun onBloodPressureGoalClick() {
        startMultiCheckinActivity.onNext("bloodpressure")
    }

    fun onConsumedCaloriesGoalClick(timestamp: Long) {
        startLoggingActivityForCarbs.onNext(timestamp)

    }

    /**
     * Heart rate clicks have no effect unless a subclass overrides this.
     */
    open fun onHeartRateClick() {

    }

    /**
     * Opens the lesson's folder path directly and, unlike onLessonItemClick, logs no "Lesson
     * Started" event.
     */
    fun onWeeklyLessonClick(lesson: CurriculumLessonModel) {
        if (::curriculum.isInitialized) {
            val lessonParameter = createCleverTapWebViewActivityParameter(lesson)
            startWebViewActivityForCurriculum.onNext(lesson.folder to lessonParameter)
        }
    }

    /**
     * Steps are synced only when the Google Fit integration is enabled, but the calendar reload
     * always runs.
     */
    fun onUserRefresh(activity: Activity) {
        if (googleFitService.isIntegrationEnabled()) {
            syncGoogleFitSteps(activity)
        }
        refresh()

    }

    /**
     * Pairs with onStart, which subscribes and syncs steps.
     */
    fun onStop() {
        unsubscribeFromGoogleFit()
    }

    /**
     * The unsubscribe runs as an IO completable, and errors are only logged.
     */
    private fun unsubscribeFromGoogleFit() {
        disposeOnDetach(googleFitStepsSyncer
                .unsubscribe()
                .ioCompletable()
                .subscribe({}, logOnError))
    }

    /**
     * Users who have finished goals setup go straight to the medicine goal list.
     */
    fun onMyMedicationClick() {
        disposeOnDetach(goalsService
                .hasUserCompletedGoalsSetup()
                .ioSingle()
                .subscribe({ hasUserCompletedSetup ->
                    if (hasUserCompletedSetup) {

                        startMedicineGoalListActivity.onNext(Any())
                    } else {
                        // Users who have not finished goals setup are sent to the medication
                        // page of the profile goals screen instead.
                        startProfileGoalsActivityWithPage.onNext(ProfileGoalsActivity.MEDICINE_PAGE)
                    }
                }, logOnError))
    }

    /**
     * Syncs without checking isIntegrationEnabled, because the caller reports that Google Fit was
     * just turned on.
     */
    fun googleFitEnabled(activity: Activity) {
        syncGoogleFitSteps(activity)
    }

    fun googleFitDisabled() {
        unsubscribeFromGoogleFit()
    }

    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    override fun setLoadingVisible(visible: Boolean) {
        isLoading.value = visible
    }

    /**
     * Syncs on every start without the integration check used by onUserRefresh.
     */
    fun onStart(activity: Activity) {
        syncGoogleFitSteps(activity)
    }

    companion object {
        val LOG_TAG: String = DiabetesCalendarViewModel::class.java.name

        private const val GLUCOSE_PLAN_SCHEDULE_DATE_KEY = "scheduleDate"

        /**
         * Fetches the calories check-in for the timestamp from the bound sync service and, when
         * one exists, sends it to startAddFoodActivity. A null syncService throws. The helper is
         * unbound right after the subscription is created, not after the check-in arrives.
         */
        private fun onCaloriesServiceConnected(model: DiabetesCalendarViewModel, timestamp: Long,
                                               helper: CheckinsSyncServiceConnectionHelper,
                                               syncService: CheckInsSyncService?, oldService: ICheckInsSyncService?) {
            model.disposeOnDetach(CheckinServiceHelper.getCaloriesCheckin(syncService!!, timestamp)
                    .subscribe({ checkIn ->
                        if (checkIn != null) {
                            model.startAddFoodActivity.onNext(checkIn)
                        }
                    }, logOnError))
            helper.unbindService()
        }
    }
}
