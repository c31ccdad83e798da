/*
 * Runs a workout check-in screen on top of the shared motion-processor fragment. It hosts a child
 * WorkoutLoggerFragment for sets, a break timer, a photo picker and a heart rate readout, and
 * passes user actions to a WorkoutPresenter, which answers through the WorkoutContract.View
 * methods. On view creation it reads preloaded exercises from saved state or arguments, binds
 * views and click handlers, wires set-logging and edit listeners on the child logger, then tells
 * the presenter the view is ready. When the workout ends it copies the logged exercises, converts
 * them for the check-in, hands them to the motion monitor service and logs analytics events. Saved
 * state keeps the exercises under the same "exercises" key that startup reads back.
 */
package com.tellalio.android.argus.check_ins.gps.workout

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.tellalio.android.argus.CheckInExercisesMapper
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.check_ins.CheckinDetailActivity
import com.tellalio.android.argus.check_ins.gps.AbstractMotionProcessorFragment
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator
import com.tellalio.android.argus.check_ins.gps.GpsLayoutDescriptor
import com.tellalio.android.argus.check_ins.gps.TextViewDecoratorsFactory
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R as ExercisesR
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.WorkoutLoggerContract
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.WorkoutLoggerFragment
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list.LoggedExerciseAdapter
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.permissions.IfNotGrantedThen
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.settings.PictureProvider
import com.tellalio.android.argus.utils.Common
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.utils.picasso.RoundedCournersAndStrokeTransformation
import com.tellalio.android.argus.view.ArrayAdapter
import com.tellalio.matlab.MotionProcessorLocation
import com.tellalio.matlab.MotionProcessorStepCounterDetail

import java.io.File
import java.util.Locale

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * Fragment for logging a workout with a break timer, an optional photo and heart rate.
 */
class WorkoutFragment : AbstractMotionProcessorFragment(), WorkoutContract.View, View.OnClickListener {

    private lateinit var timerIconOn: View
    private lateinit var timerIconOff: View
    private lateinit var timerContainer: ViewGroup
    private lateinit var timerText: TextView
    /**
     * Pairs of a display label and a break length in seconds. It is filled in onCreateView and
     * read by showTimerDialog, so it must not be used before the view is created.
     */
    private lateinit var timerOptions: Array<Pair<String, Int>>

    private lateinit var heartRateIcon: ImageView
    private lateinit var heartRateContainer: ViewGroup
    /**
     * Last heart rate passed to showHeartRate. It stays 0 until a reading arrives, and
     * logClevertapEvent treats any value above 0 as a connected heart rate source.
     */
    private var heartRateScore: Int = 0
    private lateinit var heartRateMeasurement: TextView

    private lateinit var imageContainer: ViewGroup
    private lateinit var loadedImage: ImageView
    private lateinit var loadedImageContainer: ViewGroup

    private lateinit var editContainer: ViewGroup
    private lateinit var editIcon: ImageView

    private val HR_REQUEST_CODE = 1002

    /**
     * Created in onViewCreated, so any callback that reaches the presenter before the view exists
     * would hit an uninitialized lateinit.
     */
    internal lateinit var presenter: WorkoutPresenter

    private var mCheckInSocialDataBundle = CheckInSocialDataBundle()
    private lateinit var cleverTapEventsHelper: CleverTapEventsLogger

    private val checkInExercisesMapper: CheckInExercisesMapper = CheckInExercisesMapper.Default()

    private val pictureProvider = PictureProvider()

    private val LOG_TAG = "WorkoutFragment"

    /**
     * Holds the most recent lookup from logClevertapEvent. Each exercise in the loop overwrites
     * it, and it can be null when an id is not found.
     */
    private var exercise: Exercise? = null

    /**
     * Read from the IS_PROFILE_PHOTO_SCREEN argument, and true when that argument is absent. It is
     * passed to the stop dialog in createOnEndClick.
     */
    private var profilePhotoScreen: Boolean = true

