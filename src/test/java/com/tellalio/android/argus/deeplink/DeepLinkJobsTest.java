/*
 * Opens app links the way the system does and checks which screen the link parser starts for a
 * signed-in user. Each test starts its own server on a free port and signs a user in. open()
 * resolves the link through the manifest, builds the parser activity, waits until it starts an
 * activity, checks that the parser is finishing, and returns the intent it started. The tests
 * either compare that intent's target class or build the started activity and check what it shows.
 */
package com.tellalio.android.argus.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tellalio.android.FullScreenWebViewActivity;
import com.tellalio.android.ProviderCodeSetUpActivity;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.coaching.diabetesCoaching.payment.DiabetesCoachingPaymentActivity;
import com.tellalio.android.argus.community.FriendsActivity;
import com.tellalio.android.argus.main_menu.PremiumTrialActivity;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.main_menu.launch.LaunchActivity;
import com.tellalio.android.argus.premium.PremiumPurchaseActivity;
import com.tellalio.android.argus.settings.TermsAndConditionsActivity;
import com.tellalio.android.argus.settings.SocialSettingsActivity;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stand.server.StandServer;

/** Deep links opened through ParseDeepLinkActivity, with a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobsTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own server, started in
     * signIn.
     */
    private final StandServer server = new StandServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the sign-out test can check that the default session is unchanged.
     */
    private Session session;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the server pick any free port.
        server.start(0);
        session = SignedIn.user(server, "links@example.com");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** Opens the link as the system does (VIEW intent resolved through the manifest) and returns what it started. */
    private Intent open(String link) throws InterruptedException {
        // The BROWSABLE category makes resolution succeed only if the manifest's filter accepts
        // links coming from a browser.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // If the manifest stopped routing the link to the parser, the test would fail here and not
        // later with a less clear error.
        assertEquals(ParseDeepLinkActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ParseDeepLinkActivity parser = Robolectric.buildActivity(ParseDeepLinkActivity.class, view).setup().get();
        // A one-element array lets the lambda store the started intent, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // The parser may start its target asynchronously, so the test polls. Each read removes the
        // intent from the application's queue.
        Poll.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The parser hands off to the next screen and closes itself.
        assertTrue(parser.isFinishing());
        return next[0];
    }

    /**
     * Reads the explicit component, which every intent checked here carries.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachAppLinkOpensItsScreen() throws Exception {
        // The referral settings link opens the provider code setup screen.
        assertEquals(ProviderCodeSetUpActivity.class.getName(),
                target(open("com.skyhealth.fitnessbuddyandroidfree://settings/referral")));
        assertEquals(PremiumTrialActivity.class.getName(),
                target(open("com.skyhealth.fitnessbuddyandroidfree://premium/trial")));
        // a user without a display name sets it up before finding friends
        Intent social = open("com.skyhealth.fitnessbuddyandroidfree://friends/find");
        assertEquals(SocialSettingsActivity.class.getName(), target(social));
        // The social settings screen carries the friends screen's intent as an extra and launches
        // it when the user is done.
        Intent then = social.getParcelableExtra(SocialSettingsActivity.EXTRA_INTENT_TO_LAUNCH_WHEN_DONE);
        assertEquals(FriendsActivity.class.getName(), target(then));
    }

    @Test
    public void theTrialLinksPopupShowsItsSettingsAndEachButtonActs() throws Exception {
        // The popup's texts on the next lines come from the app settings synced from the server.
        JobHost.syncAppSettings(server);
        Intent trial = open("com.skyhealth.fitnessbuddyandroidfree://premium/trial");
        // The popup is built from the intent the link produced, so the link's extras reach it.
        PremiumTrialActivity popup = Robolectric.buildActivity(PremiumTrialActivity.class, trial).setup().get();
        assertEquals("Free trial: week", ((TextView) popup.findViewById(R.id.week_free_trial)).getText().toString());
        assertEquals("Start free trial", ((TextView) popup.findViewById(R.id.okButton)).getText().toString());

        Tap.on(popup.findViewById(R.id.okButton)); // billing here never sells: the popup stays
        // Runs posted main-thread work so that any finish request from the tap has taken effect
        // before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isFinishing());
        Tap.on(popup.findViewById(R.id.termsAndService));
        // Each tap's started intent is read and removed from the queue, so the next read sees only
        // the intent from the following tap.
        assertEquals(TermsAndConditionsActivity.class.getName(), target(shadowOf(app).getNextStartedActivity()));
        Tap.on(popup.findViewById(R.id.all_premium_features));
        assertEquals(PremiumPurchaseActivity.class.getName(), target(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void aWebLinkShowsItsPageInTheAppsWebView() throws Exception {
        // The page address is encoded so its slashes survive as a single url parameter. The web
        // screen must then load exactly server.url() + "blog/post".
        Intent web = open("com.skyhealth.fitnessbuddyandroidfree://web?url=" + Uri.encode(server.url() + "blog/post"));
        FullScreenWebViewActivity page = Robolectric.buildActivity(FullScreenWebViewActivity.class, web).setup().get();
        // The web view may be added after setup, so the test polls until a search from the decor
        // view finds it.
        Poll.until(() -> findWebView(page.getWindow().getDecorView()) != null);

        assertEquals(server.url() + "blog/post", shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void aSecureWebLinkOpensItsPageInThePaymentScreen() throws Exception {
        Intent payment = open("com.skyhealth.fitnessbuddyandroidfree://secureweb?url=" + Uri.encode(server.url() + "checkout"));

        assertEquals(DiabetesCoachingPaymentActivity.class.getName(), target(payment));
        // The address comes back as a Uri extra under "DEFAULT_URI", equal to the decoded
        // parameter.
        assertEquals(Uri.parse(server.url() + "checkout"), payment.getParcelableExtra("DEFAULT_URI"));
    }

    /**
     * Searches depth first and returns the first WebView found, or null if the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void linksNoHandlerTakesOpenTheLauncher() throws Exception {
        // Links with no handler of their own, under either link scheme, fall back to the launcher.
        assertEquals(LaunchActivity.class.getName(),
                target(open("com.skyhealth.fitnessbuddyandroidfree://premium/offer")));
        assertEquals(LaunchActivity.class.getName(),
                target(open("com.tellalio.android.argus://newsfeed")));
    }

    @Test
    public void anAddLinkWithAnUnreadableJsonParameterOpensTheLauncher() throws Exception {
        // The json parameter is cut off after "type":, so it cannot be parsed and the link falls
        // back to the launcher.
        assertEquals(LaunchActivity.class.getName(),
                target(open("com.skyhealth.fitnessbuddyandroidfree://checkins/add?json=" + Uri.encode("{\"type\":"))));
    }

    @Test
    public void aSignOutLinkForAnotherUserKeepsTheSession() throws Exception {
        // The userid does not belong to the signed-in user.
        Intent next = open("com.skyhealth.fitnessbuddyandroidfree://signout?userid=someone-else");

        assertEquals(LaunchActivity.class.getName(), target(next));
        // The session signed in during signIn is still the default session.
        assertEquals(session, SessionController.getDefaultSession());
    }
}
