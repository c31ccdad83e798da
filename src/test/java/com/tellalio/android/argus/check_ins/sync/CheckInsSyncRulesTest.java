/*
 * Exercises the check-in sync service's write rules on a CheckInsHost started for each test. The
 * first rule is a version check: it keeps the newer stored copy unless an update is forced. The
 * second covers check-ins written before any session: they stay pending until a sign-up and a
 * loadNewest upload them. Each write goes through run, which posts it to executeAction and waits
 * on a latch, so the assertions read the database only after the write has finished.
 */
package com.tellalio.android.argus.check_ins.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The sync service's rules for versions and for check-ins saved while signed out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class CheckInsSyncRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own host, started in setUp
     * and stopped in tearDown.
     */
    private final CheckInsHost host = new CheckInsHost();

    @Before
    public void setUp() throws Exception {
        host.start();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void anOlderCopyDoesNotOverwriteTheStoredOneUnlessForced() throws Exception {
        CheckIn walk = new CheckIn("activity", "walking");
        walk.setDistance(1000.0);
        run(() -> host.syncService.insertCheckIns(list(walk), null));
        CheckIn newer = copy(walk);
        newer.setDistance(2000.0);
        newer.setVersion(5);
        // The insert stored walk with distance 1000; this copy with version 5 replaces it, as the
        // later 2000 reading shows.
        run(() -> host.syncService.updateCheckIns(list(newer), null, false));

        CheckIn older = copy(walk);
        older.setDistance(1500.0);
        older.setVersion(3);
        // Version 3 is below the stored 5, so with force false this copy is dropped and the stored
        // distance stays 2000.
        run(() -> host.syncService.updateCheckIns(list(older), null, false));
        assertEquals(2000.0, stored().getDistance(), 0.001);

        // Forced, the same older copy is written; the stored version then reads 6, one past the 5
        // it replaced, not the 3 it was sent with.
        run(() -> host.syncService.updateCheckIns(list(older), null, true));
        assertEquals(1500.0, stored().getDistance(), 0.001);
        assertEquals(6, stored().getVersion());
    }

    @Test
    public void aCheckInSavedSignedOutStaysPendingAndIsUploadedOnceSignedIn() throws Exception {
        CheckIn walk = new CheckIn("activity", "walking");
        run(() -> host.syncService.insertCheckIns(list(walk), null));
        // With no session yet, the check-in counts as pending and has no server id.
        assertEquals(1, host.syncService.getPendingCheckInsCount());
        assertNull(stored().getId());

        host.signUp("late@example.com");
        // Once a user exists, loadNewest starts the upload; the two polls wait for the pending
        // count to reach zero and for the id to appear.
        host.syncService.loadNewest(null);
        assertTrue(Poll.until(() -> host.syncService.getPendingCheckInsCount() == 0));
        assertTrue(Poll.until(() -> stored().getId() != null));
        // The uploaded row carries the new session's user id.
        assertEquals(SessionController.getDefaultSession().getUserId(), stored().getUserId());
    }

    /**
     * Blocks up to 30 seconds until write has run on the service's executor. A timeout fails
     * through assertTrue, and so does a write that throws, because it never counts down.
     */
    private void run(Runnable write) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        host.syncService.executeAction(() -> {
            write.run();
            done.countDown();
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    private static CheckIn copy(CheckIn checkIn) {
        // A second CheckIn object built from the same primary and secondary values; the test
        // changes it and sends it as an update of the same check-in.
        return new CheckIn(checkIn.getPrimaryValues(), checkIn.getSecondaryValues());
    }

    private static List<ICheckIn> list(CheckIn checkIn) {
        return Collections.singletonList(checkIn);
    }

    private CheckIn stored() {
        // Answers the single stored walking activity, or null when the query finds none or more
        // than one; the cursor is closed on every path.
        CheckInsCursor cursor = host.syncService.requestDatabaseBlocking().queryByType("activity", "walking", null);
        try {
            return cursor.getCount() == 1 ? cursor.getObjectAtPosition(0) : null;
        } finally {
            cursor.close();
        }
    }
}
