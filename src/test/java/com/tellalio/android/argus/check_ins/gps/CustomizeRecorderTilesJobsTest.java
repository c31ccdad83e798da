/*
 * Walks through the recorder's tile customization. The recorder is started for walking, and its
 * settings button opens the layout chooser for a result. Page index 2 of the chooser is picked and
 * customized, and the first tile is set on the keyboard screen. Each started activity is built by
 * hand from the intent the shadow records, and the chooser's result goes back to the recorder
 * through receiveResult. Tiles are then collected from every MotionProcessorFragment page and
 * checked for count and first caption.
 */
package com.tellalio.android.argus.check_ins.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.view.DetailedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** From the recorder, pick a four-tile screen and choose what its first tile shows. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeRecorderTilesJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theRecorderShowsTheChosenLayoutWithTheChosenFirstTile() {
        ActivityDefinition walk = ActivityDefinitionsProvider.getInstance().getActivityForType("activity", "walking");
        MotionProcessorActivity.start(app, false, false, true, walk);
        MotionProcessorActivity recorder = Robolectric.buildActivity(MotionProcessorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling lets the recorder's pages attach before its settings button is tapped.
        ShadowLooper.idleMainLooper();

        // The recorder's settings button opens the layout choice.
        Tap.on(recorder.findViewById(R.id.activity_motion_processor_settings));
        // The chooser is started for a result, so its intent comes from the recorder's for-result
        // record and is reused when the result is delivered.
        Intent select = shadowOf(recorder).getNextStartedActivityForResult().intent;
        // setCurrentItem(2, false) moves to page index 2 with no animation, so no scroll is left
        // pending.
        SelectCustomGpsScreensActivity chooser =
                Robolectric.buildActivity(SelectCustomGpsScreensActivity.class, select).setup().get();
        ((ViewPager) chooser.findViewById(R.id.activity_main_view_pager)).setCurrentItem(2, false);

        // Customize: slot 0 is selected; "More" turns to the keyboard's next page, whose last row has
        // "Avg heart rate"; then the check.
        Tap.on(chooser.findViewById(R.id.select_custom_gps_customize_button));
        // Customize starts its screen without asking for a result, so the intent is read from the
        // plain started record.
        CustomizeGpsScreensActivity customize = Robolectric.buildActivity(CustomizeGpsScreensActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Only the keyboard page in view is searched, so More must be tapped first to bring the
        // page with the wanted caption into sight.
        Tap.on(keyboardTile(customize, "More"));
        Tap.on(keyboardTile(customize, "Avg heart rate"));
        // On the customize screen this id is the check, which finishes it.
        Tap.on(customize.findViewById(R.id.activity_motion_processor_settings));
        assertTrue(customize.isFinishing());

        // Back on the chooser: accept; the recorder gets the layout.
        Tap.on(chooser.findViewById(R.id.activity_select_custom_gps_accept));
        // The recorder gets the chooser's result under the request intent it started with.
        shadowOf(recorder).receiveResult(select, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        ShadowLooper.idleMainLooper();

        List<DetailedValue> tiles = new ArrayList<>();
        // Tiles are gathered from every MotionProcessorFragment: four in all are expected, the
        // first showing the chosen caption.
        for (Fragment page : recorder.getSupportFragmentManager().getFragments()) {
            if (page instanceof MotionProcessorFragment) {
                collect(page.getView(), tiles);
            }
        }
        assertEquals(4, tiles.size());
        assertEquals("Avg heart rate", tiles.get(0).getDescriptionView().getText().toString());
    }

    /** The tile with the caption on the keyboard page in sight. */
    private static View keyboardTile(Activity activity, String caption) {
        // settle runs first so the last tap's page change is done. Then only a KeyboardPage whose
        // GridView has some visible area is searched, and the first tile holding the caption
        // anywhere inside it is returned.
        Tap.settle(activity);
        for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof KeyboardPage && fragment.getView() instanceof GridView
                    && fragment.getView().getGlobalVisibleRect(new android.graphics.Rect())) {
                GridView grid = (GridView) fragment.getView();
                for (int i = 0; i < grid.getChildCount(); i++) {
                    View tile = grid.getChildAt(i);
                    if (contains(tile, caption)) {
                        return tile;
                    }
                }
            }
        }
        throw new AssertionError("no keyboard tile " + caption);
    }

    /**
     * Recursive text match through nested groups; contentEquals compares the CharSequence without
     * building a String.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A DetailedValue is added whole and not searched further; other groups are walked in child
     * order, so tiles come in layout order.
     */
    private static void collect(View view, List<DetailedValue> tiles) {
        if (view instanceof DetailedValue) {
            tiles.add((DetailedValue) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), tiles);
            }
        }
    }
}
