package com.tellalio.android.argus.utils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number formats whose output can be parsed back: a dot as decimal separator and no grouping.
 */
public final class NumberFormatUtils {
    private NumberFormatUtils() {
    }

    public static NumberFormat newInstance() {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setGroupingUsed(false);
        return format;
    }

    /** The number as a float; 0 for null. */
    public static float safeParse(Number value) {
        return value == null ? 0f : value.floatValue();
    }
}
