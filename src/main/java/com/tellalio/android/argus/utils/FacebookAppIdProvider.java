/*
 * Looks up the application id in the app's own manifest meta-data through the package manager.
 */
package com.tellalio.android.argus.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The Facebook application id declared in the manifest.
 */
public final class FacebookAppIdProvider {
    private static final String APP_ID_META_DATA = "com.facebook.sdk.ApplicationId";

    private FacebookAppIdProvider() {
    }

    /** The id, or null when the manifest declares none. */
    public static String getFacebookAppId(Context context) {
        try {
            // GET_META_DATA is needed; without it the returned info carries no meta-data bundle.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The value is read as an Object and turned to text, so a numeric meta-data value
            // still comes back as a string.
            Object id = metaData != null ? metaData.get(APP_ID_META_DATA) : null;
            return id != null ? id.toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
