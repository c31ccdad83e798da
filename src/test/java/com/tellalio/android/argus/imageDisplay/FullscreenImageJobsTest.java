/*
 * Opens the fullscreen image as another screen would: it captures the Intent that
 * FullscreenImageActivity's start helper sends from a plain Activity and builds the activity from
 * it. It then taps the cross and checks that the activity is finishing.
 */
package com.tellalio.android.argus.imageDisplay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.start.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fullscreen image: shown over the whole screen, and closed with its cross. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenImageJobsTest {

    @Test
    public void theCrossClosesTheImage() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        FullscreenImageActivity.Companion.start(opener, Uri.parse("file:///photo.jpg"));
        // Robolectric starts nothing by itself, so the sent Intent is read back from the opener's
        // shadow.
        Intent open = shadowOf(opener).getNextStartedActivity();
        Activity image = Robolectric.buildActivity(FullscreenImageActivity.class, open).setup().get();

        Tap.on(image, R.id.cross);

        assertTrue(image.isFinishing());
    }
}
