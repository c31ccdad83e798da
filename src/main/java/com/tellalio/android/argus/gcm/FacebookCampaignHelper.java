package com.tellalio.android.argus.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/**
 * Reports opened push notifications to Facebook, so campaign pushes can be measured.
 */
public final class FacebookCampaignHelper {
    private FacebookCampaignHelper() {
    }

    /**
     * The notification payload travels in the intent extras; nothing is logged without them.
     */
    public static void logPushNotificationOpened(Intent intent, Context context) {
        Bundle payload = intent != null ? intent.getExtras() : null;
        if (payload == null || context == null) {
            return;
        }
        AppEventsLogger.newLogger(context).logPushNotificationOpen(payload);
    }
}
