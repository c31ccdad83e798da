/*
 * Fetches pages of check-ins from the API on a background executor, merges them into the local
 * check-in database and reports the outcome to a listener on a chosen looper. Each public method
 * builds a CheckInsRequest and hands one runnable to the executor. The runnable downloads a page
 * and splits it into deleted and live check-ins. It then writes or deletes them, advances the
 * persisted SyncTimeScope and dispatches a notification for the rows that changed. The same
 * runnable object is then posted to the looper's handler, and on that second run it calls the
 * listener with the failure or the result. The three runnable subclasses differ only in which
 * bounds of the scope they move.
 */
package com.tellalio.android.argus.check_ins.sync

import android.os.Handler
import android.os.Looper
import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CheckIns
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.request.CheckInsRequest
import com.tellalio.android.argus.check_ins.CheckInsDatabase
import com.tellalio.android.argus.check_ins.CheckInsDatabaseProvider
import com.tellalio.android.argus.utils.Log
import java.util.LinkedList
import java.util.concurrent.ExecutorService

/**
 * All loads share one executor, and the loader instance itself is the lock that guards the
 * database lookup and the scope read-and-update across runnables that may run at the same time.
 */
class CheckInsSyncLoader(
        private val executorService: ExecutorService,
        private val syncTimeScopeService: SyncTimeScopeService,
        private val checkInsNotificationsService: CheckInsNotificationsService,
        private val checkInsDatabaseProvider: CheckInsDatabaseProvider
) {
    private val LOG_TAG = "CheckInsSyncLoader"

    /**
     * Runs the initial load of check-ins.
     * @param limit The amount of checkins to load.
     */
    fun performInitialLoad(limit: Int, session: Session, onLoadResultsListener: OnLoadResultsListener?, looper: Looper) {
        // The session is non-null by type here, so there is no onSessionNull path;
        // InitialLoadCheckInsRunnable then rebuilds every scope bound from the first page.
        val request = CheckInsRequestFactory.createInitialLoad(session, limit)
        val runnable = InitialLoadCheckInsRunnable(request, onLoadResultsListener, looper)
        // Returns at once; the download, the merge and the listener call all happen later on other
        // threads.
        executorService.execute(runnable)
    }

    /**
     * Similar to [loadNewest], but without a limit and with *modifiedAfter* set to 0, so all check-ins
     * (including deleted ones) are loaded.
     */
    fun load(session: Session?, looper: Looper, onLoadResultsListener: OnLoadResultsListener?) {
        // With no session nothing is queued, and the listener gets a failure synchronously on the
        // calling thread.
        if (session == null) {
            onSessionNull(onLoadResultsListener)
            return
        }

        // With no limit and modifiedAfter 0 the request asks for everything, and deleted entries
        // are included so the merge can remove their local copies; a null from build() makes !!
        // throw to the caller before anything is queued.
        val request = CheckInsRequest.Builder()
                .setSession(session)
                .setType(BuildConfig.CHECK_INS_ONLY_SYNC_TYPE)
                .setSubtype(BuildConfig.CHECK_INS_ONLY_SYNC_SUBTYPE)
                .setIncludeDeleted(true)
                .setModifiedAfter(0)
                .build()!!
        // The newer-runnable advances only modifiedAfter, leaving the timestamp bounds and
        // canLoadOlder as they were.
        val runnable = LoadNewerCheckInsRunnable(request, onLoadResultsListener, looper)
        executorService.execute(runnable)
    }

    /**
     * Loads up to [limit] check-ins (including deleted ones) modified after [modifiedAfter].
     */
    fun loadNewest(session: Session?, limit: Int, modifiedAfter: Long, looper: Looper, onLoadResultsListener: OnLoadResultsListener?) {
        if (session == null) {
            onSessionNull(onLoadResultsListener)
            return
        }

        // This is the same request as in load(), but bounded by limit and by the given
        // modifiedAfter.
        val request = CheckInsRequest.Builder()
                .setSession(session)
                .setType(BuildConfig.CHECK_INS_ONLY_SYNC_TYPE)
                .setSubtype(BuildConfig.CHECK_INS_ONLY_SYNC_SUBTYPE)
                .setIncludeDeleted(true)
                .setLimit(limit)
                .setModifiedAfter(modifiedAfter)
                .build()!!
        val runnable = LoadNewerCheckInsRunnable(request, onLoadResultsListener, looper)
        executorService.execute(runnable)
    }


    /**
     * Loads up to [limit] check-ins of the given [types] with a timestamp before [timestampBefore].
     */
    fun loadOlder(session: Session?, types: String, limit: Int, timestampBefore: Long, looper: Looper, onLoadResultsListener: OnLoadResultsListener?) {
        if (session == null) {
            onSessionNull(onLoadResultsListener)
            return
        }

        // Paging backwards filters by timestamp rather than modification time, takes the caller's
        // types, and does not set includeDeleted.
        val request = CheckInsRequest.Builder()
                .setSession(session)
                .setType(types)
                .setSubtype(BuildConfig.CHECK_INS_ONLY_SYNC_SUBTYPE)
                .setLimit(limit)
                .setTimestampBefore(timestampBefore)
                .build()!!
        // The older-runnable widens the timestamp bounds to cover the page and takes canLoadOlder
        // from the response's hasMore.
        val runnable = LoadOlderCheckInsRunnable(request, onLoadResultsListener, looper)
        executorService.execute(runnable)
    }

    /**
     * The exception is built only to be reported and is never thrown; the listener receives a null
     * request because none was built.
     */
    private fun onSessionNull(onLoadResultsListener: OnLoadResultsListener?) {
        val e = APIException("Could not download check ins - no active session!")
        Log.w(LOG_TAG, "Could not download check ins - no active session!", e)
        if (null != onLoadResultsListener) {
            onLoadResultsListener.onLoadResultsFailure(null, e)
        }
    }


    /**
     * Runs an *initial load* of small packet of CheckIns.
     */
    private inner class InitialLoadCheckInsRunnable : LoadCheckInsRunnable {

        constructor(request: CheckInsRequest, onLoadResultsListener: OnLoadResultsListener?, looper: Looper) : super(request, onLoadResultsListener, looper)

        /**
         * This method widens both timestamp bounds and modifiedAfter to cover the page and sets
         * canLoadOlder from hasMore. For example, with the defaults from SyncTimeScopeService.get
         * (before Long.MAX_VALUE, after Long.MIN_VALUE) and page timestamps 30 and 50, it gives
         * before 30 and after 50.
         */
        override fun updateSyncTimeScope(oldSyncTimeScope: SyncTimeScope, checkIns: CheckIns) {
            // run() assigns mSuccess through a non-null cast before calling this, so !! holds
            // here.
            val success = mSuccess!!
            var canLoadMore = success.hasMore()
            var timestampBefore = oldSyncTimeScope.timestampBefore
            var timestampAfter = oldSyncTimeScope.timestampAfter
            var modifiedAfter = oldSyncTimeScope.modifiedAfter
            for (checkIn in checkIns.checkIns) {
                val modified = checkIn.modified
                val timeStamp = checkIn.timeStamp
                if (timeStamp < timestampBefore) {
                    timestampBefore = timeStamp
                }
                if (timeStamp > timestampAfter) {
                    timestampAfter = timeStamp
                }
                // Check-ins without a modified time leave modifiedAfter unchanged.
                if (modified != null && modified > modifiedAfter) {
                    modifiedAfter = modified
                }
            }
            val newSyncTimeScope = SyncTimeScope(timestampBefore, timestampAfter, modifiedAfter, canLoadMore)
            syncTimeScopeService.set(newSyncTimeScope)
        }
    }

    /**
     * Loads checkins newer than "X". Compares the modified time-stamp.
     */
    private inner class LoadNewerCheckInsRunnable : LoadCheckInsRunnable {
        constructor(request: CheckInsRequest, onLoadResultsListener: OnLoadResultsListener?, looper: Looper) : super(request, onLoadResultsListener, looper)

        /**
         * Only modifiedAfter moves, to the largest modified value seen. For example, an old value
         * of 100 with page values 90, 120 and null gives 120.
         */
        override fun updateSyncTimeScope(oldSyncTimeScope: SyncTimeScope, checkIns: CheckIns) {
            var modifiedAfter = oldSyncTimeScope.modifiedAfter
            for (checkIn in checkIns.checkIns) {
                val modified = checkIn.modified
                if (modified != null && modified > modifiedAfter) {
                    modifiedAfter = modified
                }
            }
            // The timestamp bounds and canLoadOlder are carried over unchanged, so a newer-load
            // never alters which older pages remain.
            val newSyncTimeScope = SyncTimeScope(oldSyncTimeScope.timestampBefore, oldSyncTimeScope.timestampAfter, modifiedAfter, oldSyncTimeScope.canLoadOlder)
            syncTimeScopeService.set(newSyncTimeScope)
        }
    }

    private inner class LoadOlderCheckInsRunnable : LoadCheckInsRunnable {
        constructor(request: CheckInsRequest, onLoadResultsListener: OnLoadResultsListener?, looper: Looper) : super(request, onLoadResultsListener, looper)

        /**
         * canLoadOlder becomes this page's hasMore, so a final page of older check-ins turns it
         * false; modifiedAfter is kept.
         */
        override fun updateSyncTimeScope(oldSyncTimeScope: SyncTimeScope, checkIns: CheckIns) {
            var canLoadMore: Boolean? = null

            // run() assigns mSuccess before calling this, so the canLoadMore!! below receives a
            // value.
            if (null != mSuccess) {
                canLoadMore = mSuccess!!.hasMore()
            }

            var timestampBefore = oldSyncTimeScope.timestampBefore
            var timestampAfter = oldSyncTimeScope.timestampAfter
            for (checkIn in checkIns.checkIns) {
                val timeStamp = checkIn.timeStamp
                if (timeStamp < timestampBefore) {
                    timestampBefore = timeStamp
                }
                if (timeStamp > timestampAfter) {
                    timestampAfter = timeStamp
                }
            }
            val newSyncTimeScope = SyncTimeScope(timestampBefore, timestampAfter, oldSyncTimeScope.modifiedAfter, canLoadMore!!)
            syncTimeScopeService.set(newSyncTimeScope)
        }
    }

    /**
     * One instance serves two runs: first on the executor to download and merge, then on the
     * caller's looper to deliver. mDeliveryMode switches between the two, and mFailure and
     * mSuccess carry the results across threads.
     */
    private abstract inner class LoadCheckInsRunnable : Runnable {
        internal val mRequest: CheckInsRequest
        internal val mOnLoadResultsListener: OnLoadResultsListener?
        internal var mLooper: Looper
        internal var mDeliveryMode: Boolean = false
        /**
         * This is set when any throwable escapes the download or merge, and it takes precedence
         * over mSuccess at delivery.
         */
        internal var mFailure: APIException? = null
        /**
         * This holds the downloaded page. It can be set even when mFailure is also set, for
         * example when the merge throws after the download succeeded.
         */
        internal var mSuccess: CheckIns? = null

        /**
         * A null looper falls back to the main looper, so delivery defaults to the UI thread.
         */
        constructor(request: CheckInsRequest, onLoadResultsListener: OnLoadResultsListener?, looper: Looper?) {
            mRequest = request
            mOnLoadResultsListener = onLoadResultsListener
            if (null != looper) {
                mLooper = looper
            } else {
                mLooper = Looper.getMainLooper()
            }
        }

        override fun run() {
            // On the second run, a failure is reported first, then a success; if neither is set,
            // the listener gets a failure that wraps UnknownError.
            if (mDeliveryMode) {
                mOnLoadResultsListener?.let {
                    if (null != mFailure) {
                        it.onLoadResultsFailure(mRequest, mFailure!!)
                    } else if (null != mSuccess) {
                        it.onLoadResultsSuccess(mRequest, mSuccess!!)
                    } else {
                        it.onLoadResultsFailure(mRequest, APIException(java.lang.UnknownError()))
                    }
                }
            } else {
                try {
                    //
                    // Download data & merge it with database
                    //
                    mSuccess = API.getInstance().callRequest(mRequest) as CheckIns

                    var checkInsDatabase: CheckInsDatabase? = null
                    var checkInsToInsert: List<ICheckIn>? = null
                    // The database is requested while holding the loader lock, so only one
                    // runnable at a time waits in the blocking request. The page is kept for
                    // merging only if a database came back and the page is non-empty. Otherwise
                    // checkInsToInsert stays null, and the scope and notifications below are
                    // skipped.
                    synchronized(this@CheckInsSyncLoader) {
                        checkInsDatabase = checkInsDatabaseProvider.requestDatabaseBlocking()
                        if (null != checkInsDatabase && null != mSuccess!!.checkIns && !mSuccess!!.checkIns.isEmpty()) {
                            checkInsToInsert = mSuccess!!.checkIns
                        } else {
                            checkInsToInsert = null
                        }
                    }

                    //
                    // Notify listeners that there is new data
                    //
                    if (null != checkInsToInsert) {
                        // Sort check-ins
                        val deletedCheckIns = LinkedList<ICheckIn>()
                        val insertedCheckIns = LinkedList<ICheckIn>()
                        // Deleted entries are split out because they are removed from the database
                        // rather than stored.
                        for (checkIn in checkInsToInsert!!) {
                            if (checkIn.isDeleted) {
                                deletedCheckIns.add(checkIn)
                            } else {
                                insertedCheckIns.add(checkIn)
                            }
                        }

                        // Merge inserted check-ins with local database
                        val allChangedCheckIns = LinkedList<ICheckIn>()
                        if (!insertedCheckIns.isEmpty()) {
                            // put returns the saved rows. A null or short result is logged, but
                            // the merge goes on with whatever was saved.
                            var savedCheckIns = checkInsDatabase?.put(insertedCheckIns)
                            if (savedCheckIns == null || savedCheckIns.size != insertedCheckIns.size) {
                                Log.w(LOG_TAG, "Could not put data into database!\n" +
                                        "Downloaded data:\n" +
                                        "${insertedCheckIns}\n" +
                                        "\n" +
                                        "Saved data:\n" +
                                        "${savedCheckIns}")
                            }
                            if (null != savedCheckIns) allChangedCheckIns.addAll(savedCheckIns)
                        }

                        if (!deletedCheckIns.isEmpty()) {
                            // checkInsToInsert is only non-null when a database was returned, so
                            // !! holds. The ids that delete returns, not the downloaded entries,
                            // go into the change list.
                            val deletedIds = checkInsDatabase!!.delete(deletedCheckIns)
                            if (deletedIds.size != deletedCheckIns.size) {
                                Log.w(LOG_TAG, "Could not delete data from database!\n" +
                                        "Downloaded data:\n" +
                                        "${deletedCheckIns}\n" +
                                        "\n" +
                                        "Saved data:\n" +
                                        "${deletedIds}")
                            }
                            allChangedCheckIns.addAll(deletedIds)
                        }

                        // The scope advances only once the page is merged, so a page whose put or
                        // delete threw is downloaded again by the next load. Locking on the loader
                        // makes the read and update of the scope atomic across concurrent loads.
                        // Otherwise two loads could start from the same old scope and one update
                        // would be lost.
                        synchronized(this@CheckInsSyncLoader) {
                            val syncTimeScope = syncTimeScopeService.get()
                            if (null != syncTimeScope) {
                                // The lock is held through updateSyncTimeScope, which writes the
                                // new scope itself.
                                updateSyncTimeScope(syncTimeScope, mSuccess!!)
                            }
                        }

                        // Saved and deleted rows go out together as one INSERT notification, and
                        // only if the database reported at least one change.
                        if (!allChangedCheckIns.isEmpty()) {
                            val handlersToDispatch = checkInsNotificationsService.newLocalDispatchList()
                            checkInsNotificationsService.dispatchNotification(handlersToDispatch, allChangedCheckIns, SyncAction.INSERT)
                        }
                    }
                } catch (e: APIException) {
                    mFailure = e
                    Log.w(LOG_TAG, "API error while downloading data!", e)
                } catch (e: Throwable) {
                    // Any other throwable, including a failed cast of the response, is wrapped so
                    // that delivery sees a single APIException type.
                    mFailure = APIException(e)
                    Log.w(LOG_TAG, "Unknown error while downloading data!", e)
                }

                // Post back to the caller
                mDeliveryMode = true
                // Without a listener the runnable is not reposted, and delivery is skipped. With a
                // listener, a new Handler on mLooper reruns this same object in delivery mode.
                if (mOnLoadResultsListener != null) {
                    Handler(mLooper).post(this)
                }
            }
        }

        /**
         * This is called under the loader lock with the stored scope and the downloaded page.
         * Implementations compute the new scope and persist it through syncTimeScopeService.
         */
        protected abstract fun updateSyncTimeScope(oldSyncTimeScope: SyncTimeScope, checkIns: CheckIns)
    }

}
