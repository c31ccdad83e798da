package com.tellalio.android.argus.tracking.steps

import android.app.Activity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * A source of step counts outside the app (e.g. Google Fit) whose counts are sent to the server.
 */
interface StepsSyncer {

    /**
     * Subscribes to the source if needed (the activity may show a permission prompt), then
     * sends today's steps; emits whether the source is subscribed.
     */
    fun subscribeIfNeededAndSync(activity: Activity, listener: AsyncStepsUpdater.ActionListener? = null): Single<Boolean>

    /** Stops counting through the source. */
    fun unsubscribe(): Completable
}
