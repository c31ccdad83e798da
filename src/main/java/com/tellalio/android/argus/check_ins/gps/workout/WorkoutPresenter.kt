/*
 * Drives a workout screen: it toggles edit mode, holds an attached photo, runs a break countdown,
 * collects heart-rate readings and handles the end of a workout. Heart-rate readings build up in
 * one list, and updateHeartRateData pushes the last, average and maximum values from it. When the
 * workout completes, the presenter saves the logged series, reports to Google Fit if that is
 * enabled, and logs how many workouts fell in the past seven days. onViewReady must run before
 * logExerciseUsages handles a non-custom exercise. detachView cancels the timer, swaps in the NULL
 * view and clears the tracked subscriptions.
 */
package com.tellalio.android.argus.check_ins.gps.workout

import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.os.Parcelable
import android.os.RemoteException
import android.util.Pair
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.ICheckInsSyncService
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter
import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.LoggedWorkoutDataSource
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedWorkout
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.googlefit.GoogleFitService
import com.tellalio.android.argus.googlefit.GoogleFitServiceImpl
import com.tellalio.android.argus.sensor.IMotionMonitorService
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.ConvertersUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ObjectMapperProvider
import com.fasterxml.jackson.core.type.TypeReference
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The context must be non-null at construction, because the init block dereferences it with !!.
 */
class WorkoutPresenter(private var view: WorkoutContract.View, private var context: Context?) : WorkoutContract.Presenter {
    private var breakTimer: CountDownTimer? = null
    private var imageUri: Uri? = null
    private var editMode = false
    /**
     * Tracks whether a countdown is running, which decides whether a toggle opens the duration
     * dialog or stops the timer.
     */
    private var timerActive = false
    private val loggedWorkoutDataSource: LoggedWorkoutDataSource = LoggedWorkoutDataSource.Default()
    private val customDBExerciseDAO: CustomDBExerciseDAO.Default = CustomDBExerciseDAO.Default()
    /**
     * Assigned only in onViewReady, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var exercisesRepo: ExercisesDataSource
    /**
     * Holds only the weekly-count and exercise-usage subscriptions; the workout save is not added
     * here, so detachView does not cancel it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Readings are only ever appended, so they cover every measurement since the presenter was
     * created.
     */
    private val heartRateMeasurements = ArrayList<Int>()
    private lateinit var breakNotifier: WorkoutBreakNotifier
    private val durationFormatter: DurationFormatter = DurationFormatter()

    private val googleFitService: GoogleFitService = GoogleFitServiceImpl()

    init {
        breakNotifier = WorkoutBreakNotifier(context!!).apply {
            init()
        }
    }

    override fun toggleEdit() {
        editMode = !editMode
        view.setEditEnabled(editMode)
    }

    override fun onPhotoAdded(uri: Uri) {
        imageUri = uri
        view.showImage(uri)
    }

    override fun getPhoto(): Uri? {
        return imageUri
    }

    override fun clearPhoto() {
        imageUri = null
        view.clearImage()
    }

    override fun onBreakTimerToggled() {
        if (!timerActive) {
            view.showTimerDialog()
        } else {
            onBreakTimerStopped()
        }
    }

    override fun onBreakTimerStopped() {
        breakTimer?.cancel()
        view.setTimerActive(false)
        timerActive = false
    }

