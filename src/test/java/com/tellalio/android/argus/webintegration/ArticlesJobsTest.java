/*
 * Signs in against a host on the build's port, opens the main screen's More tab, taps the row
 * captioned with the articles string and follows the recorded activity start into a full-screen
 * web view page. That page must have loaded the build's blog address, and the address must answer
 * over HTTP with status 200 and an HTML content type. Two recursive view searches find the web
 * view and the tappable row in the inflated hierarchies.
 */
package com.tellalio.android.argus.webintegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tellalio.android.argus.BuildConfig;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.home.SignedInHost;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.start.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The health and fitness articles page, opened from its More-menu row, served on the build's server. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesJobsTest {

    /**
     * Depth-first, returning the first WebView met, or null when the tree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The tappable row that shows this caption. */
    private static View rowWithCaption(View view, String caption) {
        // contentEquals compares against any CharSequence, so styled text with the same characters
        // matches too; the climb then goes from the label up to the nearest ancestor with a click
        // listener, the view a finger would hit.
        if (view instanceof TextView && caption.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithCaption(((ViewGroup) view).getChildAt(i), caption);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theArticlesRowOfTheMoreTabOpensTheBlogInAFullScreenPage() throws Exception {
        SignedInHost host = new SignedInHost().onBuildPort().start("reader@example.com");
        try {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = screen.get();
            SignedIn.showTab(main, R.id.bottom_menu_more);
            Tap.on(rowWithCaption(main.getWindow().getDecorView(), main.getString(R.string.health_and_fitness_menu_element)));

            // Robolectric records the start instead of launching it, so the page is built from
            // that intent next.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CustomFragmentFullscreenWebViewActivity.class.getName(), opened.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(CustomFragmentFullscreenWebViewActivity.class, opened).setup().get();
            ShadowLooper.idleMainLooper();
            WebView web = webView(page.getWindow().getDecorView());
            assertNotNull(web);
            assertEquals(BuildConfig.BLOG_ADDRESS, shadowOf(web).getLastLoadedUrl());
            // A real HTTP connection to the loaded address, so the test needs the blog to be
            // reachable from where it runs.
            java.net.HttpURLConnection blog = (java.net.HttpURLConnection) new java.net.URL(shadowOf(web).getLastLoadedUrl()).openConnection();
            assertEquals(200, blog.getResponseCode());
            assertTrue(blog.getContentType().startsWith("text/html"));
            // The main screen is taken down before the finally block stops the host, which runs
            // even when an assertion fails.
            screen.pause().stop().destroy();
        } finally {
            host.stop();
        }
    }
}
