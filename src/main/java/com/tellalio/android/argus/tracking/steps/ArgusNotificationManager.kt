/*
 * Builds, posts and removes the app's notifications: an ongoing step-counter notification, an
 * optional sync notification, and one-off Bluetooth pairing alerts. A single builder serves the
 * step and sync notifications. Both are posted under the constructor's serviceId, so each replaces
 * the other. The step notification reads today's count from shared preferences, fills a custom
 * RemoteViews layout, and draws a progress ring into a cached bitmap. Its drawing objects are
 * created on first use and reused on later calls. The companion object holds the channel setup
 * helpers and the time-based id used for pairing alerts.
 */
package com.tellalio.android.argus.tracking.steps

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.deeplink.DeepLinkUtils
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity
import com.tellalio.android.argus.preferences.SecretSettingsPreferences
import com.tellalio.android.argus.settings.stepcounting.StepCountingSettingsActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * This class is responsible for managing notifications from the app
 */
class ArgusNotificationManager(private val context: Context, private val serviceId: Int) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Drawing state for the goal ring, created on the first progressBitmap call and reused after
     * it, so every update draws into the same bitmap and canvas.
     */
    private var mCanvas: Canvas? = null
    private var mGoalBitmap: Bitmap? = null
    private var mGoalBitmapRect: RectF? = null
    private var mGoalProgressRect: RectF? = null
    private var mGoalRingPaint: Paint? = null
    private var mGoalProgressPaint: Paint? = null
    private var mTextColor: Int? = null

    /**
     * Gates both showSyncNotification and cancelSyncNotification; when its flag is off, both calls
     * do nothing.
     */
    private val secretSettings = SecretSettingsPreferences.getInstance(context.applicationContext)
    /**
     * Launcher icon, loaded once by setupIcon and kept for the lifetime of this object.
     */
    private var drawable: Drawable? = null

    /**
     * Shared by the step and sync notifications, so settings made by one, such as the content
     * intent or ongoing flag, stay on the builder when the other is built.
     */
    private val notificationBuilder =
        createNotificationBuilder(context, ArgusNotificationManager.NOTIFICATION_CHANNEL_ID)

    /**
     * Creates the channel before anything can be posted to NOTIFICATION_CHANNEL_ID.
     */
    init {
        createNotificationChannelIfApplicable(
            context = context,
            name = channelName,
            channelId = NOTIFICATION_CHANNEL_ID
        )
    }

    /**
     * Always shows the enabled layout, with the ring and step count visible.
     */
    fun showActiveStepsNotification(methodName: String?) {
        showStepsNotification(true, methodName)
    }

    /**
     * Posting under serviceId replaces whatever notification currently holds that id, including
     * the sync notification.
     */
    fun showStepsNotification(serviceEnabled: Boolean, methodName: String?) {
        notificationManager.notify(
            serviceId,
            buildForegroundNotification(serviceEnabled, methodName)
        )
    }

    /**
     * Gathers the count, fills the layout, wires two tap targets, draws the ring and then
     * overrides priority and flags on the built Notification. The caller can pass the result to
     * startForeground or post it through showStepsNotification.
     */
    fun buildForegroundNotification(enabled: Boolean, methodName: String?): Notification {
        setupIcon()
        // Clears any ticker text so later updates of this ongoing notification carry none.
        notificationBuilder.setOngoing(true).setTicker(null)

        val preferences =
            context.getSharedPreferences("StepCounterService", Context.MODE_PRIVATE)
        // A missing key yields 0, which shows zero steps and an empty ring.
        val stepsCount = preferences.getInt("STEPS_TODAY_COUNT_KEY", 0)

        val stepsMessage =
            context.getString(R.string.notification_step_counter_steps_format, stepsCount)

        val stepCounterRemoteView =
            RemoteViews(context.packageName, R.layout.notification_step_counter)

        // steps count & title
        stepCounterRemoteView.setTextViewText(
            R.id.text_view_steps_count,
            stepsMessage
        )
        stepCounterRemoteView.setImageViewResource(
            R.id.notification_settings_icon,
            R.drawable.icon_settings_small
        )
        stepCounterRemoteView.setTextViewText(
            R.id.text_view_title,
            context.getString(R.string.notification_step_counter_title, context.getString(R.string.app_name))
        )

        val settingsNotificationIntent =
            Intent(context, StepCountingSettingsActivity::class.java)
        // This PendingIntent targets the settings screen and is attached only to the gear icon.
        // The body of the notification gets the separate deep-link intent below.
        val notificationPendingIntent = PendingIntent.getActivity(
            context.applicationContext,
            0,
            settingsNotificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        stepCounterRemoteView.setOnClickPendingIntent(
            R.id.notification_settings_icon,
            notificationPendingIntent
        )

        // click intent
        val notificationDeepIntent = Intent(context, ParseDeepLinkActivity::class.java)
        // ParseDeepLinkActivity receives this URI and routes on it when the notification body is
        // tapped.
        notificationDeepIntent.setData(DeepLinkUtils.URI_MY_ACTIVITY)
        val notificationDeepPendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationDeepIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // Stays on the shared builder and so also applies to the sync notification built later.
        notificationBuilder.setContentIntent(notificationDeepPendingIntent)

        // goal progress
        val ratio = max(0f, stepsCount / 10000f)
        val ratioBitmap = progressBitmap(min(1f, ratio))
        stepCounterRemoteView.setImageViewBitmap(R.id.image_view_goal_completion, ratioBitmap)

        // When disabled, the paused text replaces the ring and the count. The ring bitmap is still
        // drawn above, but it stays hidden.
        if (enabled) {
            stepCounterRemoteView.setViewVisibility(R.id.image_view_goal_completion, View.VISIBLE)
            stepCounterRemoteView.setViewVisibility(R.id.text_view_steps_count, View.VISIBLE)
            stepCounterRemoteView.setViewVisibility(R.id.text_view_steps_paused, View.GONE)
        } else {
            stepCounterRemoteView.setViewVisibility(R.id.image_view_goal_completion, View.GONE)
            stepCounterRemoteView.setViewVisibility(R.id.text_view_steps_count, View.GONE)
            stepCounterRemoteView.setViewVisibility(R.id.text_view_steps_paused, View.VISIBLE)
        }

        notificationBuilder.setContent(stepCounterRemoteView)
        val notification = notificationBuilder.build()
        // Priority only affects devices that predate channels; on newer ones the channel's
        // IMPORTANCE_LOW governs.
        setupPriority(notification)
        // Plain assignment replaces every flag the builder set with exactly these four.
        // ONLY_ALERT_ONCE keeps the frequent count updates silent.
        notification.flags = (Notification.FLAG_FOREGROUND_SERVICE or
                Notification.FLAG_ONGOING_EVENT or
                Notification.FLAG_NO_CLEAR or
                Notification.FLAG_ONLY_ALERT_ONCE)
        return notification
    }

    private fun setupPriority(notification: Notification) {
        notification.priority = Notification.PRIORITY_LOW
    }

    /**
     * The large icon is set only when the launcher icon loads as a BitmapDrawable; any other
     * drawable type leaves it unset, while the small icon is always set.
     */
    private fun setupIcon() {
        if (drawable == null) {
            drawable =
                ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_launcher, null)
        }
        drawable?.let {
            if (it is BitmapDrawable) {
                val bitmap = it.bitmap
                notificationBuilder.setLargeIcon(bitmap)
            }
        }
        notificationBuilder.setSmallIcon(R.drawable.ic_argus)
    }

    /**
     * Clamps again, so direct callers also get a ratio between 0 and 1. It then creates any
     * missing geometry, bitmap, color or paints and redraws the same bitmap. The returned bitmap
     * is the cached instance, not a new one.
     */
    private fun progressBitmap(ratio: Float): Bitmap? {
        val ratio = min(1f, max(ratio, 0f))
        var res = context.resources
        if (mGoalBitmapRect == null) {
            val goalSize =
                res.getDimensionPixelSize(R.dimen.app_widget_step_counter_goal_view_size)
            // Worked example: a 48 px goal size and a 4 px progress stroke give an inset of 2, so
            // the progress rect spans 2 to 46. The stroke's outer edge then stays inside the
            // bitmap.
            mGoalBitmapRect = RectF(0f, 0f, goalSize.toFloat(), goalSize.toFloat())
            val progressStroke =
                res.getDimensionPixelOffset(R.dimen.app_widget_step_counter_goal_progress_stroke) / 2f
            mGoalProgressRect = RectF(
                progressStroke,
                progressStroke,
                goalSize - progressStroke,
                goalSize - progressStroke
            )
        }
        // Also rebuilds the bitmap and its canvas if the cached bitmap was recycled.
        if (mGoalBitmap == null || mGoalBitmap!!.isRecycled) {
            mGoalBitmap = Bitmap.createBitmap(
                mGoalBitmapRect!!.width().toInt(),
                mGoalBitmapRect!!.height().toInt(),
                Bitmap.Config.ARGB_8888
            )
            mCanvas = Canvas(mGoalBitmap!!)
        }
        // Takes the text color from the notification title style, so the ring matches the title.
        // It falls back to the app's goal color when the style defines none.
        if (mTextColor == null) {
            val typedArray = context.obtainStyledAttributes(
                R.style.TextAppearance_NotificationTitle,
                R.styleable.TextAppearance
            )
            mTextColor = typedArray.getColor(
                R.styleable.TextAppearance_android_textColor,
                ContextCompat.getColor(context, R.color.notification_step_counter_goal)
            )
            // The TypedArray must be recycled after reading; the color is cached, so this runs
            // once.
            typedArray.recycle()
        }
        if (mGoalRingPaint == null) {
            mGoalRingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            mGoalRingPaint!!.style = Paint.Style.STROKE
            mGoalRingPaint!!.color = mTextColor!!
            mGoalRingPaint!!.strokeWidth =
                res.getDimensionPixelOffset(R.dimen.notification_step_counter_goal_ring_stroke)
                    .toFloat()
        }
        if (mGoalProgressPaint == null) {
            mGoalProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            mGoalProgressPaint!!.style = Paint.Style.STROKE
            mGoalProgressPaint!!.color = mTextColor!!
            mGoalProgressPaint!!.strokeWidth =
                res.getDimensionPixelOffset(R.dimen.notification_step_counter_goal_progress_stroke)
                    .toFloat()
        }
        // Wipes the previous frame to transparent before redrawing, because the bitmap is reused.
        mCanvas!!.drawColor(0, PorterDuff.Mode.CLEAR)
        val bitmapRect = mGoalBitmapRect!!
        val x = bitmapRect.centerX()
        val y = bitmapRect.centerY()
        // The inset of half the ring stroke keeps the ring inside the bitmap; for example, 48 px
        // wide with a 2 px stroke gives 24 - 1 = 23.
        val radius = (bitmapRect.centerX() - mGoalRingPaint!!.strokeWidth / 2.0).toFloat()
        mCanvas!!.drawCircle(x, y, radius, mGoalRingPaint!!)
        // A start of -90 degrees puts the arc's origin at the top; a ratio of 0.25 sweeps 90
        // degrees clockwise.
        mCanvas!!.drawArc(mGoalProgressRect!!, -90f, 360f * ratio, false, mGoalProgressPaint!!)
        return mGoalBitmap
    }


    /**
     * Uses serviceId, so when enabled this replaces the step notification until the step
     * notification is posted again.
     */
    fun showSyncNotification() {
        if (secretSettings.isSyncNotificationEnabled()) {
            setupIcon()
            notificationBuilder.setContent(
                RemoteViews(context.packageName, R.layout.notification_sync)
            )
            notificationManager.notify(serviceId, notificationBuilder.build())
        }
    }

    fun cancelSyncNotification() {
        if (secretSettings.isSyncNotificationEnabled()) {
            // Cancels whatever is posted under serviceId, which is the step notification if it has
            // replaced the sync one.
            notificationManager.cancel(serviceId)
        }
    }

    companion object {

        private val channelName: CharSequence = "Steps Notification"
        private const val NOTIFICATION_CHANNEL_ID = "steps_notification"
        private const val LOG_TAG = "ArgusNotificationManager"
        const val FB_CHANNEL_DESCRIPTION = "Notification Channel for Tellalio INC"
        const val FB_CHANNEL_GROUP_ID = "TellalioGroupId"
        const val FB_CHANNEL_GROUP_NAME = "TellalioGroupId"
        const val FB_CHANNEL_ID = "TellalioChannelId"
        const val FB_CHANNEL_NAME = "TellalioChannelName"
        const val NOTIFICATION_ID_FORMAT = "ddHHmmss"

        /**
         * Delegates unconditionally to createNotificationChannel.
         */
        @JvmStatic
        fun createNotificationChannelIfApplicable(
            context: Context,
            name: CharSequence?,
            channelId: String?
        ) {
            createNotificationChannel(context, name, channelId)
        }

        fun createNotificationChannel(
            context: Context,
            name: CharSequence?,
            channelId: String?
        ) {

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Low importance with lights and vibration off keeps the step channel quiet. Creating
            // a channel id that already exists leaves its user-set behaviour unchanged.
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChanel = NotificationChannel(channelId, name, importance)
            notificationChanel.enableLights(false)
            notificationChanel.enableVibration(false)
            notificationManager.createNotificationChannel(notificationChanel)
        }

        @JvmStatic
        fun createNotificationBuilder(
            context: Context?,
            channelId: String?
        ): NotificationCompat.Builder {
            // Throws NullPointerException if either argument is null.
            return NotificationCompat.Builder(context!!, channelId!!)
        }

        /**
         * Creates a local notification based on the given title and text
         * Please note that the created notification id is based on the format: ddHHmmss. Thus the chances of id collision is very low
         */
        @JvmStatic
        fun createBluetoothPairingNotification(
            context: Activity,
            title: String,
            message: String
        ) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationId = createNotificationID()
            // This string serves as the channel id, separate from the steps channel; it is a
            // high-importance channel and can alert the user.
            val notificationGroupId = "9999"

            notificationManager.createNotificationChannel(
                NotificationChannel(
                    notificationGroupId,
                    "BGM Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )

            val notificationBuilder = NotificationCompat.Builder(context, notificationGroupId)
                .setSmallIcon(R.drawable.ic_argus)
                .setContentTitle(title)
                .setContentText(message)
                .setVibrate(longArrayOf(100, 250))
                .setLights(Color.YELLOW, 500, 5000)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))

            // Wraps the calling activity's own launch intent, so a tap reopens that activity with
            // the same intent. Auto-cancel then removes the alert.
            val bluetoothPairingIntent = PendingIntent.getActivity(
                context,
                0,
                context.intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            notificationBuilder.setContentIntent(bluetoothPairingIntent)
            // Two calls in the same second get the same id, so the second alert replaces the
            // first.
            notificationManager.notify(notificationId, notificationBuilder.build())
        }

        /**
         * Returns an id built from the current time in the ddHHmmss format
         */
        @JvmStatic
        private fun createNotificationID(): Int {
            // Worked example: day 07 at 14:05:09 formats as "07140509", and Integer.valueOf
            // returns 7140509. The largest possible value, 31235959, still fits in an Int.
            val date = Date()
            val bluetoothPairingNotificationId =
                SimpleDateFormat(NOTIFICATION_ID_FORMAT, Locale.FRENCH).format(date)
            return Integer.valueOf(bluetoothPairingNotificationId)
        }
    }
}
