package com.tellalio.android.argus.events;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.util.Map;

/**
 * Logs app events to Facebook analytics. An analytics map from the app settings names its event
 * under "event"; every other entry is sent as a parameter.
 */
public class FBLogEventsHelper {
    private static final String EVENT_KEY = "event";

    private final AppEventsLogger logger;

    public FBLogEventsHelper(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    public void logEvent(String eventName) {
        logger.logEvent(eventName);
    }

    public void logEvent(String eventName, Map<String, ?> parameters) {
        logger.logEvent(eventName, toBundle(parameters));
    }

    /**
     * Nothing is sent for a null map or a map without an event name.
     */
    public void logEvents(Map<String, ?> analyticsData) {
        if (analyticsData == null || analyticsData.get(EVENT_KEY) == null) {
            return;
        }
        String eventName = String.valueOf(analyticsData.get(EVENT_KEY));
        Bundle parameters = toBundle(analyticsData);
        parameters.remove(EVENT_KEY);
        logger.logEvent(eventName, parameters);
    }

    private static Bundle toBundle(Map<String, ?> parameters) {
        Bundle bundle = new Bundle();
        if (parameters != null) {
            for (Map.Entry<String, ?> entry : parameters.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return bundle;
    }
}
