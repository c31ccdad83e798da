package com.tellalio.android.argus.start;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The start's walk (onboarding, sign-up, each tab of the main screen) on a phone of 360 x 740 dp: each of its
 * taps goes through the tap check, and every screen that it reaches passes the screen check.
 */
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartWalkTest extends StartApp {

    private final List<String> faults = new ArrayList<>();

    @Test
    @Override
    public void start() throws Exception {
        super.start();
        assertEquals(new ArrayList<String>(), faults);
    }

    @Override
    void write(Activity activity, String suffix) throws Exception {
        super.write(activity, suffix);
        for (String fault : ScreenCheck.faults(activity.getWindow().getDecorView())) {
            faults.add(activity.getClass().getSimpleName() + suffix + ": " + fault);
        }
    }
}
