/*
 * Opens another user's profile as a signed-in user and checks its captions once the follow button
 * is enabled. It then follows the user and sends a friend request, polling each button until its
 * caption changes. The host is started for the signed-in user before each test and stopped after
 * it. The other user is signed up separately, so the profile opens by that user's id.
 */
package com.tellalio.android.argus.check_ins.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.authentication.OtherUsers;
import com.tellalio.android.argus.home.SignedInHost;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Another user's profile: follow them, ask them to be friends. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailsJobsTest {

    private SignedInHost host;
    private Session bob;

    @Before
    public void signIn() throws Exception {
        host = new SignedInHost().start("ann@example.com", "Ann");
        bob = OtherUsers.signUp("bob@example.com", "Bob");
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    @Test
    public void annFollowsBobAndAsksHimToBeFriends() throws Exception {
        // The profile to show is chosen only by the user id extra.
        UserDetailsActivity activity = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent(host.app, UserDetailsActivity.class)
                        .putExtra(UserDetailsActivity.USER_ID_KEY, bob.getUserId())).setup().get();
        CenteredCustomFontViewWithText friend = activity.findViewById(R.id.activity_user_details_left_button);
        CenteredCustomFontViewWithText follow = activity.findViewById(R.id.activity_user_details_right_button);
        // The follow button is polled until enabled before any caption is checked.
        assertTrue(Poll.until(follow::isEnabled));
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.user_details_title)).getText().toString());
        assertEquals("Add Friend", friend.getText());
        assertEquals("Follow", follow.getText());
        // The quote view is not shown when the user has no quote.
        assertFalse("Bob wrote no quote", activity.findViewById(R.id.user_details_quote).isShown());

        Tap.on(follow);
        assertTrue(Poll.until(() -> follow.isEnabled() && "Following".contentEquals(follow.getText())));
        // After following, the host keeps exactly the other user's id under "follows".
        assertEquals(Collections.singleton(bob.getUserId()), host.kept("follows"));

        Tap.on(friend);
        // A sent friend request turns the left button's caption to Revoke.
        assertTrue(Poll.until(() -> "Revoke".contentEquals(friend.getText())));
    }
}
