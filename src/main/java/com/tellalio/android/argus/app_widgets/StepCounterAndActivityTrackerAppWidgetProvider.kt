/*
 * Android app-widget provider that keeps an update service running while instances of this widget
 * are placed. Update, restore, and the custom force-refresh or user-present broadcasts start the
 * service, and disabling, which happens when the last instance is removed, stops it. Each start
 * and stop uses an explicit Intent naming StepCounterAndActivityTrackerAppWidgetUpdateService.
 */
package com.tellalio.android.argus.app_widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.tellalio.android.argus.utils.Log

class StepCounterAndActivityTrackerAppWidgetProvider : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass dispatches the standard widget broadcasts to onUpdate, onEnabled,
        // onDisabled and onRestored, so those paths start or stop the service by themselves.
        super.onReceive(context, intent)

        val action = intent.action
        // The widget count guard makes a force-refresh or unlock broadcast a no-op when no widget
        // is placed: with a count of 0 the service is not started.
        if ((INTENT_ACTION_FORCE_REFRESH == action || INTENT_ACTION_USER_PRESENT == action)
                && widgetsInstalled(context) > 0) {
            startService(context)
        }
    }

    override fun onEnabled(context: Context) {
        Log.i(LOG_TAG, "Step counter app widget enabled!")
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {
        Log.i(LOG_TAG, "Step counter app widget disabled!")
        super.onDisabled(context)
        // Stopped after the superclass handling, once no widget of this provider remains.
        stopService(context)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.i(LOG_TAG, "Step counter app widget update!")
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        startService(context)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        Log.i(LOG_TAG, "Step counter app widget restored!")
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        startService(context)
    }

    private fun startService(context: Context) {
        context.startService(this.getServiceIntent(context))
    }

    private fun stopService(context: Context) {
        context.stopService(this.getServiceIntent(context))
    }

    private fun getServiceIntent(context: Context): Intent {
        return Intent(context, StepCounterAndActivityTrackerAppWidgetUpdateService::class.java)
    }

    companion object {

        /**
         * Intent action to force update.
         */
        const val INTENT_ACTION_FORCE_REFRESH = "com.skyhealth.fitnessbuddyandroidfree.StepCounterAndActivityTrackerAppWidgetProvider.FORCE_REFRESH"
        /**
         * Same string as the platform's user-present broadcast, sent after the device is unlocked.
         */
        private const val INTENT_ACTION_USER_PRESENT = "android.intent.action.USER_PRESENT"

        private val LOG_TAG = "StepCounterAndActivityTrackerAppWidgetProvider"

        /**
         * Counts the placed instances of this provider through AppWidgetManager and returns 0 when
         * there are none.
         */
        private fun widgetsInstalled(context: Context): Int {
            val thisWidget = ComponentName(context, StepCounterAndActivityTrackerAppWidgetProvider::class.java)
            return AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget).size
        }
    }
}
