/*
 * Receives Firebase messages while a session exists and turns them into system notifications,
 * keeping bookkeeping in the GcmNotifications preferences so that GcmOnNotificationActionReceiver
 * can undo it on click or dismiss. A message with neither an aps nor a data key becomes a plain
 * notification built from its title and body. Any other message is mapped into a Notification,
 * pushed to registered observers, and shown either as the single grouped social notification (URL
 * containing comments or likes) or as one of at most three other notifications. Id and title lists
 * are stored as JSON array strings through the static get/put helpers, which the receiver reuses.
 */
package com.tellalio.android.argus.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.Aps;
import com.tellalio.android.argus.api.model.Notification;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.deeplink.DeepLinkUtils;
import com.tellalio.android.argus.main_menu.LaunchHelper;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.LooperAwareObservable;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.utils.Observer;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Firebase Messaging service for creation and showing notifications.
 *
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String LOG_TAG = "MyFirebaseMessagingService";
	private static final String DATA_CHANGED_KEY = "data_changed";
	/**
	 * Both the silent path and the normal path read the notification text from these extra keys.
	 */
	private static final String EXTRA_BODY = "body";
	private static final String EXTRA_TITLE = "title";

	/**
	 * Name of shared preferences for storing push notifications info. 
	 */
	public static final String SHARED_PREFERENCES_NAME = "GcmNotifications";
	/**
	 * Name of shared preferences key for storing notification ID of notifications group of social messages (likes and comments).
	 */
	public static final String SHARED_PREFERENCES_KEY_SOCIAL_MESSAGES_ID = "SocialMessagesId";
	/**
	 * Name of shared preferences key for storing titles of collapsed notifications of social messages (likes and comments).
	 */
	public static final String SHARED_PREFERENCES_KEY_NEW_SOCIAL_MESSAGES = "NewSocialMessages";
	/**
	 * Name of shared preferences key for storing number of new likes and comments.
	 */
	public static final String SHARED_PREFERENCES_KEY_NEW_SOCIAL_MESSAGES_COUNT = "NewSocialMessagesCount";
	/**
	 * Name of shared preferences key for storing IDs of all notifications except social messages notifications.
	 */
	public static final String SHARED_PREFERENCES_KEY_OTHER_NOTIFICATIONS_IDS = "OtherNotificationsIds";
	private static final String SOCIAL_NOTIFICATION_GROUP = "com.skyhealth.fitnessbuddyandroidfree:social";
	/**
	 * How many social notifications can be collapsed.
	 */
	private static final int SOCIAL_NOTIFICATION_LINES_LIMIT = 4;
	/**
	 * How many regular push notifications can be displayed simultaneously.
	 */
	private static final int OTHER_NOTIFICATIONS_LIMIT = 3;

	/**
	 * Being static, this observable is shared by every caller and service instance; each parsed
	 * Notification reaches its observers before anything is shown.
	 */
	private static LooperAwareObservable<Notification> sLooperAwareObservable = new LooperAwareObservable<>();
	
	/**
	 * Sets a observer, which will be notified with new {@link Notification}. 
	 * If observer is not removed, it will be send notifications after activity is destroyed.
	 *
	 * @param	observer The observer to notify about new notification event.
	 */
	public static void addOnNotificationReceivedObserver(Observer<Notification> observer) {
		// This overload passes a null looper; how delivery is then scheduled is decided by
		// LooperAwareObservable.
		sLooperAwareObservable.addObserver(observer, null);
	}
	/**
	 * Sets a observer for specified Looper, which will be notified with new {@link Notification}. 
	 *
	 * @param	observer The observer to notify about new notification event.
	 * @param	looper The looper to notify about new notification event.
	 */
	public static void addOnNotificationReceivedObserver(Observer<Notification> observer, Looper looper) {
		sLooperAwareObservable.addObserver(observer, looper);
	}
	/**
	 * Removes a registered observer.
	 *
	 * @param	observer The observer to remove.
	 */
	public static void deleteOnNotificationReceivedObserver(Observer<Notification> observer) {
		sLooperAwareObservable.deleteObserver(observer);
	}
	
	/**
	 * Appends to the given list instead of replacing it, so callers pass an empty list. A missing
	 * key, an unparsable value or an empty array leaves the list untouched; a parse failure is
	 * only logged. Example: the stored string "[5,9]" adds 5 and then 9, in that order.
	 */
	public static void getIntArrayIntoListFromSharedPreferences(
			SharedPreferences settings, String sharedPreferencesKey, List<Integer> idsList) {
		String value = settings.getString(sharedPreferencesKey, null);
		if (value != null) {
			try {
				int[] idsFromStorage = ObjectMapperProvider.getSharedJsonInstance().readValue(value, int[].class);
				if (idsFromStorage != null && idsFromStorage.length > 0) {
					for (int id : idsFromStorage) {
						idsList.add(id);
					}
				}
			} catch (Throwable t) {
				Log.w(LOG_TAG, "Could not deserialize int array for property \"" + sharedPreferencesKey + "\"!", t);
			}
		}
	}
	
	/**
	 * Only stages the JSON string on the editor, so the caller must still call apply() for it to
	 * be saved. If serialization fails, nothing is put for the key and its old value stays.
	 */
	public static void putListAsIntArrayIntoSharedPreference(
			SharedPreferences.Editor settingsEditor, String sharedPreferencesKey, List<Integer> idsList) {
		try {
			settingsEditor.putString(sharedPreferencesKey, ObjectMapperProvider.getSharedJsonInstance().writeValueAsString(idsList));
		} catch (Throwable t) {
			Log.w(LOG_TAG, "Could not serialize int array for property \"" + sharedPreferencesKey + "\"!", t);
		}
	}
	
	/**
	 * String counterpart of the int reader, with the same append-only and failure rules; the
	 * stored order is kept, which the social path writes newest first.
	 */
	public static void getStringArrayIntoListFromSharedPreferences(
			SharedPreferences settings, String sharedPreferencesKey, List<String> itemsList) {
		String value = settings.getString(sharedPreferencesKey, null);
		if (value != null) {
			try {
				String[] itemsFromStorage = ObjectMapperProvider.getSharedJsonInstance().readValue(value, String[].class);
				if (itemsFromStorage != null && itemsFromStorage.length > 0) {
					itemsList.addAll(Arrays.asList(itemsFromStorage));
				}
			} catch (Throwable t) {
				Log.w(LOG_TAG, "Could not deserialize string array for property \"" + sharedPreferencesKey + "\"!", t);
			}
		}
	}
	
	/**
	 * As with the int writer, this only stages the value and the caller must apply the editor.
	 */
	public static void putListAsStringArrayIntoSharedPreference(
			SharedPreferences.Editor settingsEditor, String sharedPreferencesKey, List<String> itemsList) {
		try {
			settingsEditor.putString(sharedPreferencesKey, ObjectMapperProvider.getSharedJsonInstance().writeValueAsString(itemsList));
		} catch (Throwable t) {
			Log.w(LOG_TAG, "Could not serialize string array for property \"" + sharedPreferencesKey + "\"!", t);
		}
	}
	

	@Override
	public void onMessageReceived(RemoteMessage message) {
		super.onMessageReceived(message);
		Session currentSession = null;
		try {
			currentSession = SessionController.getDefaultSession();
		} catch (Throwable t) {
			Log.e(LOG_TAG, "Could not get session data!", t);
		}
		// Messages are dropped when there is no session, including when reading it throws; nothing
		// is stored, observed or shown then.
		if (currentSession == null) {
			Log.w(LOG_TAG, "User not logged in! Notification skipped!");
			return;
		}
		// Parsing works on this extras bundle and removes each key it handles, so later steps see
		// only what is left.
		handleGcmMessage(message.toIntent().getExtras());
	}

	@Override
	public void onNewToken(String s) {
		super.onNewToken(s);
		Log.d(LOG_TAG, "Refreshed token");
	}

	private void handleGcmMessage(Bundle extras) {
		SharedPreferences settings = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
		// The data_changed flag is dropped first so that it is not reported as an unhandled
		// property during mapping.
		if (extras.containsKey(DATA_CHANGED_KEY)) {
			extras.remove(DATA_CHANGED_KEY);
		}
		// A bundle with neither key takes the silent route, which skips the observers and the id
		// and title bookkeeping.
		if (!extras.containsKey("aps") && !extras.containsKey("data")) {
			Log.d(LOG_TAG, "Received new silent push notification (without aps)");
			showSilentNotification(extras);
		} else {
			Notification notification = createNotificationFromBundle(extras);
			// Observers are notified before the notification is posted, and they are notified for
			// social and other messages alike.
			sLooperAwareObservable.notifyObservers(notification);
			
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (!isSocialNotification(notification)) {
				showAndroidNotification(settings, notification, mNotificationManager, extras);
			} else {
				showSocialNotification(settings, notification, mNotificationManager);
			}
		}
	}
	
	private void showSocialNotification(SharedPreferences settings,
			Notification notification, NotificationManager mNotificationManager) {
		// The stored group id is reused, so every new social message replaces the same
		// notification. Only when no id is stored does the current time become the id, truncated
		// to its low 32 bits by intValue(), which can make it negative.
		int notificationId = settings.getInt(
				SHARED_PREFERENCES_KEY_SOCIAL_MESSAGES_ID,
				Long.valueOf(System.currentTimeMillis()).intValue());
		android.app.Notification socialAndroidNotification = createSocialAndroidNotification(notificationId, settings, notification);
		if (socialAndroidNotification != null) {
			mNotificationManager.notify(notificationId, socialAndroidNotification);
			// The id is saved only after a notification was posted, so a null build stores nothing
			// and the next social message starts again from the clock.
			settings.edit().putInt(SHARED_PREFERENCES_KEY_SOCIAL_MESSAGES_ID, notificationId).apply();
		}
	}

	private void showAndroidNotification(SharedPreferences settings,
			Notification notification, NotificationManager mNotificationManager, Bundle extras) {
		// Each call takes a new id from the clock, truncated by intValue() to 32 bits, so every
		// regular notification gets its own slot.
		int notificationId = Long.valueOf(System.currentTimeMillis()).intValue();
		android.app.Notification normalAndroidNotification = createNewAndroidNotification(notificationId, notification, extras);
		LinkedList<Integer> notificationIds = new LinkedList<>();
		getIntArrayIntoListFromSharedPreferences(settings, SHARED_PREFERENCES_KEY_OTHER_NOTIFICATIONS_IDS, notificationIds);
		// The newest id goes first, so trimming from the end drops the oldest. Example: stored
		// [30,20,10] plus new 40 gives [40,30,20,10]; size 4 > 3, so 10 is cancelled and
		// [40,30,20] is saved.
		notificationIds.addFirst(notificationId);
		// limit notification ids - remove oldest ones and cancel visible ones.
		while (notificationIds.size() > OTHER_NOTIFICATIONS_LIMIT) {
			mNotificationManager.cancel(notificationIds.removeLast());
		}
		SharedPreferences.Editor settingsEditor = settings.edit();
		// persist trimmed list
		putListAsIntArrayIntoSharedPreference(settingsEditor, SHARED_PREFERENCES_KEY_OTHER_NOTIFICATIONS_IDS, notificationIds);
		settingsEditor.apply();
		// Posting comes last, after older ids are cancelled and the list is saved, so at most
		// three tracked regular notifications are visible at once.
		mNotificationManager.notify(notificationId, normalAndroidNotification);
	}
	
	/**
	 * Builds a notification straight from the title and body extras. It opens the launcher
	 * activity with the whole bundle in the push extra, and shows nothing when both title and body
	 * are empty.
	 */
	private void showSilentNotification(Bundle extras) {
		// init facebook SDK if needed
		FacebookSdk.sdkInitialize(getApplicationContext());
		
		Context context = getApplicationContext();
		Intent resultIntent = new Intent(context, LaunchHelper.getLauncherClass())
				.setAction(Intent.ACTION_VIEW).putExtra("push", extras);
		final String title = extras.getString(EXTRA_TITLE);
		final String body = extras.getString(EXTRA_BODY);
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
			return;
		}
		// Reads back the bundle just attached in order to log a push-open event with the app
		// events logger; this runs when the notification is shown, not when it is tapped.
		Bundle pushBundle = resultIntent.getBundleExtra("push");
		if (pushBundle != null) {
			AppEventsLogger.newLogger(this).logPushNotificationOpen(pushBundle, resultIntent.getAction());
		}
		// An empty title falls back to the app name and an empty body to the unknown-message
		// string. Request code 0 with FLAG_UPDATE_CURRENT means a later silent push replaces the
		// extras of an earlier one.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
		.setSmallIcon(getNotificationIcon())
		.setContentTitle(TextUtils.isEmpty(title)? getString(R.string.app_name) : title)
		.setContentText(TextUtils.isEmpty(body)? getString(R.string.notification_unknown_message) : body)
		.setAutoCancel(true)
		.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
		.setContentIntent(PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Because the id is fixed, each silent push replaces the previous silent notification
		// rather than stacking.
		notificationManager.notify(123, builder.build());
	}

	private int getNotificationIcon() {
		return R.drawable.ic_argus;
	}
	
	/**
	 * Takes each known key out of the bundle and removes it, so whatever is left afterwards is
	 * logged as unhandled. ts and timeout arrive as strings and stay 0 when they are absent or
	 * cannot be parsed.
	 */
	private Notification createNotificationFromBundle(Bundle extras) {
		String type = extras.getString("type");
		extras.remove("type");
		String subtype = extras.getString("subtype");
		extras.remove("subtype");
		String from = extras.getString("from");
		extras.remove("from");
		long ts = 0;
		try {
			ts = Long.valueOf(extras.getString("ts", "0"));
		} catch (Throwable t) {
			Log.e(LOG_TAG, "Could not parse property \"ts\"!", t);
		}
		extras.remove("ts");
		String url = extras.getString("url");
		extras.remove("url");
		ArrayList<String> tags = extras.getStringArrayList("tags");
		extras.remove("tags");
		long timeout = 0;
		try {
			timeout = Long.valueOf(extras.getString("timeout", "0"));
		} catch (Throwable t) {
			Log.e(LOG_TAG, "Could not parse property \"timeout\"!", t);
		}
		extras.remove("timeout");
		ArrayList<String> images = extras.getStringArrayList("images");
		extras.remove("images");
		Aps aps = null;
		// When the aps or data JSON parses, its URL overrides the url extra. If both parse, data
		// is handled last, so it replaces aps and its URL wins.
		if (extras.containsKey("aps")) {
			ObjectMapper objectMapper = ObjectMapperProvider.getSharedJsonInstance();
			try {
				aps = objectMapper.treeToValue(objectMapper.readTree(extras.getString("aps")), Aps.class);
				url = aps.getURL();
			} catch (Throwable t) {
				Log.e(LOG_TAG, "Could extract property \"aps\" from notification!", t);
			}
			extras.remove("aps");
		}
		if (extras.containsKey("data")) {
			ObjectMapper objectMapper = ObjectMapperProvider.getSharedJsonInstance();
			try {
				aps = objectMapper.treeToValue(objectMapper.readTree(extras.getString("data")), Aps.class);
				url = aps.getURL();
			} catch (Throwable t) {
				Log.e(LOG_TAG, "Could extract property \"data\" from notification!", t);
			}
			extras.remove("data");
		}
		if (extras.size() > 0) {
			// show properties that cannot be mapped into object
			for (String key : extras.keySet()) {
				// The wake lock id key is left out of the unhandled-property warning.
				if (!"android.support.content.wakelockid".equals(key)) {
					Log.w(LOG_TAG, "Property \"" + key + "\" with value \"" + extras.get(key) + "\" has not been handled!");
				}
			}
		}
		return new Notification(type, subtype, from, ts, url, tags, timeout, images, aps);
	}
	
	/**
	 * A message counts as social when its URL contains comments or likes; an empty or null URL
	 * never does.
	 */
	private static boolean isSocialNotification(Notification notification) {
		String notificationUrl = notification.getURL();
		return notification != null &&
				!TextUtils.isEmpty(notificationUrl) &&
				(notificationUrl.contains("comments") || notificationUrl.contains("likes"));
	}
	
	/**
	 * Returns null unless the URL contains comments or likes, repeating the social test. Otherwise
	 * it advances the stored titles and count with the new alert, saves them, and folds them into
	 * one group summary notification.
	 */
	@SuppressWarnings("deprecation")
	private android.app.Notification createSocialAndroidNotification(
			int notificationId, SharedPreferences settings, Notification notification) {
		String notificationUrl = notification.getURL();
		if (TextUtils.isEmpty(notificationUrl)
				|| (!notificationUrl.contains("comments") && !notificationUrl.contains("likes"))) {
			return null;
		}
		
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "fitnessbuddy_channel_01")
				.setSmallIcon(R.drawable.ic_argus) // Notification icon
				.setTicker(null)
				.setAutoCancel(true)
				.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
				.setGroup(SOCIAL_NOTIFICATION_GROUP)
				.setGroupSummary(true);

		// Count and titles grow only when the message has a non-empty alert. The count keeps
		// rising past the title limit while the titles are trimmed.
		int newSocialMessagesCount = settings.getInt(SHARED_PREFERENCES_KEY_NEW_SOCIAL_MESSAGES_COUNT, 0);
		List<String> newSocialMessagesTitles = new LinkedList<>();
		getStringArrayIntoListFromSharedPreferences(settings, SHARED_PREFERENCES_KEY_NEW_SOCIAL_MESSAGES, newSocialMessagesTitles);
		String notificationTitle = null;
		if (notification.getAps() != null) {
			notificationTitle = notification.getAps().getAlert();
			if (!TextUtils.isEmpty(notificationTitle)) {
				newSocialMessagesCount++;
				// New titles go in front, so the list stays newest first.
				newSocialMessagesTitles.add(0, notificationTitle);
			}
		}
		
		// Keeps only the four newest titles. Example: stored [D,C,B,A] plus new E gives
		// [E,D,C,B,A], and A is dropped.
		while (newSocialMessagesTitles.size() > SOCIAL_NOTIFICATION_LINES_LIMIT) {
			newSocialMessagesTitles.remove(newSocialMessagesTitles.size() - 1);
		}
		
		// Both intents carry the group id, which lets the receiver recognise the social group and
		// clear its state.
		Intent clickAction = new Intent(this, GcmOnNotificationActionReceiver.class);
		clickAction.putExtra(GcmOnNotificationActionReceiver.EXTRA_NOTIFICATION_ID, notificationId);
		clickAction.setAction(GcmOnNotificationActionReceiver.ACTION_NOTIFICATION_CLICKED);
		Intent cancelAction = new Intent(this, GcmOnNotificationActionReceiver.class);
		cancelAction.putExtra(GcmOnNotificationActionReceiver.EXTRA_NOTIFICATION_ID, notificationId);
		cancelAction.setAction(GcmOnNotificationActionReceiver.ACTION_NOTIFICATION_CANCELLED);
		
		Uri notificationsUri = null;
		NotificationCompat.InboxStyle bigTextStyle = null;
		// With more than one message, the inbox style lists the kept titles and links to the
		// notifications screen; with one message, that message's own URL is opened. Example: a
		// count of 6 shows four lines, the and-more line, and a summary formatted with 6.
		if (newSocialMessagesCount > 1) {
			bigTextStyle = new NotificationCompat.InboxStyle();
			for (String title : newSocialMessagesTitles) {
				bigTextStyle.addLine(title);
			}
			if (newSocialMessagesCount > SOCIAL_NOTIFICATION_LINES_LIMIT) {
				bigTextStyle.addLine(getString(R.string.notification_and_more));
			}
			bigTextStyle.setBigContentTitle(getString(R.string.app_name));
			notificationTitle = getString(R.string.notification_x_new_messages, newSocialMessagesCount);
			bigTextStyle.setSummaryText(notificationTitle);
			notificationsUri = DeepLinkUtils.URI_NOTIFICATIONS;
		} else if(!TextUtils.isEmpty(notificationUrl)) {
			notificationsUri = Uri.parse(notification.getURL());
			if (notificationTitle == null) {
				notificationTitle = getString(R.string.notification_unknown_message);
			}
		} else {
			notificationsUri = DeepLinkUtils.URI_NOTIFICATIONS;
			if (notificationTitle == null) {
				notificationTitle = getString(R.string.notification_unknown_message);
			}
		}

		// The delete intent also gets the URI, but the receiver does not use data for
		// cancellations.
		clickAction.setData(notificationsUri);
		cancelAction.setData(notificationsUri);
		SharedPreferences.Editor settingsEditor = settings.edit();
		// Titles and count are saved on every call, even when an empty alert left them unchanged.
		putListAsStringArrayIntoSharedPreference(settingsEditor, SHARED_PREFERENCES_KEY_NEW_SOCIAL_MESSAGES, newSocialMessagesTitles);
		settingsEditor.putInt(SHARED_PREFERENCES_KEY_NEW_SOCIAL_MESSAGES_COUNT, newSocialMessagesCount);
		settingsEditor.apply();

		mBuilder.setContentTitle(getString(R.string.app_name))
		.setContentText(notificationTitle);

		if (bigTextStyle != null) {
			mBuilder.setStyle(bigTextStyle);
		}
		// Using the notification id as the request code keeps each notification's PendingIntents
		// apart, and FLAG_UPDATE_CURRENT refreshes their data when the group id is reused. Click
		// and delete differ by action, so they don't overwrite each other.
		PendingIntent replyPendingIntent = PendingIntent.getBroadcast(this, notificationId, clickAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
		mBuilder.setContentIntent(replyPendingIntent);
		mBuilder.setDeleteIntent(PendingIntent.getBroadcast(this, notificationId, cancelAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		return mBuilder.build();
	}
	
	/**
	 * Builds a regular notification with the same click and delete routing as the social one, but
	 * ungrouped and with a single message.
	 */
	private android.app.Notification createNewAndroidNotification(int notificationId, Notification notification, Bundle extras) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setSmallIcon(R.drawable.ic_argus); // Notification icon
		mBuilder.setTicker(null);
		mBuilder.setContentTitle(createNotificationTitle(extras));
		mBuilder.setContentText(createNotificationMessage(notification, extras));
		
		Intent clickAction = new Intent(this, GcmOnNotificationActionReceiver.class);
		clickAction.putExtra(GcmOnNotificationActionReceiver.EXTRA_NOTIFICATION_ID, notificationId);
		clickAction.setAction(GcmOnNotificationActionReceiver.ACTION_NOTIFICATION_CLICKED);
		Intent cancelAction = new Intent(this, GcmOnNotificationActionReceiver.class);
		cancelAction.putExtra(GcmOnNotificationActionReceiver.EXTRA_NOTIFICATION_ID, notificationId);
		cancelAction.setAction(GcmOnNotificationActionReceiver.ACTION_NOTIFICATION_CANCELLED);
		
		// Click data is set only when the message had an aps or data payload with a URL; without
		// it the receiver opens the main activity.
		if (notification.getAps() != null && !TextUtils.isEmpty(notification.getURL())) {
			clickAction.setData(Uri.parse(notification.getURL()));
		}

		mBuilder.setContentIntent(PendingIntent.getBroadcast(this, notificationId, clickAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		mBuilder.setDeleteIntent(PendingIntent.getBroadcast(this, notificationId, cancelAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		
		mBuilder.setAutoCancel(true);
		mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
		return mBuilder.build();
	}
	
	/**
	 * Priority order: body extra, then the aps alert, then the unknown-message string. Example: an
	 * empty body with the alert "Hi" gives "Hi".
	 */
	private CharSequence createNotificationMessage(Notification notification, Bundle extras) {
		String messageFromBody = extras.getString(EXTRA_BODY);
		if (!TextUtils.isEmpty(messageFromBody)) {
			return messageFromBody;
		} else if (notification.getAps() != null && !TextUtils.isEmpty(notification.getAps().getAlert())) {
			return notification.getAps().getAlert();
		} else {
			return getString(R.string.notification_unknown_message);
		}
	}
	
	private CharSequence createNotificationTitle(Bundle extras) {
		String titleFromExtra = extras.getString(EXTRA_TITLE);
		return TextUtils.isEmpty(titleFromExtra)? getString(R.string.app_name) : titleFromExtra;
	}
}
