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
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.authentication.UserProfileRequest;
import com.tellalio.android.argus.legacy.LegacyDbDetectorImpl;
import com.tellalio.android.argus.legacy.LegacyMigrationActivity;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.main_menu.launch.LaunchActivity;
import com.tellalio.android.argus.rate.KnowledgeBaseActivity;
import com.tellalio.android.argus.start.Poll;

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

/** Settings: profile editing, technical support and sign-out, with a signed-in user against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final StandServer server = new StandServer();
    private Session session;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        server.start(0);
        session = SignedIn.user(server, "settings@example.com");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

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
        Poll.until(() -> activity.findViewById(R.id.action_sign_out) != null
                && activity.findViewById(R.id.view_switcher_progress_settings) != null);
        return activity;
    }

    @Test
    public void anEditedNameIsPushedToTheServerProfile() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        Poll.until(() -> true);
        EditText name = activity.findViewById(R.id.edit_text_user_full_name);
        name.setText("Dana Runner");

        activity.onBackPressed();
        controller.pause().stop().destroy();

        assertTrue(Poll.until(() -> {
            try {
                return "Dana Runner".equals(API.getInstance().callRequest(new UserProfileRequest(session)).getName());
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void technicalSupportOpensTheKnowledgeBasePage() throws Exception {
        SettingsActivity activity = openSettings();
        activity.findViewById(R.id.action_technical_support).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.knowledgeBase).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KnowledgeBaseActivity.class.getName(), started.getComponent().getClassName());
        KnowledgeBaseActivity faq = Robolectric.buildActivity(KnowledgeBaseActivity.class, started).setup().get();
        WebView page = faq.findViewById(R.id.webview);
        assertEquals("https://fitness-app.example/faq/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theLegacyDataRowOpensTheMigration() throws Exception {
        app.getSharedPreferences(LegacyDbDetectorImpl.LEGACY_PREFS, 0).edit()
                .putFloat(LegacyDbDetectorImpl.CURRENT_DB_VERSION, 3.0f).commit();
        SettingsActivity activity = openSettings();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        View row = activity.findViewById(R.id.action_legacy_support);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the row opened nothing", started);
        assertEquals(LegacyMigrationActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void signingOutClearsTheSessionAndReturnsToTheLauncher() throws Exception {
        SettingsActivity activity = openSettings();
        activity.findViewById(R.id.action_sign_out).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Poll.until(() -> true);

        assertFalse(SessionController.isUserLoggedIn());
        assertTrue(activity.isFinishing());
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        // the app's logout request (DELETE v2/token) made the server forget the token
        assertTrue(Poll.until(() -> status("v2/users/me") == 401));
    }
}
