/*
 * Streams live cumulative step counts from the Google Fit sensors API to a step-counter listener.
 * authorize turns the service's connection event into a Completable that fails for anything but
 * CONNECTED. start looks up a cumulative step data source, builds a sensor request from it and
 * registers a data point listener on the signed-in account's SensorsClient. Each delivered point
 * overwrites the shared companion totalSteps and notifies the listener, and forceTrigger re-sends
 * that value. stop removes the registered listener and disposes the lookup subscription, so it
 * expects start to have run first.
 */
package com.tellalio.android.argus.googlefit

import android.app.Activity
import android.content.Context
import android.util.Log

import com.tellalio.android.argus.StepCounterInterface
import com.tellalio.android.argus.googlefit.GoogleFitConnectionEvent.*
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.logOnError
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.SensorsClient
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataSourcesRequest
import com.google.android.gms.fitness.request.OnDataPointListener
import com.google.android.gms.fitness.request.SensorRequest

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class SensorsGoogleFitStepCounter @JvmOverloads constructor(
        private val context: Context = AppContextProvider.getContext(),
        private val service: GoogleFitService = GoogleFitServiceImpl()
) : StepCounterInterface {

    /**
     * Kept so stop can remove the exact instance that start registered; it stays null until a data
     * source has been found.
     */
    private var onDataPointListener: OnDataPointListener? = null
    private var listener: StepCounterInterface.OnStepCounterInterfaceChangedListener? = null

    /**
     * Creates the Step Counter starting from a previously known step count.
     */
    constructor(context: Context = AppContextProvider.getContext(), currentStepCount: Long) : this(context) {
        // totalSteps lives in the companion object, so this seeds the value shared by every
        // instance, not only this one.
        totalSteps = currentStepCount
    }

    fun authorize(activity: Activity): Completable {
        return service
                .enableIntegration(activity)
                .flatMapCompletable { connectionEvent ->
                    when (connectionEvent) {
                        CONNECTED -> {
                            Completable.complete()
                        }

                        // Every event other than CONNECTED becomes an error, so subscribers
                        // receive a RuntimeException whose message names the event.
                        AUTHORIZATION_FAILURE, DISCONNECTED, INTERNET_FAILURE, MISSING_ANDROID_PERMISSION, PLAY_SERVICES_FAILURE -> {
                            onAuthorizationError(connectionEvent)
                        }
                    }
                }
    }

    private fun onAuthorizationError(connectionEvent: GoogleFitConnectionEvent): CompletableSource = Completable.error(RuntimeException("Google Fit error: $connectionEvent"))


    /**
     * Try to start the GoogleFit service is this StepCounter has been authorized already.
     */
    override fun start(listener: StepCounterInterface.OnStepCounterInterfaceChangedListener?) {
        this.listener = listener
        Log.d(LOG_TAG, "Counter started")
        // Stored so stop can dispose it; calling start again replaces the stored disposable, so
        // stop disposes only the latest one.
        counterDisposable =
                findStepsDataSource().flatMap {
                    Log.i(LOG_TAG, "found steps data source!")
                    Maybe.just(createSensorRequest(it))
                }
                        .subscribe({ sensorRequest ->
                            onDataPointListener = createOnDataPointListener(listener)

                            sensorRequest?.let {
                                // Throws IllegalStateException inside the success callback if the
                                // account was signed out after the data source lookup.
                                requireSignedInSensorsClient()
                                        .add(sensorRequest, onDataPointListener!!)
                                        .addOnCompleteListener {
                                        }
                            }

                        }, logOnError)


    }

    /**
     * Emits the cumulative step count data source, or completes empty if none is found or the integration is disabled.
     */
    private fun findStepsDataSource(): Maybe<DataSource> = Maybe.create { emitter ->

        val isIntegrationEnabled = service.isIntegrationEnabled()
        Log.i(LOG_TAG, "findStepsDataSource.. integrationEnabled=$isIntegrationEnabled")
        // When the integration is disabled the Maybe completes empty, so start's subscriber
        // receives nothing and no listener gets registered.
        if (isIntegrationEnabled) {

            val dataSourceRequest = DataSourcesRequest.Builder()
                    .setDataTypes(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                    .build()

            // If no account is signed in this throws inside Maybe.create, which RxJava turns into
            // an onError delivered to logOnError.
            requireSignedInSensorsClient()
                    .findDataSources(dataSourceRequest)
                    .addOnSuccessListener { dataSources ->
                        val stepDataSource: DataSource? = findStepsDataSourceOrNull(dataSources)
                        stepDataSource?.let {
                            emitter.onSuccess(it)
                        } ?: kotlin.run {
                            emitter.onComplete()
                        }
                    }
                    .addOnFailureListener {
                        // The check avoids signalling a subscriber that was already disposed, for
                        // example by stop while the lookup was pending.
                        if (!emitter.isDisposed) emitter.onError(it)
                    }
        } else {
            emitter.onComplete()
        }
    }

    /**
     * Returns a Data Source if it finds a ST_STEP_COUNT_CUMULATIVE in it or null if it could not be found.
     */
    fun findStepsDataSourceOrNull(dataSources: List<DataSource>): DataSource? {
        for (dataSource in dataSources) {
            Log.v(LOG_TAG, "Data source found: $dataSource")
            Log.v(LOG_TAG, "Data Source type: ${dataSource.dataType.name}")

            // Only the first matching source is returned and later ones are ignored; an empty list
            // yields null.
            if (dataSource.dataType == DataType.TYPE_STEP_COUNT_CUMULATIVE) {
                return dataSource
            }
        }
        return null
    }

    /**
     * Returns a listener to handle events provided by the GoogleFit service.
     */
    private fun createOnDataPointListener(listener: StepCounterInterface.OnStepCounterInterfaceChangedListener?) =
            OnDataPointListener { dataPoint ->
                Log.v(LOG_TAG, "OnDataPointListener $dataPoint")

                // The block runs once for each field of the point, so totalSteps ends with the
                // last field's value and the listener is called once per field. With a null
                // listener the point is ignored and totalSteps is not updated.
                for (field in dataPoint.dataType.fields) {
                    listener?.let {
                        val newStepsTotal = dataPoint.getValue(field)
                        Log.v(LOG_TAG, "Detected DataPoint field: ${field.name}")
                        Log.v(LOG_TAG, "Detected DataPoint value: $newStepsTotal")

                        totalSteps = newStepsTotal.asInt().toLong()
                        val timestamp = System.currentTimeMillis()
                        Log.v(LOG_TAG, "Calling step counter interface changed:. total steps: $totalSteps")
                        listener.onStepCounterInterfaceChanged(this, timestamp, totalSteps)
                    }
                }
            }

    /**
     * Returns a SensorRequest with a data source and a sampling frequency.
     */
    private fun createSensorRequest(dataSource: DataSource): SensorRequest {
        // Samples are requested every 2 seconds, but deliveries may be batched for up to 8
        // seconds.
        val sensorRequest = SensorRequest.Builder()
                .setDataSource(dataSource)
                .setDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .setSamplingRate(2, TimeUnit.SECONDS)
                .setMaxDeliveryLatency(8, TimeUnit.SECONDS)
                .build()
        return sensorRequest
    }

    override fun start() {
        start(null)
    }

    override fun stop() {
        // Removal is skipped when the integration is disabled or nothing was registered, for
        // example when stop runs before the lookup finished.
        if (service.isIntegrationEnabled() && onDataPointListener != null) {
            Log.v(LOG_TAG, "removed onDataPointListener")
            requireSignedInSensorsClient().remove(onDataPointListener!!)
        }

        // Disposing cancels a lookup that is still in flight, so a late result cannot register a
        // listener after stop.
        counterDisposable?.dispose()
    }

    override fun forceTrigger() {
        Log.v(LOG_TAG, "forceTrigger")

        // Re-sends the last known total with a fresh timestamp; nothing happens until start has
        // set a non-null listener.
        listener?.let {
            it.onStepCounterInterfaceChanged(this, System.currentTimeMillis(), totalSteps)
        }
    }

    override fun getName(): String? {
        return "GFit"
    }

    /**
     * Returns a Sensors Client.
     * @throws IllegalStateException if no user is signed in.
     */
    private fun requireSignedInSensorsClient(): SensorsClient =
            Fitness.getSensorsClient(context, requireSignedInAccount())

    /**
     * Shorthand to get the sign in account or throw an exception.
     */
    private fun requireSignedInAccount() =
            signInAccount ?: throw IllegalStateException("Account not signed in!")

    /**
     * Read from the service on each access, so a sign-out between calls is seen by
     * requireSignedInAccount.
     */
    private val signInAccount: GoogleSignInAccount?
        get() = service.getSignInAccount()

    companion object {
        private val LOG_TAG: String = "SensorsGoogleFitStepCounter";
        @JvmStatic
        var totalSteps: Long = 0
            // Only this class writes the total; other code reads it through the JvmStatic getter.
            private set

        const val GOOGLE_FIT_CHOOSE_ACCOUNT_ACTION = 1;

        @JvmStatic
        fun isSupported(context: Context): Boolean {
            // Returns true for any context; the argument is not consulted.
            return true;
        }

    }

    /**
     * Null until start runs; stop's safe call lets it run before start.
     */
    private var counterDisposable: Disposable? = null
}
