package com.tellalio.android.argus.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host stand-in (robolectric.properties names it): a device creates the content providers that the
 * manifest declares before the Application's onCreate runs (the libraries' initializers, such as
 * WorkManager's and the Facebook SDK's, rely on that); Robolectric creates none by itself.
 */
@Implements(Instrumentation.class)
public class DeviceProviders extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) {
        installProviders(app);
        reflector(InstrumentationDirect.class, realObject).callApplicationOnCreate(app);
    }

    private static void installProviders(Application app) {
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            try {
                ContentProvider instance = (ContentProvider) Class.forName(provider.name, true, app.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                instance.attachInfo(app, provider);
                for (String authority : provider.authority.split(";")) {
                    ShadowContentResolver.registerProviderInternal(authority, instance);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create provider " + provider.name, e);
            }
        }
    }

    @ForType(Instrumentation.class)
    interface InstrumentationDirect {
        @Direct
        void callApplicationOnCreate(Application app);
    }
}
