/*
 * Exercises MainActivity's bottom-menu tabs and the screens they open, each test with a fresh
 * StandServer and a user signed up on it through SignedIn. Tabs are chosen with SignedIn.showTab,
 * which taps the menu item and lets the pager settle. Shown fragments are found by the tag
 * FragmentPagerAdapter gives them, "android:switcher:" plus the pager id and position. Other tests
 * cover the location prompt after a permanent denial, the hidden banner, the More tab's rows and
 * header, and the two-step rating dialogs.
 */
package com.tellalio.android.argus.main_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.ProfileUploader;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.authentication.UserProfileManager;
import com.tellalio.android.argus.bodyweight.BodyWeightActivity;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity;
import com.tellalio.android.argus.common.getpremium.KFBPremiumPurchaseActivity;
import com.tellalio.android.argus.googlefit.GoogleFitIntegrationActivity;
import com.tellalio.android.argus.insights.InsightsActivity;
import com.tellalio.android.argus.settings.SettingsActivity;
import com.tellalio.android.argus.webintegration.CustomFragmentFullscreenWebViewActivity;
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseFragment;
import com.tellalio.android.argus.home.FoodPageFragment;
import com.tellalio.android.argus.home.HomePageFragment;
import com.tellalio.android.argus.home.WorkoutHistoryFragment;
import com.tellalio.android.argus.settings.MoreFragment;
import com.tellalio.android.argus.rate.RateUsController;
import com.tellalio.android.argus.rate.RateUsSharedPreferences;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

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
import org.robolectric.shadows.ShadowLooper;

import stand.server.StandServer;

