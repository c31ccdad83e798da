/*
 * Wraps CheckInsSyncService queries in RxJava streams that emit check-ins read from a
 * CheckInsCursor. Most queries go through extractCheckins, which turns each non-null cursor row
 * into a CheckIn, closes the cursor and completes. The calories lookup instead uses
 * extractCheckin, which keeps only the last row and falls back to a newly created check-in. The
 * asynchronous queries emit from the service's result listener, while the synchronous ones run on
 * whichever thread subscribes. countHeartRateCheckins is the only method that binds the service
 * itself; every other method needs a connected service passed in.
 */
package com.tellalio.android.argus.check_ins.sync.helpers

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.CheckInsCursor
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.utils.AppContextProvider

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single

import java.util.Date

object CheckinServiceHelper {

    /**
     * Return {@link Single} which emits heartrate checkins count.
     *
     * @return Single checkins count
     */
    @JvmStatic
    fun countHeartRateCheckins(): Single<Int> {

        // The service is bound only when the Single is subscribed. It is unbound after the
        // count has been emitted or reading has failed.
        return Single.create { emitter ->
            val connectionHelper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
            // The ready listener receives the service, and getCheckinCount reads every heartrate
            // row without a day filter; toList collects them so the count is the list size.
            connectionHelper.setOnServiceReadyListener { checkInsSyncService, _ ->
                getCheckinCount(checkInsSyncService!!, "heartrate", null)
                        .toList()
                        .subscribe({ checkins: List<ICheckIn> ->
                            emitter.onSuccess(checkins.size)
                            connectionHelper.unbindService()
                        }, { error: Throwable ->
                            connectionHelper.unbindService()
                            emitter.onError(error)
                        })
            }
            // The listener is registered before binding so it is in place when the connection
            // becomes ready.
            connectionHelper.bindService()
        }
    }

    /**
     * Returns Observable which emits the Calories Checkin (CheckIn object) of given day.
     * If there are no Calories Checkins for the day, a new one is created and emitted.
     *
     * @param service   instance of CheckInsSyncService
     * @param timestamp timestamp of day to emit checkin
     * @return calories checkin
     */
    @JvmStatic
    fun getCaloriesCheckin(
            service: CheckInsSyncService,
            timestamp: Long
    ): Observable<CheckIn> {

        // The query is for consumedcalories rows of the single day that CaloriesManager derives
        // from the timestamp, and nothing runs until subscription.
        return Observable.create { subscriber ->
            service.queryCheckInsByTypeAsynchronously("consumedcalories",
                    null,
                    CaloriesManager.countTimeStampInDays(timestamp, null),
                    CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> { checkInsCursor ->
                        getCaloriesCheckinResult(timestamp, subscriber, checkInsCursor)
                    })
        }
    }

    private fun getCaloriesCheckinResult(timestamp: Long,
                                         subscriber: ObservableEmitter<CheckIn>,
                                         checkInsCursor: CheckInsCursor?) {

        // If the day has several rows, the last non-null one wins; an empty or null cursor yields
        // null.
        var checkIn: CheckIn? = extractCheckin(checkInsCursor, null)

        if (checkIn == null) {
            checkIn = CaloriesManager.createCheckinForFood(Date(timestamp))
        }

        // At most one CheckIn is emitted, and if creation also yields null the stream just
        // completes.
        checkIn?.let { nnCheckIn ->
            subscriber.onNext(nnCheckIn)
        }
        subscriber.onComplete()
    }

    /**
     * Return CheckIn by id, if a CheckIn by id exists.
     */
    @JvmStatic
    fun getCheckinById(service: CheckInsSyncService, id: String): Observable<ICheckIn> {
        return getCheckinByProperty(service, "remoteid", id)
    }

    /**
     * Return all CheckIn by group remote id
     */
    @JvmStatic
    fun getCheckinByGroupId(service: CheckInsSyncService, groupRemoteId: String): Observable<ICheckIn> {
        return getCheckinByProperty(service, "groupRemoteId", groupRemoteId)
    }

    /**
     * Both id lookups share this path: the service matches rows on the named property, and the
     * rows arrive through extractCheckins.
     */
    private fun getCheckinByProperty(service: CheckInsSyncService, property: String, id: String):
            Observable<ICheckIn> {
        return Observable.create { subscriber ->
            service
                    .queryCheckInsByPropertyAsynchronously(property,
                            id) { checkInCursor -> extractCheckins(checkInCursor, subscriber) }
        }
    }

    /**
     * This method owns the cursor and closes it on every path, so callers must not read it
     * afterwards.
     */
    private fun extractCheckins(resultObject: CheckInsCursor?, subscriber: ObservableEmitter<ICheckIn>) {
        // A missing cursor emits nothing and completes
        if (resultObject == null) {
            subscriber.onComplete()
            return
        }
        try {
            if (resultObject.count > 0) {
                for (i in 0 until resultObject.count) {
                    val checkInBean = resultObject.getObjectAtPosition(i)

                    checkInBean?.let { bean ->
                        subscriber.onNext(CheckIn(bean.primaryValues, bean.secondaryValues))
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The finally block still calls onComplete, which RxJava ignores once onError has
            // terminated the emitter.
            subscriber.onError(ex)
        } finally {
            if (!resultObject.isClosed) {
                resultObject.close()
            }
            subscriber.onComplete()
        }
    }

    private fun extractCheckin(resultObject: CheckInsCursor?, checkin: CheckIn?): CheckIn? {
        var checkin1 = checkin
        try {
            // Elvis binds tighter than the comparison, so a null cursor counts as zero rows.
            if (resultObject?.count ?: 0 > 0) {
                for (i in 0 until resultObject!!.count) {
                    // Each non-null row overwrites the result, so with rows A, null, C the method
                    // returns C; an exception keeps whatever was built before it.
                    val checkInBean = resultObject?.getObjectAtPosition(i)
                    checkInBean?.let { bean ->
                        checkin1 = CheckIn(bean.primaryValues, bean.secondaryValues)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            if (resultObject?.isClosed?.not() == true) {
                resultObject?.close()
            }
        }

        return checkin1
    }

    @JvmStatic
    fun getTodayCheckinsByTypeAndSubtype(
            service: CheckInsSyncService,
            type: String?,
            subtype: String?
    ): Observable<ICheckIn> {
        // The query runs synchronously on the subscribing thread and is limited to the day of the
        // current time.
        return Observable.create { subscriber ->

            val checkInsCursor = service
                    .queryCheckInsByType(type,
                            subtype,
                            CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null))

            extractCheckins(checkInsCursor, subscriber)
        }
    }

    @JvmStatic
    fun getCheckinsByTypeAndTimeRange(service: CheckInsSyncService, type: String?, to: Long?, from: Long?)
            : Observable<ICheckIn> {
        // The service receives to and from in that order, with no subtype.
        return Observable.create { subscriber ->
            service
                    .queryCheckInsByTypeAsynchronously(type, null, to, from) {
                        extractCheckins(it, subscriber)
                    }

        }
    }

    @JvmStatic
    fun getCheckinCount(service: CheckInsSyncService, type: String?, subtype: String?):
            Observable<ICheckIn> {
        // Emits the matching check-ins rather than a number, so callers count them, as
        // countHeartRateCheckins does with toList.
        return Observable.create { subscriber ->
            val result = service.queryCheckInsByType(type, subtype)

            if (result != null && result.count > 0) {
                extractCheckins(result, subscriber)
            } else {
                // An empty cursor is closed here because extractCheckins, which would otherwise
                // close it, is skipped.
                result?.close()
                subscriber.onComplete()
            }
        }
    }
}
