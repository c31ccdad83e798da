/*
 * Plays the default notification sound and then vibrates for half a second. init has to run before
 * notifyBreak for the vibration to happen; without it, only the sound plays. A failure to play the
 * sound is logged and does not stop the vibration.
 */
package com.tellalio.android.argus.check_ins.gps.workout

import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.tellalio.android.argus.utils.Log

/**
 * Tells the user that a break between sets is over: the notification sound and a short vibration.
 */
class WorkoutBreakNotifier(context: Context) {

    /**
     * Holding the application context keeps this object from holding on to an activity.
     */
    private val context = context.applicationContext
    private var vibrator: Vibrator? = null

    fun init() {
        // The safe cast leaves vibrator null when the service is missing or of another type, and
        // then notifyBreak skips vibrating.
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    fun notifyBreak() {
        // Any Throwable from the ringtone lookup or playback is caught, so the vibration below
        // still runs.
        try {
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            RingtoneManager.getRingtone(context, uri)?.apply {
                audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                play()
            }
        } catch (t: Throwable) {
            Log.w(LOG_TAG, "Could not play the break sound", t)
        }
        vibrator?.let {
            // VibrationEffect exists only from API 26 (O); older devices use the deprecated call
            // that takes milliseconds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                it.vibrate(VIBRATION_MILLIS)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "WorkoutBreakNotifier"
        private const val VIBRATION_MILLIS = 500L
    }
}
