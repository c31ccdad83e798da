/*
 * Adds three number options to a SettingsFragment with different bounds, dividers and converters.
 * It then reads each option's NumberOptionValue back from mOptionsValues by its id and checks the
 * fraction range its picker steps in.
 */
package com.tellalio.android.argus.fragments;

import static org.junit.Assert.assertEquals;

import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.fragments.option_value_types.NumberOptionValue;
import com.tellalio.android.argus.settings.SettingsFragment;
import com.tellalio.android.argus.utils.ConvertersUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The steps a number row is picked in: the caller's divider, else whole units of the shown unit or hundredths. */
@RunWith(RobolectricTestRunner.class)
public class NumberPickerRulesTest {

    @Test
    public void withoutADividerANumberIsPickedInHundredthsOnlyWhenABoundIsNotWhole() {
        SettingsFragment options = new SettingsFragment();
        // Metric height with bounds 0.3 and 3.63 and no divider: the bounds are not whole, so the
        // value is picked in hundredths and the range is 100.
        options.addOptionWithNumberValue(1, true, "height", 1.7, 1.7, 0.3, 3.63, 0, null,
                ConvertersUtils.getHeightConverter(UnitsType.METRIC), null, null);
        // Snooze with bounds 1.0 and 60.0 and no divider: both are whole, so the fraction range is
        // 0 and only whole units are picked.
        options.addOptionWithNumberValue(2, true, "snooze", 10.0, 1.0, 1.0, 60.0, 0, null,
                ConvertersUtils.getSleepTimeConverter(UnitsType.METRIC), null, null);
        // Imperial height passes the divider 12 with "ft ". The divider takes precedence over the
        // non-whole bounds, so the range is 12.
        options.addOptionWithNumberValue(3, true, "height", 1.7, 1.7, 0.3, 3.63, 12, "ft ",
                ConvertersUtils.getHeightConverter(UnitsType.IMPERIAL), null, null);

        assertEquals(100, ((NumberOptionValue) options.mOptionsValues.get(1)).getFractionRange());
        assertEquals(0, ((NumberOptionValue) options.mOptionsValues.get(2)).getFractionRange());
        assertEquals(12, ((NumberOptionValue) options.mOptionsValues.get(3)).getFractionRange());
    }
}