    /**
     * Analytics label for the workout kind, set in analyzeArguments from how many exercises were
     * preloaded.
     */
    private var workoutType: String = ""

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The inflated layout is stored as the container's tag before the base class builds the
        // view. The !! means a null container throws here.
        val view = inflater.inflate(R.layout.fragment_workout, container, false)
        container!!.tag = view
        // Builds the timer labels here because getString needs the fragment attached to a context.
        setupCountdownValues()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * Drops exercises whose type is in LoggedExerciseAccess.IGNORED_TYPES before passing the rest
     * to the child logger. For example, 3 exercises with 1 ignored type leaves 2. A null list
     * leaves the logger untouched, and the cast throws if the workoutLogger child does not
     * implement WorkoutLoggerContract.View.
     */
    override fun setPreloadedExercises(exercises: ArrayList<LoggedExerciseAccess>?) {
        if (exercises != null) {
            val workoutLoggerContract = childFragmentManager.findFragmentById(R.id.workoutLogger)
                    as WorkoutLoggerContract.View
            val filterResult = ArrayList<LoggedExerciseAccess>()
            exercises.forEach { exercise ->
                if (!LoggedExerciseAccess.IGNORED_TYPES.contains(exercise.type)) {
                    filterResult.add(exercise)
                }
            }
            workoutLoggerContract.setPreloadedExercises(filterResult)
        }
    }

    /**
     * The presenter is told about the service only when the service already holds a check-in. It
     * relies on the presenter having been created in onViewCreated.
     */
    override fun onServiceConnected() {
        super.onServiceConnected()

        val checkin = motionMonitorService.checkIn
        if (checkin != null) {
            presenter.onServiceConnected(checkin)
        }
    }

