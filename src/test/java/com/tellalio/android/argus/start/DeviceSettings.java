package com.tellalio.android.argus.start;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * Host stand-in (robolectric.properties names it): a device always has an ANDROID_ID, which the app
 * reads while it starts; Robolectric's secure settings start empty. A value put by a test wins.
 */
@Implements(Settings.Secure.class)
public class DeviceSettings extends ShadowSettings.ShadowSecure {

    static final String ANDROID_ID = "5a1e7c0de2b4f601";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        return withDeviceId(name, ShadowSettings.ShadowSecure.getString(resolver, name));
    }

    @Implementation
    protected static String getStringForUser(ContentResolver resolver, String name, int user) {
        return withDeviceId(name, ShadowSettings.ShadowSecure.getStringForUser(resolver, name, user));
    }

    private static String withDeviceId(String name, String value) {
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
