/*
 * Checks that following another user without a social profile leads to SocialSettingsActivity and
 * saves a picture and name. The test signs Ann in through SignedInHost and registers Bob through
 * OtherUsers. It taps follow on Bob's profile and builds the settings screen from the intent that
 * tap started. It picks an 8x8 PNG from a faked gallery result and enters a name. After Done it
 * reads the stored profile from TestProfileRepositoryImpl and checks that an upload job tagged
 * user_job is enqueued.
 */
package com.tellalio.android.argus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import android.app.AlertDialog;
import android.view.View;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.authentication.OtherUsers;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity;
import com.tellalio.android.argus.home.SignedInHost;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The social profile: a user without one is asked to set it up before following anyone. */
@RunWith(RobolectricTestRunner.class)
public class SocialSettingsJobsTest {

    private SignedInHost host;
    /**
     * Session of the second user, whose id opens the profile being followed.
     */
    private Session bob;

    @Before
    public void signIn() throws Exception {
        host = new SignedInHost().start("ann@example.com");
        // Bob gets a name at sign-up; Ann, the signed-in user, gets none.
        bob = OtherUsers.signUp("bob@example.com", "Bob");
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    @Test
    public void followingWithoutANameAsksForAPictureAndANameAndSavesThem() throws Exception {
        UserDetailsActivity bobsProfile = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent(host.app, UserDetailsActivity.class)
                        .putExtra(UserDetailsActivity.USER_ID_KEY, bob.getUserId())).setup().get();
        View follow = bobsProfile.findViewById(R.id.activity_user_details_right_button);
        // Follow is tapped only once the profile has loaded and enabled the button.
        assertTrue(Poll.until(follow::isEnabled));
        Tap.on(follow);

        Intent opened = shadowOf(bobsProfile).getNextStartedActivity();
        // With no social profile, follow opens the social settings instead of following.
        assertEquals(SocialSettingsActivity.class.getName(), opened.getComponent().getClassName());
        SocialSettingsActivity settings = Robolectric.buildActivity(SocialSettingsActivity.class, opened).setup().get();
        // Runs the main looper's queued work so the profile form is ready.
        ShadowLooper.idleMainLooper();
        UserProfileFragment form = (UserProfileFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_user_profile);

        // The avatar, from the gallery (the user lets the app read it).
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Tap.on(form.userIconImageView);
        // Item 1 of the picture-source dialog starts the gallery pick.
        Tap.onItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        ShadowLooper.idleMainLooper();
        // The pick is started for a result, so its intent is fetched from the for-result queue.
        Intent gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File(host.app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small real PNG, so decoding the picked picture succeeds.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the gallery pick with this file's URI, as a gallery app would.
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();

        form.fullNameEditText.setText("Ann Lee");
        Tap.on(settings.findViewById(R.id.toolbar_done));
        // Done finishes the screen once the form is saved.
        assertTrue(settings.isFinishing());

        UserProfile[] saved = {null};
        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(profile -> saved[0] = profile);
        // The repository's callback may arrive later, so the test polls for it.
        assertTrue(Poll.until(() -> saved[0] != null));
        assertEquals("Ann Lee", saved[0].getName());
        // The picture is kept as the local file URI until its upload.
        assertTrue(saved[0].getPicture().startsWith("file:"));
        assertTrue(saved[0].isSocialSetupComplete());
        // Its upload to the server is queued.
        List<WorkInfo> uploads = WorkManager.getInstance(host.app).getWorkInfosByTag("user_job").get();
        // At least one job with the tag must be waiting to run; running or finished jobs do not
        // count.
        assertTrue(uploads.stream().anyMatch(work -> work.getState() == WorkInfo.State.ENQUEUED));
    }
}
