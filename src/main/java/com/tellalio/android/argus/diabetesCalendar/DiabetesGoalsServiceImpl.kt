/*
 * Builds the diabetes calendar from check-ins, goals, medicines and curriculum lessons. A request
 * first loads traceable medicines and the CGM connection state, then binds the check-ins sync
 * service. It runs two chained asynchronous queries: untimed check-in types with no range, then
 * timed types within the day range. The results become goal metadata and then daily and weekly
 * data items, and the service is unbound before the Single emits. convertDataItemsToCalendarDays
 * then groups the day items by date, merges in that day's lessons and wraps them in header-led
 * categories.
 */
package com.tellalio.android.argus.diabetesCalendar

import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.cgm.CGMService
import com.tellalio.android.argus.cgm.CGMServiceImpl
import com.tellalio.android.argus.check_ins.CheckInsCursor
import com.tellalio.android.argus.check_ins.readCheckIns
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.diabetesCalendar.model.CurriculumLessonModel
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesCalendarDay
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItem
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemCategory
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemSubType
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemType
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesItemCategory
import com.tellalio.android.argus.diabetesCalendar.model.UserCurriculumModel
import com.tellalio.android.argus.goal.AZGoal
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.medicines.MedicineService
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.google.common.collect.ArrayListMultimap
import com.google.common.collect.Multimap
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.threeten.bp.LocalDate
import java.util.Date
import java.util.LinkedList

