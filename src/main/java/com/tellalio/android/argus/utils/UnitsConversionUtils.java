/*
 * Converts weights between kilograms and pounds and distances from metres to miles by multiplying
 * or dividing by fixed factors. Float weights are widened to double first.
 */
package com.tellalio.android.argus.utils;

/**
 * Conversions between metric and imperial units.
 */
public final class UnitsConversionUtils {
    /**
     * Both factors are exact by definition of the international pound and mile. Dividing by
     * 0.45359237 turns 1 kg into about 2.2046 lb.
     */
    private static final double KILOGRAMS_PER_POUND = 0.45359237;
    private static final double METERS_PER_MILE = 1609.344;

    private UnitsConversionUtils() {
    }

    public static double kilogramsToPounds(double kilograms) {
        return kilograms / KILOGRAMS_PER_POUND;
    }

    public static double kilogramsToPounds(float kilograms) {
        return kilogramsToPounds((double) kilograms);
    }

    public static double poundsToKilograms(double pounds) {
        return pounds * KILOGRAMS_PER_POUND;
    }

    public static double metersToMiles(double meters) {
        return meters / METERS_PER_MILE;
    }
}
