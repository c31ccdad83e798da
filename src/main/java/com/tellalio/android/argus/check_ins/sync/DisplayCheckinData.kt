/*
 * Collects stored check-ins of type activity with subtype workout, or of type workout_log, and
 * hands them to a listener. It binds to the check-in sync service through a connection helper and
 * runs an asynchronous query once the service is ready. Each cursor row is converted into a
 * CheckIn, and the helper unbinds when the query answers.
 */
package com.tellalio.android.argus.check_ins.sync

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.check_ins.CheckInsCursor
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseHistoryFragment
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log

object DisplayCheckinData {
    private val TAG = "DisplayCheckinData"


    fun getAllCheckins(returnListener: ExerciseHistoryFragment.GetCheckinListener) {
        // The list is filled inside the query callback and passed to the listener, so each call
        // gets its own list.
        val checkins = ArrayList<com.tellalio.android.argus.api.model.CheckIn>();

        val helper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
        helper.setOnServiceReadyListener { checkInsSyncService, s ->
            checkInsSyncService.queryCheckInsByTypesAsynchronously(mutableListOf<Map<String, String>>(
                    hashMapOf(
                            "type" to "activity",
                            "subtype" to "workout"),
                    hashMapOf(
                            "type" to "workout_log")),
                    null,
                    null,
                    object : CheckInsSyncService.QueryCursorListener {
                        override fun onQueryResult(cursor: CheckInsCursor?) {
                            if (cursor != null) {
                                try {
                                    var count = cursor.count
                                    // With a count of 0 the range 0..-1 is empty, so no rows are
                                    // read.
                                    for (i in 0..(count - 1)) {
                                        var objectAtPosition = cursor.getObjectAtPosition(i)
                                        var checkIn: CheckIn? = null

                                        // Null rows are skipped rather than added.
                                        if (objectAtPosition != null) {
                                            checkIn = CheckIn(objectAtPosition.getPrimaryValues(), objectAtPosition.getSecondaryValues())
                                            checkins.add(checkIn)
                                        }
                                    }
                                } catch (th: Exception) {
                                    // An exception stops the loop, but the finally still closes
                                    // the cursor and hands over the rows read so far.
                                    Log.e(TAG, th)
                                } finally {
                                    if (!cursor.isClosed) {
                                        cursor.close()
                                    }
                                    returnListener.getResult(checkins)
                                }
                            }
                            // Unbinding happens whether or not a cursor came back; with a null
                            // cursor the listener is never called.
                            helper.unbindService();
                        }

                    }
            )
        }
        // The query starts only after binding completes and the ready listener fires.
        helper.bindService()
    }


}
