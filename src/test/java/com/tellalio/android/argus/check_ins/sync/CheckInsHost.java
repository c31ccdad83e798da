package com.tellalio.android.argus.check_ins.sync;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.request.SignRequest;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.start.Poll;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stand.server.StandServer;

/**
 * What the device gives the check-in jobs in a test: the backend stand-in, the app's own
 * check-ins sync service (created by Robolectric, bound as the app binds it) and the running of
 * the work the app enqueues for {@link CheckinSyncServiceAPI}. Tests using it add
 * {@code @Config(shadows = RecordingJobScheduler.class)}.
 */
public final class CheckInsHost {

    public final StandServer server = new StandServer();
    public CheckInsSyncService syncService;
    public Session session;

    public CheckInsHost start() throws Exception {
        RecordingJobScheduler.take();
        server.start(0);
        API.getInstance().setServerUri(Uri.parse(server.url()));
        syncService = bindable(CheckInsSyncService.class);
        // The app keeps one database open for the process: start from none, as after a sign-out.
        syncService.clearSyncData();
        java.util.concurrent.CountDownLatch cleared = new java.util.concurrent.CountDownLatch(1);
        syncService.executeAction(cleared::countDown);
        cleared.await(30, java.util.concurrent.TimeUnit.SECONDS);
        return this;
    }

    /** Creates the app's service and lets bindService reach it. */
    public static <T extends Service> T bindable(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        T service = Robolectric.buildService(type).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
                new ComponentName(app, type), service.onBind(new Intent(app, type)));
        return service;
    }

    public Session signUp(String email) throws Exception {
        session = API.getInstance().callRequest(new SignRequest(email, "secret-1", SignRequest.Mode.UP));
        SessionController.setDefaultSession(session);
        return session;
    }

    /** Hands the enqueued check-in work to the app's job service, as the scheduler would, and waits for it. */
    public static void runJobs() {
        List<Intent> work = RecordingJobScheduler.take();
        if (work.isEmpty()) {
            return;
        }
        CheckinSyncServiceAPI api = Robolectric.buildService(CheckinSyncServiceAPI.class).create().get();
        Thread worker = new Thread(() -> {
            for (Intent intent : work) {
                api.onHandleWork(intent);
            }
        });
        worker.start();
        Poll.until(() -> !worker.isAlive());
    }

    public void stop() throws Exception {
        SessionController.setDefaultSession(null);
        server.stop();
    }
}