/** The main screen's five tabs, with a signed-in user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {

    /**
     * Started and signed into in signIn, stopped in stop, once for each test.
     */
    private final StandServer server = new StandServer();

    @Before
    public void signIn() throws Exception {
        server.start(0);
        // Points the API at the server, signs a new user up and stores the session and profile
        // that MainActivity needs.
        SignedIn.user(server, "tabs@example.com");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void eachBottomMenuItemShowsItsTabsFragment() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs posted work so the pager and its fragments are attached before they are read.
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        BottomNavigationView menu = activity.findViewById(R.id.bottomMenu);
        // The pager opens on position 2, the middle of the five tabs, which the expected list
        // gives to HomePageFragment.
        assertEquals(2, pager.getCurrentItem());

        // Fragment classes in menu order; the loop relies on menu item i selecting pager page i.
        Class<?>[] expected = {ExerciseFragment.class, WorkoutHistoryFragment.class, HomePageFragment.class,
                FoodPageFragment.class, MoreFragment.class};
        for (int i = 0; i < expected.length; i++) {
            SignedIn.showTab(activity, menu.getMenu().getItem(i).getItemId());
            assertEquals(i, pager.getCurrentItem());
            // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position,
            // so position 3 finds the FoodPageFragment without reaching into the adapter.
            Fragment shown = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            // Checks both the class and that the fragment reached the resumed state; the message
            // names the expected class.
            assertTrue(expected[i].getSimpleName(), expected[i].isInstance(shown) && shown.isResumed());
        }
    }

    @Test
    public void aLocationDeniedForGoodIsNotAskedForAgainOnEachReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        // The screen asks for the permission once it is shown, and that request must carry code
        // 1006.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1006, asked.requestCode);
        // the system's prompt pauses the screen; denied for good, it answers at once and the screen resumes
        controller.pause();
        // Answers the request as denied at once, the way the system does after the user refused
        // for good.
        activity.onRequestPermissionsResult(1006, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        controller.resume();
        ShadowLooper.idleMainLooper();

        // assertSame: had the screen asked again on resume, Robolectric would hold a newer request
        // object, so the last request must still be the first one.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void theHiddenBannerLeavesTheTabsTheScreenFromTheTop() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // isShown is false when the view or any of its parents is hidden, so each banner part must
        // be hidden in one of those places.
        for (int bannerPart : new int[]{R.id.titleText, R.id.detailedText, R.id.getstartedbtn, R.id.startWorkout}) {
            assertFalse(activity.findViewById(bannerPart).isShown());
        }
        // With no banner above it, the pager's top edge sits at 0 inside its parent.
        assertEquals(0, activity.findViewById(R.id.viewPager).getTop());
    }

    @Test
    public void eachMoreTabRowOpensItsScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.showTab(activity, R.id.bottom_menu_more);
        Fragment more = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":4");
        ViewGroup rows = more.requireView().findViewById(R.id.list_slidermenu_left);

        Class<?>[] expected = {KFBPremiumPurchaseActivity.class, GoogleFitIntegrationActivity.class,
                InsightsActivity.class, BodyWeightActivity.class, CustomFragmentFullscreenWebViewActivity.class,
                SettingsActivity.class};
        // Row count and order must match the expected screens exactly: six rows, premium purchase
        // first and settings last.
        assertEquals(expected.length, rows.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            Tap.on(rows.getChildAt(i));
            // Each tap starts one intent, and reading it right away keeps the queue in step with
            // the row order.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(expected[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void theMoreHeaderOpensTheOwnProfile() throws Exception {
        ShadowLooper.idleMainLooper(); // screens left by earlier tests take the sign-in profile first, not after this one
        UserProfile me = new UserProfile();
        me.setName("Tess");
        me.setAbout("Lift, rest, repeat");
        // The profile is uploaded with the current session, and the profile returned is stored as
        // the logged one, so the app and the server hold the same name and about text.
        UserProfileManager.setLoggedUserProfile(
                ProfileUploader.uploadUserProfileSynchronously(SessionController.getDefaultSession(), me));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.showTab(activity, R.id.bottom_menu_more);
        assertShowsNameButNoEditableFields(activity, "Tess");
        Tap.on(activity, R.id.edit_profile);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The profile screen must open for the signed-in user's own id, passed as a string extra.
        assertEquals(SessionController.getDefaultSession().getUserId(),
                started.getStringExtra(UserDetailsActivity.USER_ID_KEY));

        // Built from the same intent, so the profile screen gets that user id extra.
        UserDetailsActivity profile = Robolectric.buildActivity(UserDetailsActivity.class, started).setup().get();
        TextView quote = profile.findViewById(R.id.user_details_quote);
        // The quote arrives asynchronously, so the test waits until it is shown.
        assertTrue(Poll.until(quote::isShown));
        assertEquals("Lift, rest, repeat", quote.getText().toString());
        assertShowsNameButNoEditableFields(profile, "Tess");
    }

    /**
     * Both screens must show the name as text and keep the name and quote edit fields hidden.
     */
    private static void assertShowsNameButNoEditableFields(Activity screen, String name) {
        TextView shownName = screen.findViewById(R.id.text_view_user_name);
        assertTrue(shownName.isShown());
        assertEquals(name, shownName.getText().toString());
        assertFalse(screen.findViewById(R.id.edit_text_user_full_name).isShown());
        assertFalse(screen.findViewById(R.id.edit_text_user_quote).isShown());
    }

    @Test
    public void afterThreeSyncedActivitiesTheTwoStepRaterAsksInItsSettingsWords() throws Exception {
        // Syncs the app settings from the server before the screen starts, since the dialog texts
        // checked below come from them.
        JobHost.syncAppSettings(server);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the first start of this version checks the rater's criteria, which count the activities from then on
        Poll.until(() -> new RateUsSharedPreferences(RuntimeEnvironment.getApplication()).getLastVersion() == 9566);
        // The screen is stopped while the events are reported, then restarted, so it gets a new
        // start after the events have been counted.
        main.pause().stop();
        // A separate controller on the same application reports the events, so the count must live
        // outside any one controller instance.
        RateUsController events = new RateUsController(RuntimeEnvironment.getApplication());
        for (String checkIn : new String[]{"run", "walk", "ride"}) {
            events.reportSignificantEvent(checkIn); // as the check-in sync reports each uploaded check-in
        }
        main.start().resume();
        // The restart is expected to bring up the first rater dialog once the three events are
        // counted.
        Poll.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog rater = ShadowDialog.getLatestDialog();
        assertEquals("How do you like the app?", ((TextView) rater.findViewById(R.id.experienceText)).getText().toString());

        ((SimpleRatingBar) rater.findViewById(R.id.ratingBar)).setRating(5);
        // A five-star rating followed by send leads to the second step, which asks for a store
        // rating.
        Tap.on(rater.findViewById(R.id.sendbtn));
        ShadowLooper.idleMainLooper();
        // getLatestDialog now returns the newer dialog, not the rater.
        Dialog next = ShadowDialog.getLatestDialog();
        assertEquals("Rate us on the store", ((TextView) next.findViewById(android.R.id.message)).getText().toString());
    }
}
