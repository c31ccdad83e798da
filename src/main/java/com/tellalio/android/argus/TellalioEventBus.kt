/*
 * Broadcasts app events inside the process through LocalBroadcastManager, with each event's action
 * string held as a constant. The public helpers choose an action and, for some events, extras,
 * then hand off to one of the private sendIntent overloads, which set the action and broadcast.
 * Only definedActivityScreenRequested builds and sends its own Intent. Receivers registered with
 * LocalBroadcastManager for a matching action get the Intent, and nothing outside the process sees
 * it; the object keeps no state between calls.
 */
package com.tellalio.android.argus

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.io.Serializable
import java.util.ArrayList

object TellalioEventBus {

    private val LOG_TAG = TellalioEventBus::class.java.simpleName

    /**
     * Each value becomes an Intent action, and receivers match on the string itself, so editing a
     * value changes which receivers fire.
     */
    const val CHECKIN_REFRESH_NEEDED = "checkin"
    const val CHECKINS_DELETED = "checkin"
    const val CHECKIN_LOAD_FINISHED = "checkinLoadFinished"
    const val SELECTED_TRACKS = "selectedTracks"
    const val PROFILE_UPDATED = "profileUpdated"
    const val SETTINGS_DOWNLOADED_EVENT =  "settingsDownloadedEvent"
    const val TRANSACTION_SENT = "transaction_send"
    const val EXERCISE_UPDATED = "exercise_updated"
    const val DEFINED_ACTION_REQUESTED = "defined_action_requested"
    const val WORKOUT_PLANS_REQUESTED = "workout_plans_requested"
    const val WORKOUT_PLAN_ONBOARDING_REQUESTED = "WorkoutPlanOnboardingRequested"
    const val WORKOUT_HISTORY_REQUESTED = "workout_history_requested"
    const val PREMIUM_SCREEN_REQUESTED = "premium_screen_requested"
    const val CLOSE_WEBVIEW = "close_webview"
    const val CUSTOM_WORKOUTS_UPDATED = "custom_workouts_updated"
    const val USER_SIGNED_IN = "user_signed_in"
    const val MANUAL_MIGRATION_REQUESTD = "MANUAL_MIGRATION_REQUESTD"
    const val PREMIUM_PURCHASE_SUCCESS = "premium_purchase_success"
    const val VIDEO_WORKOUT_DATA = "video_workout_data"
    const val VIDEO_WORKOUT_REQUESTED = "video_workout_requested"
    const val VIDEO_WORKOUTS_CHOOSEN = "video_workouts_choosen"
    const val BLOOD_GLUCOSE_METER_CONNECTED = "blood_glucose_meter_connected"
    /**
     * An extra key rather than an action: it carries the meter id in both the connected and the
     * paired broadcasts.
     */
    const val BLOOD_GLUCOSE_METER_ID = "blood_glucose_meter_id"
    const val BLOOD_GLUCOSE_METER_PAIRED = "blood_glucose_meter_paired"
    const val NEDD_ASSISTANCE_CANCEL_EVENT = "need_assistance_cancel_event"
    const val SHOW_TECH_SUPPORT = "SHOW_TECH_SUPPORT"

    @JvmStatic
    fun settingsDownloaded(context: Context) {
        TellalioEventBus.sendIntent(TellalioEventBus.SETTINGS_DOWNLOADED_EVENT, context)
    }

    @JvmStatic
    fun checkinSyncRequired(context: Context) {
        TellalioEventBus.sendIntent(TellalioEventBus.CHECKIN_REFRESH_NEEDED, context)
    }

    @JvmStatic
    fun checkinsGotDeleted(context: Context) {
        TellalioEventBus.sendIntent(TellalioEventBus.CHECKINS_DELETED, context)
    }

    @JvmStatic
    fun initialCheckinLoadFinished(context: Context) {
        TellalioEventBus.sendIntent(TellalioEventBus.CHECKIN_LOAD_FINISHED, context)
    }

