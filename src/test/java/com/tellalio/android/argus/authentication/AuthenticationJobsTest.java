/*
 * Drives the authentication activity under Robolectric against a StandServer that each test starts
 * on a free port, whose address replaces the API's server URI. The tests cover email sign-up with
 * a repeated-password check, email sign-in with a wrong and then a right password, and a seven-tap
 * logo gesture that opens secret settings. A fourth test covers a Facebook sign-in whose web page
 * fails to load. The helpers open the screen past its splash, fire a field's keyboard action,
 * collect started activities until a wanted one appears, and fill the sign-up form with an email
 * check that always answers "not taken". Results are read from started intents, toasts, logs and
 * the stored session.
 */
package com.tellalio.android.argus.authentication;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.request.SignRequest;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.preferences.secret_settings.SecretSettingsActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stand.server.StandServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in screen: signing up and in with email against the stand-in, and its developer door. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationJobsTest {

    /**
     * JUnit makes a new test object for each test method, so each test gets its own server,
     * started in startServer and stopped in stopServer.
     */
    private final StandServer server = new StandServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, and server.url() reports the port chosen, so the URI can
        // only be set after start.
        server.start(0);
        API.getInstance().setServerUri(Uri.parse(server.url()));
        // Clears the stored session so each test starts signed out, whatever earlier tests in this
        // JVM left behind.
        new SessionProvider().set(null);
    }

    @After
    public void stopServer() throws Exception {
        // An @After method runs after failing tests too, so no server is left running into the
        // next test.
        server.stop();
    }

    @Test
    public void signUpWithEmailCreatesTheAccountAndOpensTheMainScreen() throws Exception {
        AuthenticationActivity auth = open();
        View form = signUpForm(auth);
        EditText repeat = form.findViewById(R.id.edit_text_repeat_password);
        repeat.setText("secret2");
        // a mismatched repeat leaves the button off; the keyboard's action says why
        assertFalse(form.findViewById(R.id.action_sign_in).isEnabled());
        keyboardAction(repeat);
        // Firing the action with mismatched passwords must produce this toast instead of a
        // sign-up.
        assertEquals(auth.getString(R.string.error_repeat_password_does_not_match_password), ShadowToast.getTextOfLatestToast());
        repeat.setText("secret1");
        // Now the passwords match; the tap signs up against the server set in startServer.
        Tap.on(form.findViewById(R.id.action_sign_in));

        // Other screens may start before the main one, so every started intent is drained until
        // MainActivity shows up.
        assertTrue(startedScreens(auth, MainActivity.class).contains(MainActivity.class.getName()));
        // Signing in on the server with the typed credentials proves the account exists, and the
        // returned user id must match the session the app stored.
        Session account = API.getInstance().callRequest(new SignRequest("new@example.com", "secret1", SignRequest.Mode.IN));
        assertEquals(account.getUserId(), new SessionProvider().provide().getUserId());
    }

    @Test
    public void aTapInTheRepeatedPasswordStartsNoSignUp() throws Exception {
        AuthenticationActivity auth = open();
        View form = signUpForm(auth);
        EditText repeat = form.findViewById(R.id.edit_text_repeat_password);
        repeat.setText("secret1");
        // e.g. to move the cursor before pressing the button
        Tap.on(repeat);
        // Waits long enough that a sign-up started by the tap would already show its progress bar
        // or a started screen.
        Poll.pause(2000);

        // A hidden progress bar and no started activity together show that no sign-up ran.
        assertEquals(View.GONE, form.findViewById(R.id.progress_bar_sign_up).getVisibility());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void signInWithEmailOpensTheMainScreen() throws Exception {
        // The account is created directly through the API in UP mode before the screen opens, so
        // the form signs in to an existing account.
        Session account = API.getInstance().callRequest(new SignRequest("ann@example.com", "secret1", SignRequest.Mode.UP));
        AuthenticationActivity auth = open();
        // Switches the screen from the sign-up form to the sign-in form.
        Tap.on(auth.findViewById(R.id.text_view_sign_in));
        View form = auth.findViewById(R.id.fragment_sign_in);
        ((EditText) form.findViewById(R.id.edit_text_email)).setText("ann@example.com");
        EditText password = form.findViewById(R.id.edit_text_password);
        // The password field must mask its text.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        password.setText("wrong1");
        keyboardAction(password);
        // Any toast counts as the failure message; its text is not checked. The assertion holds
        // only if Poll.until reports the condition met in time.
        assertTrue(Poll.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertNull(shadowOf(auth).getNextStartedActivity());
        password.setText("secret1");
        Tap.on(form.findViewById(R.id.sign_in));

        assertTrue(startedScreens(auth, MainActivity.class).contains(MainActivity.class.getName()));
        assertEquals(account.getUserId(), new SessionProvider().provide().getUserId());
    }

    @Test
    public void sevenTapsOnTheLogoOpenSecretSettings() {
        // The logo is tapped right after setup, without the splash wait that open() adds.
        Activity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        View logo = auth.findViewById(R.id.authentication_activity_application_icon);
        // Six taps are one short of the gesture; idling after them confirms that none of them
        // opened a screen.
        for (int tap = 1; tap <= 6; tap++) {
            Tap.on(logo);
        }
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The seventh tap must open SecretSettingsActivity.
        Tap.on(logo);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SecretSettingsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void facebookSignInWithoutTheFacebookAppEndsInAMessage() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install on a device
        AuthenticationActivity auth = open();
        View facebook = auth.findViewById(R.id.action_sign_in_with_facebook);
        Tap.on(facebook);
        // The tap starts the SDK's FacebookActivity for a result; its intent is kept so the result
        // can be matched to it later.
        ShadowActivity.IntentForResult login = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());

        // without the Facebook app the SDK's screen signs in on Facebook's web page, which no host here serves
        ActivityController<FacebookActivity> sdk = Robolectric.buildActivity(FacebookActivity.class, login.intent);
        // Sets the calling activity to the auth screen, as a real start for a result would.
        shadowOf(sdk.get()).setCallingActivity(auth.getComponentName());
        sdk.setup();
        ShadowLooper.idleMainLooper();
        // The web login shows in the latest dialog, and its WebView is read by reflection from
        // that dialog's private webView field.
        WebView page = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "webView");
        // Reports a host-lookup failure for the last loaded URL to the page's client, as happens
        // when the host cannot be resolved.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", shadowOf(page).getLastLoadedUrl());
        // The SDK screen finishes after the error; its result code and data are then handed to the
        // auth screen under the original request intent.
        Poll.until(sdk.get()::isFinishing);
        shadowOf(auth).receiveResult(login.intent, shadowOf(sdk.get()).getResultCode(), shadowOf(sdk.get()).getResultIntent());

        // After the failure the Facebook button is enabled again, and the error is logged under
        // the activity's tag with the net error name.
        assertTrue(facebook.isEnabled());
        assertTrue(ShadowLog.getLogsForTag("AuthenticationActivity").stream()
                .anyMatch(log -> log.msg.startsWith("Error:") && log.msg.contains("ERR_NAME_NOT_RESOLVED")));
    }

    /** The sign-in screen once its forms have slid in after the splash. */
    private static AuthenticationActivity open() {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Idles three seconds of main-looper time so the forms have slid in before a test touches
        // them.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return auth;
    }

    /** The action key of the keyboard that the field asks for (a multi-line field shows Enter instead). */
    private static void keyboardAction(EditText field) {
        // A multi-line field shows Enter instead of an action key, so this check guarantees that
        // the field really has an action.
        assertEquals(0, field.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // IME_MASK_ACTION keeps only the action bits; for example, IME_ACTION_DONE combined with
        // IME_FLAG_NO_EXTRACT_UI masks down to IME_ACTION_DONE (6), which is passed on as the
        // keyboard would.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        ShadowLooper.idleMainLooper();
    }

    /** The screens started until one of the wanted class shows up (see {@link Poll}), newest first. */
    private List<String> startedScreens(Activity from, Class<? extends Activity> wanted) {
        List<String> started = new ArrayList<>();
        Poll.until(() -> {
            // Each pass drains every intent started so far; an intent without a component is
            // recorded by its action.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
            }
            // The list keeps everything seen across passes, so the wanted class counts even if it
            // started in an earlier pass.
            return started.contains(wanted.getName());
        });
        return started;
    }

    /** The sign-up form, opened from the auth screen, with a new email and its password typed. */
    private static View signUpForm(AuthenticationActivity auth) {
        // This button opens the sign-up fragment, which is looked up next by its container id.
        Tap.on(auth.findViewById(R.id.action_sign_up_dummy));
        SignUpFragment signUp = (SignUpFragment) auth.getSupportFragmentManager().findFragmentById(R.id.fragment_sign_up);
        // The form first asks whether the email is taken, through Retrofit on the build's fixed server
        // address; this stand-in runs on a free port and has no accounts yet.
        signUp.setAuthenticationService(email -> Single.just(false));
        // requireView throws if the fragment has no view yet.
        View form = signUp.requireView();
        ((EditText) form.findViewById(R.id.edit_text_email)).setText("new@example.com");
        ((EditText) form.findViewById(R.id.edit_text_password)).setText("secret1");
        return form;
    }
}
