package com.tellalio.android.argus.utils;

import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.utils.units_converts.LinearUnitsConverter;
import com.tellalio.android.argus.utils.units_converts.PoundUnitsConverter;
import com.tellalio.android.argus.utils.units_converts.SIUnitPassThroughConverter;
import com.tellalio.android.argus.utils.units_converts.UnitsConverter;

/**
 * The converter for each kind of stored value in the user's unit system. Weights are stored in
 * kilograms, heights and lengths in metres, sleep settings in minutes.
 */
public final class ConvertersUtils {
    private static final double METERS_PER_FOOT = 0.3048;

    private ConvertersUtils() {
    }

    public static UnitsConverter getWeightConverter(UnitsType unitsType) {
        return unitsType == UnitsType.IMPERIAL ? new PoundUnitsConverter() : new SIUnitPassThroughConverter("kg");
    }

    public static UnitsConverter getHeightConverter(UnitsType unitsType) {
        return getLengthConverter(unitsType);
    }

    public static UnitsConverter getLengthConverter(UnitsType unitsType) {
        return unitsType == UnitsType.IMPERIAL ? new LinearUnitsConverter(METERS_PER_FOOT, "ft") : new SIUnitPassThroughConverter("m");
    }

    /** Sleep settings are minutes in every unit system. */
    public static UnitsConverter getSleepTimeConverter(UnitsType unitsType) {
        return new SIUnitPassThroughConverter("min");
    }
}
