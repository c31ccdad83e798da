package com.tellalio.android.argus.start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * Host stand-in (robolectric.properties names it): a device creates the content providers that the manifest
 * declares before the Application's onCreate runs on (the libraries start from theirs: the Facebook SDK,
 * androidx.startup with WorkManager); Robolectric creates them only when one is first queried.
 */
@Implements(Application.class)
public class DeviceStart extends ShadowApplication {

    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() throws Exception {
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers != null ? providers : new ProviderInfo[0]) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(info.name);
            Robolectric.buildContentProvider(type).create(info);
        }
    }
}
