package com.tellalio.android.argus.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;


import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.UserProfileRequest;
import com.tellalio.android.argus.start.BuildPort;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.authentication.UserProfileManager;
import com.tellalio.android.argus.api.request.SignRequest;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stand.server.StandServer;

/**
 * What the device gives the app before a screen of these jobs opens, for the tests: the backend
 * stand-in on a free port, a user signed up there and signed in (session and profile), the check-in sync service that
 * binding starts (Robolectric creates no service on bindService).
 */
public final class SignedInHost {

    public final StandServer server = new StandServer();
    public final Application app = RuntimeEnvironment.getApplication();
    public Session session;
    public UserProfile profile;
    public CheckInsSyncService syncService;
    private boolean onBuildPort;

    /** The stand-in on the build's server port (see {@link BuildPort}), for jobs that reach the addresses that BuildConfig names. */
    public SignedInHost onBuildPort() {
        onBuildPort = true;
        return this;
    }

    public SignedInHost start(String email) throws Exception {
        return start(email, null);
    }

    /** Signs up and in as sign-in does: the session, then the server's profile (given this name, when not null). */
    public SignedInHost start(String email, String name) throws Exception {
        if (onBuildPort) BuildPort.start(server); else server.start(0);
        API.getInstance().setServerUri(Uri.parse(server.url()));
        session = API.getInstance().callRequest(new SignRequest(email, "secret-1", SignRequest.Mode.UP));
        SessionController.setDefaultSession(session);
        syncService = Robolectric.buildService(CheckInsSyncService.class).create().get();
        Intent bind = new Intent(app, CheckInsSyncService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, CheckInsSyncService.class), syncService.onBind(bind));
        profile = API.getInstance().callRequest(new UserProfileRequest(session));
        if (name != null) profile.setName(name);
        UserProfileManager.setLoggedUserProfile(profile);
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile);
        ShadowLooper.idleMainLooper();
        // The app's statics outlive a test: what an earlier user stored goes, as at sign-out.
        boolean[] cleared = {false};
        syncService.executeAction(() -> {
            syncService.clearSyncData();
            cleared[0] = true;
        });
        Poll.until(() -> cleared[0]);
        return this;
    }

    /** Stores check-ins as the app does, through the sync service's queue, and waits for it. */
    public void store(CheckIn... checkIns) {
        List<ICheckIn> list = new ArrayList<>();
        for (CheckIn c : checkIns) list.add(c);
        boolean[] done = {false};
        syncService.executeAction(() -> {
            syncService.insertCheckIns(list, null);
            done[0] = true;
        });
        Poll.until(() -> done[0]);
    }

    /**
     * What the stand-in keeps for the signed-in user in one of its in-memory tables (e.g.
     * "pushTokens", "steps"), waiting up to 5 s for it; null when nothing came.
     */
    public Object kept(String table) throws Exception {
        Field field = StandServer.class.getDeclaredField("backend");
        field.setAccessible(true);
        Object backend = field.get(server);
        Field tableField = backend.getClass().getDeclaredField(table);
        tableField.setAccessible(true);
        Map<?, ?> map = (Map<?, ?>) tableField.get(backend);
        Object[] value = {null};
        Poll.until(() -> {
            synchronized (backend) {
                value[0] = map.get(session.getUserId());
            }
            return value[0] != null;
        });
        return value[0];
    }

    public void stop() throws Exception {
        // The process ends with the test: its screens' service connections go without callbacks
        // (some screens rebind when told the service went away).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        for (ServiceConnection connection : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) {
            app.unbindService(connection);
        }
        if (onBuildPort) BuildPort.stop(server); else server.stop();
    }
}