    /**
     * The default Intent() is created anew on each call, so calls without extras never share an
     * Intent. When a caller passes a prepared Intent, its extras are kept and only the action is
     * overwritten. A null context drops the event without broadcasting.
     */
    private fun sendIntent(eventType : String, context: Context?, intent: Intent = Intent()) {
        if (context == null) return
        intent.action = eventType
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Always attaches the SHOW_TECH_SUPPORT boolean extra, so an explicit false differs from the
     * one-argument workoutHistoryRequested. That overload sends no extra and leaves the receiver's
     * getBooleanExtra default in effect.
     */
    private fun sendIntent(eventType : String, context: Context?, showTechSupport: Boolean) {
        if (context == null) return
        val intent = Intent()
        intent.action = eventType
        intent.putExtra(SHOW_TECH_SUPPORT, showTechSupport)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @JvmStatic
    fun transactionSend(applicationContext: Context) {
       sendIntent(TRANSACTION_SENT, applicationContext)
    }



    @JvmStatic
    fun exerciseUpdated(context: Context) = sendIntent(EXERCISE_UPDATED, context)

    @JvmStatic
    fun premiumScreenRequested(context: Context) = sendIntent(PREMIUM_SCREEN_REQUESTED, context)

    @JvmStatic
    fun workoutPlansRequested(context: Context) = sendIntent(WORKOUT_PLANS_REQUESTED, context)

    @JvmStatic
    fun workoutPlanOnboardingRequested(context: Context) = sendIntent(WORKOUT_PLAN_ONBOARDING_REQUESTED, context)

    @JvmStatic
    fun workoutHistoryRequested(context: Context) = sendIntent(WORKOUT_HISTORY_REQUESTED, context)
    @JvmStatic
    fun workoutHistoryRequested(context: Context, showTechSupport: Boolean) = sendIntent(WORKOUT_HISTORY_REQUESTED, context, showTechSupport)

    /**
     * Builds its own Intent instead of using sendIntent and carries the type and subtype strings
     * under the keys "type" and "subtype". The context is non-null by type, so the broadcast is
     * always sent.
     */
    @JvmStatic
    fun definedActivityScreenRequested(context:Context, type:String, subtype:String){
        val intent = Intent()
        intent.action = DEFINED_ACTION_REQUESTED
        intent.putExtra("type", type)
        intent.putExtra("subtype", subtype)

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @JvmStatic
    fun closeWebView(context: Context) = sendIntent(CLOSE_WEBVIEW, context)

    @JvmStatic
    fun customWorkoutsUpdated(context: Context) = sendIntent(CUSTOM_WORKOUTS_UPDATED, context)

    @JvmStatic
    fun userSignedIn(context: Context) = sendIntent(USER_SIGNED_IN, context)

    @JvmStatic
    fun manualMigrationRequested(context: Context) = sendIntent(MANUAL_MIGRATION_REQUESTD, context)


    @JvmStatic
    fun premiumSuccessRequested(context: Context) = sendIntent(PREMIUM_PURCHASE_SUCCESS, context)

    /**
     * The workout object and the track list travel as Serializable extras under VIDEO_WORKOUT_DATA
     * and SELECTED_TRACKS, so receivers read them with getSerializableExtra.
     */
    @JvmStatic
    fun startVideoWorkout(context: Context, videoWorkout: Serializable, selectedTracks: ArrayList<String>) {
       sendIntent(VIDEO_WORKOUT_REQUESTED, context, Intent().apply {
           putExtra(VIDEO_WORKOUT_DATA, videoWorkout)
           putExtra(SELECTED_TRACKS, selectedTracks as Serializable)
       })
    }

    @JvmStatic
    fun videoWorkoutPlansChoosen(context: Context) = sendIntent(VIDEO_WORKOUTS_CHOOSEN, context)

    /**
     * Connected and paired use different actions but the same BLOOD_GLUCOSE_METER_ID extra key, so
     * a receiver reads the id the same way for both.
     */
    @JvmStatic
    fun glucoseMeterConnected(context: Context, meterId: String) = sendIntent(BLOOD_GLUCOSE_METER_CONNECTED, context, Intent().apply {
        putExtra(BLOOD_GLUCOSE_METER_ID, meterId)
    })

    @JvmStatic
    fun glucoseMeterPaired(context: Context, meterId: String) = sendIntent(BLOOD_GLUCOSE_METER_PAIRED, context, Intent().apply {
        putExtra(BLOOD_GLUCOSE_METER_ID, meterId)
    })

    @JvmStatic
    fun needAssistanceCancelEvent(context: Context) = sendIntent(NEDD_ASSISTANCE_CANCEL_EVENT, context)

    class GoogleFit {
        companion object {
            const val GOOGLE_FIT_ENABLED = "GOOGLE_FIT_ENABLED"
            const val GOOGLE_FIT_DISABLED = "GOOGLE_FIT_DISABLED"

            fun enabled(context: Context) = sendIntent(GOOGLE_FIT_ENABLED, context)
            fun disabled(context: Context) = sendIntent(GOOGLE_FIT_DISABLED, context)
        }

    }
}
