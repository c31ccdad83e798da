package com.tellalio.android.argus.utils;

import android.content.Context;
import android.util.TypedValue;

import com.tellalio.android.argus.api.model.UnitsType;

/**
 * Unit labels for the user's unit system, and dp to pixel conversion.
 */
public final class UnitsUtils {
    private UnitsUtils() {
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Unit of long distances: kilometres or miles. */
    public static String getLongDistanceUnit(Context context, UnitsType unitsType) {
        return unitsType == UnitsType.IMPERIAL ? "mi" : "km";
    }

    /** Unit of short distances such as elevation: metres or feet. */
    public static String getShortDistanceUnit(Context context, UnitsType unitsType) {
        return unitsType == UnitsType.IMPERIAL ? "ft" : "m";
    }

    public static String getLongSpeedUnit(Context context, UnitsType unitsType) {
        return unitsType == UnitsType.IMPERIAL ? "mph" : "km/h";
    }
}
