/*
 * Sends in-app broadcasts through LocalBroadcastManager, using the two constants as actions. The
 * intents carry no extras, so receivers learn only which data changed and must reload it
 * themselves.
 */
package com.tellalio.android.argus.broadcast

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * In-app broadcasts telling open screens that shared data changed.
 */
object BroadcastManager {
    const val MEAL_PLAN_DATA_CHANGED = "mealPlanDataChanged"
    const val HEART_ARTICLES_VISIBILITY_CHANGED = "heartArticlesVisibilityChanged"

    @JvmStatic
    fun sendMealPlanDataChangedEvent(context: Context) = send(context, MEAL_PLAN_DATA_CHANGED)

    @JvmStatic
    fun sendHeartArticlesVisiblityChangedBroadcast(context: Context) = send(context, HEART_ARTICLES_VISIBILITY_CHANGED)

    private fun send(context: Context, action: String) {
        // Delivery stays within this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }
}