    /**
     * The duration is in seconds. For example, 90 gives a 90000 ms timer that ticks every 1000 ms,
     * and each tick formats millisUntilFinished / 1000.
     */
    override fun onTimerBreakSelected(duration: Long) {
        // Any earlier countdown is cancelled first so that two timers never write to the timer
        // text at once.
        breakTimer?.cancel()
        view.setTimerActive(true)
        view.setTimerText(durationFormatter.format(duration).toString())
        timerActive = true
        breakTimer = object : CountDownTimer(duration * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view.setTimerText(durationFormatter.format(millisUntilFinished / 1000).toString())
            }

            // Stopping resets both the view state and timerActive, so the next toggle opens the
            // dialog again.
            override fun onFinish() {
                breakNotifier.notifyBreak()
                onBreakTimerStopped()
            }
        }.start()
    }

    @Throws(RemoteException::class)
    override fun updateHeartRateData(motionMonitorService: IMotionMonitorService) {
        // With no readings there would be a division by zero and last() would throw
        // NoSuchElementException.
        if (heartRateMeasurements.isEmpty()) {
            return
        }
        var max = Integer.MIN_VALUE
        // This holds the running sum until the division below, which truncates. For readings 120,
        // 130, 125 it sends last 125, average 375 / 3 = 125 and max 130.
        var avg = 0
        for (hr in heartRateMeasurements) {
            avg += hr
            if (hr > max) max = hr
        }
        motionMonitorService.setHeartRateData(heartRateMeasurements.last(),
                avg / heartRateMeasurements.size,
                max)
    }

    override fun setupSocialData(checkInSocialDataBundle: CheckInSocialDataBundle?) {
        // Copies the current photo URI, possibly null, into the bundle; a null bundle is left
        // alone.
        checkInSocialDataBundle?.imageUri = imageUri
    }

    override fun onHeartRateMeassured(hr: Int) {
        heartRateMeasurements.add(hr)
        view.showHeartRate(hr)
    }


    /**
     * Saving happens first, then the optional Google Fit report, then the weekly count query.
     */
    override fun onWorkoutCompleted(duration: Double?, exercises: List<LoggedExerciseAccess>) {
        updateLoggedExercises(exercises)
        if (googleFitService.isIntegrationEnabled) {
            reportExercisesToGoogleFit(duration, exercises)
        }
        logLastWeekCompletedWorkouts()
    }

    private fun reportExercisesToGoogleFit(activeDuration: Double?, exercises: List<LoggedExerciseAccess>) {
        val exercisesWithSeries = LoggedExerciseAccess.justWithLoggedSeries(exercises)
        // A null duration becomes 0, and toLong drops any fraction, so 12.9 becomes 12.
        googleFitService.storeWorkout(activeDuration?.toLong() ?: 0, exercisesWithSeries)
    }

    private fun updateLoggedExercises(exercises: List<LoggedExerciseAccess>) {
        val exercisesWithSeries = LoggedExerciseAccess.justWithLoggedSeries(exercises)
        val workout = LoggedWorkout()
        val sets = LinkedHashMap<String, MutableList<LoggedSeries>>()
        // flatten sets and add it to workout
        var ids= exercisesWithSeries.map { it.id }
        for (exerciseAccess in exercisesWithSeries) {
            // Each exercise is stored under every index whose id matches its own. When two
            // exercises share an id, the later one's series replace the earlier entry, while the
            // LinkedHashMap keeps the order in which that key was first inserted.
            for (i in 0..ids.size-1) {
                if (exerciseAccess.id == ids[i]) {
                    var loggedSeries = LoggedSeries.CREATOR.justFilledLoggeds(
                        exerciseAccess.loggedSeries,
                        exerciseAccess.type

                    )
                    sets.put(ids[i], loggedSeries)
                }
            }
        }
        workout.addSets(sets)

        // The save runs only when the flattened workout has sets. It is fire-and-forget on the
        // computing scheduler, with no error handler.
        if (workout.hasSets) {
            loggedWorkoutDataSource
                .updateOrInsert(workout)
                .compose(SchedulersHelper.justComputingCompletable())
                .subscribe()
        }
    }

    private fun logLastWeekCompletedWorkouts() {
        val now = System.currentTimeMillis()
        // The window is the last 7 days, 7 × 86400000 = 604800000 ms before now.
        val weekAgo = now - TimeUnit.DAYS.toMillis(1) * 7
        val context = AppContextProvider.getContext()
        val logger = CleverTapEventsLogger()
        val checkinsSyncServiceConnectionHelper = CheckinsSyncServiceConnectionHelper(context)
        val observable = checkinsSyncServiceConnectionHelper
            .connect()
            .flatMap { connection: Pair<CheckInsSyncService?, ICheckInsSyncService?> ->
                val count = connection.first?.countCheckinsByTypeAndSubtype("*", "activity", "workout"
                , weekAgo, now)
                Single.just(count)
            }
            .doFinally { checkinsSyncServiceConnectionHelper.unbindService() }
            .compose<Int>(SchedulersHelper.computingSingle())
        // Kept in disposables so that detachView cancels the query if it is still pending.
        disposables.add(
            observable.subscribe(
            { count: Int? ->  logger.logWorkoutCountDuringCurrentWeek(count!!) },
            { throwable: Throwable? -> Log.e("WorkoutPresenter", "Failed to fetch", throwable) }))
    }

    override fun logExerciseUsages(exercises: List<LoggedExerciseAccess>) {
        for (workoutItem in exercises) {
            logExerciseUsage(workoutItem)
        }
    }

    private fun logExerciseUsage(workoutItem: LoggedExerciseAccess) {
        disposables.add(incrementExerciseUsage(workoutItem).subscribe())
    }

    /**
     * Custom exercises log usage through the custom DAO by remote id, and a missing remote id
     * completes without any work. Built-in exercises parse id with toLong, which throws
     * NumberFormatException for a non-numeric id.
     */
    private fun incrementExerciseUsage(workoutItem: LoggedExerciseAccess): Completable {
        return if (workoutItem.isCustom) {
            val remoteId = workoutItem.exercise_remoteid
            if (remoteId != null) customDBExerciseDAO.logExerciseUsage(remoteId) else Completable.complete()
        } else {
            exercisesRepo.logExerciseUsage(workoutItem.id.toLong())
        }
    }

    override fun onViewReady() {
        exercisesRepo = ExercisesDataSourceImpl(AppContextProvider.getContext().assets)
    }

    /**
     * After this, timer and subscription callbacks that still arrive go to
     * WorkoutContract.View.NULL instead of the detached view.
     */
    override fun detachView() {
        breakTimer?.cancel()
        view = WorkoutContract.View.NULL
        disposables.clear()
        context = null
    }

    /**
     * Converts each non-null series weight from unitType to SI units in place and returns the same
     * list; null weights are left untouched.
     */
    override fun onWeightUpdateRequested(exercises: List<LoggedExerciseAccess>, unitType: UnitsType): List<LoggedExerciseAccess> {
        for (loggedExercise in exercises) {
            for (series in loggedExercise.loggedSeries) {
                series.weight?.let {
                    series.weight = ConvertersUtils.getWeightConverter(unitType).convertToSIUnits(it)
                }
            }
        }
        return exercises
    }

    @Throws(IOException::class)
    fun onServiceConnected(container: CheckIn?) {
        // The raw "exercises" property is written to JSON and read back to get a typed list of
        // LoggedExerciseAccess. Mapper failures surface as the declared IOException, and a null
        // container or missing property leaves the view unchanged.
        if (container != null && container.containsProperty("exercises")) {
            val mapper = ObjectMapperProvider.getSharedJsonInstance()
            val json = mapper.writeValueAsString(container.getProperty("exercises"))
            val exercises: ArrayList<LoggedExerciseAccess> = mapper.readValue(json, object : TypeReference<ArrayList<LoggedExerciseAccess>>() {

            })

            view.setPreloadedExercises(exercises)
        }
    }
}
