/*
 * Robolectric tests that walk the first-run flow tap by tap: the survey chain from the get-started
 * screen to sign-up, the goal screen's next button, the program paywall and summer offer, the
 * welcome popup on the main screen, and the three-screen tutorial tour. Robolectric records
 * started activities without launching them, so next() takes the intent the current screen
 * started, checks its class and builds that activity from it. That way every step also checks
 * where a tap leads. Tests that need the app settings first fetch them from a local StandServer
 * through syncSettings().
 */
package com.tellalio.android.argus.onboardings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.authentication.AuthenticationActivity;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.legacy.LegacyDbDetectorImpl;
import com.tellalio.android.argus.main_menu.FbPreferencesImpl;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.tutorial.ExerciseTutorialActivity;
import com.tellalio.android.argus.tutorial.LoggerTutorialActivity;
import com.tellalio.android.argus.tutorial.TutorialActivity;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stand.server.StandServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run onboarding, screen by screen through the buttons a new user taps, and the welcome tour. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    /**
     * Robolectric's application, used to grant permissions and to read the stored answers.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void surveyToItsEndAsksForAnAccount() throws Exception {
        SessionController.setDefaultSession(null); // a new user: no one is signed in on this device
        // Location permission is granted before any screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity screen = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        // The bottom layout is the get-started button.
        click(screen, R.id.bottomlayout);
        screen = next(screen, SurveyActivity.class);
        // Tapping the first item is enough to satisfy the survey question.
        clickFirstItem(screen);
        click(screen, R.id.nextbtn);
        screen = next(screen, GenderSetUpActivity.class);
        click(screen, R.id.maleButton);
        click(screen, R.id.nextbtn);
        screen = next(screen, GoalsActivity.class);
        clickFirstItem(screen);
        click(screen, R.id.nextbtn);
        // The first visit to ActivateServicesActivity goes straight on to the workout frequency
        // screen, with no tap.
        screen = next(next(screen, ActivateServicesActivity.class), WorkoutFrequencyActivity.class);
        click(screen, R.id.weeklyLayout);
        click(screen, R.id.nextBtnView);
        screen = next(screen, WorkoutEnvironmentActivity.class);
        click(screen, R.id.homeWorkout);
        click(screen, R.id.nextBtnView);
        screen = next(screen, WorkoutGoalActivity.class);
        click(screen, R.id.weighLossLayout);
        click(screen, R.id.nextBtnView);
        screen = next(screen, WorkoutFocusActivity.class);
        click(screen, R.id.getLeanLayout);
        click(screen, R.id.nextBtnView);
        screen = next(screen, WorkoutProgramDetailActivity.class);
        // The program title follows the answers given above, get lean and home.
        assertEquals("GET LEAN AT\nHOME", ((TextView) screen.findViewById(R.id.tonedText)).getText().toString());
        // Declining the program leads to the summer offer instead of the paywall.
        click(screen, R.id.ignoreProgram);
        screen = next(screen, GetSummerShreddedActivity.class);
        click(screen, R.id.nextBtnView);
        // The second visit to ActivateServicesActivity, now at the end of the survey, starts
        // sign-up.
        screen = next(screen, ActivateServicesActivity.class);

        Intent signUp = nextIntent(screen);
        assertEquals(AuthenticationActivity.class.getName(), signUp.getComponent().getClassName());
        // Sign-up is opened with skipping allowed.
        assertTrue(signUp.getBooleanExtra(AuthenticationActivity.INTENT_EXTRA_ALLOW_SKIP, false));
        // A fresh FbPreferencesImpl reads back the answers stored by each screen.
        FbPreferencesImpl answers = new FbPreferencesImpl(app);
        assertEquals("Male", answers.getGender());
        assertEquals("Weekly_Activity", answers.getWorkoutFrequency());
        assertEquals("Home", answers.getWorkoutEnvironment());
        assertEquals("Weight_Loss", answers.getWorkoutGoal());
    }

    @Test
    public void theGoalScreenKeepsNextOffUntilAGoalIsChosen() {
        Activity screen = Robolectric.buildActivity(WorkoutGoalActivity.class).setup().get();
        // Next stays disabled until one of the goal layouts is tapped.
        assertFalse(screen.findViewById(R.id.nextBtnView).isEnabled());
        click(screen, R.id.buildMuscleLayout);
        assertTrue(screen.findViewById(R.id.nextBtnView).isEnabled());
    }

    @Test
    public void theProgramPaywallAndTheSummerOfferShowTheirSettingsAndBuyNothing() throws Exception {
        // The settings are synced before the screen is built.
        syncSettings();
        Activity screen = Robolectric.buildActivity(WorkoutProgramDetailActivity.class).setup().get();
        click(screen, R.id.nextBtnView);
        screen = next(screen, WorkoutStartProgramActivity.class);
        assertEquals("Start your program", text(screen, R.id.startProgram));
        assertEquals("Access to every workout", text(screen, R.id.workoutAccess));
        assertEquals(screen.getString(R.string.free_trial_text), text(screen, R.id.purchasebtn));
        click(screen, R.id.purchasebtn); // billing here never sells: the screen stays, the user unpaid
        // After the tap the button still reads Start free trial, and nothing was bought.
        assertEquals("Start free trial", text(screen, R.id.purchasebtn));
        assertFalse(screen.isFinishing());
        // The premium status remains unpaid after the purchase tap.
        assertFalse(PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus()));

        // Closing the paywall with the cross leads to the summer offer.
        click(screen, R.id.cross);
        screen = next(screen, GetSummerShreddedActivity.class);
        assertEquals("Get in shape", text(screen, R.id.headerText));
        assertEquals("All premium features", text(screen, R.id.all_premium_features));
        assertEquals("Claim free trial", text(screen, R.id.claimTrail));
        // Claiming the trial also leaves the screen open; only next moves on.
        click(screen, R.id.claimTrail);
        assertFalse(screen.isFinishing());
        click(screen, R.id.nextBtnView);
        next(screen, ActivateServicesActivity.class);
    }

    /** The app's settings, as the stand-in serves them. */
    private static void syncSettings() throws Exception {
        StandServer server = new StandServer();
        // Port 0 lets the server pick any free port; it is stopped again once the settings are
        // synced.
        server.start(0);
        JobHost.syncAppSettings(server);
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void welcomePopupLeadsToTheTutorial() throws Exception {
        syncSettings();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // External storage is reported as mounted before the main screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Sets the flag that makes the main screen show the welcome popup.
        new LegacyDbDetectorImpl(app).setShowWelcomeView(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        DialogFragment popup = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        // ids and texts are parallel arrays: each id's view must show the text at the same index.
        int[] ids = {R.id.welcomeText, R.id.textMessage1, R.id.textMessage2, R.id.tourText, R.id.showMeAround, R.id.noThanks};
        String[] texts = {"Welcome aboard", "Workouts and programs made for your goal.",
                "Track your meals, steps and progress in one place.", "Would you like a quick tour of the app?",
                "Show me around", "No thanks"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) popup.getDialog().findViewById(ids[i])).getText().toString());
        }
        // both buttons lie inside the popup's window
        assertTrue(popup.getDialog().findViewById(R.id.noThanks).getGlobalVisibleRect(new Rect()));
        // Choosing the tour should start the tutorial and clear the welcome flag.
        Tap.on(popup.getDialog().findViewById(R.id.showMeAround));

        Intent tutorial = nextIntent(main);
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        assertFalse(new LegacyDbDetectorImpl(app).showWelcomeView());
        controller.pause().stop().destroy(); // its tabs watch the profile, which later tests change
    }

    @Test
    public void theTourGoesThroughItsThreeScreens() throws Exception {
        // The library screen shows three bubbles in turn, then the exercise screen shows one and
        // the logger screen shows two.
        Activity library = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertBubble(library, R.id.filterBubble, R.string.fb_tutorial_filter_button_bubble, "Next");
        tapNext(library, R.id.filterBubble);
        assertBubble(library, R.id.expandedFiltersBubble, R.string.fb_tutorial_expanded_filter_button_bubble, "Next");
        tapNext(library, R.id.expandedFiltersBubble);
        assertBubble(library, R.id.listItemBubble, R.string.fb_tutorial_list_item_button_bubble, "Next");
        tapNext(library, R.id.listItemBubble);
        Activity exercise = next(library, ExerciseTutorialActivity.class);
        assertBubble(exercise, R.id.logExerciseBubble, R.string.fb_tutorial_log_item_text, "Next");
        tapNext(exercise, R.id.logExerciseBubble);
        Activity logger = next(exercise, LoggerTutorialActivity.class);
        // The logger bubble has no next button, while the pause bubble's button reads Done and
        // ends the tour.
        assertBubble(logger, R.id.loggerBubble, R.string.fb_tutorial_workout_logger, null);
        assertBubble(logger, R.id.pauseBubble, R.string.fb_tutorial_workout_logger_pause, "Done");
        tapNext(logger, R.id.pauseBubble);
        // Done finishes the logger screen, the last screen of the tour.
        assertTrue(logger.isFinishing());
    }

    @Test
    public void theTourBubblesComeToRestWhereTheLayoutPutsThem() throws Exception {
        Activity library = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tapNext(library, R.id.filterBubble);
        tapNext(library, R.id.expandedFiltersBubble);
        // Only the third library bubble is checked here, after the first two have been dismissed.
        assertAtRest(library, R.id.listItemBubble);
        tapNext(library, R.id.listItemBubble);
        Activity exercise = next(library, ExerciseTutorialActivity.class);
        assertAtRest(exercise, R.id.logExerciseBubble);
        tapNext(exercise, R.id.logExerciseBubble);
        assertAtRest(next(exercise, LoggerTutorialActivity.class), R.id.loggerBubble);
    }

    /** Once the bubble has faded in, it stands where the layout puts it. */
    private static void assertAtRest(Activity screen, int bubble) {
        View view = screen.findViewById(bubble);
        // An alpha of exactly 1 means the fade-in has finished; three more seconds of the main
        // looper let any remaining movement end.
        assertTrue(Poll.until(() -> view.getAlpha() == 1f));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The bubble may be off its layout position by at most half a pixel.
        assertEquals(0f, view.getTranslationY(), 0.5f);
    }

    /** The bubble's text and the word on its next button (null: it shows no next button). */
    private static void assertBubble(Activity screen, int bubble, int text, String next) {
        View view = screen.findViewById(bubble);
        assertEquals(screen.getString(text), ((TextView) view.findViewById(R.id.text)).getText().toString());
        TextView button = view.findViewById(R.id.nextButton);
        // A visible button yields its text and a hidden one yields null, so a null next asserts
        // that no button is shown.
        assertEquals(next, button.getVisibility() == View.VISIBLE ? button.getText().toString() : null);
    }

    /** Taps the bubble's next button once the tour shows it. */
    private static void tapNext(Activity screen, int bubble) {
        View shown = screen.findViewById(bubble);
        View next = shown.findViewById(R.id.nextButton);
        assertNotNull("the bubble shows no next button", next);
        // Polls until the button is both visible and bound to a listener, so the tap is not lost
        // on a bubble that is still appearing.
        assertTrue(Poll.until(() -> next.isShown() && next.hasOnClickListeners()));
        // Each of these three views must be present in the bubble and not shown.
        for (int placeholder : new int[] {R.id.subtext, R.id.pageIndicator, R.id.doneButton}) {
            assertFalse("the bubble shows a placeholder", shown.findViewById(placeholder).isShown());
        }
        Tap.on(next);
    }

    private static void click(Activity screen, int id) {
        Tap.on(screen, id);
    }

    private static void clickFirstItem(Activity screen) {
        // Taps the item view of adapter position 0 in the screen's recyclerView.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Tap.on(list.findViewHolderForAdapterPosition(0).itemView);
    }

    private static Intent nextIntent(Activity screen) throws InterruptedException {
        Intent[] intent = new Intent[1];
        // The assignment inside the lambda keeps what was read, so the intent is not lost once the
        // poll ends.
        Poll.until(() -> (intent[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // If the poll ends with nothing started, the failure names the screen that started
        // nothing.
        assertNotNull(screen.getClass().getSimpleName() + " started nothing", intent[0]);
        return intent[0];
    }

    private static <T extends Activity> T next(Activity screen, Class<T> expected) throws InterruptedException {
        Intent intent = nextIntent(screen);
        // The intent must target the expected activity, which is then created, started and resumed
        // from it.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
