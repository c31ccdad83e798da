/*
 * Reads today's step total from a Google Fit step counter and sends it two ways: as a steps ping
 * through the API and as a check-in sync run against a bound check-ins sync service. The public
 * entry point checks the subscription first. When not subscribed it subscribes, binds the service
 * and syncs. Otherwise it binds and syncs directly. Each path makes its own connection helper and
 * unbinds it when the inner sync completes or errors, and a zero step count sends nothing at all.
 */
package com.tellalio.android.argus.tracking.steps

import android.app.Activity
import android.content.Context
import android.util.Pair

import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.StepsPingRequest
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.ICheckInsSyncService
import com.tellalio.android.argus.googlefit.GoogleFitStepCounter
import com.tellalio.android.argus.googlefit.GoogleFitStepCounterImpl
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field

import io.reactivex.Completable
import io.reactivex.Single

import java.util.GregorianCalendar
import java.util.Locale

class GoogleFitStepsSyncer(
    private val context: Context = AppContextProvider.getContext(),
    private val googleFitStepCounter: GoogleFitStepCounter =
        GoogleFitStepCounterImpl()
) : StepsSyncer {

    /**
     * Emits true once the sync chain completes and false only when a needed subscription fails.
     * Errors from the subscription check, the connection or the step read reach the caller as
     * errors.
     */
    override fun subscribeIfNeededAndSync(activity: Activity, listener: AsyncStepsUpdater.ActionListener?): Single<Boolean> {
        Log.d(LOG_TAG, "subscribeIfNeededAndSync")
        return isSubscribed()
            .flatMap {
                isSubscribed ->
                run {
                    if (isSubscribed) {
                        Log.d(LOG_TAG, "subscribeIfNeededAndSync is subscribed so sync")
                        sync(listener).toSingleDefault(true)
                    } else {
                        Log.d(LOG_TAG, "subscribeIfNeededAndSync is not subscribed so subscribeAndSync")
                        subscribeAndSync(activity, listener)
                    }
                }
            }
    }

    /**
     * The first flatMap yields either the connection pair or plain false. The second stage tells
     * them apart by type, so a failed subscription never binds the service. A successful one
     * unbinds the helper whether the sync completes or errors.
     */
    private fun subscribeAndSync(activity: Activity, listener: AsyncStepsUpdater.ActionListener? = null): Single<Boolean> {
        val helper = CheckinsSyncServiceConnectionHelper(context)
        return googleFitStepCounter.subscribe(activity).flatMap { subscriptionSuccessful ->
            if (subscriptionSuccessful)
                helper.connect()
            else Single.just(false)
        }.flatMap {
            // A Boolean here means the subscription failed and no connection was made
            when {
                it is Boolean -> Single.just(false)
                else ->
                    @Suppress("UNCHECKED_CAST")
                    sync((it as Pair<CheckInsSyncService, ICheckInsSyncService>).second, listener)
                        .doOnComplete {
                            Log.d(LOG_TAG, "sync success")
                            helper.unbindService()
                        }.doOnError { helper.unbindService() }.toSingleDefault(true)
            }
        }
    }

    /**
     * Opens its own service connection and unbinds it once the sync completes or fails.
     */
    private fun sync(listener: AsyncStepsUpdater.ActionListener?): Completable {
        val helper = CheckinsSyncServiceConnectionHelper(context)
        return helper.connect().flatMapCompletable {
            // The second element of the connection pair is the service interface that the check-in
            // syncer needs.
            sync(it.second, listener)
                .doOnComplete {
                    Log.d(LOG_TAG, "sync success")
                    helper.unbindService()
                }
                .doOnError { helper.unbindService() }
        }
    }

    /**
     * Completes as soon as syncSteps returns, without waiting for the API callback, so completion
     * does not mean the ping succeeded.
     */
    private fun sync(
        syncService: ICheckInsSyncService?,
        actionListener: AsyncStepsUpdater.ActionListener? = null
    ): Completable {
        return googleFitStepCounter.readDailyStepTotal()
            .flatMapCompletable {
                val steps = getSteps(it)
                Log.d(LOG_TAG, "Got steps $steps")
                // A zero count, including the 0 returned for an empty data set, skips both the
                // ping and the check-in sync.
                if (validateSteps(steps)) {
                    syncSteps(steps, StepsCheckInSyncer.Default(context, syncService), actionListener)
                }
                Completable.complete()
            }
    }

    private fun isSubscribed(): Single<Boolean> = googleFitStepCounter.isSubscribed()

    override fun unsubscribe(): Completable = googleFitStepCounter.unsubscribe()

    private fun syncSteps(
        it: Int,
        stepsSyncer: StepsCheckInSyncer,
        actionListener: AsyncStepsUpdater.ActionListener?
    ) {
        val timestamp = DateUtils.getTodaysMidnightTimestamp()
        val timestampOfNextDay = DateUtils.getTommorowsMidnightTimestamp()
        val session = SessionController.getDefaultSession()

        val startDate = GregorianCalendar.getInstance(Locale.getDefault())
        val timestampInDays = DateUtils.countTimestampInDaysFromTimestampInMilliseconds(
            startDate.timeInMillis,
            startDate.timeZone
        )

        // Moved only after timestampInDays is taken, so the day count reflects the current time
        // while the offset below is read at tomorrow's midnight.
        startDate.timeInMillis = timestampOfNextDay

        // Converting to Double before dividing keeps fractional offsets. For example, a +5:30 zone
        // gives 19,800,000 ms, which becomes 5.5 when the divisor is one hour in milliseconds.
        val hoursOffset: Double = startDate.timeZone.getOffset(timestampOfNextDay)
            .toLong().toDouble() / DateUtils.HOUR_IN_MILISECONDS

        val currentTime = System.currentTimeMillis()
        // Fire-and-forget: both callbacks are empty, so a failed ping is ignored and does not stop
        // the check-in sync below.
        API.getInstance().asyncCallRequest(
            StepsPingRequest(
                session, it,
                timestampInDays,
                currentTime, hoursOffset
            ),
            object : API.OnAPIAsyncResponse<Boolean> {
                override fun onAPIRequestSuccess(request: APIRequest<Boolean>?, response: Boolean?) {
                }

                override fun onAPIRequestFailure(request: APIRequest<Boolean>?, exception: APIException?) {
                }
            }
        )

        // Passes the current time as the end timestamp, live as true, and a single span keyed by
        // tomorrow's midnight that covers today's midnight to tomorrow's midnight with the full
        // count.
        stepsSyncer.sync(
            timestampInDays, timestamp, currentTime, it,
            sortedMapOf(timestampOfNextDay to
                    StepSpanData(it, timestamp, timestampOfNextDay)), true, actionListener
        )
    }

    /**
     * Only the first data point's step field is read; any later points are ignored.
     */
    private fun getSteps(it: DataSet): Int = if (it.dataPoints.isNotEmpty())
        it.dataPoints[0].getValue(Field.FIELD_STEPS).asInt()
    else 0

    private fun validateSteps(it: Int): Boolean = it != 0

    companion object {
        val LOG_TAG = GoogleFitStepsSyncer::class.java.name
    }
}
