/*
 * Checks what happens when a cardio activity is picked on SelectMovableActivity, once for a free
 * user and once for a paying one. An item is found by walking the view tree for a view whose tag
 * is an ActivityDefinition with the wanted subtype, then tapped, and the started intent is read
 * from Robolectric's queue. Premium status is held statically in UserProfile, so it is set from
 * JSON through the app's own model and cleared after each test.
 */
package com.tellalio.android.argus.main_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.MotionProcessorActivity;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Pick a cardio activity from the list. */
@RunWith(RobolectricTestRunner.class)
public class SelectCardioActivityJobsTest {

    @After
    public void clearPremium() {
        // Resets the static premium status after every test so it does not carry over into the
        // next one.
        UserProfile.setPremiumStatus(null);
    }

    @Test
    public void aFreeUserWhoPicksRunningGetsThePremiumScreen() {
        Activity activity = Robolectric.buildActivity(SelectMovableActivity.class).setup().get();
        // Runs posted work so the list of activities is built before it is searched.
        ShadowLooper.idleMainLooper();

        Tap.on(item(activity, "run"));
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // A free user is sent to the premium purchase screen instead of the recorder.
        assertEquals("com.tellalio.android.argus.common.getpremium.KFBPremiumPurchaseActivity", next.getComponent().getClassName());
    }

    @Test
    public void aPayingUserWhoPicksRunningGetsTheRecorderForRunning() throws Exception {
        // Paid, set in test code only, through the app's own premium state.
        UserProfile.setPremiumStatus(ObjectMapperProvider.getSharedJsonInstance()
                .readValue("{\"premium\": true}", PremiumStatus.class));
        Activity activity = Robolectric.buildActivity(SelectMovableActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Tap.on(item(activity, "run"));
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MotionProcessorActivity.class.getName(), next.getComponent().getClassName());
        // The chosen definition travels as a parcelable extra, and its subtype must be the tapped
        // "run".
        ActivityDefinition chosen = next.getParcelableExtra(MotionProcessorActivity.EXTRA_ACTIVITY_DEFINITION_KEY);
        assertEquals("run", chosen.getSubtype());
        // false is the fallback when the extra is missing, so the assertion fails unless GPS was
        // explicitly turned on.
        assertTrue(next.getBooleanExtra(MotionProcessorActivity.EXTRA_GPS_ENABLED_KEY, false));
        // The picker must close itself after starting the recorder.
        assertTrue(activity.isFinishing());
    }

    /**
     * Package-visible helper; it fails with the subtype in the message when no item matches.
     */
    static View item(Activity activity, String subtype) {
        View found = find(activity.findViewById(R.id.content), subtype);
        assertNotNull("no item " + subtype, found);
        return found;
    }

    /**
     * Depth-first search that checks the view itself, then each child in order, so the first match
     * in layout order wins; it returns null when the subtree holds none.
     */
    private static View find(View view, String subtype) {
        if (view.getTag() instanceof ActivityDefinition
                && subtype.equals(((ActivityDefinition) view.getTag()).getSubtype())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), subtype);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
