package com.tellalio.android.argus.localization;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The app's locale comes from its resources ("en-US"), whatever the device's is, so numbers format alike everywhere. */
@RunWith(RobolectricTestRunner.class)
public class LocaleRulesTest {

    @Test
    public void theLocaleOfTheResourcesReplacesTheDevicesOne() {
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);

            new LocaleServiceImpl().initDefaultLocaleFromResources();

            assertEquals(Locale.US, Locale.getDefault());
            assertEquals("5.7", String.format("%.1f", 5.67));
        } finally {
            Locale.setDefault(device);
        }
    }
}
