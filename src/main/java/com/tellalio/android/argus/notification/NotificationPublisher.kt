/*
 * Posts a notification for each broadcast this receiver gets. The intent's int extra under
 * NOTIFICATION_ID becomes both the PendingIntent request code and the notification id, its TITLE
 * extra becomes the text, and a tap opens MainActivity and dismisses the notification.
 */
package com.tellalio.android.argus.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.main_menu.MainActivity

class NotificationPublisher : BroadcastReceiver() {
    companion object {
        const val NOTIFICATION_ID = "ID"
        const val NOTIFICATION_CHANNEL_ID = "10001"
        const val TITLE = "Title"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val mBuilder = NotificationCompat.Builder(context, "notify_001")
        val startIntent = MainActivity.createStartingIntent(context, 0x2)

        // Using the id as the request code keeps the PendingIntents for different ids distinct
        // instead of reusing one.
        val pendingIntent =
            PendingIntent.getActivity(context, intent.getIntExtra(NOTIFICATION_ID, 0), startIntent, PendingIntent.FLAG_IMMUTABLE)
        mBuilder.setContentIntent(pendingIntent)
        mBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
        mBuilder.setAutoCancel(true)
        mBuilder.priority = Notification.PRIORITY_MAX
        mBuilder.setContentText(intent.getStringExtra(TITLE))

        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val importance = NotificationManager.IMPORTANCE_HIGH

        // Configure the notification channel.
        val mNotificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance)
        mNotificationManager.createNotificationChannel(mNotificationChannel)
        // Replaces the "notify_001" channel given to the builder, so the notification goes to the
        // channel just created.
        mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
        val notification: Notification = mBuilder.build()

        // With no id extra, both reads give 0, and a later post with the same id replaces the
        // notification already shown.
        mNotificationManager.notify(intent.getIntExtra(NOTIFICATION_ID, 0), notification)
    }
}
