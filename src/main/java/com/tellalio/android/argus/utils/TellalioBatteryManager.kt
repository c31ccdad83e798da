package com.tellalio.android.argus.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Writes battery state changes (low, okay, charger connected or removed) to the app log, which
 * helps to explain step counting and tracking gaps in support logs.
 */
class TellalioBatteryManager : BroadcastReceiver() {

    fun register(context: Context) {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_LOW)
            addAction(Intent.ACTION_BATTERY_OKAY)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        context.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.i(LOG_TAG, "Battery event: ${intent.action}")
    }

    companion object {
        private const val LOG_TAG = "TellalioBatteryManager"
    }
}
