package com.tellalio.android.argus.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

/** The first commit's pixel conversion and day rule, which the screens and the day-keyed check-in queries rest on. */
@RunWith(RobolectricTestRunner.class)
public class UnitAndDateRulesTest {

    @Test
    @Config(qualifiers = "420dpi")
    public void dpToPixelsRoundsUpAtAFractionalDensity() {
        // 5 dp at density 2.625 = 13.125 px: rounding or truncating would give 13
        assertEquals(14f, UiUtils.px(5f), 0f);
    }

    @Test
    public void aDayStartsAtMidnightOfTheGivenZoneElseOfTheDevice() {
        long instant = 1710045000000L; // 2024-03-10 04:30 UTC = 2024-03-09 23:30 in New York
        long march10 = 19792;
        assertEquals(march10, Common.INSTANCE.countTimeStampInDays(instant, TimeZone.getTimeZone("UTC")));
        assertEquals(march10 - 1, Common.INSTANCE.countTimeStampInDays(instant, TimeZone.getTimeZone("America/New_York")));
        TimeZone device = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            assertEquals(march10 - 1, Common.INSTANCE.countTimeStampInDays(instant, null));
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
