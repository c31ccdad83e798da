/*
 * Handles the click and delete broadcasts that MyFirebaseMessagingService attaches to its
 * notifications, and keeps that service's stored bookkeeping in step with what is still on screen.
 * Each broadcast first compares its notification id extra with the stored social group id. A match
 * wipes the whole social group state; otherwise the id is removed from the stored list of other
 * notification ids. Only click broadcasts then open an activity: the deep link activity when the
 * intent carries a data URI, the main activity otherwise. A click is also reported to
 * FacebookCampaignHelper.
 */
package com.tellalio.android.argus.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.utils.Log;

import java.util.LinkedList;

/**
 * Click action and cancel(delete) action receiver.
 *
 */
public class GcmOnNotificationActionReceiver extends BroadcastReceiver {

	/**
	 * Notification id extra name.
	 */
	public static final String EXTRA_NOTIFICATION_ID = "notification_id";
	/**
	 * Cancel(delete) action.
	 */
	public static final String ACTION_NOTIFICATION_CANCELLED = "com.skyhealth.fitnessbuddyandroidfree.NotificationCancelled";
	/**
	 * Click on notification action.
	 */
	public static final String ACTION_NOTIFICATION_CLICKED = "com.skyhealth.fitnessbuddyandroidfree.NotificationClicked";

	private static final String LOG_TAG = "GcmOnNotificationActionReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// These are the same preferences file and keys that the messaging service writes when
			// it posts notifications, so both sides read and change one shared state.
			SharedPreferences settings = context.getSharedPreferences(MyFirebaseMessagingService.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			// A missing stored social id reads as 0 and a missing extra as -1, so an intent
			// without an id never matches an absent social id.
			int socialMessageId = settings.getInt(MyFirebaseMessagingService.SHARED_PREFERENCES_KEY_SOCIAL_MESSAGES_ID, 0);
			int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
			if (socialMessageId == notificationId) {
				// Titles, count and id are cleared together, so the next social notification
				// starts a new group with count zero and a fresh clock-based id.
				settings.edit()
				.remove(MyFirebaseMessagingService.SHARED_PREFERENCES_KEY_NEW_SOCIAL_MESSAGES)
				.remove(MyFirebaseMessagingService.SHARED_PREFERENCES_KEY_NEW_SOCIAL_MESSAGES_COUNT)
				.remove(MyFirebaseMessagingService.SHARED_PREFERENCES_KEY_SOCIAL_MESSAGES_ID)
				.apply();
			} else {
				LinkedList<Integer> notificationIds = new LinkedList<>();
				MyFirebaseMessagingService.getIntArrayIntoListFromSharedPreferences(settings, MyFirebaseMessagingService.SHARED_PREFERENCES_KEY_OTHER_NOTIFICATIONS_IDS, notificationIds);
				// Integer.valueOf makes this remove by value, not by index; an id that is not in
				// the list leaves the list unchanged.
				notificationIds.remove(Integer.valueOf(notificationId));
				SharedPreferences.Editor settingsEditor = settings.edit();
				MyFirebaseMessagingService.putListAsIntArrayIntoSharedPreference(settingsEditor, MyFirebaseMessagingService.SHARED_PREFERENCES_KEY_OTHER_NOTIFICATIONS_IDS, notificationIds);
				settingsEditor.apply();
			}
			
			// A cancel broadcast ends after the bookkeeping above and opens nothing.
			if (ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
				if (intent.getData() != null) {
					Intent launchIntent = new Intent(context, ParseDeepLinkActivity.class);
					launchIntent.setData(intent.getData());
					// Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(launchIntent);
				} else {
					Log.w(LOG_TAG, "Notification without data received... Launching MainActivity instead of DeepLinkActivity!");
					Intent launchIntent = new Intent(context, MainActivity.class);
					launchIntent.setData(intent.getData());
					// CLEAR_TOP with SINGLE_TOP brings an existing main activity to the front and
					// clears what sits above it, instead of stacking a new instance.
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
							Intent.FLAG_ACTIVITY_CLEAR_TOP |
							Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(launchIntent);
					
				}
				FacebookCampaignHelper.logPushNotificationOpened(intent, context);
			}
		}
	}
}
