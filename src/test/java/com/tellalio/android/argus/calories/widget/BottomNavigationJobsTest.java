package com.tellalio.android.argus.calories.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tellalio.android.argus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The calories bottom bar: its buttons and shutter tell the screen what was tapped. */
@RunWith(RobolectricTestRunner.class)
public class BottomNavigationJobsTest {

    @Test
    public void theShutterAndTheButtonsReportTheirTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomNavigationView bar = new BottomNavigationView(activity);
        activity.setContentView(bar);
        List<String> taps = new ArrayList<>();
        bar.setMenuListener(new BottomNavigationView.OnMenuItemClickListener() {
            @Override
            public void onShutterItemClicked() {
                taps.add("shutter");
            }

            @Override
            public void onSmallMenuItemClicked(int menuItem) {
                taps.add("item " + menuItem);
            }
        });

        // The layout's shutter has no picture of its own here (0 px), so it is clicked, not tapped.
        bar.findViewById(R.id.bottom_navigation_shutter).performClick();
        bar.findViewById(R.id.bottom_navigation_weight).performClick();

        assertEquals("[shutter, item " + BottomNavigationView.MENU_WEIGHT + "]", taps.toString());
    }
}
