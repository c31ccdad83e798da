/*
 * Connects the app's fitness data to Google Fit. The integration counts as enabled only when the
 * device permissions, the Google Sign-In fitness permissions and a saved preference flag all
 * agree. enableIntegration first goes through PermissionsHandler.tryToObtain. Its granted callback
 * either opens the Google account permission screen or marks the integration connected, and its
 * denied callback emits AUTHORIZATION_FAILURE. Values to store are turned into DataSets by
 * DataTypeIntegrator subclasses, each fixing one DataType, field and time handling. Single
 * readings go to the History client, and workout entries are wrapped in a Session and sent to the
 * Sessions client. Insert results are only logged, and the shared companion FITNESS_OPTIONS is
 * used both to check and to request Google permissions.
 */
package com.tellalio.android.argus.googlefit

import android.Manifest
import android.app.Activity
import android.content.Context

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.fitnessbuddy.exercises.NamedExerciseWithSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.permissions.IfGrantedThen
import com.tellalio.android.argus.permissions.IfNotGrantedThen
import com.tellalio.android.argus.permissions.Permissions
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.preferences.GoogleFitPreferences
import com.tellalio.android.argus.preferences.GoogleFitPreferencesResolver
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessActivities
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Device
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.tasks.Task

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * An implementation of [GoogleFitService] that is based on the "Google Fit" API.
 *
 * Enabling the integration requests the device permissions first and then the Google Fit permissions.
 * [isIntegrationEnabled] checks both the Google Fit and the device permissions.
 */
