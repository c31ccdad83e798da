/*
 * Checks that a purchase receipt stored with setPendingReceipt is cleared once uploaded and kept
 * when the upload fails. Before each test a StandServer is started on a free port, a user is
 * signed in against it, and the receipt is stored. The first test polls until the stored receipt
 * is gone, then checks that the premium status is still not premium. The second stops the server
 * before uploading, runs the main looper for about two seconds, and expects the same receipt back.
 */
package com.tellalio.android.argus.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.start.Poll;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stand.server.StandServer;

/** A purchase receipt kept for later (PremiumPurchaseActivity.setPendingReceipt) and its upload to v2/assets. */
@RunWith(RobolectricTestRunner.class)
public class PendingReceiptTest {

    /**
     * The exact string is compared in the failure test, so any change here is checked verbatim.
     */
    private static final String RECEIPT = "{\"productId\":\"com.fitnessbuddy.premium.and.1y\",\"purchaseToken\":\"t-1\","
            + "\"type\":\"com.fitnessbuddy.premium\",\"duration\":365}";

    private final StandServer server = new StandServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the server take any free port.
        server.start(0);
        SignedIn.user(server, "receipt@example.com");
        // Stored before every test, so each one starts with exactly one pending receipt.
        PremiumPurchaseActivity.setPendingReceipt(app, RECEIPT);
    }

    @Test
    public void anUploadedReceiptIsNoLongerPendingAndUnlocksNothing() throws Exception {
        PremiumPurchaseActivity.uploadAnyPendingReceipt(app);

        // Poll.until returns whether the condition became true, so a receipt that is never cleared
        // fails the assertion.
        assertTrue(Poll.until(() -> PremiumPurchaseActivity.Companion.pendingReceipt(app) == null));
        assertFalse(PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus()));
        server.stop();
    }

    @Test
    public void aReceiptTheServerDidNotTakeStaysPendingForTheNextTry() throws Exception {
        // Stopping first makes the upload's connection fail, which is the path under test.
        server.stop();
        PremiumPurchaseActivity.uploadAnyPendingReceipt(app);
        for (int i = 0; i < 40; i++) { // the refused connection fails at once; give it two seconds
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        // An equal string shows the failed attempt left the stored receipt untouched.
        assertEquals(RECEIPT, PremiumPurchaseActivity.Companion.pendingReceipt(app));
    }
}
