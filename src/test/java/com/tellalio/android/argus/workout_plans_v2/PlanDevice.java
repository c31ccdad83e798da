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
import com.tellalio.android.argus.start.BuildPort;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansPreferences;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansUIManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.UUID;

import stand.server.StandServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the workout plan tests need of a device: the backend stand-in as the app's server, a signed-up
 * user, mounted storage and granted media permissions. Jobs that reach the plan files, exercise videos or
 * music (which the app asks for under its build's server setting) start it on the build's port.
 */
public final class PlanDevice {

    public final StandServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public Session session;
    private boolean onBuildPort;

    public PlanDevice() {
        server = new StandServer();
    }

    /** With the stand-in's data files (plans, programs, ...) taken from the given directory. */
    public PlanDevice(java.nio.file.Path dataDir) {
        server = new StandServer(dataDir);
    }

    public PlanDevice start() throws Exception {
        return start(false);
    }

    /** @param onBuildPort the stand-in on the build's server port (see {@link BuildPort}), else on a free one */
    public PlanDevice start(boolean onBuildPort) throws Exception {
        freshProcess();
        this.onBuildPort = onBuildPort;
        if (onBuildPort) BuildPort.start(server); else server.start(0);
        API api = API.getInstance();
        api.setServerUri(Uri.parse(server.url()));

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
        if (onBuildPort) BuildPort.stop(server); else server.stop();
    }
}
