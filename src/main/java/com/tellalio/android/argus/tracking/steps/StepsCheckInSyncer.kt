/*
 * Defines how a day's step figures are handed to check-in syncing, with a default implementation
 * that packs the arguments into AsyncStepsUpdater.Params and runs an AsyncStepsUpdater. Runs from
 * every Default instance share one single-thread executor, so updates run one at a time in
 * submission order.
 */
package com.tellalio.android.argus.tracking.steps

import android.content.Context

import com.tellalio.android.argus.check_ins.sync.ICheckInsSyncService

import java.util.SortedMap
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService

interface StepsCheckInSyncer {

    fun sync(
        timestampInDays: Long,
        startTimestamp: Long,
        endTimestamp: Long,
        todayStepsCount: Int,
        stepSpansData: SortedMap<Long, StepSpanData>?,
        live: Boolean,
        postExecuteListener: AsyncStepsUpdater.ActionListener? = null
    )

    class Default(context: Context,
                  private val syncService: ICheckInsSyncService?
    ) : StepsCheckInSyncer {

        // Holds the application context rather than the one passed in, so an Activity is not
        // retained.
        private val applicationContext = context.applicationContext

        override fun sync(
            timestampInDays: Long,
            startTimestamp: Long,
            endTimestamp: Long,
            todayStepsCount: Int,
            stepSpansData: SortedMap<Long, StepSpanData>?,
            live: Boolean,
            postExecuteListener: AsyncStepsUpdater.ActionListener?
        ) {

            // Returns silently when the day count is zero or there is no service, so the listener
            // is never notified in those cases.
            if (timestampInDays == 0L || this.syncService == null) return

            val params = AsyncStepsUpdater.Params().apply {
                this.listener = postExecuteListener
                this.context = applicationContext
                this.syncService = this@Default.syncService
                this.timeStampInDays = timestampInDays
                this.startTime = startTimestamp
                this.endTime = endTimestamp
                this.todayStepsCount = todayStepsCount
                this.stepsData = stepSpansData
                this.live = live
            }

            AsyncStepsUpdater(params).executeOnExecutor(SEQUENCED_EXECUTOR)
        }

        companion object {
            /**
             * Lives in the companion, so it is shared by all instances and is never shut down.
             */
            private val SEQUENCED_EXECUTOR: ExecutorService =
                Executors.newSingleThreadExecutor { it -> Thread(it, "StepCounter sequenced executor") }
        }
    }
}
