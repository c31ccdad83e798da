package com.tellalio.android.argus.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.util.Map;

import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host stand-in (robolectric.properties names it), for what a device does before the Application's
 * onCreate and Robolectric does not: the application's process is named after its package (its
 * ApplicationInfo.processName, which WorkManager compares with the running process), the device is
 * online (a connected, validated network, as WorkManager's network constraint asks; only localhost
 * answers here), the content providers that the manifest declares are created (the libraries'
 * initializers, such as WorkManager's and the Facebook SDK's, run there), and the process starts
 * with the library caches that hold on to the last process's context empty (the sandbox keeps them
 * from the test before): FileProvider's root paths, JobIntentService's work enqueuers, the start-up
 * initializers and WorkManager (so that the provider makes this process its own WorkManager), and
 * Picasso's shared instance (so that the Application installs this process's own, and no load goes to
 * the threads of the test before, which may die while this test runs).
 */
@Implements(Instrumentation.class)
public class DeviceAppStart extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) {
        if (app.getApplicationInfo().processName == null) {
            app.getApplicationInfo().processName = app.getPackageName();
        }
        online(app);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // No route to Facebook's servers from here: the SDK's background work (app events, settings) is dropped.
        FacebookSdk.setExecutor(task -> { });
        installProviders(app);
        reflector(InstrumentationDirect.class, realObject).callApplicationOnCreate(app);
    }

    private static void online(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = Shadow.extract(connectivity);
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        ShadowNetworkCapabilities shadowCapabilities = Shadow.extract(capabilities);
        shadowCapabilities.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowCapabilities.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowCapabilities.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadow.setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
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
