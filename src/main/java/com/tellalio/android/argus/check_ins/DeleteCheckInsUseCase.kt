/*
 * Deletes check-ins through the sync service and reports completion when a local "checkin"
 * broadcast arrives.
 */
package com.tellalio.android.argus.check_ins

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.utils.AppContextProvider

class DeleteCheckInsUseCase(
        private val context: Context = AppContextProvider.getContext()
) {
    private val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)

    fun delete(checkIns: List<ICheckIn>?, onDeleted:() -> Unit) {
        // Null or empty input returns at once, so onDeleted is never called and no receiver is
        // registered.
        if (checkIns.isNullOrEmpty()) {
            return
        }

        val checkInsToDelete: Array<ICheckIn> = checkIns.map {
            // Only primary and secondary values are copied, and the version raised here is the new
            // CheckIn's own value as set by its constructor, not the source's.
            CheckIn(it.primaryValues, it.secondaryValues).apply {
                version = version + 1
            }
        }.toTypedArray()

        val onCheckinsDeletedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // One-shot listener: stop listening once the deletion has been reported
                localBroadcastManager.unregisterReceiver(this)
                onDeleted()
            }
        }
        // The receiver is registered before the request so a broadcast sent quickly is not missed,
        // and any "checkin" broadcast, whatever its cause, triggers onDeleted.
        localBroadcastManager.registerReceiver(onCheckinsDeletedReceiver, IntentFilter("checkin"))

        CheckinSyncServiceAPI.deleteCheckins(context, checkInsToDelete)
    }
}
