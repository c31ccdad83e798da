/*
 * Settings screen flows for a user signed in against a StandServer on the build's port. The tests
 * cover profile edits pushed to the server, technical support, the terms page, the legacy-data and
 * calorie rows, back during loading, and sign-out. Tests that push data poll the server through
 * UserProfileRequest until the change shows. Sign-out is checked through status(), which calls
 * v2/users/me with the session's token. openSettings waits for the sign-out row and the progress
 * switcher before a test taps anything.
 */
package com.tellalio.android.argus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.tellalio.android.argus.BuildConfig;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.authentication.UserProfileRequest;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.legacy.LegacyDbDetectorImpl;
import com.tellalio.android.argus.legacy.LegacyMigrationActivity;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.main_menu.launch.LaunchActivity;
import com.tellalio.android.argus.rate.KnowledgeBaseActivity;
import com.tellalio.android.argus.start.BuildPort;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stand.server.StandServer;

/**
 * Settings: profile editing, technical support, the terms page and sign-out, with a signed-in user against the
 * stand-in (on the build's server port, where the app finds its pages).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final StandServer server = new StandServer();
    /**
     * Session of the signed-in user; its token authorises the direct server checks.
     */
    private Session session;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Starts the server on the port the build's config points to, so the app's pages and the
        // terms address reach it.
        BuildPort.start(server);
        session = SignedIn.user(server, "settings@example.com");
    }

    @After
    public void stop() throws Exception {
        BuildPort.stop(server);
    }

    /**
     * Sends a GET for this path with the session's OAuth header and returns the HTTP status; an
     * IOException becomes IllegalStateException so it can be called inside Poll lambdas.
     */
    private int status(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
            c.setRequestProperty("Authorization", "OAuth " + session.getAccessToken());
            return c.getResponseCode();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private SettingsActivity openSettings() throws InterruptedException {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Both views must be present before the tests tap rows.
        Poll.until(() -> activity.findViewById(R.id.action_sign_out) != null
                && activity.findViewById(R.id.view_switcher_progress_settings) != null);
        return activity;
    }

    @Test
    public void anEditedNameAndQuoteArePushedToTheServerProfile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.showTab(main, R.id.bottom_menu_more);
        ViewGroup rows = main.findViewById(R.id.list_slidermenu_left);
        // The last row of the More tab's list opens Settings.
        Tap.on(rows.getChildAt(rows.getChildCount() - 1));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, started).setup();
        SettingsActivity activity = controller.get();
        EditText name = activity.findViewById(R.id.edit_text_user_full_name);
        EditText quote = activity.findViewById(R.id.edit_text_user_quote);
        // The fields are editable only once the profile has loaded into them.
        Poll.until(() -> name.isShown() && quote.isShown());
        Tap.on(name);
        name.setText("Dana Runner");
        Tap.on(quote);
        quote.setText("Miles before smiles");

        activity.onBackPressed();
        // Leaving and destroying the screen is what triggers the push, which the poll below waits
        // for.
        controller.pause().stop().destroy();

        assertTrue(Poll.until(() -> {
            try {
                UserProfile profile = API.getInstance().callRequest(new UserProfileRequest(session));
                // Fetch failures count as not yet, so the poll keeps trying until both fields
                // match.
                return "Dana Runner".equals(profile.getName()) && "Miles before smiles".equals(profile.getAbout());
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void aMetricHeightSetToTheCentimetreIsPushedToTheServerProfile() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Poll.until(() -> true);
        View picker = JobHost.numberPicker(controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_settings_personal), SettingsHelper.OPTION_ID_PERSONAL_HEIGHT);
        ((NumberPicker) picker.findViewById(R.id.number_picker_major)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.number_picker_minor)).setValue(78);
        Tap.on(picker.findViewById(R.id.action_done));
        controller.pause().stop().destroy();

        assertTrue(Poll.until(() -> {
            try {
                Double height = API.getInstance().callRequest(new UserProfileRequest(session)).getHeight();
                // Compared within 1e-9 because the height is a double.
                return height != null && Math.abs(height - 1.78) < 1e-9;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void technicalSupportOpensTheKnowledgeBasePage() throws Exception {
        SettingsActivity activity = openSettings();
        Tap.on(activity.findViewById(R.id.action_technical_support));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Tap.on(sheet.findViewById(R.id.knowledgeBase));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KnowledgeBaseActivity.class.getName(), started.getComponent().getClassName());
        KnowledgeBaseActivity faq = Robolectric.buildActivity(KnowledgeBaseActivity.class, started).setup().get();
        WebView page = faq.findViewById(R.id.webview);
        // The knowledge base page loads this fixed address.
        assertEquals("https://fitness-app.example/faq/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backBeforeTheProfileHasLoadedClosesSettings() throws Exception {
        // Brought only to resume, so the profile's load has not run yet when back is pressed.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).create().start().resume().get();
        activity.onBackPressed(); // the profile's fetch is still queued on the main thread
        assertTrue(activity.isFinishing());
    }

    @Test
    public void technicalSupportAskedForOnOpeningIsOfferedOnce() throws Exception {
        // This extra asks the screen to show technical support as soon as it opens.
        Intent open = new Intent(app, SettingsActivity.class).putExtra(GeneralSettingsActivity.getSHOW_TECHNICAL_SUPPORT(), true);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, open).setup();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.dismiss();
        // the user looks at another screen and comes back
        controller.pause().stop().restart().resume();
        Poll.until(() -> true);
        // Counts every dialog shown in this test, so a second sheet would make it 2.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theTermsRowOpensTheTermsPageThatTheServerServes() throws Exception {
        SettingsActivity activity = openSettings();
        Tap.on(activity.findViewById(R.id.action_terms_of_service));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity.class.getName(), started.getComponent().getClassName());
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, started).setup().get();
        String url = shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page's address is the build's terms address, which points at the StandServer and is
        // fetched directly below.
        assertEquals(BuildConfig.TERMS_OF_USE_ADDRESS, url);
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        // The server must answer with an HTML page, not only a status.
        assertTrue(page.getContentType().startsWith("text/html"));
    }

    @Test
    public void theLegacyDataRowOpensTheMigration() throws Exception {
        app.getSharedPreferences(LegacyDbDetectorImpl.LEGACY_PREFS, 0).edit()
                .putFloat(LegacyDbDetectorImpl.CURRENT_DB_VERSION, 3.0f).commit();
        SettingsActivity activity = openSettings();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        View row = activity.findViewById(R.id.action_legacy_support);
        assertEquals(View.VISIBLE, row.getVisibility());
        Tap.on(row);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the row opened nothing", started);
        assertEquals(LegacyMigrationActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theCalorieBurnRowOpensTheCalorieSettings() throws Exception {
        SettingsActivity activity = openSettings();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        Tap.on(activity.findViewById(R.id.action_calorie_burn_setup));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the row opened nothing", started);
        assertEquals(CaloriesSettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void signingOutClearsTheSessionAndReturnsToTheLauncher() throws Exception {
        SettingsActivity activity = openSettings();
        Tap.on(activity.findViewById(R.id.action_sign_out));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Tap.on(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets the confirmed sign-out's queued work run before the checks.
        Poll.until(() -> true);

        assertFalse(SessionController.isUserLoggedIn());
        assertTrue(activity.isFinishing());
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        // the app's logout request (DELETE v2/token) made the server forget the token
        assertTrue(Poll.until(() -> status("v2/users/me") == 401));
    }
}
