/*
 * Drives a workout detail screen: it fills a view contract from one workout check-in and, for
 * insights, from a list of past check-ins. onViewReady starts the user profile fetch and premium
 * observation. refreshData gets the exercises from the check-in's "exercises" property or, for
 * legacy data, by binding the check-in sync service and loading a fragment property; the list
 * reaches the view in onRetrieved or onSuccess, once a profile exists. getAllCheckins queries past
 * workouts, and heightAndTextForWorkoutPremiumUser turns them into bold duration and
 * days-this-week texts. onViewReady must run before detachView, which clears the context and swaps
 * in a null view.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments.workouts

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Typeface
import android.os.IBinder
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.fragmented_properties.CheckInsFragmentsLoader
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.ICheckInsSyncService
import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.fitnessbuddy.exercise_details.ExerciseDetailsActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify.CustomExerciseActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.model.ExerciseListModel
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.ObjectMapperProvider
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.fasterxml.jackson.core.type.TypeReference
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTime

/**
 * Presenter for the workout exercise list,
 * decides how to use data models to update view's components accordingly
 *
 * @param context the context used to start activities and bind services
 * @param view the view to update
 * @param checkIn model used to populate view's components and presentation data
 */
class WorkoutExerciseListPresenter(
    context: Context?,
    private var view: WorkoutExerciseListContract.View,
    private val checkIn: ICheckIn,
    private val dataSource: ExercisesDataSource = ExercisesDataSourceImpl(context!!.assets)
) : WorkoutExerciseListContract.Presenter, UserProfileRetriever.UserRetrieveListener,
    PremiumStatusHandler.PremiumWatcher {

    /**
     * Created in onViewReady and disposed in detachView; being lateinit, calling detachView before
     * onViewReady throws UninitializedPropertyAccessException.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Set by the premium observer callback; stays false until the first notification arrives.
     */
    private var premium: Boolean = false
    /**
     * Set to the binder once the sync service connects.
     */
    private var mCheckInsSyncService: ICheckInsSyncService? = null
    /**
     * Non-null from the moment a bind starts until a successful unbind; bindSyncService and
     * unbindSyncService both use it as their guard.
     */
    private var mServiceConnection: ServiceConnection? = null

    /**
     * Check-in passed to refreshData, kept apart from the constructor's checkIn; onSuccess and
     * onRetrieved use it for button visibility and skip that step while it is null.
     */
    private var checkin: ICheckIn? = null

    /**
     * Null until onRetrieved runs; onSuccess drops legacy exercise data while it is null.
     */
    private var userProfile: UserProfile? = null
    /**
     * Set to null in detachView; methods that use it with !! expect to run before that.
     */
    private var context: Context? = null
    private var mUnitsType = UnitsType.DEFAULT
    /**
     * Filled by refreshData from the "exercises" property; keeps its earlier value when the
     * check-in has no such property.
     */
    private var exercises = ArrayList<LoggedExercise>()

    /**
     * Looks up custom exercises by remote id when the bundled data source has no match.
     */
    private val dao = CustomDBExerciseDAO.Default()

    /**
     * Kept in a var so detachView can drop it; the default dataSource already needs a non-null
     * context, since it reads context!!.assets.
     */
    init {
        this.context = context
    }

    override fun onViewReady() {
        // Must be created before retriveUserProfile, which adds its subscription to it.
        compositeDisposable = CompositeDisposable()
        retriveUserProfile()
        // Stays registered until onPause removes it.
        PremiumStatusHandler.addPremiumObserver(this)

    }

    override fun getAllCheckins() {
        // Binds through the application context, so the query does not depend on the presenter's
        // own context, which detachView may clear.
        val helper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
        val checkins: ArrayList<CheckIn> = arrayListOf()
        // Runs only once the service is bound; the query asks for activity check-ins of subtype
        // workout plus every workout_log check-in.
        helper.setOnServiceReadyListener { syncService, _ ->
            syncService.queryCheckInsByTypesAsynchronously(
                mutableListOf(
                    hashMapOf(
                        "type" to "activity",
                        "subtype" to "workout"
                    ),
                    hashMapOf(
                        "type" to "workout_log"
                    )
                ),
                null,
                null
            ) {
                // A null result skips the view update but still unbinds below.
                if (it != null) {
                    try {
                        if (it.count > 0) {
                            for (i in 0 until it.count) {
                                // Entries are copied into new CheckIn objects from their primary
                                // and secondary values, so the list handed to the view holds only
                                // CheckIn instances.
                                it.getObjectAtPosition(i)?.let { checkin ->
                                    if (checkin.type == "steps") {
                                        addStepForToday(checkin, checkins)
                                    } else {
                                        checkins.add(
                                            CheckIn(
                                                checkin.primaryValues,
                                                checkin.secondaryValues
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // An exception stops the loop; the check-ins collected so far are still
                        // shown from the finally block.
                        e.printStackTrace()
                    } finally {
                        // Closing happens in finally so the result is released even after a
                        // failure partway through.
                        if (!it.isClosed) {
                            it.close()
                        }
                        view.showInsightsView(checkins)
                    }
                }

                // Unbinds after every callback, whether or not a result arrived.
                helper.unbindService()

            }
        }

        helper.bindService()
    }

    /**
     * Keeps a steps check-in only when its day count equals the day count of the current time, so
     * steps from earlier days are dropped.
     */
    private fun addStepForToday(checkin: ICheckIn, checkins: ArrayList<CheckIn>) {
        // Add the Steps for current day only
        if (checkin.countTimestampInDays() == CaloriesManager.countTimeStampInDays(
                Date().time,
                null
            )
        ) {
            checkins.add(CheckIn(checkin.primaryValues, checkin.secondaryValues))
        }
    }

    /**
     * Method to handle and calculate all insight generation algorithms
     * and populate view accordingly
     *
     * @param checkIns list of user checkIns
     */
    @Suppress("UNCHECKED_CAST")
    override fun heightAndTextForWorkoutPremiumUser(checkIns: List<ICheckIn>) {
        // Builds two insights: the duration change against the most recent earlier check-in, and
        // the number of workout days in the current check-in's week; the insight view is made
        // visible when either text is non-empty.
        var weekWorkoutDaysCopy: SpannableStringBuilder
        var whatKindOfWorkout = ""

        // Null when no check-in ended before now, in which case the duration insight is skipped
        // and whatKindOfWorkout stays empty.
        val latestCheckIn = getLatestActivitiesCheckIn(checkIns)



        latestCheckIn?.let {
            val oldDuration = getOldDuration(it)
            val activeDuration = getCurrentActiveDuration()
            // Durations are in the same unit DateUtils.getTimeString takes. Example: current 1800,
            // previous 1700 gives 100 and the text "… longer"; previous 1900 gives -100, flipped
            // to 100 with "… shorter".
            var activeDurationDifference = activeDuration - oldDuration

            val differenceString: String
            if (activeDurationDifference != 0.0) {
                if (activeDurationDifference > 0) {
                    differenceString =
                        String.format(
                            "%s longer",
                            DateUtils.getTimeString(activeDurationDifference.toInt())
                        )
                } else {
                    // After this the difference is never negative, so the threshold test in
                    // getFormattedInsightAndUpdateViews treats longer and shorter alike.
                    activeDurationDifference *= -1.0
                    differenceString =
                        String.format(
                            "%s shorter",
                            DateUtils.getTimeString(activeDurationDifference.toInt())
                        )
                }
            } else {
                // A zero difference gives no difference text; the insight builder then returns an
                // empty string.
                differenceString = ""
            }

            // call method to get insight of workout duration
            whatKindOfWorkout = getFormattedInsightAndUpdateViews(
                it,
                activeDurationDifference,
                differenceString
            )
        }

        // Unchecked cast: getWeekCountText takes List<CheckIn>, and check-ins from getAllCheckins
        // are already CheckIn instances.
        weekWorkoutDaysCopy = getWeekCountText(checkIns as List<CheckIn>)
        // An empty builder means no workout days were counted, so the days text is left as it was.
        if (weekWorkoutDaysCopy.isNotEmpty())
            view.updateWorkoutDays(weekWorkoutDaysCopy)


        if (whatKindOfWorkout.isNotEmpty()
                .or(weekWorkoutDaysCopy.isNotEmpty())) {
            view.updateInsightViewVisibility()
        }
    }

    /*
     * Builds the insight text comparing the current workout with the latest previous one
     * and updates the insight view
     */
    private fun getFormattedInsightAndUpdateViews(
        latestCheckIn: ICheckIn,
        difference: Double,
        differenceString: String
    ): String {
        // Chooses among three texts by difference: over 29 compares with the last workout, between
        // 0 and 29 reports the same amount of time, and exactly 0 gives an empty text and an empty
        // spannable. Example: 20 falls in the middle case.
        var whatKindOfWorkout: String
        val weekDay: String
        val dayOfTheMonth: String?
        var insightSpannable = SpannableStringBuilder()

        // "EEE" gives the abbreviated weekday name and "MMM dd, yyyy" the abbreviated month,
        // two-digit day and year, both formatted for the last workout's time zone by DateUtils.
        weekDay = DateUtils.getWeekDay(latestCheckIn.timeStamp, latestCheckIn, "EEE")
        dayOfTheMonth = DateUtils.getDate(latestCheckIn.timeStamp, "MMM dd, yyyy")

        when {
            difference != 0.0 -> {
                when {
                    difference > 29 -> {


                        // Both dates come from Joda DateTime in the default time zone. On the
                        // same date the text names only the time.
                        if (DateTime(latestCheckIn.timeStamp).toLocalDate() == DateTime(checkIn.timeStamp).toLocalDate()) {
                            // Time of the last workout in its own zone; the !! below requires
                            // DateUtils to return a non-null value here.
                            val time = DateUtils.getDateCurrentTimeZone(
                                latestCheckIn.timeStamp,
                                latestCheckIn
                            )

                         whatKindOfWorkout  = String.format(
                                "You worked out for %s than your last workout at %s.",
                                differenceString,
                                time
                            )
                            // Bolds the difference text and the time; the empty weekday and date
                            // arguments are skipped by getSpannableData.
                            insightSpannable = getSpannableData(
                                whatKindOfWorkout,
                                differenceString,
                                time!!, "", ""
                            )


                        } else {

                           whatKindOfWorkout = String.format(
                                "You worked out for %s than your last workout on %s, %s.",
                                differenceString,
                                weekDay,
                                dayOfTheMonth
                            )
                            // Bolds the difference text, weekday and date; dayOfTheMonth must be
                            // non-null because of the !!.
                            insightSpannable = getSpannableData(
                                whatKindOfWorkout,
                                differenceString,
                                "", weekDay, dayOfTheMonth!!
                            )

                        }
                        view.updateInsightView(difference, insightSpannable)
                    }
                    else -> {
                      whatKindOfWorkout = String.format(
                            "You worked out for the same amount of time as your last workout on %s, %s.",
                            weekDay,
                            dayOfTheMonth
                        )
                        insightSpannable = getSpannableData(
                            whatKindOfWorkout,
                            "",
                            "",
                            weekDay,
                            dayOfTheMonth!!
                        )
                        view.updateInsightView(difference, insightSpannable)

                    }
                }

            }
            else -> {
                // A zero difference still notifies the view, with an empty spannable.
                view.updateInsightView(difference, insightSpannable)
                whatKindOfWorkout = ""

            }
        }

        return whatKindOfWorkout
    }

    /** Get time length of latestCheckIn
     * based on if the checkIn contains property= "activeDuration" or "duration"
     **/
    private fun getOldDuration(latestCheckIn: ICheckIn): Double {
        // Prefers activeDuration; a check-in with neither property set throws at the !!.
        return if (latestCheckIn.containsProperty("activeDuration")) {
            latestCheckIn.activeDuration!!
        } else latestCheckIn.duration!!

    }

    /** Get expended time in current workout
     * based on if the current checkIn contains property= "activeDuration" or "duration"
     **/
    private fun getCurrentActiveDuration(): Double {
        // Same rule as getOldDuration, applied to the constructor check-in, which is the workout
        // on screen.
        return if (checkIn.containsProperty("activeDuration")) {
            checkIn.activeDuration!!
        } else checkIn.duration!!

    }

    /**
     * Set bold span on the given parts of the text
     * @param constructedSpannableText: One string that contains all text
     * @param differenceString: Difference of time expended between current and last workout
     * @param time: time of the last workout
     * @param week: day of the week of the last workout
     * @param day: date of the last workout
     */
    private fun getSpannableData(
        constructedSpannableText: String,
        differenceString: String,
        time: String,
        week: String,
        day: String
    ): SpannableStringBuilder {
        // Each non-empty part is bolded at its last occurrence in the text; each part must occur
        // in the text, since setSpannableString uses lastIndexOf positions.
        var ssBuilder =
            SpannableStringBuilder(constructedSpannableText)
        if (differenceString.isNotEmpty()) {
            ssBuilder = setSpannableString(
                constructedSpannableText,
                differenceString,
                ssBuilder,
                StyleSpan(Typeface.BOLD)
            )
        }
        if (time.isNotEmpty()) {
            ssBuilder = setSpannableString(
                constructedSpannableText,
                time,
                ssBuilder,
                StyleSpan(Typeface.BOLD)
            )
        }
        if (week.isNotEmpty()) {
            ssBuilder = setSpannableString(
                constructedSpannableText,
                week,
                ssBuilder,
                StyleSpan(Typeface.BOLD)
            )
        }
        if (day.isNotEmpty()) {
            ssBuilder = setSpannableString(
                constructedSpannableText,
                day,
                ssBuilder,
                StyleSpan(Typeface.BOLD)
            )
        }
        return ssBuilder

    }

    /**
     * Returns the first queried checkIn whose end time is before the current time
     *
     */
    private fun getLatestActivitiesCheckIn(checkIns: List<ICheckIn>): ICheckIn? {
        // Stays null; it is only the result when no check-in qualifies.
        val latestCheckIn: ICheckIn? = null
        val endTimeOfCurrentWorkout = Date().time
        // Returns the first match in list order, not the one with the latest end. Example: ends of
        // now+1h, now-2h, now-1h return the second check-in.
        checkIns.forEach {
            // A check-in with no end time is skipped.
            if (it.end?.let { value ->
                    value < endTimeOfCurrentWorkout
                } == true) {
                return it
            }

        }

        return latestCheckIn
    }

    /**
     * Builds the text with the number of days the user has worked out in the week of the current checkIn
     *
     */
    override fun getWeekCountText(checkIns: List<CheckIn>): SpannableStringBuilder {

        // The week is computed in each check-in's own time zone. WEEK_OF_YEAR is compared together
        // with a gap of less than seven days, which keeps out the same week of other years.
        val weekCount = getWeekNumber(checkIn.timeStamp, checkIn)
        // Keeps only check-ins with the same week number that lie within seven days of the current
        // check-in.
        val weekWorkouts = ArrayList<ICheckIn>()
        var weekDays: SpannableStringBuilder =
            SpannableStringBuilder()

        if (checkIns.isNotEmpty()) {
            checkIns.forEach {
                if (getWeekNumber(it.timeStamp, it) == weekCount &&
                    Math.abs(it.timeStamp - checkIn.timeStamp) < 7L * 24 * 60 * 60 * 1000
                ) {
                    weekWorkouts.add(it)
                }
            }
            // Runs only for a non-empty list; an empty list returns an empty builder, just as zero
            // counted days does.
            weekDays = formatWorkoutDays(calculateNumberOfDays(weekWorkouts))
        }


        return weekDays
    }

    /**
     * Gives the WEEK_OF_YEAR of the timestamp in the check-in's own time zone, from 1 to 53; the
     * first day of the week follows the default locale of Calendar.getInstance.
     */
    override fun getWeekNumber(timestamp: Long, checkIn: ICheckIn): Int {

        val calendar = Calendar.getInstance()
        val date = Date(timestamp)
        val userTimeZone = DateUtils.establishTimeZone(checkIn)
        calendar.time = date
        // Setting the zone after the time is fine because Calendar recomputes its fields on the
        // get call.
        calendar.timeZone = userTimeZone

        return calendar.get(Calendar.WEEK_OF_YEAR)

    }

    /**
     * Count the days that user has worked out,
     * consecutive workouts on the same day of the week count once
     *
     **/

    private fun calculateNumberOfDays(weekWorkouts: ArrayList<ICheckIn>): Int {

        // Starts at 0, outside Joda's 1 to 7 range, so the first workout always counts.
        var dayNumber = 0
        var daysOfWeekCount = 0

        // Only adjacent repeats are merged, so input order matters. Example: Mon, Mon, Tue gives
        // 2; Mon, Tue, Mon gives 3.
        weekWorkouts.forEach {
            // dayOfWeek is taken in the default time zone, not the check-in's own zone used for
            // the week number.
            val days = DateTime(it.timeStamp).dayOfWeek
            if (days != dayNumber) {
                daysOfWeekCount++
                dayNumber = days
            }

        }

        return daysOfWeekCount

    }

    /**
     * Format num of days for view
     *
     **/
    private fun formatWorkoutDays(dayCount: Int): SpannableStringBuilder {

        // Example: 1 gives "1 day", 3 gives "3 days", each bolded inside "You have worked out …
        // this week."; 0 or less gives an empty builder.
        if (dayCount > 0) {
            val day = if (dayCount == 1) {
                String.format("%d day", dayCount)
            } else {
                String.format("%d days", dayCount)
            }
            val completeText = String.format(
                "You have worked out %s this week.",
                day
            )


            return setSpannableString(
                completeText,
                day,
                SpannableStringBuilder(completeText),
                StyleSpan(Typeface.BOLD)
            )
        }

        return SpannableStringBuilder()
    }

    /** Set the span on the last occurrence of a text
     *@Param: valueStr: the whole text
     *@Param: spannableText: actual text to set span
     *@Param: ssBuilder: builder holding the whole text
     *@Param: boldSpan
     */
    override fun setSpannableString(
        valueStr: String,
        spannableText: String,
        ssBuilder: SpannableStringBuilder,
        boldSpan: StyleSpan
    ): SpannableStringBuilder {

        // Start and end come from the last occurrence of spannableText in valueStr. Example:
        // bolding "2 days" in "You have worked out 2 days this week." spans indexes 20 to 26.
        ssBuilder.setSpan(
            boldSpan,
            valueStr.lastIndexOf(spannableText),
            valueStr.lastIndexOf(spannableText) + spannableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return ssBuilder
    }

    override fun isPremium(): Boolean {
        // Reflects the latest premium notification; false until one arrives.
        return premium
    }

    override fun handleExerciseClick(exerciseAccess: LoggedExerciseAccess, position: Int) {
        // Custom exercises open a preview with the id as it is; others open details with the id
        // converted to Long.
        val id = exerciseAccess.id
        val isCustom = exerciseAccess.isCustom
        if (isCustom)
            CustomExerciseActivity.startForPreview(context!!, id)
        else
            ExerciseDetailsActivity.start(context!!, id.toLong())
    }


    override fun bindSyncService() {

        // Exceptions from binding are logged, not rethrown.
        try {
            // Make sure that we are not already bound to the service
            if (null == mServiceConnection) {
                // Create service connection handler
                mServiceConnection = ServiceConnectionImplementation()
                // Bind service connection
                context!!
                    .bindService(
                        Intent(
                            context,
                            CheckInsSyncService::class.java
                        ), mServiceConnection!!,
                        Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT or Context.BIND_IMPORTANT
                    )
            }
        } catch (e: Throwable) {
            // On failure mServiceConnection may already be set, so later calls to this method do
            // not try again until unbindSyncService clears it.
            Log.w("LOG_TAG", "Could not bind sync service!", e)

        }

    }

    private inner class ServiceConnectionImplementation :
        ServiceConnection {
        /**
         * Fires after bindSyncService succeeds; legacy loading starts only from here.
         */
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            val syncServiceBinder =
                binder as CheckInsSyncServiceBinder

            // The binder itself is kept as the sync service reference; the fragment loader is its
            // service property, cast below.
            mCheckInsSyncService = syncServiceBinder
            // Obtain checkin service reference
            val checkInsSyncService = syncServiceBinder.service
            // Load checkin extended properties
            loadLegacyOutput(
                checkInsSyncService as CheckInsFragmentsLoader,
                checkIn
            )
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // If the service has been disconnected
            if (null != mServiceConnection) {
                bindSyncService()
            }
        }
    }

    /**
     * The presence check uses "#fitness_workout_json", while the load uses "fitness_workout_json".
     * The callback's success path leads to onSuccess and its failure path to onError.
     */
    private fun loadLegacyOutput(
        fragmentLoader: CheckInsFragmentsLoader,
        checkIn: ICheckIn
    ) {
        if (checkIn.containsProperty("#fitness_workout_json")) {
            fragmentLoader.loadFragmentPropertyAsynchronous(
                checkIn,
                ExerciseListModel::class.java,
                "fitness_workout_json",
                object : API.OnAPIAsyncResponse<ExerciseListModel> {
                    override fun onAPIRequestSuccess(
                        request: APIRequest<ExerciseListModel>,
                        exerciseData: ExerciseListModel
                    ) {

                        this@WorkoutExerciseListPresenter.onSuccess(exerciseData)
                    }

                    override fun onAPIRequestFailure(
                        request: APIRequest<ExerciseListModel>,
                        exception: APIException
                    ) {
                        this@WorkoutExerciseListPresenter.onError()
                    }

                },
                null
            )

        }
    }


    /**
     * Unbinds first, so the connection is released whether or not a profile exists yet.
     */
    private fun onSuccess(exerciseData: ExerciseListModel) {
        unbindSyncService()
        if (userProfile != null) {
            // Legacy data goes straight to the adapter and does not touch the exercises field, so
            // button visibility below still reads the exercises field.
            view.loadExerciseAdapater(exerciseData.parseLegacyData(), userProfile!!)

            checkin?.let {
                setupButtonVisibility(it)
            }

        }
    }

    /**
     * Unbinding is the only handling of a failed load; the view is not told.
     */
    fun onError() {
        unbindSyncService()

    }

    override fun unbindSyncService() {

        // The reference is cleared only after a successful unbind; if unbindService throws, it
        // stays set and later binds are skipped.
        if (null != mServiceConnection) {
            try {
                // Unbind service connection
                context!!
                    .unbindService(mServiceConnection!!)
                // Reset reference
                mServiceConnection = null
            } catch (e: Throwable) {
                Log.w("LOG_TAG", "Could not unbind sync service!", e)

            }

        }
    }

    override fun refreshData(checkin: ICheckIn) {
        this.checkin = checkin
        if (checkin.containsProperty("exercises")) {
            // Writing the property to JSON and reading it back turns its generic structure into
            // typed LoggedExercise objects.
            val objectMapper = ObjectMapperProvider.getSharedJsonInstance()
            this.exercises = objectMapper.readValue(
                objectMapper.writeValueAsString(
                    checkin.getProperty("exercises")
                ), object : TypeReference<ArrayList<LoggedExercise>>() {

                })

        } else if (checkIn.containsProperty("#fitness_workout_json")) {
            // Legacy data loads asynchronously, and the exercises field remains whatever it held
            // before.
            bindSyncService()
        }

        // With no exercises the equipment, heart rate and button updates are all skipped.
        if (exercises.isEmpty())
            return

        val mapper = LoggedExerciseMapperImpl()

        (0 until exercises.size).forEach { index ->
            val exercise = exercises[index]
            // Looks up the bundled exercise by id; when found, its mapped type replaces the logged
            // one.
            val localExercise = dataSource.selectById(exercise.id.toLong())

            localExercise?.let {
                exercise.type = mapper.mapToLogged(it).type // set the type
            }
            // Only when the bundled lookup fails and a remote id is present is the custom exercise
            // table consulted, its params giving the type.
            if (localExercise == null && !TextUtils.isEmpty(exercise.exercise_remoteid)) {
                val customExercise = dao.selectByRemoteId(exercise.exercise_remoteid!!)
                customExercise?.let {
                    val type = mapper.mapCustomParamType(it.params)
                    exercise.type = type
                }
            }

            // Called for every exercise, with null when no bundled exercise matched.
            view.updateEquipmentView(localExercise)
        }

        showAvgMaxHrValue()
        setupButtonVisibility(checkin)


    }

    private fun showAvgMaxHrValue() {
        // Reads the check-in given to refreshData; does nothing while it is null.
        checkin?.let {


            // Only averageHeartRate is checked. A missing maxHeartRate is passed as an empty
            // text.
            if (it.secondaryValues.containsKey("averageHeartRate")) {


                val avg = it.secondaryValues.get("averageHeartRate")
                val max = it.secondaryValues.get("maxHeartRate")

                // Example: average 132 and no maximum give "132" and "".
                view.showHeartRateView(avg.toString(), max?.toString() ?: "")

            } else view.hideHeartRateView()
        }
    }

    private fun setupButtonVisibility(checkin: ICheckIn) {

        val workoutType = checkin.type
        // workout_log check-ins never show the button; other types show it only when exercises
        // were parsed.
        val isNotWorkoutLog = workoutType != "workout_log"
        val showDoWorkoutButton =
            if (isNotWorkoutLog) exercises.isNotEmpty() else isNotWorkoutLog
        view.setDoWorkoutVisible(showDoWorkoutButton)

    }

    override fun update(observable: LooperAwareObservable<PremiumStatus>?, data: PremiumStatus?) {
        // Updates the flag read by isPremium.
        premium = PremiumStatus.isPremium(data)

        PremiumStatus.isPremium(data)
    }

    override fun onRetrieved(userProfile: UserProfile) {
        // Stored before the adapter load so that a later onSuccess can use the profile.
        this.userProfile = userProfile
        view.updateUserProfile(userProfile)
        mUnitsType = userProfile.unitsOrDefault

        // Loads whatever the exercises field holds now, which is empty if refreshData has not yet
        // parsed any; refreshData does not load the adapter itself.
        this.view.loadExerciseAdapater(exercises, userProfile)

        checkin?.let {
            setupButtonVisibility(it)
        }

    }

    override fun detachView() {
        // Cancels the profile fetch if it is still running.
        compositeDisposable.dispose()
        context = null
        // Later callbacks, such as the profile result or service replies, go to the null view
        // instead of the detached one.
        view = WorkoutExerciseListContract.View.NULL

    }

    override fun onPause() {
        // Undoes the registration made in onViewReady.
        PremiumStatusHandler.removePremiumObserver(this)
    }

    private fun retriveUserProfile() {
        val userProfileRetriever = UserProfileRetriever()
        userProfileRetriever.setRetrieveListener(this)
        // The subscription is tied to compositeDisposable, so detachView cancels it; the result
        // arrives in onRetrieved.
        compositeDisposable.add(userProfileRetriever.retrieveCurrentProfile())
    }


}