    /**
     * Order matters here. Arguments are read before views are bound, views are bound before click
     * listeners are attached, and onViewReady runs last so presenter callbacks such as
     * setTimerActive find initialized views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = WorkoutPresenter(this, requireActivity())

        analyzeArguments(savedInstanceState)
        initViews(view)

        timerContainer.setOnClickListener(this)

        heartRateContainer.setOnClickListener(this)

        imageContainer.setOnClickListener(this)
        loadedImageContainer.setOnClickListener(this)

        editContainer.setOnClickListener(this)

        setUpWorkoutLoggerFragment()

        presenter.onViewReady()
    }

    private fun analyzeArguments(savedInstanceState: Bundle?) {
        // Saved state wins over the fragment arguments, so after recreation the exercises come
        // from what onSaveInstanceState stored under the same key.
        val arguments = savedInstanceState ?: arguments
        val exercises = arguments?.getParcelableArrayList<LoggedExerciseAccess>("exercises")
        setPreloadedExercises(exercises)
        cleverTapEventsHelper = CleverTapEventsLogger()
        // A null or empty list means a timer-only workout, and only this case logs the start
        // event. Otherwise 2 or more exercises give "Premade" and exactly 1 gives "Library".
        if (exercises.isNullOrEmpty()) {
            workoutType = "Workout Timer"
            cleverTapEventsHelper.logWorkoutStartEvent(
                "Workout - Start",
                workoutType,
                "",
                "",
                ""
            )
        }
        if (exercises != null && exercises.size > 1) {
            workoutType = "Premade"
        }
        if (exercises != null && exercises.size == 1) {
            workoutType = "Library"
        }
        // Reads from the fragment arguments only, never from saved state.
        profilePhotoScreen = this.arguments?.getBoolean(IS_PROFILE_PHOTO_SCREEN) ?: true
    }

    private fun setUpWorkoutLoggerFragment() {
        val workoutLogger = childFragmentManager.findFragmentById(R.id.workoutLogger)
        if (workoutLogger is WorkoutLoggerFragment) {

            // A valid logged set that has a rest restarts the break timer: the old one is stopped
            // before the new rest length is started. A valid set without a rest leaves the timer
            // as it is. An invalid set only stops the timer.
            workoutLogger.setOnLogSet(object : LoggedExerciseAdapter.OnLoggedSeriesLogged {
                override fun onLogged(series: LoggedSeries, valid: Boolean) {
                    if (valid) {
                        if (series.rest != null) {
                            presenter.onBreakTimerStopped()
                            presenter.onTimerBreakSelected(series.rest!!)
                        }
                    } else {
                        presenter.onBreakTimerStopped()
                    }
                }
            })

            // One listener is shared by the weight, reps and time editors. A set is marked as
            // logged when the number of filled visible fields reaches the number of visible
            // fields.
            val editValidateListener = object : LoggedExerciseAdapter.OnLoggedSeriesEdited {

                override fun onEdited(weight: TextView,
                                      reps: TextView,
                                      time: TextView,
                                      series: LoggedSeries) {
                    // Example: weight and reps visible and time gone gives 2 visible fields, so
                    // both must be non-empty. With no visible fields, 0 >= 0 also passes.
                    val visibleFieldCount = countVisibleViews(weight, reps, time)
                    var validFieldCount = 0

                    if (isViewValid(weight)) {
                        validFieldCount++
                    }
                    if (isViewValid(reps)) {
                        validFieldCount++
                    }
                    if (isViewValid(time)) {
                        validFieldCount++
                    }

                    // Every visible field is filled in, so the series counts as logged
                    if (validFieldCount >= visibleFieldCount) {
                        // The adapter is notified only on the first change from unlogged to
                        // logged. The rest timer below starts on every qualifying edit.
                        if (!series.isLog) {
                            series.isLog = true
                            workoutLogger.notifySeriesChanged(series)
                        }
                        series.rest?.let {
                            presenter.onTimerBreakSelected(it)
                        }
                    }
                }

                // Null views and views that are not VISIBLE are not counted.
                private fun countVisibleViews(vararg views: TextView?): Int {
                    var count = 0
                    views
                            .filter { it?.visibility == View.VISIBLE }
                            .forEach { _ -> count++ }
                    return count
                }

                // A field is valid only if it is visible and holds non-empty text. Null views
                // count as invalid.
                private fun isViewValid(view: TextView?): Boolean {
                    return view?.run {
                        visibility == View.VISIBLE && text?.isNotEmpty() == true
                    } ?: false
                }
            }

            workoutLogger.setWeightEditorActionListener(editValidateListener)
            workoutLogger.setRepsEditorActionListener(editValidateListener)
            workoutLogger.setTimeEditorActionListener(editValidateListener)
        }
    }

    private fun initViews(view: View) {
        timerContainer = view.findViewById(R.id.timerContainer)
        heartRateContainer = view.findViewById(R.id.heartRateContainer)
        // The heart rate area starts hidden. No code in this class makes it visible again.
        heartRateContainer.visibility = View.GONE
        imageContainer = view.findViewById(R.id.imageContainer)

        timerIconOff = view.findViewById(R.id.timerIconOff)
        timerIconOn = view.findViewById(R.id.timerIconOn)
        timerText = view.findViewById(R.id.timerText)

        editIcon = view.findViewById(R.id.editIcon)

        heartRateMeasurement = view.findViewById(R.id.heartRateMeasurement)

        heartRateIcon = view.findViewById(R.id.heartRateIcon)

        loadedImage = view.findViewById(R.id.loadedImage)
        loadedImageContainer = view.findViewById(R.id.loadedImageContainer)

        editContainer = view.findViewById(R.id.editContainer)
    }

    /**
     * Used for both the pause event and the completion event, so both report the same share of
     * exercises that have data.
     */
    private fun getWorkoutCompletionPercentage(): Double {
        val workoutLogger = childFragmentManager.findFragmentById(R.id.workoutLogger)
        var percentage = 0.0
        if (workoutLogger is WorkoutLoggerFragment) {
            val loggedExercises = workoutLogger.copyExercises()
            // An exercise counts as done if any of its series has a duration, reps, weight or
            // rest, so a rest alone is enough. For example, 3 of 4 exercises with data gives
            // 3*100/4 = 75.0. An empty list gives 0.0. With no
            // WorkoutLoggerFragment the result stays 0.0.
            loggedExercises.forEach { exercise ->
                var isLog = false
                exercise.loggedSeries.forEach { series ->
                    if (series.duration != null) {
                        isLog = true
                    }
                    if (series.reps != null) {
                        isLog = true
                    }
                    if (series.weight != null) {
                        isLog = true
                    }
                    if (series.rest != null) {
                        isLog = true
                    }
                }
                if (isLog) {
                    percentage++
                }
            }
            // The guard avoids dividing by zero when the logger holds no exercises.
            if (loggedExercises.isNotEmpty()) percentage = percentage*100/loggedExercises.size
        }
        return percentage
    }

