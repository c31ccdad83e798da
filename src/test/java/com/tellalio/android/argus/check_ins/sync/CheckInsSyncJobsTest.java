/*
 * Tests that check-ins written to the server through the API reach the local database by way of
 * the sync jobs, and that a deletion sent the same way removes them. setUp starts the host and
 * signs up, so each test talks to its own server with a cleared database. The second test builds a
 * CheckInsSyncLoader directly, over a database proxy that fails every put while a flag is set, and
 * calls load twice to show that the second download stores what the first could not. rides and
 * ride read the bike rows straight from the sync service's database.
 */
package com.tellalio.android.argus.check_ins.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteFullException;
import android.os.Looper;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.CheckIns;
import com.tellalio.android.argus.api.request.CheckInsRequest;
import com.tellalio.android.argus.api.request.NewCheckInRequest;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.CheckInsDatabase;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The check-ins the server has (from another device) reach the local database. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class CheckInsSyncJobsTest {

    private final CheckInsHost host = new CheckInsHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host.start();
        host.signUp("cyclist@example.com");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void aRideAddedElsewhereIsLoadedAndItsDeletionElsewhereRemovesIt() throws Exception {
        // Another device of the same user sends a ride.
        CheckIn ride = new CheckIn("activity", "bike");
        ride.setDistance(20500.0);
        // Created on the server with the test's session, as another device would, so only the sync
        // can bring it here.
        CheckIn sent = API.getInstance().callRequest(new NewCheckInRequest(host.session, ride));

        // loadNewerCheckins only enqueues the work; runJobs runs it and waits.
        CheckinSyncServiceAPI.loadNewerCheckins(app);
        CheckInsHost.runJobs();
        assertTrue(Poll.until(() -> rides() == 1));
        CheckIn loaded = ride();
        assertEquals(sent.getId(), loaded.getId());
        assertEquals(20500.0, loaded.getDistance(), 0.001);

        // The other device deletes it; the next load removes it here too.
        CheckIn deleted = new CheckIn(loaded.getPrimaryValues(), loaded.getSecondaryValues());
        deleted.setDeleted(true);
        API.getInstance().callRequest(new NewCheckInRequest(host.session, deleted));
        CheckinSyncServiceAPI.loadNewerCheckins(app);
        CheckInsHost.runJobs();
        assertTrue(Poll.until(() -> rides() == 0));
    }

    @Test
    public void aRideTheDatabaseCouldNotStoreIsStoredByTheNextLoad() throws Exception {
        CheckIn ride = new CheckIn("activity", "bike");
        ride.setDistance(20500.0);
        API.getInstance().callRequest(new NewCheckInRequest(host.session, ride));

        // The first load finds the phone's storage full; by the next one there is room again.
        CheckInsDatabase database = host.syncService.requestDatabaseBlocking();
        // Atomic because the loader's executor thread reads it while the test thread sets it.
        AtomicBoolean full = new AtomicBoolean(true);
        // A dynamic proxy over the CheckInsDatabase interface: while full is true, put throws
        // SQLiteFullException; every other call, and put afterwards, goes to the real database.
        CheckInsDatabase storage = (CheckInsDatabase) Proxy.newProxyInstance(CheckInsDatabase.class.getClassLoader(),
                new Class<?>[] {CheckInsDatabase.class}, (proxy, method, args) -> {
                    if (full.get() && method.getName().equals("put")) {
                        throw new SQLiteFullException("database or disk is full");
                    }
                    try {
                        return method.invoke(database, args);
                    } catch (InvocationTargetException e) {
                        // Unwraps InvocationTargetException so the loader sees the database's own
                        // exception, not the reflection wrapper.
                        throw e.getCause();
                    }
                });
        SyncTimeScopeService scope = new SyncTimeScopeService(app, "CheckInsSyncJobsTest");
        CheckInsSyncLoader loader = new CheckInsSyncLoader(Executors.newSingleThreadExecutor(), scope,
                new CheckInsNotificationsService(), () -> storage);
        // The first call sees the full database and reports failure; the second, with room again,
        // succeeds and stores the ride.
        assertFalse(load(loader, scope));
        full.set(false);
        assertTrue(load(loader, scope));
        assertEquals(1, rides());
    }

    /** A download as the sync service asks for it: the first one, or what changed since the last. True on success. */
    private boolean load(CheckInsSyncLoader loader, SyncTimeScopeService scope) {
        AtomicReference<Boolean> succeeded = new AtomicReference<>();
        OnLoadResultsListener listener = new OnLoadResultsListener() {
            @Override
            public void onLoadResultsSuccess(CheckInsRequest request, CheckIns loadResults) {
                succeeded.set(true);
            }

            @Override
            public void onLoadResultsFailure(CheckInsRequest request, APIException apiException) {
                succeeded.set(false);
            }
        };
        // Long.MIN_VALUE selects the first-load path; any other value asks only for what changed
        // after it, with 50 as the count, so the second call takes the path the scope's state
        // after the failed load selects.
        long modifiedAfter = scope.get().getModifiedAfter();
        if (modifiedAfter == Long.MIN_VALUE) {
            loader.performInitialLoad(50, host.session, listener, Looper.getMainLooper());
        } else {
            loader.loadNewest(host.session, 50, modifiedAfter, Looper.getMainLooper(), listener);
        }
        // Either callback sets succeeded, so polling until it is non-null waits for whichever
        // comes.
        assertTrue(Poll.until(() -> succeeded.get() != null));
        return succeeded.get();
    }

    private int rides() {
        CheckInsCursor cursor = host.syncService.requestDatabaseBlocking().queryByType("activity", "bike", null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private CheckIn ride() {
        CheckInsCursor cursor = host.syncService.requestDatabaseBlocking().queryByType("activity", "bike", null);
        try {
            // Assumes at least one row; called after rides() has shown one.
            return cursor.getObjectAtPosition(0);
        } finally {
            cursor.close();
        }
    }
}
