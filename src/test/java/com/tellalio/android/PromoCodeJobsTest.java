/*
 * Drives the promo-code flow through real activities under Robolectric, against a StandServer that
 * knows one code and with a user signed in before each test. A test types a code into
 * ProviderCodeSetUpActivity, taps redeem, then waits for either a started CodeRedeemedActivity
 * intent or an error dialog; the claim screen is built from that very intent so it sees the same
 * extras. Two tests only check that the close icons finish their screens.
 */
package com.tellalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stand.server.StandServer;

/** Redeeming a promo code (ProviderCodeSetUpActivity, CodeRedeemedActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeJobsTest {

    /**
     * A new test instance, and so a new server object, is made for each test method; it is started
     * and stopped around every test.
     */
    private final StandServer server = new StandServer().promoCode("RUN2024", null);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        server.start(0);
        SignedIn.user(server, "promo@example.com");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * setup takes the activity through create, start and resume before the test touches its views.
     */
    private ProviderCodeSetUpActivity open() {
        return Robolectric.buildActivity(ProviderCodeSetUpActivity.class,
                new Intent(app, ProviderCodeSetUpActivity.class).putExtra(ProviderCodeSetUpActivity.PROMO_CODE, true))
                .setup().get();
    }

    private ProviderCodeSetUpActivity redeem(String code) {
        ProviderCodeSetUpActivity activity = open();
        ((EditText) activity.findViewById(R.id.editText)).setText(code);
        Tap.on(activity.findViewById(R.id.redeemButton));
        return activity;
    }

    @Test
    public void aCodeThatAsksForATrialPurchaseLeadsToTheClaimScreenWhichSellsNothing() throws Exception {
        // The server knows the code in upper case, so typing it in lower case checks that the
        // match ignores case while the typed form is what gets passed on.
        ProviderCodeSetUpActivity activity = redeem("run2024");
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(Poll.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(CodeRedeemedActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("com.fitnessbuddy.premium.and.1y.trial", next[0].getStringExtra("PRODUCT_ID"));
        assertEquals("run2024", next[0].getStringExtra("REFERRAL_CODE"));
        assertTrue(activity.isFinishing());

        CodeRedeemedActivity claim = Robolectric.buildActivity(CodeRedeemedActivity.class, next[0]).setup().get();
        TextView claimButton = claim.findViewById(R.id.claimTrail);
        assertEquals("Claim my trail: TRIAL", claimButton.getText().toString());
        Tap.on(claimButton);
        // After the pause, neither a finished claim screen nor a premium status may have appeared.
        Poll.pause(5000);

        assertFalse(claim.isFinishing());
        assertFalse(PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus()));
    }

    @Test
    public void anUnknownCodeIsReportedAsInvalid() throws Exception {
        ProviderCodeSetUpActivity activity = redeem("NOPE");
        // Waits for a dialog titled with Error; the full title then carries the message on its
        // second line, and the setup screen stays open.
        assertTrue(Poll.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).startsWith("Error")));

        assertEquals("Error\nInvalid promo code",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePromoCodeScreenClosesByItsIcon() {
        ProviderCodeSetUpActivity activity = open();
        Tap.on(activity, R.id.closeIcon);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCodeRedeemedScreenClosesByItsIcon() throws Exception {
        // The successful redeem is reused only to reach the claim screen.
        redeem("run2024");
        Intent[] next = new Intent[1];
        assertTrue(Poll.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        CodeRedeemedActivity claim = Robolectric.buildActivity(CodeRedeemedActivity.class, next[0]).setup().get();
        Tap.on(claim, R.id.closeIcon);
        assertTrue(claim.isFinishing());
    }
}