    /**
     * Logs the pause event only when the service is present and holds a check-in. It reports
     * active duration, not total duration.
     */
    override fun onPauseClick() {
        val checkIn = motionMonitorService?.checkIn
        if (checkIn != null) {
            cleverTapEventsHelper.logWorkoutPauseEvent(
                "Workout - Paused",
                checkIn.activeDuration.toLong(),
                getWorkoutCompletionPercentage()
            )
        }
    }

    /**
     * Exactly one of the two icons is visible at a time. The countdown text is shown only while
     * the timer is active.
     */
    override fun setTimerActive(isActive: Boolean) {
        timerIconOff.visibility = if (isActive) View.GONE else View.VISIBLE
        timerIconOn.visibility = if (isActive) View.VISIBLE else View.GONE
        timerText.visibility = if (isActive) View.VISIBLE else View.GONE
    }

    override fun setTimerText(text: String) {
        timerText.text = text
    }

    override fun showTimerDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.custom_dialog, null)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setTitle(getString(ExercisesR.string.select_seconds))
        val list = dialogView.findViewById<ListView>(R.id.list)
        // List positions match timerOptions indexes, so the tapped position picks the seconds
        // value directly.
        list.adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, timerOptions.map { it.first })
        val dialog = dialogBuilder.show()
        list.setOnItemClickListener { parent, view, position, id ->
            presenter.onTimerBreakSelected(timerOptions[position].second.toLong())
            dialog.dismiss()
        }
    }

    private fun setupCountdownValues() {
        // Fifteen options from 15 seconds to 5 minutes. The last three are entered as 180, 240 and
        // 300 seconds.
        timerOptions = arrayOf(
                Pair(getString(ExercisesR.string.secs_15), 15),
                Pair(getString(ExercisesR.string.secs_20), 20),
                Pair(getString(ExercisesR.string.secs_30), 30),
                Pair(getString(ExercisesR.string.secs_45), 45),
                Pair(getString(ExercisesR.string.secs_60), 60),
                Pair(getString(ExercisesR.string.secs_75), 75),
                Pair(getString(ExercisesR.string.secs_90), 90),
                Pair(getString(ExercisesR.string.secs_105), 105),
                Pair(getString(ExercisesR.string.secs_120), 120),
                Pair(getString(ExercisesR.string.secs_135), 135),
                Pair(getString(ExercisesR.string.secs_150), 150),
                Pair(getString(ExercisesR.string.secs_175), 175),
                Pair(getString(ExercisesR.string.secs_3min), 180),
                Pair(getString(ExercisesR.string.secs_4min), 240),
                Pair(getString(ExercisesR.string.secs_5min), 300))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.timerContainer -> presenter.onBreakTimerToggled()
            R.id.heartRateContainer -> {
            }
            R.id.imageContainer -> {
                // Both camera and storage permissions are requested with request code 1003. The
                // photo dialog opens only once they are granted, and a refusal does nothing.
                PermissionsHandler.withContextOf(requireActivity()).tryToObtain(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1003, {
                    val title = getString(R.string.add_photo)
                    showTakePhotoDialog(title)
                }, { IfNotGrantedThen.DO_NOTHING })
            }
            // Tapping the loaded photo removes it. The presenter then calls clearImage to show the
            // add-photo area again.
            R.id.loadedImageContainer -> presenter.clearPhoto()
            R.id.editContainer -> presenter.toggleEdit()
        }
    }

    private fun showTakePhotoDialog(title: String) {
        pictureProvider.showTakePhotoDialog(requireActivity(), title, 4, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return here, before the picture provider sees them.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        pictureProvider.onActivityResult(activity, requestCode, resultCode, data, object : DefaultCallback() {
            // A picked file is turned into a file Uri and given to the presenter, which in turn
            // calls showImage.
            override fun onImagePicked(imageFile: File?, source: EasyImage.ImageSource?, type: Int) {
                if (imageFile != null) {
                    val uri = Uri.fromFile(imageFile)
                    presenter.onPhotoAdded(uri)
                }
            }
        })
    }

    override fun createOnEndClick(): View.OnClickListener {
        return View.OnClickListener {
            // If the presenter holds a photo, its Uri string goes to the stop dialog. Otherwise
            // the overload without a photo is used.
            presenter.photo?.toString()?.let { showStopArgusMotionProcessorDialog(it, profilePhotoScreen) }
                    ?: showStopArgusMotionProcessorDialog(profilePhotoScreen)
        }
    }

    override fun setEditEnabled(enabled: Boolean) {
        // The hard cast throws if the workoutLogger child is not a WorkoutLoggerFragment.
        val workoutLogger = childFragmentManager.findFragmentById(R.id.workoutLogger) as WorkoutLoggerFragment
        workoutLogger.setEditable(enabled)

        // Enabled edit mode shows a filled circle with a white icon. Disabled shows an oval with
        // an accent-blue icon.
        if (enabled) {
            editIcon.setBackgroundResource(ExercisesR.drawable.fitness_buddy_accent_blue_circle)
            editIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white))
        } else {
            editIcon.setBackgroundResource(ExercisesR.drawable.fitness_buddy_accent_blue_oval)
            editIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.fitness_buddy_accent_blue))
        }
    }

    override fun showHeartRate(heartRate: Int) {
        // The value is kept for the completion event. The number replaces the heart icon in the
        // same spot.
        heartRateScore = heartRate
        heartRateMeasurement.visibility = View.VISIBLE
        heartRateMeasurement.text = heartRate.toString()
        heartRateIcon.visibility = View.GONE
    }

    override fun changeLayout(newlayout: Int) {
        // Do nothing
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The social bundle is saved under its own key. Exercises are added only when the child
        // logger is a WorkoutLoggerFragment.
        outState.putParcelable("CHECKIN_SOCIAL_DATA_KEY", mCheckInSocialDataBundle)

        val workoutLogger = childFragmentManager.findFragmentById(R.id.workoutLogger)
        if (workoutLogger is WorkoutLoggerFragment) {
            saveExerciseData(workoutLogger, outState)
        }
    }

    private fun saveExerciseData(workoutLogger: WorkoutLoggerFragment, outState: Bundle) {
        val exercises = workoutLogger.copyExercises()
        // Weights are run through the presenter using the current units, or UnitsType.DEFAULT when
        // none are known, before being stored under the key analyzeArguments reads.
        val adaptedToMetricSystem = presenter.onWeightUpdateRequested(ArrayList(exercises), unitsType ?: UnitsType.DEFAULT)
        outState.putParcelableArrayList("exercises", ArrayList(adaptedToMetricSystem))
        // This block stores the same converted list again and also pushes it to the motion monitor
        // service. Any exception is printed and swallowed. Because the put above runs outside the
        // try, the bundle keeps the exercises even when the service call throws, for example when
        // motionMonitorService is null.
        try {
            val loggedExercises = workoutLogger.copyExercises()
            val list = presenter.onWeightUpdateRequested(ArrayList(loggedExercises), unitsType ?: UnitsType.DEFAULT)
            outState.putParcelableArrayList("exercises", ArrayList(list))
            motionMonitorService!!.addExercisesData(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onLocationAccuracyChanged(locationAccuracy: Float) {
        // Callback for every location accuracy score update
    }

    override fun updateLocationAccuracy(accuracy: Float) {
        // Callback for every location accuracy score update
    }

    /**
     * Order: social data, exercise usage, exercises converted to the check-in format and sent to
     * the service, analytics, then workout completion with the active duration, which may be null.
     * Heart rate data follows, and the base class runs last so it sees everything the presenter
     * and service recorded. The !! calls throw if the service is gone.
     */
    override fun onCompletionFragmentSuccess(fragmentData: CheckInSocialDataBundle?) {
        val workoutLogger = childFragmentManager.findFragmentById(R.id.workoutLogger)
        if (workoutLogger is WorkoutLoggerFragment) {
            val loggedExercises = workoutLogger.copyExercises()
            presenter.setupSocialData(fragmentData)
            presenter.logExerciseUsages(loggedExercises)

            val exercisesForCheckIn =
                    checkInExercisesMapper.onConvertToCheckinFormat(loggedExercises, unitsType ?: UnitsType.DEFAULT)

            motionMonitorService!!.addExercisesData(exercisesForCheckIn)

            logClevertapEvent(loggedExercises)

            val totalWorkoutTime: Double? = motionMonitorService?.checkIn?.activeDuration

            presenter.onWorkoutCompleted(totalWorkoutTime, loggedExercises)
        }

        presenter.updateHeartRateData(motionMonitorService!!)

        super.onCompletionFragmentSuccess(fragmentData)
    }

    override fun openCheckInDetailPage(checkIn: CheckIn) {
        // Without a photo the base class opens the detail page. With one, a one-item check-in list
        // is opened together with the photo Uri string.
        val uri = presenter.photo ?: return super.openCheckInDetailPage(checkIn)
        CheckinDetailActivity.start(arrayListOf<ICheckIn>(checkIn).toCollection(ArrayList()), uri.toString())
    }

    override fun onNewMotionProcessorLocations(locations: Array<out MotionProcessorLocation>?) {
        // Ignore
    }

    /**
     * Builds four lists for the completion event. Names come from every logged exercise. Equipment
     * and muscles come only from exercises found by id in the bundled data source.
     */
    @Throws(RemoteException::class)
    private fun logClevertapEvent(exerciseList: List<LoggedExerciseAccess>) {
        val exerciseNameList = arrayListOf<String>()
        val equipmentList = arrayListOf<String>()
        val otherMuscleList = arrayListOf<String>()
        val primaryMuscleList = arrayListOf<String>()
        exerciseList.forEach { log ->
            exerciseNameList.add(log.name)
            // Each lookup creates a new data source over the activity's assets. requireActivity
            // throws if the fragment is detached.
            exercise = ExercisesDataSourceImpl(requireActivity().assets).selectById(log.id.toLong())
            if (exercise != null) {
                val backEquipmentArray = Common.loadEquipmentArray(exercise!!.selectEquipmentCategories())
                // Empty equipment entries are dropped and the rest are upper-cased with the
                // default locale. Duplicates across exercises are kept.
                val equipmentCategoriesList = backEquipmentArray
                        .filter { it.isNotEmpty() }
                        .map { it.uppercase(Locale.getDefault()) }
                equipmentList.addAll(equipmentCategoriesList)
                val otherMuscleListLocal = exercise!!.selectOtherMuscles()
                // Other muscles with null or empty values are skipped. The primary muscle below is
                // added as-is, with no case change.
                otherMuscleList.addAll(otherMuscleListLocal
                        .filter { it.value != null }
                        .filter { it.value!!.isNotEmpty() }
                        .map { it.value!!.uppercase(Locale.getDefault()) })
                val primaryMuscleLocal = exercise!!.primaryMuscle
                if (primaryMuscleLocal != null) {
                    primaryMuscleList.add(primaryMuscleLocal)
                }
            }
        }
        val isHeartRateConnected = heartRateScore > 0
        // The event is logged only if the service holds a check-in. It reports the check-in's
        // total duration, while onPauseClick reports active duration.
        motionMonitorService.checkIn?.let {
            cleverTapEventsHelper.logWorkoutCompleteEvent(
                "Workout - Complete",
                workoutType,
                it.duration.toLong(),
                exerciseNameList,
                equipmentList,
                otherMuscleList,
                primaryMuscleList,
                getWorkoutCompletionPercentage(),
                isHeartRateConnected
            )
        }
    }

    /**
     * Step updates are passed to the duration decorator, together with the first detailed value
     * view, only when the service returns a check-in. A RemoteException from the service is logged
     * instead of thrown.
     */
    override fun onNewMotionProcessorStepCounterDetails(totalStepsCount: Double, motionProcessorStepCounterDetails: Array<MotionProcessorStepCounterDetail>?) {
        if (motionMonitorService != null) {
            val check: CheckIn?
            try {
                check = motionMonitorService!!.getCheckInWithoutFragments()
                if (check != null) {
                    getDurationDecorator().onNewMotionProcessorStepCounterDetails(detailedValues!![0], totalStepsCount, motionProcessorStepCounterDetails, check)
                }
            } catch (exception: RemoteException) {
                Log.e(LOG_TAG, "Could not get check in from MotionMonitorService!", exception)
            }
        }
    }

    override fun getDurationDecorator(): DetailedViewDecorator {
        // The decorator is looked up by key from the shared factory on each call.
        return TextViewDecoratorsFactory.getInstance().getDecorator("argus-gps-duration-full")
    }

    /**
     * Formats the first detailed value with the duration decorator when the units are known. When
     * they are not, the profile is retrieved instead. Nothing happens while the fragment has no
     * activity.
     */
    override fun attachNewHolders(gpsLayoutDescriptor: GpsLayoutDescriptor, mUnitsType: UnitsType?) {
        val decorator = getDurationDecorator()
        val activity = activity
        if (activity != null) {
            if (mUnitsType != null) {
                decorator.decorate(activity, detailedValues!![0], mUnitsType)
            } else {
                retrieveProfile()
            }
        }
    }

    override fun showDescription(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // The presenter is detached before the base class tears down the view, so it does not call
        // back into views that are being destroyed.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showImage(uri: Uri) {
        // The add-photo area and the loaded-photo area swap visibility, and clearImage swaps them
        // back.
        imageContainer.visibility = View.GONE
        loadedImageContainer.visibility = View.VISIBLE
        // The bundled exercise image stands in both while loading and on failure. The
        // rounded-corner transformation gets a 1-unit value converted by UiUtils.px, and
        // centerCrop with fit scales the picture to the ImageView bounds.
        PicassoImageLoader.getInstance()
                .load(uri.toString())
                .placeholder(R.drawable.img_exercise)
                .error(R.drawable.img_exercise)
                .transform(RoundedCournersAndStrokeTransformation(UiUtils.px(1F), context))
                .centerCrop()
                .fit()
                .into(loadedImage)
    }

    override fun clearImage() {
        loadedImageContainer.visibility = View.GONE
        imageContainer.visibility = View.VISIBLE
    }

    companion object {

        const val CUSTOM_PHOTO = "CUSTOM_PHOTO"

        /**
         * Argument key read in analyzeArguments. When the key is missing, profilePhotoScreen stays
         * true.
         */
        const val IS_PROFILE_PHOTO_SCREEN = "IS_PROFILE_PHOTO_SCREEN"
    }
}
