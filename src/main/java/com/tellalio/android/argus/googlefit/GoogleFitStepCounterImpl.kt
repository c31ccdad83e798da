/*
 * Wraps the Google Fit recording and history clients in RxJava types to manage a cumulative
 * step-count subscription and read today's step total. Each public call first asks the injected
 * GoogleFitService whether the integration is enabled. isSubscribed is the gate that unsubscribe
 * and readDailyStepTotal chain on, so they do nothing unless the step subscription exists. Clients
 * are built per call from the signed-in account, and a missing account throws inside the Rx create
 * block, which RxJava delivers as an error.
 */
package com.tellalio.android.argus.googlefit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * JvmOverloads with default arguments gives Java callers a no-argument constructor that uses the
 * app context and a new GoogleFitServiceImpl.
 */
class GoogleFitStepCounterImpl @JvmOverloads constructor(
    private val context: Context = AppContextProvider.getContext(),
    private val googleFitService: GoogleFitService = GoogleFitServiceImpl()
) : GoogleFitStepCounter {

    /**
     * Emits true once subscribed and false when the integration is disabled; for a resolvable
     * failure it launches the resolution flow and emits neither a value nor an error.
     */
    override fun subscribe(activity: Activity) =
        Single.create<Boolean> { emitter ->
            if (isIntegrationEnabled()) {
                Log.i(TAG, "integration is enabled!")
                requireSignedInRecordingClient()
                    .subscribe(STEPS_DATA_TYPE)
                    .addOnSuccessListener {
                        Log.i(TAG, "Successfully subscribed!")
                        emitter.onSuccess(true)
                    }
                    .addOnFailureListener {
                        Log.w(TAG, "There was a problem subscribing.")
                        if (it is ResolvableApiException) {
                            try {
                                Log.w(TAG, "startResolutionForResult")
                                // 6 is the request code the activity receives back with the
                                // resolution result.
                                it.startResolutionForResult(activity, 6)
                            } catch (t: Throwable) {
                                emitter.onError(RuntimeException(t))
                            }
                        } else {
                            emitter.onError(RuntimeException(it))
                        }
                    }
            } else {
                emitter.onSuccess(false)
            }
        }

    /**
     * Completes at once when isSubscribed yields false, which includes a disabled integration or a
     * failed subscription listing.
     */
    override fun unsubscribe() = isSubscribed().flatMapCompletable { alreadySubscribed ->
        Log.i(TAG, "trying to unsubscribe... alreadySubscribed=$alreadySubscribed")
        if (alreadySubscribed) {
            Completable.create { emitter ->
                val type = STEPS_DATA_TYPE
                // A null sign-in account throws here, and Completable.create turns that into
                // onError.
                requireSignedInRecordingClient()
                    .unsubscribe(type)
                    .addOnSuccessListener {
                        Log.i(TAG, "Successfully unsubscribed for data type: $type")
                        emitter.onComplete()
                    }
                    .addOnFailureListener {
                        Log.i(TAG, "Failed to unsubscribe for data type: $type")
                        emitter.onError(it)
                    }
            }
        } else {
            Completable.complete()
        }
    }

    /**
     * Reads TYPE_STEP_COUNT_DELTA even though the subscription is on TYPE_STEP_COUNT_CUMULATIVE;
     * yields empty when not subscribed.
     */
    override fun readDailyStepTotal(): Maybe<DataSet> = isSubscribed().flatMapMaybe { alreadySubscribed ->
        Log.i(TAG, "Reading daily step total... alreadySubscribed=$alreadySubscribed")
        if (alreadySubscribed) {
            Maybe.create { emitter ->
                requireSignedInHistoryClient()
                    .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
                    .addOnSuccessListener { dataSet ->
                        emitter.onSuccess(dataSet)
                        // onSuccess already ends the Maybe, so this call has no further effect.
                        emitter.onComplete()
                    }
                    .addOnFailureListener { emitter.onError(it) }
            }
        } else {
            Maybe.empty()
        }
    }

    override fun isSubscribed(): Single<Boolean> {
        return Single.create { emitter ->
            val integrationEnabled = isIntegrationEnabled()
            Log.i(TAG, "Checking is subscribed... $integrationEnabled")
            if (integrationEnabled) {
                requireSignedInRecordingClient()
                    .listSubscriptions()
                    .addOnSuccessListener {
                        // True if at least one listed subscription has the step data type;
                        // duplicates or other types don't change the result.
                        it.any { subscription -> subscription.dataType == STEPS_DATA_TYPE }.apply { emitter.onSuccess(this) }
                    }
                    .addOnFailureListener {
                        // A listing failure is reported as not subscribed rather than as an error.
                        Log.d(it.message)
                        emitter.onSuccess(false)
                    }

            } else {
                emitter.onSuccess(false)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requireSignedInRecordingClient() = Fitness.getRecordingClient(context, requireSignedInAccount())

    @SuppressLint("MissingPermission")
    private fun requireSignedInHistoryClient() = Fitness.getHistoryClient(context, requireSignedInAccount())

    /**
     * Callers run inside Rx create blocks, so this exception reaches subscribers as an error.
     */
    private fun requireSignedInAccount() = getSignInAccount() ?: throw IllegalStateException("Account not signed in!")

    private fun getSignInAccount() = googleFitService.getSignInAccount()

    private fun isIntegrationEnabled() = googleFitService.isIntegrationEnabled()

    companion object {
        const val TAG = "GoogleFitStepCounterImpl"
        // Shared by subscribe, unsubscribe and isSubscribed so that all three match the same
        // subscription.
        val STEPS_DATA_TYPE = DataType.TYPE_STEP_COUNT_CUMULATIVE
    }
}