class GoogleFitServiceImpl(
    private val preferences: GoogleFitPreferences,
    private val googleFitExerciseMapper: GoogleFitExerciseMapper,
    private val context: Context = AppContextProvider.getContext()
) : GoogleFitService {

    @JvmOverloads
    constructor(
        preferences: GoogleFitPreferences = GoogleFitPreferencesResolver().resolveForApp()
    ) : this(preferences, GoogleFitExerciseMapperImpl())

    /**
     * Device permissions required by the integration.
     */
    private val androidPermissions =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    /**
     * Request code handed to PermissionsHandler.tryToObtain together with androidPermissions. It
     * is separate from GOOGLE_FIT_CHOOSE_ACCOUNT_ACTION, which is used for the Google consent
     * screen.
     */
    private val REQUEST_CODE_PERMISSIONS = 1008

    /**
     * Cold Observable: nothing is requested until subscription, and each subscription starts a new
     * permission flow. It emits CONNECTED or AUTHORIZATION_FAILURE but never completes. When the
     * Google permissions are missing it only launches the consent screen, whose result comes back
     * through the activity's result callback rather than through this stream.
     */
    override fun enableIntegration(activity: Activity): Observable<GoogleFitConnectionEvent> =
        Observable.create { emitter ->

            val onGranted = createIntegrationSuccessCallback(activity, emitter)
            val onNotGranted = createOnFailure(emitter)
            // A null handler makes the !! throw inside Observable.create, which RxJava routes to
            // the subscriber's onError.
            val wrappersHandler = PermissionsHandler.withContextOf(activity)!!
            tryToObtainPermissions(wrappersHandler, onGranted, onNotGranted)

        }

    /**
     * Same flow as the Activity overload, except that the Google consent screen is launched from
     * the fragment, so the result is delivered to that fragment.
     */
    override fun enableIntegration(fragment: Fragment): Observable<GoogleFitConnectionEvent> =
        Observable.create { emitter ->

            val onGranted = createIntegrationSuccessCallback(fragment, emitter)
            val onNotGranted = createOnFailure(emitter)
            val wrappersHandler = PermissionsHandler.withContextOf(fragment)!!
            tryToObtainPermissions(wrappersHandler, onGranted, onNotGranted)
        }

    /**
     * The context parameter shadows the field here. The config client is built from the passed
     * context, while the sign-in lookup and the event bus use the field context.
     */
    override fun disableIntegration(context: Context): Completable =
        Completable.create { emitter ->
            val signInAccount = getSignInAccount()

            Log.d(LOG_TAG, "Disabling integration...")
            // With no signed-in account, the preference is cleared and the Completable completes.
            signInAccount?.let {
                // disableFit revokes Google Fit access for the account. The preference flag is
                // cleared only in the success listener, so after a failure or cancel the stored
                // flag stays as it was.
                val task = Fitness.getConfigClient(context, it).disableFit()
                task.addOnSuccessListener {
                    onGoogleFitDisconnected()
                    emitter.onComplete()
                }
                task.addOnFailureListener {
                    emitter.onError(it)
                }
                task.addOnCanceledListener {
                    emitter.onError(RuntimeException("Google Fit disconnection canceled"))
                }
            } ?: run {
                onGoogleFitDisconnected()
                emitter.onComplete()
            }
        }

    /**
     * All four conditions must hold. For example, a true preference with a revoked camera
     * permission yields false. Each check is evaluated up front instead of short-circuiting, so
     * that all of them can be logged.
     */
    override fun isIntegrationEnabled(): Boolean {
        val signInAccount: GoogleSignInAccount? = getSignInAccount()
        val signInAccountNotNull = signInAccount != null
        val googleFitIntegrationEnabled = preferences.isGoogleFitIntegrationEnabled
        val checkHasPermissions = checkHasGoogleSignInPermissions(signInAccount)
        val checkHasDevicePermissions = checkHasDevicePermissions(context)
        val integrationEnabled =
            googleFitIntegrationEnabled &&
                signInAccountNotNull &&
                checkHasPermissions && checkHasDevicePermissions
        Log.d(LOG_TAG,
            "is integration enabled=$integrationEnabled  data: " +
                "signInAccountNotNull=$signInAccountNotNull " +
                "googleFitIntegrationEnabled=$googleFitIntegrationEnabled " +
                "hasPermissions=$checkHasPermissions " +
                "hasDevicePermissions=$checkHasDevicePermissions"

        )
        return integrationEnabled
    }

    private fun checkHasDevicePermissions(context: Context): Boolean =
        PermissionsHandler.hasStringPermissionsAlready(androidPermissions, context)

    /**
     * Tries to obtain permissions. If so, then performs [onGranted] functional interface
     * or else [onNotGranted]
     */
    private fun tryToObtainPermissions(
        handler: PermissionsHandler,
        onGranted: IfGrantedThen,
        onNotGranted: IfNotGrantedThen
    ) {
        // Requests the same androidPermissions array that isIntegrationEnabled checks, so editing
        // that array changes both enabling and the enabled check.
        handler.tryToObtain(
            androidPermissions,
            REQUEST_CODE_PERMISSIONS,
            onGranted,
            onNotGranted
        )
    }

    /**
     * Creates a callback functional interface instance that is callable in case the integration failure happened
     */
    private fun createOnFailure(emitter: ObservableEmitter<GoogleFitConnectionEvent>): IfNotGrantedThen =
        IfNotGrantedThen {
            // Only emits an event. The Observable is neither completed nor failed here, so
            // subscribers must dispose it themselves.
            Log.d(LOG_TAG, "IfNotGranted")
            emitter.onNext(GoogleFitConnectionEvent.AUTHORIZATION_FAILURE)
        }

    /**
     * Creates a callback functional interface instance that is callable in case the integration success happened
     */
    private fun createIntegrationSuccessCallback(
        activity: Activity,
        emitter: ObservableEmitter<GoogleFitConnectionEvent>
    ) = IfGrantedThen {
        // The account is read again when the callback runs, because the user may have signed in
        // while the device permission dialog was open.
        val checkHasPermissions: Boolean = checkHasGoogleSignInPermissions(getSignInAccount())
        Log.d(LOG_TAG,
            "IfGrantedThen checkHasPermissions=$checkHasPermissions")

        // Missing Google permissions lead to the consent screen with no event emitted. A CONNECTED
        // event therefore needs a later enableIntegration call after the user has accepted.
        if (!checkHasPermissions) {
            requestPermissions(activity)
        } else {
            onGoogleFitConnected(emitter)
        }
    }

    /**
     * Creates a callback functional interface instance that is callable in case the integration success happened
     */
    private fun createIntegrationSuccessCallback(
        fragment: Fragment,
        emitter: ObservableEmitter<GoogleFitConnectionEvent>
    ) = IfGrantedThen {
        val checkHasPermissions: Boolean = checkHasGoogleSignInPermissions(getSignInAccount())
        Log.d(LOG_TAG,
            "IfGrantedThen checkHasPermissions=$checkHasPermissions")

        if (!checkHasPermissions) {
            requestPermissions(fragment)
        } else {
            onGoogleFitConnected(emitter)
        }
    }

    /**
     * Launches the Google Sign-In consent screen, asking for read and write access to every
     * INTEGRATED_TYPES entry through FITNESS_OPTIONS. The result is tagged with
     * GOOGLE_FIT_CHOOSE_ACCOUNT_ACTION.
     */
    private fun requestPermissions(activity: Activity) {
        Log.d(LOG_TAG, "Requesting permissions")
        GoogleSignIn.requestPermissions(
            activity,
            GOOGLE_FIT_CHOOSE_ACCOUNT_ACTION,
            getSignInAccount(),
            FITNESS_OPTIONS
        )
    }

    /**
     * Fragment counterpart of the method above, with the same request code and options.
     */
    private fun requestPermissions(fragment: Fragment) {
        Log.d(LOG_TAG, "Requesting permissions")
        GoogleSignIn.requestPermissions(
            fragment,
            GOOGLE_FIT_CHOOSE_ACCOUNT_ACTION,
            getSignInAccount(),
            FITNESS_OPTIONS
        )
    }

    /**
     * The preference is set before the event is emitted, so a subscriber that calls
     * isIntegrationEnabled while handling CONNECTED already sees the flag as true.
     */
    private fun onGoogleFitConnected(emitter: ObservableEmitter<GoogleFitConnectionEvent>) {
        preferences.isGoogleFitIntegrationEnabled = true
        Log.d(LOG_TAG, "Google Fit connected")
        emitter.onNext(GoogleFitConnectionEvent.CONNECTED)
        TellalioEventBus.GoogleFit.enabled(context)
    }

    /**
     * Shared by both disable paths, after a successful disableFit and when no account is signed
     * in: it clears the flag and notifies the event bus.
     */
    private fun onGoogleFitDisconnected() {
        Log.d(LOG_TAG, "Google Fit disconnected successfully")

        preferences.isGoogleFitIntegrationEnabled = false
        TellalioEventBus.GoogleFit.disabled(context)
    }

    private fun checkHasGoogleSignInPermissions(signInAccount: GoogleSignInAccount?): Boolean =
        GoogleSignIn.hasPermissions(signInAccount, FITNESS_OPTIONS)

    /**
     * The timestamp is in epoch milliseconds, and the value becomes one BPM point at that instant.
     * The write goes through store, which throws synchronously when no account is signed in.
     */
    override fun storePulse(timestamp: Long, pulse: Float) {
        val integrator = PulseIntegrator(context, timestamp)
        store(integrator, "pulse", pulse)
    }

    /**
     * Same path as storePulse, writing one weight point at the given millisecond timestamp.
     */
    override fun storeWeight(timestamp: Long, weight: Float) {
        val integrator = WeightIntegrator(context, timestamp)
        store(integrator, "weight", weight)
    }

    /**
     * Writes one calories point covering the ten seconds that end at the timestamp, as set up by
     * CaloriesIntegrator.
     */
    override fun storeCalories(timestamp: Long, calories: Float) {
        val integrator = CaloriesIntegrator(context, timestamp)
        store(integrator, "calories", calories)
    }

    /**
     * The duration is taken as seconds: the segment integrator spans timestamp minus duration*1000
     * up to the timestamp, so 600 gives a ten-minute segment. The stream name becomes "FB
     * walking".
     */
    override fun storeWalking(duration: Long, timestamp: Long, exercise: NamedExerciseWithSeries) {
        val integrator = WalkingSegmentIntegrator(context, timestamp)
        store(integrator, "walking", duration.toFloat())
    }

    /**
     * Stores walking to the workout session
     */
    private fun storeWalkingToSession(
        duration: Long,
        timestamp: Long,
        exercise: NamedExerciseWithSeries,
        session: Session
    ) {
        // Unlike storeWalking, the data goes into the given session, and the exercise name forms
        // the stream name.
        val integrator =
            WalkingSegmentIntegrator(context, timestamp)

        storeToSession(
            duration.toFloat(),
            exercise.name,
            integrator,
            session
        )
    }

    override fun storeCycling(duration: Long, timestamp: Long, exercise: NamedExerciseWithSeries) {
        // Same as storeWalking, but with a BIKING segment and the stream name "FB cycling".
        val integrator = CyclingSegmentIntegrator(context, timestamp)
        store(integrator, "cycling", duration.toFloat())
    }

    /**
     * Stores cycling to the workout session
     */
    private fun storeCyclingToSession(
        duration: Long,
        timestamp: Long,
        exercise: NamedExerciseWithSeries,
        session: Session
    ) {

        // Session variant of storeCycling, using the exercise name as the stream name.
        val integrator =
            CyclingSegmentIntegrator(context, timestamp)
        storeToSession(
            duration.toFloat(),
            exercise.name,
            integrator,
            session
        )
    }

    /**
     * The duration is in seconds. Every exercise shares one session named "Workout" that ends now
     * and starts duration seconds earlier. Each exercise is sent as its own insertSession request
     * carrying the same session.
     */
    override fun storeWorkout(duration: Long, exercises: List<NamedExerciseWithSeries>) {
        // Reject the wrong workout data.
        if (duration == 0.toLong()) {
            return
        }
        // Dismiss those exercises that cannot be represented as workout.
        val filteredExercises = exercises.filter(::canBeStoredAsWorkoutOrOther)
        // Yields the mapped Google Fit type, a "cycling" or "walking" fallback, or "" when nothing
        // applies.
        val exerciseTypes = filteredExercises.map(::mapIncludingNonWorkout)
        // Both lists come from filteredExercises in the same order, so zip pairs each type with
        // its own exercise and drops nothing.
        val indexedExercises = exerciseTypes.zip(filteredExercises)
        val timestamp = System.currentTimeMillis()
        // Prepare workout "day of the period" view
        val dailyDataTypeIntegrator: WorkoutActivityIntegrator =
            WorkoutActivityIntegrator(context, timestamp)

        // Prepare workout "workout period" view
        val workoutActivitySegmentIntegrator: WorkoutActivitySegmentIntegrator =
            WorkoutActivitySegmentIntegrator(context, timestamp)
        // Created once, so every request in the loop carries the same randomly generated session
        // identifier.
        val session = createWorkoutSession(duration, "Workout", timestamp)

        for (typeAndExercise in indexedExercises) {
            val namedExercise = typeAndExercise.second
            val exerciseNameResolver = ExerciseNameResolver(namedExercise.name)

            // Walking and cycling are stored as duration segments in the session and skip the
            // repetition-based workout integrators below.
            if (exerciseNameResolver.isWalking()) {
                storeWalkingToSession(duration, timestamp, namedExercise, session)
                continue
            } else if (exerciseNameResolver.isCycling()) {
                storeCyclingToSession(duration, timestamp, namedExercise, session)
                continue
            }

            // The daily integrator is reused across loop passes, so its type must be reset for
            // each exercise before its DataSet is built. An empty type leaves FIELD_EXERCISE
            // unset.
            dailyDataTypeIntegrator.workoutExerciseType = typeAndExercise.first
            storeWorkoutExerciseToSession(
                namedExercise, duration, dailyDataTypeIntegrator,
                workoutActivitySegmentIntegrator, session
            )
        }
    }

    /**
     * An exercise is kept when the mapper knows it or its name resolves to walking or cycling.
     * Everything else is silently dropped from the workout.
     */
    private fun canBeStoredAsWorkoutOrOther(exercise: NamedExerciseWithSeries) =
        canBeStoredAsWorkout(exercise) || isExerciseCycling(exercise) || isExerciseWalking(exercise)

    override fun isExerciseWalking(exercise: NamedExerciseWithSeries): Boolean =
        ExerciseNameResolver(exercise.name).isWalking()

    override fun isExerciseCycling(exercise: NamedExerciseWithSeries): Boolean =
        ExerciseNameResolver(exercise.name).isCycling()

    /**
     * The mapper signals "unknown" with an empty string. For example, an unmapped exercise named
     * as cycling becomes "cycling", and anything else stays "".
     */
    private fun mapIncludingNonWorkout(exercise: NamedExerciseWithSeries): String {
        val mappedExercise = googleFitExerciseMapper.map(exercise)
        val fallbackExercise = when {
            mappedExercise != "" -> mappedExercise
            isExerciseCycling(exercise) -> "cycling"
            isExerciseWalking(exercise) -> "walking"
            else -> ""
        }
        return fallbackExercise
    }

    /**
     * Single-exercise variant: it uses the raw mapper result without the walking/cycling fallback,
     * has no zero-duration guard, and creates its own session named after the exercise.
     */
    override fun storeWorkoutExercise(duration: Long, exercise: NamedExerciseWithSeries) {
        val exerciseType: String = googleFitExerciseMapper.map(exercise)
        val timestamp = System.currentTimeMillis()

        // Prepare workout "day of the period" view
        val dailyDataTypeIntegrator: WorkoutActivityIntegrator =
            WorkoutActivityIntegrator(context, timestamp)
        dailyDataTypeIntegrator.workoutExerciseType = exerciseType

        // Prepare workout "workout period" view
        val workoutActivitySegmentIntegrator: WorkoutActivitySegmentIntegrator =
            WorkoutActivitySegmentIntegrator(context, timestamp)

        storeToSession(
            duration, timestamp, dailyDataTypeIntegrator,
            workoutActivitySegmentIntegrator, exercise
        )
    }

    /**
     * Builds a new session per call, named after the exercise and ending at timestamp, then
     * delegates to storeWorkoutExerciseToSession.
     */
    private fun storeToSession(
        duration: Long, timestamp: Long,
        dailyDataTypeIntegrator: WorkoutActivityIntegrator,
        workoutActivitySegmentIntegrator: WorkoutActivitySegmentIntegrator,
        exercise: NamedExerciseWithSeries
    ) {

        storeWorkoutExerciseToSession(
            exercise,
            duration,
            dailyDataTypeIntegrator,
            workoutActivitySegmentIntegrator,
            createWorkoutSession(duration, exercise.name, timestamp)
        )
    }

    /**
     * The duration in seconds is converted to milliseconds for the start time. For example,
     * duration 90 with timestamp T spans T-90000 to T. The random UUID makes each call a distinct
     * session, and the activity is always weightlifting.
     */
    private fun createWorkoutSession(duration: Long, name: String, timestamp: Long): Session {
        return Session.Builder()
            .setName(name)
            .setIdentifier(UUID.randomUUID().toString())
            .setActivity("weightlifting")
            .setStartTime(timestamp - duration * 1000, TimeUnit.MILLISECONDS)
            .setEndTime(timestamp, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Stores [duration] and [exercise] to the [Session] that is passed as an argument.
     */
    private fun storeWorkoutExerciseToSession(
        exercise: NamedExerciseWithSeries,
        duration: Long,
        integrator: WorkoutActivityIntegrator,
        segmentIntegrator: WorkoutActivitySegmentIntegrator,
        session: Session
    ) {
        // Repetition-type exercises store the total reps counted over their logged series, and all
        // others store the duration in seconds. WorkoutActivityIntegrator later truncates the
        // value to an Int.
        val value = (if (isRepetitionType(exercise)) {
            LoggedSeries.CREATOR.countReps(exercise.loggedSeries)
        } else {
            duration
        }).toFloat()
        // The daily and segment integrators go into one request, so both DataSets belong to the
        // same session insert.
        val integrators = listOf<DataTypeIntegrator>(integrator, segmentIntegrator)
        storeToSession(value, exercise.name, integrators, session)
    }

    // Exercise types 0 and 1 are counted in repetitions.
    private fun isRepetitionType(exercise: NamedExerciseWithSeries) =
        exercise.type == 0 ||
            exercise.type == 1

    /**
     * Stores the value to the session
     */
    private fun storeToSession(
        value: Float,
        name: String,
        integrators: List<DataTypeIntegrator>,
        session: Session
    ) {
        // Adds one DataSet per integrator, each holding a single point created with the same value
        // and exercise name.
        val builder: SessionInsertRequest.Builder = SessionInsertRequest.Builder()
            .setSession(session)
        integrators.forEach { integrator ->
            builder.addDataSet(integrator.createDataSet(value, name))
        }
        val request: SessionInsertRequest = builder.build()

        // With no signed-in account the !! throws a NullPointerException synchronously to
        // whichever store method started this.
        val signInAccount = getSignInAccount()!!
        val response =
            Fitness.getSessionsClient(context, signInAccount)
                .insertSession(request)
        // Listeners are attached to the single insert Task once per integrator, so one outcome is
        // logged once for each data type name.
        integrators.forEach { integrator ->
            applyStoringListeners(response, integrator)
        }
    }

    private fun storeToSession(
        value: Float,
        name: String,
        integrator: DataTypeIntegrator,
        session: Session
    ) {
        // Single-integrator form, used for walking and cycling segments.
        val request: SessionInsertRequest =
            SessionInsertRequest.Builder().setSession(session)
                .addDataSet(integrator.createDataSet(value, name))
                .build()
        val signInAccount = getSignInAccount()!!
        val response =
            Fitness.getSessionsClient(context, signInAccount)
                .insertSession(request)
        applyStoringListeners(response, integrator)
    }

    /**
     * Delegates entirely to the mapper. Walking and cycling are checked separately through
     * isExerciseWalking and isExerciseCycling.
     */
    override fun canBeStoredAsWorkout(exercise: NamedExerciseWithSeries): Boolean =
        googleFitExerciseMapper.canBeMapped(exercise)

    private fun store(
        integrator: DataTypeIntegrator,
        name: String,
        value: Float
    ) {
        // Throws before any request is built when no Google account is signed in.
        val signInAccount =
            getSignInAccount() ?: throw RuntimeException("Not signed in!")
        val client = Fitness.getHistoryClient(context, signInAccount)
        // Non-session writes go through the History client as one standalone DataSet.
        val response: Task<Void> = client.insertData(integrator.createDataSet(value, name))
        applyStoringListeners(response, integrator)
    }

    /**
     * Returns the last Google account signed in on this device, or null. It is read again on every
     * call rather than cached.
     */
    override fun getSignInAccount(): GoogleSignInAccount? =
        GoogleSignIn.getLastSignedInAccount(context)

    private fun applyStoringListeners(
        response: Task<Void>,
        integrator: DataTypeIntegrator
    ) {
        // The data type's name labels the log lines. Callers are not told of success or failure.
        val name = integrator.dataType.name
        response.addOnSuccessListener {
            Log.d(LOG_TAG, "Success inserting $name")
        }
        response.addOnFailureListener { e ->
            Log.d(
                LOG_TAG,
                "Failed to insert " +
                    "${e.localizedMessage} of type $name"
            )
        }
        response.addOnCompleteListener {
            Log.d(LOG_TAG, "Completed inserting $name")
        }
    }


    /**
     * Pairs one DataType with the Field that carries its value. Subclasses add the value,
     * timestamps and activity by overriding createDataPointBuilder, and createDataSet wraps the
     * result in a one-point DataSet.
     */
    internal abstract class DataTypeIntegrator(
        protected val context: Context,
        internal val dataType: DataType,
        protected val field: Field,
        additionalDataTypes: List<DataType> = emptyList()
    ) {
        private val dataTypes: List<DataType> = listOf(dataType, *additionalDataTypes.toTypedArray())

        /**
         * Creates a [DataSet] with the provided [value].
         */
        fun createDataSet(
            value: Float,
            name: String
        ): DataSet {
            // The source is a raw stream from this app and local device, named "FB " plus the
            // name, so pulse gives "FB pulse".
            val dataSource = buildDataSource(name).build()
            val builder = DataSet.builder(dataSource)
            builder.add(
                createDataPointBuilder(
                    dataSource,
                    value
                ).build()
            )
            return builder.build()
        }

        /**
         * Creates a [DataPoint.Builder] that can be used for forcing behaviors.
         * See [WorkoutActivitySegmentIntegrator] for example.
         */
        @CallSuper
        protected open fun createDataPointBuilder(
            dataSource: DataSource,
            value: Number
        ): DataPoint.Builder {
            // The base form returns an empty builder for the source. @CallSuper requires overrides
            // to start from it, as every subclass here does before applying its own fields.
            return DataPoint.builder(dataSource)
        }

        @CallSuper
        protected open fun buildDataSource(name: String): DataSource.Builder {
            // Each call builds a new DataSource, so one integrator can serve several names, such
            // as different exercise names within a workout.
            return DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(dataType)
                .setDevice(Device.getLocalDevice(context))
                .setType(DataSource.TYPE_RAW)
                .setStreamName("FB $name")
        }
    }

    private class PulseIntegrator(
        context: Context,
        val timestamp: Long
    ) :
        DataTypeIntegrator(
            context,
            DataType.TYPE_HEART_RATE_BPM,
            Field.FIELD_BPM
        ) {
        /**
         * Instantaneous point: the BPM as a float at the constructor's millisecond timestamp.
         */
        override fun createDataPointBuilder(dataSource: DataSource, value: Number): DataPoint.Builder =
            super.createDataPointBuilder(dataSource, value).apply {
                setField(field, value.toFloat())
                setTimestamp(timestamp, TimeUnit.MILLISECONDS)
            }


    }

    private class WeightIntegrator(context: Context, val timestamp: Long) : DataTypeIntegrator(
        context,
        DataType.TYPE_WEIGHT,
        Field.FIELD_WEIGHT
    ) {
        /**
         * Instantaneous weight point at the constructor's millisecond timestamp.
         */
        override fun createDataPointBuilder(dataSource: DataSource, value: Number): DataPoint.Builder =
            super.createDataPointBuilder(dataSource, value).apply {
                setField(field, value.toFloat())
                setTimestamp(timestamp, TimeUnit.MILLISECONDS)
            }
    }

    private class CaloriesIntegrator(context: Context, val timestamp: Long) : DataTypeIntegrator(
        context,
        DataType.TYPE_CALORIES_EXPENDED,
        Field.FIELD_CALORIES
    ) {
        override fun createDataPointBuilder(dataSource: DataSource, value: Number): DataPoint.Builder =
            super.createDataPointBuilder(dataSource, value).apply {
                setField(field, value.toFloat())
                setTimestamp(timestamp, TimeUnit.MILLISECONDS)
                // A fixed 10000 ms window: for timestamp T the point covers T-10000 to T.
                val duration: Long = 1000 * 10
                setTimeInterval(timestamp - duration, timestamp, TimeUnit.MILLISECONDS)
            }
    }

    // Activity stuff

    /**
     * Stores Workout day activity in Google Fit's session.
     */
    private class WorkoutActivityIntegrator(context: Context, val timestamp: Long) :
        DataTypeIntegrator(context, DataType.TYPE_WORKOUT_EXERCISE, Field.FIELD_REPETITIONS) {

        /**
         * Mutable so one instance can be reused across the exercises of storeWorkout. "" means
         * FIELD_EXERCISE is left unset.
         */
        var workoutExerciseType = ""

        override fun createDataPointBuilder(dataSource: DataSource, value: Number): DataPoint.Builder =
            super.createDataPointBuilder(dataSource, value).apply {
                // Truncated to Int for the repetitions field, so 12.0 becomes 12. For
                // non-repetition exercises this value is the duration in seconds.
                setField(field, value.toInt())
                setTimestamp(timestamp, TimeUnit.MILLISECONDS)
                workoutExerciseType.let {
                    if (it != "") {
                        setField(Field.FIELD_EXERCISE, it)
                    }
                }
            }
    }

    /**
     * Stores Workout actual activity in Google Fit's session timeline.
     */

    private class WorkoutActivitySegmentIntegrator(context: Context, val timestamp: Long) :
        DataTypeIntegrator(context, DataType.TYPE_ACTIVITY_SEGMENT, Field.FIELD_REPETITIONS) {
        /**
         * Marks a weightlifting activity at the constructor's timestamp and writes no duration or
         * repetition value.
         */
        override fun createDataPointBuilder(dataSource: DataSource, value: Number): DataPoint.Builder =
            super.createDataPointBuilder(dataSource, value).apply {
                setTimestamp(timestamp, TimeUnit.MILLISECONDS)
                setActivityField(Field.FIELD_ACTIVITY, FitnessActivities.WEIGHTLIFTING)

            }
    }

    private class WalkingSegmentIntegrator(context: Context, val timestamp: Long) :
        DataTypeIntegrator(context, DataType.TYPE_ACTIVITY_SEGMENT, Field.FIELD_DURATION) {
        override fun createDataPointBuilder(dataSource: DataSource, value: Number): DataPoint.Builder =
            super.createDataPointBuilder(dataSource, value).apply {
                setTimestamp(timestamp, TimeUnit.MILLISECONDS)
                setActivityField(Field.FIELD_ACTIVITY, FitnessActivities.WALKING)
                // The value is read as seconds. For example, 300 with timestamp T gives an
                // interval from T-300000 to T.
                setTimeInterval(timestamp - value.toLong() * 1000, timestamp, TimeUnit.MILLISECONDS)
            }
    }

    private class CyclingSegmentIntegrator(context: Context, val timestamp: Long) :
        DataTypeIntegrator(context, DataType.TYPE_ACTIVITY_SEGMENT, Field.FIELD_DURATION) {
        override fun createDataPointBuilder(dataSource: DataSource, value: Number): DataPoint.Builder =
            super.createDataPointBuilder(dataSource, value).apply {
                setTimestamp(timestamp, TimeUnit.MILLISECONDS)
                setActivityField(Field.FIELD_ACTIVITY, FitnessActivities.BIKING)
                // Same interval rule as walking, labelled as BIKING.
                setTimeInterval(timestamp - value.toLong() * 1000, timestamp, TimeUnit.MILLISECONDS)
            }
    }

    // Utility stuff
    companion object {

        @JvmStatic
        val LOG_TAG = "GoogleFitServiceImpl"
        private val PERMISSIONS = Permissions.Preset.FIT_DATA
        /**
         * Built by appending each type to an empty list. Every entry gets both read and write
         * access in FITNESS_OPTIONS.
         */
        val INTEGRATED_TYPES: List<DataType> =
            listOf<DataType>() +
                DataType.TYPE_HEART_RATE_BPM +
                DataType.TYPE_CALORIES_EXPENDED +
                DataType.AGGREGATE_HEART_RATE_SUMMARY +
                DataType.TYPE_WEIGHT +
                DataType.TYPE_WORKOUT_EXERCISE +
                DataType.TYPE_CYCLING_WHEEL_RPM +
                DataType.AGGREGATE_ACTIVITY_SUMMARY +
                DataType.TYPE_STEP_COUNT_CUMULATIVE

        /**
         * Must stay below INTEGRATED_TYPES, because companion properties initialize in declaration
         * order and createFitnessOptions would otherwise find the list still null.
         */
        val FITNESS_OPTIONS: FitnessOptions = createFitnessOptions()
        /**
         * Request code for the Google consent screen. The host matches its activity result against
         * this value.
         */
        val GOOGLE_FIT_CHOOSE_ACCOUNT_ACTION = 1

        private fun createFitnessOptions(): FitnessOptions {
            // Reassigned on each pass because every addDataType call returns the builder to
            // continue from.
            var builder = FitnessOptions.builder()
            INTEGRATED_TYPES.forEach {
                builder = builder
                    .addDataType(it, FitnessOptions.ACCESS_WRITE)
                    .addDataType(it, FitnessOptions.ACCESS_READ)
            }
            return builder.build()
        }
    }
}