internal class DiabetesGoalsServiceImpl(
    private val goalTypesRepository: DiabetesGoalTypesRepository = DiabetesGoalTypesRepository.Default(),
    private val goalsService: GoalsService = GoalsService.Default(),
    private val medicineService: MedicineService = MedicineService.Default(),
    private val diabetesItemsFactory: DiabetesItemsFactory = DiabetesItemsFactory.Default(),
    private val diabetesGoalMetadataService: DiabetesGoalMetadataService = DiabetesGoalMetadataServiceImpl(),
    private val cgmService: CGMService = CGMServiceImpl()
) : DiabetesGoalsService {

    /**
     * The setup item reuses the same id string as the weekly-goals header item, because
     * SETUP_GOAL_ITEM_ID is defined as WEEKLY_GOALS_ITEM_ID.
     */
    companion object {
        private const val LOG_TAG = "DiabetesGoalsServiceImpl"

        private const val WEEKLY_GOALS_ITEM_ID = "SETUP_GOAL_ITEM_ID"
        private const val SETUP_GOAL_ITEM_ID = WEEKLY_GOALS_ITEM_ID
    }

    /**
     * Medicines are fetched before anything else because createGoals needs them to keep or drop
     * the medicine goal. That call happens deep in the check-in callbacks, so the list is threaded
     * through every step.
     */
    override fun requestDays(
        date: Date,
        startDayTimestamp: Long,
        endDayTimestamp: Long,
        curriculum: UserCurriculumModel
    ): Single<List<DiabetesCalendarDay>> {
        return medicineService.requestTraceableMedicines()
            .flatMap { requestDays(date, startDayTimestamp, endDayTimestamp, curriculum, it) }
    }

    private fun requestDays(
        date: Date,
        startDayTimestamp: Long,
        endDayTimestamp: Long,
        curriculum: UserCurriculumModel,
        medicines: List<Medicine>
    ): Single<List<DiabetesCalendarDay>> {
        // The CGM connection flag is resolved up front and carried down to
        // createDailyDiabetesItem, where only the glucose item uses it.
        return cgmService.isConnected()
            .flatMap { isCGMConnected ->
                queryDataItemsRange(date, startDayTimestamp, endDayTimestamp, isCGMConnected, medicines)
                    .map { convertDataItemsToCalendarDays(it, curriculum) }
            }
    }

    /**
     * Range variant: each goal type becomes a {"type": id} filter map. The underlying service
     * takes the end timestamp before the start, and callers must keep that order.
     */
    private fun queryCheckInsByTypesAsynchronously(
        service: CheckInsSyncService,
        goalTypes: List<DiabetesGoalType>,
        endDayTimestamp: Long,
        startDayTimestamp: Long,
        onQueryResultsListener: CheckInsSyncService.OnQueryResultsListener<CheckInsCursor>
    ) {
        service.queryCheckInsByTypesAsynchronously(
            mapForQuery(goalTypes), endDayTimestamp, startDayTimestamp, onQueryResultsListener
        )
    }

    /**
     * Unranged variant: it matches on bare type ids, with no subtype and no time window.
     */
    private fun queryCheckInsByTypesAsynchronously(
        service: CheckInsSyncService,
        goalTypes: List<DiabetesGoalType>,
        onQueryResultsListener: CheckInsSyncService.OnQueryResultsListener<CheckInsCursor>
    ) {
        service.queryCheckInsByTypesAsynchronously(mapForNoSubtypeQuery(goalTypes), onQueryResultsListener)
    }

    /**
     * The Single completes only from inside the service callbacks. The emitter and helper are
     * passed down so the last callback can unbind the service and emit. Nothing runs until the
     * helper reports the bound service as ready.
     */
    private fun queryDataItemsRange(
        date: Date,
        startTimestamp: Long,
        endTimestamp: Long,
        isCGMConnected: Boolean,
        medicines: List<Medicine>
    ): Single<List<DiabetesDataItem>> {
        return Single.create { emitter: SingleEmitter<List<DiabetesDataItem>> ->
            val helper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
            helper.setOnServiceReadyListener { service, _ ->
                onQueryDataItemsRangeSuccess(
                    startTimestamp, endTimestamp, service!!, medicines, helper, date, isCGMConnected, emitter
                )
            }
            helper.bindService()
        }
    }

    /**
     * First stage: it queries untimed check-in types over all time, then hands off to the timed
     * stage. The day bounds are normalised to midnight before either query runs.
     */
    private fun onQueryDataItemsRangeSuccess(
        startTimestamp: Long,
        endTimestamp: Long,
        service: CheckInsSyncService,
        medicines: List<Medicine>,
        helper: CheckinsSyncServiceConnectionHelper,
        date: Date,
        isCGMConnected: Boolean,
        emitter: SingleEmitter<List<DiabetesDataItem>>
    ) {
        val noTimeCheckinTypes = goalTypesRepository.getNoTimeCheckinTypes()
        // resetTimeInDate returns a nullable Long here, which is why the values are
        // force-unwrapped when passed on.
        val immutableStartDaysTimestamp = DateUtils.resetTimeInDate(startTimestamp)
        val immutableEndDaysTimestamp = DateUtils.resetTimeInDate(endTimestamp)
        queryCheckInsByTypesAsynchronously(
            service,
            noTimeCheckinTypes,
            { cursor ->
                val noTimeCheckIns = readCheckIns(cursor!!)
                // It sorts the untimed check-ins in ascending timeStamp order. Lists of zero or
                // one element skip the sort.
                if (noTimeCheckIns.size > 1) {
                    noTimeCheckIns.sortBy { it.timeStamp }
                }
                onNoTimeCheckInsQueried(
                    noTimeCheckIns,
                    service,
                    immutableEndDaysTimestamp!!,
                    immutableStartDaysTimestamp!!,
                    medicines,
                    helper,
                    date,
                    isCGMConnected,
                    emitter
                )
            }
        )
    }

    /**
     * Second stage: it queries timed check-in types between the normalised day bounds. It then
     * merges them with the untimed ones and builds the items. The helper is unbound before
     * onSuccess, so the service is released whether or not a subscriber is still listening.
     */
    private fun onNoTimeCheckInsQueried(
        noTimeCheckIns: List<ICheckIn>,
        service: CheckInsSyncService,
        endTimestampDays: Long,
        startTimestampDays: Long,
        medicines: List<Medicine>,
        helper: CheckinsSyncServiceConnectionHelper,
        date: Date,
        isCGMConnected: Boolean,
        emitter: SingleEmitter<List<DiabetesDataItem>>
    ) {
        val timedCheckinTypes = goalTypesRepository.getTimedCheckinTypes()
        queryCheckInsByTypesAsynchronously(
            service,
            timedCheckinTypes,
            endTimestampDays,
            startTimestampDays,
            { cursor ->
                val timedCheckIns = readCheckIns(cursor!!)
                // Timed check-ins come first, followed by untimed ones. The ignored-flag filter is
                // applied to this merged list, but the raw timed list is passed on separately.
                val allCheckIns = mutableListOf<ICheckIn>().apply {
                    addAll(timedCheckIns)
                    addAll(noTimeCheckIns)
                }
                val items = mapToDiabetesItems(
                    filterIgnoredCheckIns(allCheckIns), medicines, startTimestampDays, endTimestampDays, timedCheckIns,
                    date, isCGMConnected
                )
                helper.unbindService()
                emitter.onSuccess(items)
            })
    }

    /**
     * The goal metadata is computed from all non-ignored check-ins across the range. The check-ins
     * given to the daily items are only the timed ones created on the same calendar day as date.
     */
    private fun mapToDiabetesItems(
        checkIns: List<ICheckIn>,
        medicines: List<Medicine>,
        startTimestampDays: Long,
        endTimestampDays: Long,
        timedCheckIns: LinkedList<CheckIn>,
        date: Date,
        isCGMConnected: Boolean
    ): List<DiabetesDataItem> {
        val goals = createGoals(medicines)
        val checkinsMetadataPerDay = diabetesGoalMetadataService.createCheckinsMetadataPerDay(
            goals,
            startTimestampDays,
            endTimestampDays,
            checkIns,
            medicines
        )
        val filteredCheckIns: List<CheckIn> = timedCheckIns.filter {
            // A check-in with no created value is treated as created now. So it matches only when
            // date is today.
            val created = it.created?.let { createdTimestamp -> Date(createdTimestamp) } ?: Date()
            DateUtils.resetTimeInDate(created) == DateUtils.resetTimeInDate(date)
        }
        return mapToDiabetesItems(checkinsMetadataPerDay, filteredCheckIns, goals, isCGMConnected)
    }

    /**
     * Each metadata entry can yield up to two items, a daily and a weekly one. Metadata whose type
     * has no matching goal yields none.
     */
    private fun mapToDiabetesItems(
        metadatas: List<GoalMetadata>,
        checkIns: List<ICheckIn>,
        goals: List<AZGoal>,
        isCGMConnected: Boolean
    ): List<DiabetesDataItem> {
        val items = arrayListOf<DiabetesDataItem>()
        for (metadata in metadatas) {
            val metadataType = metadata.type
            // The activity definition is looked up by the metadata type with a null second
            // argument. It is shared by both the daily and the weekly item.
            val activity = ActivityDefinitionsProvider.getInstance().getActivityForType(metadataType, null)
            val goal = goals.find { it.type == metadataType } ?: continue
            val dailyDiabetesItem = createDailyDiabetesItem(goal, checkIns, metadata, activity, isCGMConnected)
            val weeklyDiabetesItem = createWeeklyDiabetesItem(metadata, metadatas, activity)
            items.addAll(listOf(dailyDiabetesItem, weeklyDiabetesItem).filterNotNull())
        }
        // When fewer than three items were produced, a setup-goal item is appended and stamped
        // with the current time. For example, two goals that each yield only a daily item give 2
        // items, so the setup item is added as the third.
        if (items.size < 3) {
            val now = Date()
            items.add(diabetesItemsFactory.createSetupGoalItem(SETUP_GOAL_ITEM_ID, now.time))
        }
        return items
    }

    /**
     * It drops a check-in only when it has the ignored_by_diabetes_goals property and that
     * property reads true. Check-ins without the property are kept.
     */
    private fun filterIgnoredCheckIns(checkIns: List<ICheckIn>): MutableList<ICheckIn> =
        checkIns.filter { !(it.containsProperty("ignored_by_diabetes_goals") && it.getPropertyAsBoolean("ignored_by_diabetes_goals")) }
            .toMutableList()

    private fun mapForNoSubtypeQuery(goalTypes: List<DiabetesGoalType>): MutableList<String> =
        goalTypes.map { it.id }.toMutableList()

    private fun mapForQuery(goalTypes: List<DiabetesGoalType>): List<Map<String, String>> =
        goalTypes.map { hashMapOf("type" to it.id) }

    /**
     * It returns null unless the metadata type is among the weekly check-in types. Of those, only
     * bloodpressure produces an item. The metadata must then be a BloodPressureGoalMetadata, or
     * the cast throws.
     */
    private fun createWeeklyDiabetesItem(
        metadata: GoalMetadata,
        metadatas: List<GoalMetadata>,
        dianosticActivityDescriptor: ActivityDefinition
    ): DiabetesDataItem? {
        val weeklyCheckinTypes = goalTypesRepository.getWeeklyCheckinTypes()
        if (weeklyCheckinTypes.isEmpty()) {
            return null
        }
        return if (weeklyCheckinTypes.any { it.id == metadata.type }) {
            when (metadata.type) {
                "bloodpressure" -> {
                    var bloodPressureMetadata = metadata as BloodPressureGoalMetadata
                    // It compares this entry against every bloodpressure metadata entry in the
                    // range to decide whether the weekly goal is done.
                    val sameTypeMetadatas =
                        DiabetesGoalMetadataServiceImpl.getAllByType(metadatas, "bloodpressure")
                    val isWeeklyCompleted = diabetesGoalMetadataService.determineIsWeeklyCompleted(
                        bloodPressureMetadata, sameTypeMetadatas
                    )
                    // When the week is complete, the values shown come from the metadata that
                    // completed the week, not from this entry.
                    if (isWeeklyCompleted) {
                        bloodPressureMetadata = diabetesGoalMetadataService.copyFromWeeklyCompletedMetadata(
                            bloodPressureMetadata, sameTypeMetadatas
                        )!!
                    }
                    val value = bloodPressureMetadata.value
                    val diastolic = bloodPressureMetadata.diastolic
                    val timestamp = bloodPressureMetadata.timestamp
                    // The systolic value is truncated to an Int. The id is initialised by the
                    // metadata service first if it is missing.
                    return diabetesItemsFactory.createBloodPressureItem(
                        diabetesGoalMetadataService.initializeIdIfNeeded(bloodPressureMetadata),
                        value.toInt(), diastolic, dianosticActivityDescriptor, timestamp, isWeeklyCompleted
                    )
                }
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * The goal key's first segment of the metadata type picks the item kind. It must appear among
     * the untimed or daily check-in types, or null is returned. The medicine branch passes the
     * metadata id as it stands and requires a MedicineGoalMetadata. The heart-rate branch is the
     * only one that receives the day's check-ins and the metadata tags.
     */
    private fun createDailyDiabetesItem(
        goal: AZGoal,
        checkIns: List<ICheckIn>,
        metadata: GoalMetadata,
        dianosticActivityDescriptor: ActivityDefinition,
        cgmServiceConnected: Boolean
    ): DiabetesDataItem? {
        val firstSegment = goalsService.getGoalKeyFirstPart(metadata.type)
        val dailyCheckinTypes = goalTypesRepository.getDailyCheckinTypes()
        val noTimeCheckinTypes = goalTypesRepository.getNoTimeCheckinTypes()
        val dailyTypesWithoutTime = noTimeCheckinTypes + dailyCheckinTypes
        return if (dailyTypesWithoutTime.isEmpty()) {
            null
        } else if (dailyTypesWithoutTime.any { it.id == firstSegment }) {
            val initializedId = diabetesGoalMetadataService.initializeIdIfNeeded(metadata)
            val timestamp = metadata.timestamp
            val value = metadata.value
            return when (firstSegment) {
                "steps" -> diabetesItemsFactory.createStepsItem(
                    initializedId, goal, value, dianosticActivityDescriptor, timestamp
                )
                "glucose" -> diabetesItemsFactory.createGlucoseItem(
                    initializedId, goal, value, dianosticActivityDescriptor, timestamp, cgmServiceConnected
                )
                "medicine" -> diabetesItemsFactory.createMedicineItem(
                    metadata.id, goal, metadata.value, dianosticActivityDescriptor, timestamp,
                    (metadata as MedicineGoalMetadata).medicines
                )
                "consumedcalories" -> diabetesItemsFactory.createMealsItem(
                    initializedId, goal, value, dianosticActivityDescriptor, timestamp
                )
                "heartrate" -> diabetesItemsFactory.createRestingHeartRateItem(
                    initializedId, checkIns, metadata.tags, value, timestamp
                )
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Only day items are kept, bucketed by their LocalDate. Each date then gets the lessons
     * scheduled exactly on that day and a week number. Days are emitted in the multimap's key-set
     * order and are not sorted by date here.
     */
    fun convertDataItemsToCalendarDays(
        dataItems: List<DiabetesDataItem>,
        curriculum: UserCurriculumModel
    ): List<DiabetesCalendarDay> {
        val dayItemsByDate: Multimap<LocalDate, DiabetesDataItem> = ArrayListMultimap.create()
        val itemsPerDay: List<DiabetesDataItem> = dataItems.filter { isDayItem(it) }
        itemsPerDay.forEach { dataItem ->
            val date = DateUtils.convertToThreeTenLocalDate(dataItem.timestamp)
            dayItemsByDate.put(date, dataItem)
        }
        val days = arrayListOf<DiabetesCalendarDay>()
        for (date in dayItemsByDate.keySet()) {
            // ArrayListMultimap returns a List view for a key, so the cast holds.
            val dataItemsPerDate = dayItemsByDate[date] as List<DiabetesDataItem>
            val timestamp = DateUtils.convertToDate(date).time
            val lessonsUpToToday = getLessonsForDay(timestamp, curriculum)
            val itemsFromLessons = mapLessonsToDataItems(lessonsUpToToday)
            val week = pickWeek(lessonsUpToToday)
            val day = createDayItem(dataItemsPerDate, itemsFromLessons, week, date)
            days.add(day)
        }
        return days.toList()
    }

    /**
     * An item belongs on a day if its type is GOAL or SETUP, or if its subtype is consumed
     * calories, medicine or glucose. Anything else, such as weekly blood-pressure items, is
     * dropped from the calendar.
     */
    private fun isDayItem(it: DiabetesDataItem) =
        it.type == DiabetesDataItemType.GOAL || it.type == DiabetesDataItemType.SETUP ||
                it.subType == DiabetesDataItemSubType.CONSUMED_CALORIES ||
                it.subType == DiabetesDataItemSubType.MEDICINE ||
                it.subType == DiabetesDataItemSubType.GLUCOSE

    private fun createDayItem(
        dataItemsPerDate: List<DiabetesDataItem>,
        itemsFromLessons: List<DiabetesDataItem>,
        weekNumber: Int,
        localDate: LocalDate
    ): DiabetesCalendarDay {
        val items = sortItems(dataItemsPerDate, itemsFromLessons)
        val categories = categorize(items, weekNumber)
        return DiabetesCalendarDay(localDate, categories)
    }

    /**
     * It does two stable sorts, first by timestamp and then by category. The result is ordered by
     * category, with timestamp order kept within each category. The merged list is reused and
     * refilled with that order.
     */
    private fun sortItems(
        dataItemsPerDate: List<DiabetesDataItem>,
        itemsFromLessons: List<DiabetesDataItem>
    ): MutableList<DiabetesDataItem> {
        val temp = mutableListOf<DiabetesDataItem>().apply {
            addAll(dataItemsPerDate)
            addAll(itemsFromLessons)
        }
        val firstSorted = temp.sortedBy { it.timestamp }
        val secondSorted = firstSorted.sortedBy { it.category }
        return temp.apply {
            clear()
            addAll(secondSorted)
        }
    }

    /**
     * The list is mutated in place. The weekly-goals header is inserted at index 0 and then pushed
     * down by the week-name item, so the week name comes first. Each CATEGORY_HEADER item then
     * attempts one category.
     */
    private fun categorize(items: MutableList<DiabetesDataItem>, weekNumber: Int): List<DiabetesItemCategory> {
        val categoryItems = arrayListOf<DiabetesItemCategory>()
        val dayItemsCopy = items
        insertWeeklyGoalsDataItem(dayItemsCopy)
        insertWeekNameDataItem(weekNumber, dayItemsCopy)
        val categoryHeaderItems: List<DiabetesDataItem> =
            dayItemsCopy.filter { it.type == DiabetesDataItemType.CATEGORY_HEADER }
        for (categoryHeaderItem in categoryHeaderItems) {
            val category = tryCreateCategory(categoryHeaderItem, dayItemsCopy)
            if (category != null) {
                categoryItems.add(category)
            }
        }
        return categoryItems
    }

    /**
     * An empty list also counts as header-only, so it returns true and the category is dropped.
     */
    private fun itemsThatOnlyHaveCategoryHeader(items: List<DiabetesDataItem>): Boolean {
        if (items.isNotEmpty()) {
            for (item in items) {
                if (item.type != DiabetesDataItemType.CATEGORY_HEADER) {
                    return false
                }
            }
        }
        return true
    }

    private fun insertWeekNameDataItem(weekNumber: Int, dataItems: MutableList<DiabetesDataItem>) {
        dataItems.add(0, diabetesItemsFactory.createWeekNameItem(weekNumber))
    }

    private fun insertWeeklyGoalsDataItem(dayItems: MutableList<DiabetesDataItem>) {
        dayItems.add(0, diabetesItemsFactory.createWeeklyGoalsHeaderItem(
            WEEKLY_GOALS_ITEM_ID))
    }

    /**
     * A WEEKLY_GOAL header collects every WEEKLY_GOAL item. Any other header collects every WEEK
     * item, so each non-weekly header yields the same group. Groups holding nothing but headers
     * give null.
     */
    private fun tryCreateCategory(item: DiabetesDataItem, items: List<DiabetesDataItem>): DiabetesItemCategory? {
        val itemsInsideCategory: List<DiabetesDataItem> = when (item.category) {
            DiabetesDataItemCategory.WEEKLY_GOAL -> DiabetesDataItem.getByCategory(items, DiabetesDataItemCategory.WEEKLY_GOAL)
            else -> DiabetesDataItem.getByCategory(items, DiabetesDataItemCategory.WEEK)
        }
        val emptyCategory = itemsThatOnlyHaveCategoryHeader(itemsInsideCategory)
        return if (!emptyCategory) {
            DiabetesItemCategory(itemsInsideCategory)
        } else {
            null
        }
    }

    /**
     * It takes the week of the first lesson in curriculum order, or 0 when no lesson is scheduled
     * that day.
     */
    private fun pickWeek(lessonsUpToToday: List<CurriculumLessonModel>): Int {
        val lesson: CurriculumLessonModel? = lessonsUpToToday.firstOrNull()
        return lesson?.week ?: 0
    }

    /**
     * Lessons are ordered by scheduledDay, which counts days. Each one is stamped with the
     * midnight timestamp of its scheduled day before the factory builds its item.
     */
    private fun mapLessonsToDataItems(lessonsUpToToday: List<CurriculumLessonModel>): List<DiabetesDataItem> {
        return lessonsUpToToday.sortedBy { it.scheduledDay }
            .map { model ->
                val resetTimeInDate = DateUtils.resetTimeInDate(
                    DateUtils.countTimestampInMillisecondsFromTimestampInDays(model.scheduledDay.toInt())
                )!!
                diabetesItemsFactory.createLessonItem(model, resetTimeInDate)
            }
    }

    /**
     * It keeps only lessons whose scheduled day, converted to milliseconds and reset to midnight,
     * equals the given day timestamp. Lessons on earlier days are excluded.
     */
    private fun getLessonsForDay(timestamp: Long, curriculum: UserCurriculumModel): List<CurriculumLessonModel> {
        return curriculum.lessons.filter {
            DateUtils.resetTimeInDate(DateUtils.countTimestampInMillisecondsFromTimestampInDays(it.scheduledDay.toInt())) == timestamp
        }
    }

    /**
     * @param medicines is required to validate medicine goal
     *
     * @return goals from [DiabetesGoalTypesRepository.getCheckinTypes] excluding goals whose conditions not met
     */
    private fun createGoals(medicines: List<Medicine>): List<AZGoal> {
        // Each check-in type is resolved to a goal by its id and subtype. Types with no goal are
        // skipped. The medicine goal is dropped when its boolean value is false or no traceable
        // medicines exist.
        val typesFromCheckins = goalTypesRepository.getCheckinTypes()
        return typesFromCheckins.mapNotNull {
            val firstSegment = it.id
            val secondSegment = it.subtype
            val goal = goalsService.getGoalForType(firstSegment, secondSegment)
            if (goal == null) {
                return@mapNotNull null
            }
            if (goal.type == "medicine" && (!goal.booleanValue() || medicines.isEmpty())) {
                return@mapNotNull null
            }
            goal
        }
    }

}
