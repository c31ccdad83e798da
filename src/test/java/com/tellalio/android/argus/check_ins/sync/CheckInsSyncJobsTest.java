package com.tellalio.android.argus.check_ins.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.request.NewCheckInRequest;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        CheckIn sent = API.getInstance().callRequest(new NewCheckInRequest(host.session, ride));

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
            return cursor.getObjectAtPosition(0);
        } finally {
            cursor.close();
        }
    }
}
