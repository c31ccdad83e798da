/*
 * Builds MyFirebaseMessagingService and calls onMessageReceived directly with built
 * RemoteMessages. It then reads the posted notifications through the NotificationManager's shadow
 * and fires each content PendingIntent, checking which activity starts and with what data. A
 * signed-in host is started before and stopped after each test. The token test registers
 * FcmTokenHost as a shadow so the registration service gets a fixed token, then checks what the
 * host kept under "pushTokens".
 */
package com.tellalio.android.argus.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.home.SignedInHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;


/** Push: a message arrives, shows as a notification, and its click opens the screen it links. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private SignedInHost host;

    @Before
    public void signIn() throws Exception {
        host = new SignedInHost().start("push@example.com");
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    @Test
    public void aCommentPushIsShownAndItsClickOpensTheLinkedScreen() throws Exception {
        // The link travels as the "url" in the message's JSON; a click must open
        // ParseDeepLinkActivity with exactly this URI.
        String link = "com.skyhealth.fitnessbuddyandroidfree://checkins/c1/comments";
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // The payload sits under the "aps" key; its "alert" becomes the notification's text.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("aps", "{\"alert\":\"Anna commented on your workout\",\"url\":\"" + link + "\"}")
                .build());

        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Anna commented on your workout",
                String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));

        // After sending the content intent, the main looper is idled so the activity it starts is
        // recorded before it is read.
        shown.get(0).contentIntent.send();
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(host.app).getNextStartedActivity();
        assertEquals(ParseDeepLinkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.parse(link), opened.getData());
    }

    @Test
    public void aPushWithoutALinkOpensTheMainScreenAndOneWhileSignedOutIsDropped() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);

        // This payload sits under "data" and has no "url", so a click on its notification opens
        // MainActivity.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("data", "{\"alert\":\"Time for today's workout\"}").build());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        shown.get(0).contentIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(),
                shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());

        // Clearing the default session makes the user signed out. The count stays at 1, so no
        // notification is posted for the next message.
        SessionController.setDefaultSession(null);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("data", "{\"alert\":\"Anyone there?\"}").build());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    @Config(shadows = FcmTokenHost.class)
    public void afterSignInThePushTokenIsRegisteredWithTheServer() throws Exception {
        // The service is created and its start command run with the intent, flags 0 and start id
        // 1.
        Robolectric.buildService(RegistrationIntentService.class,
                new Intent(host.app, RegistrationIntentService.class)).create().startCommand(0, 1);

        // The host keeps the token prefixed with "android_".
        assertEquals("android_" + FcmTokenHost.TOKEN, host.kept("pushTokens"));
    }
}
