/*
 * Sends analytics events to the events API one at a time and keeps those that fail in a JSON cache
 * file so they can be sent again later. When a single send fails, the event is appended to the
 * cache, a unique WorkManager job that needs a network connection is scheduled, and a throttled
 * signal is raised. That signal later posts the whole cache as one batch. The cache file is the
 * only shared state, and every read or write goes through the create-if-missing check first.
 */
package com.tellalio.android.argus.events

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tellalio.android.argus.api.ApiProvider
import com.tellalio.android.argus.api.model.AnalyticsEvent
import com.tellalio.android.argus.api.model.EventsPostRequest
import com.tellalio.android.argus.files.FileDirectory
import com.tellalio.android.argus.files.FileDirectoryImpl
import com.tellalio.android.argus.serialization.GsonJsonServiceImpl
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ioCompletable
import com.tellalio.android.argus.utils.ioObservable
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.logOnError
import com.google.gson.JsonObject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class TellalioEventTracker : EventTracker {

    private val fileDirectory: FileDirectory = FileDirectoryImpl()
    private val jsonService: GsonJsonServiceImpl = GsonJsonServiceImpl()
    /**
     * Used both as the cache file name and as the log tag for every message here.
     */
    private val CACHE_FILE_NAME = "TellalioEventTrackerCache"
    /**
     * The items carry no data; each onNext is only a request to try resending the cache.
     */
    private val throttledEventsSender: PublishSubject<Any> = PublishSubject.create()

    companion object {
        // With REPLACE, each newly cached event replaces any pending job under this name, so only
        // one such job stays queued.
        private const val CACHED_EVENTS_SEND_WORK_NAME = "CACHED_EVENTS_SEND_WORK_NAME"
    }

    /**
     * The subscription starts at construction. throttleLast passes on only the latest signal of
     * each window, so five failures within one window lead to one batch send.
     */
    init {
        // Retries of cached events are sent at most once per two minutes
        throttledEventsSender
            .throttleLast(2, TimeUnit.MINUTES)
            .ioObservable()
            .subscribe(
                {
                    sendCachedEvents()
                },
                {
                    it.logOnError()
                    Log.d(CACHE_FILE_NAME, "Error when throttling $it")
                }
            )
    }

    /**
     * Posts only when the cache holds events, so an empty or missing cache makes no request.
     */
    fun sendCachedEvents() {
        val currentlyCachedEvents = readCachedEvents()

        if (currentlyCachedEvents.isNotEmpty()) {
            Log.d(CACHE_FILE_NAME, "Sending cached events... $currentlyCachedEvents")
            sendCachedEvents(currentlyCachedEvents)
        }
    }

    /**
     * The event list is serialized into a JSON string inside the request body. If the request
     * fails, the file is left as it was, so the events are kept for the next try.
     */
    private fun sendCachedEvents(eventsToSend: List<AnalyticsEvent>) {
        val eventsPostRequest = EventsPostRequest(jsonService.toJson(eventsToSend))
        val completable = ApiProvider.EVENTS_API
            .postEvents(eventsPostRequest)
            .ioCompletable()

        completable
            .subscribe(
                {
                    Log.d(CACHE_FILE_NAME, "Cached events sent. $eventsToSend")
                    // The file is read again instead of reusing eventsToSend. Events cached while
                    // the request was in flight are kept, and only entries equal to the sent ones
                    // are removed. For example, sending [a,b] while c was being cached leaves [c].
                    val currentEvents = readCachedEvents().toMutableList()
                    currentEvents.removeAll(eventsToSend)
                    writeCachedEvents(currentEvents)
                    Log.d(CACHE_FILE_NAME, "Remaining cached events... $currentEvents")
                },
                {
                    Log.d(CACHE_FILE_NAME, "Error when sendCachedEvents $it")
                    it.logOnError()
                }
            )
    }

    override fun track(event: String) {
        track(event, null)
    }

    /**
     * details is null when the event comes through the single-argument overload.
     */
    override fun track(event: String, details: JsonObject?) {
        val analyticsEvent = AnalyticsEvent(event).apply { this.details = details }
        sendSingleEvent(analyticsEvent)
    }

    /**
     * A successful send leaves the cache untouched. A failure caches the event, schedules
     * background work and signals a throttled retry, in that order.
     */
    private fun sendSingleEvent(event: AnalyticsEvent) {
        val completable = ApiProvider.EVENTS_API
            .postSingleEvent(event)
            .ioSingle()

        Log.d(CACHE_FILE_NAME, "Trying to track event... $event")

        completable.subscribe(
            {
                Log.d(CACHE_FILE_NAME, "Event sent $event")
            },
            {
                it.logOnError()
                cacheEvent(event)
                tryToSendThrottledEvents()
            }
        )
    }

    private fun tryToSendThrottledEvents() {
        throttledEventsSender.onNext(Any())
    }

    private fun cacheEvent(event: AnalyticsEvent) {
        Log.d(CACHE_FILE_NAME, "Caching event... $event")
        // This rewrites the whole list. If the cache holds [a,b] and c fails, [a,b,c] is written.
        // The same event failing twice is stored twice.
        val currentlyCachedEvents = readCachedEvents().toMutableList()
        currentlyCachedEvents.add(event)
        writeCachedEvents(currentlyCachedEvents)
        scheduleJobForBackgroundCachedEventsSend()
        Log.d(CACHE_FILE_NAME, "Cached event. Currently Cached Events $currentlyCachedEvents")
    }

    private fun scheduleJobForBackgroundCachedEventsSend() {
        // The job runs only while some network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val work = OneTimeWorkRequest.Builder(BackgroundCachedEventsSendWorker::class.java)
            .setConstraints(constraints)
            .build()

        val workManager = WorkManager.getInstance()

        workManager
            .beginUniqueWork(
                CACHED_EVENTS_SEND_WORK_NAME,
                ExistingWorkPolicy.REPLACE, work
            )
            .enqueue()
    }

    /**
     * Returns true when the file already exists. Otherwise it returns whether creating it with an
     * empty list succeeded, and callers treat false as having no cache.
     */
    private fun createCacheFileIfNotExists(): Boolean {
        if (!fileDirectory.fileExists(CACHE_FILE_NAME)) {
            val result = fileDirectory.createJsonFile(CACHE_FILE_NAME, ArrayList<AnalyticsEvent>())
            return result.created
        }

        return true
    }

    private fun writeCachedEvents(currentlyCachedEvents: List<AnalyticsEvent>) {
        // If the file cannot be created, the write is skipped without any error.
        createCacheFileIfNotExists().takeIf { it }?.let {
            fileDirectory.writeJsonToFile(CACHE_FILE_NAME, currentlyCachedEvents)
        }
    }

    private fun readCachedEvents(): List<AnalyticsEvent> {
        return if (createCacheFileIfNotExists()) {
            if (fileDirectory.isFileEmpty(CACHE_FILE_NAME)) {
                emptyList()
            } else {
                debugCacheFileContents()
                // If the parsed content is not a List, the safe cast gives an empty list instead
                // of throwing.
                fileDirectory.readJsonFile(CACHE_FILE_NAME, List::class.java) as? List<AnalyticsEvent> ?: emptyList()
            }
        } else {
            emptyList()
        }
    }

    private fun debugCacheFileContents() {
        Log.d(CACHE_FILE_NAME, "Cache file contents: ${fileDirectory.readFile(CACHE_FILE_NAME)}")
    }

    /**
     * The detail text is wrapped in ErrorBody and turned into a JsonObject. It then goes through
     * the normal track path, so a failed send is cached like any other event.
     */
    fun trackHeartRateMeasurementCameraErrorEvent(details: String) {
        val errorBody = ErrorBody(details)
        val eventName = "heartrate_measurement_camera_error"
        val errorBodyJson = jsonService.toJsonObject(errorBody)
        track(eventName, errorBodyJson)
    }
}
