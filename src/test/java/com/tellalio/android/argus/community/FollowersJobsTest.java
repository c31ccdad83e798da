/*
 * Checks that following another user shows on one's own profile and leads to the following list. A
 * second user is signed up, and the signed-in host follows them through the API. The profile
 * activity is opened for the host's own user id, and tapping its following count starts
 * UserPointerListActivity. That activity is then built from the very intent the profile started.
 * Both the count and the list's adapter are polled, since they fill in after loading.
 */
package com.tellalio.android.argus.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.authentication.OtherUsers;
import com.tellalio.android.argus.api.request.StartFollowRequest;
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

/** The users one follows, from the count on one's profile. */
@RunWith(RobolectricTestRunner.class)
public class FollowersJobsTest {

    /**
     * Created in signIn for each test; its session gives the profile's user id and its app builds
     * the intent.
     */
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
    public void theFollowingCountOfAnnsProfileOpensTheListWithBob() throws Exception {
        // The follow is made through the API directly, not through any screen, before the profile
        // is opened.
        API.getInstance().callRequest(new StartFollowRequest(bob.getUserId()));

        // Her own profile, as the header of the More tab opens it.
        UserDetailsActivity profile = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent(host.app, UserDetailsActivity.class)
                        .putExtra(UserDetailsActivity.USER_ID_KEY, host.session.getUserId())).setup().get();
        TextView following = profile.findViewById(R.id.user_details_following);
        // The following count's text begins with the number, so a leading 1 means the one follow
        // made above.
        assertTrue(Poll.until(() -> following.getText().toString().startsWith("1")));
        Tap.on(following);

        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserPointerListActivity.class.getName(), opened.getComponent().getClassName());
        UserPointerListActivity list = Robolectric.buildActivity(UserPointerListActivity.class, opened).setup().get();
        ListView rows = list.findViewById(R.id.fragment_friend_request_listview);
        assertTrue(Poll.until(() -> rows.getAdapter().getCount() == 1));
        // getView with a null convertView inflates a new row, so the name is read without laying
        // out the ListView.
        TextView name = rows.getAdapter().getView(0, null, rows).findViewById(R.id.listview_avatar_one_line_element_textview);
        assertEquals("Bob", name.getText().toString());
        assertEquals("Following", ((TextView) list.findViewById(R.id.activity_with_fragment_toolbar_textview)).getText().toString());
    }
}
