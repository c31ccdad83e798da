package com.tellalio.android.argus.workout_plans_v2;

import android.Manifest;
import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.request.SignRequest;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansPreferences;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansUIManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import stand.server.StandServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the workout plan tests need of a device: the backend stand-in (also answering for the content
 * hosts that the app names, e.g. the plan files' bucket), a signed-up user, mounted storage and granted
 * media permissions.
 */
public final class PlanDevice {

    public final StandServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public Session session;
    private OkHttpClient appClient;

    public PlanDevice() {
        server = new StandServer();
    }

    /** With the stand-in's data files (plans, programs, ...) taken from the given directory. */
    public PlanDevice(java.nio.file.Path dataDir) {
        server = new StandServer(dataDir);
    }

    public PlanDevice start() throws Exception {
        freshProcess();
        server.start(0);
        API api = API.getInstance();
        api.setServerUri(Uri.parse(server.url()));
        HttpUrl local = HttpUrl.get(server.url());
        Field client = API.class.getDeclaredField("mClient");
        client.setAccessible(true);
        appClient = (OkHttpClient) client.get(api);
        client.set(api, appClient.newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (url.host().equals(local.host())) {
                return chain.proceed(chain.request());
            }
            HttpUrl onStandIn = url.newBuilder().scheme("http").host(local.host()).port(local.port()).build();
            return chain.proceed(chain.request().newBuilder().url(onStandIn).build());
        }).build());

        session = api.callRequest(new SignRequest(UUID.randomUUID() + "@example.com", "pw-1", SignRequest.Mode.UP));
        SessionController.setDefaultSession(session);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return this;
    }

    /**
     * Robolectric keeps static state from test to test while it gives each test new preferences, files
     * and databases: the plan singletons start anew here, as in a new app process.
     */
    private static void freshProcess() throws Exception {
        WorkoutPlansUIManager.clear();
        set(WorkoutPlansUIManager.class, "sDatabaseWasCreated", null, false);
        set(WorkoutPlansPreferences.class, "instance", null, null);
        set(TestProfileRepositoryImpl.class, "userMemoryCache", TestProfileRepositoryImpl.INSTANCE, null);
        TestProfileRepositoryImpl.INSTANCE.updateUser(new UserProfile(), true, false);
        ShadowLooper.idleMainLooper();
        UserProfile.setPremiumStatus(null);
        set(Class.forName("com.tellalio.android.argus.check_ins.sql.CheckInsDatabaseImpl$DbHelper"), "instance", null, null);
    }

    private static void set(Class<?> type, String name, Object owner, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    public void stop() throws Exception {
        if (appClient != null) {
            Field client = API.class.getDeclaredField("mClient");
            client.setAccessible(true);
            client.set(API.getInstance(), appClient);
        }
        server.stop();
    }
}
