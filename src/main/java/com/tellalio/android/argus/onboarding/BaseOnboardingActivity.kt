/*
 * Shared base for onboarding screens. In onCreate each instance registers a local broadcast
 * receiver that finishes it, and it unregisters that receiver in onDestroy. As a result,
 * closeAllOnboardingScreens called from any screen finishes every onboarding screen still alive in
 * the process. The base also disables the subclass's Next button whenever it starts another
 * activity and re-enables it on resume, so a second tap cannot launch the next screen twice.
 */
package com.tellalio.android.argus.onboarding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

abstract class BaseOnboardingActivity : AppCompatActivity() {

    companion object {
        const val LAST_ACTIVITY = "lastActivity"

        private const val ACTION_CLOSE_ONBOARDING_SCREENS = "close_all_onboarding_screens"
    }

    /**
     * Called from startActivity and onResume, so the subclass's views must exist before either
     * runs.
     */
    abstract fun getNextButton(): View

    private lateinit var receiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The action is compared case-insensitively.
                if (ACTION_CLOSE_ONBOARDING_SCREENS.equals(intent.action, true)) {
                    finish()
                }
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            IntentFilter(ACTION_CLOSE_ONBOARDING_SCREENS),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    fun closeAllOnboardingScreens() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_CLOSE_ONBOARDING_SCREENS))
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        getNextButton().isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        getNextButton().isEnabled = true
    }
}
