package com.tellalio.android.argus.events

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Background work that sends the analytics events cached after failed sends. It is scheduled to
 * run once a network connection is available.
 */
class BackgroundCachedEventsSendWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        TellalioEventTracker().sendCachedEvents()
        return Result.success()
    }
}
