package com.tellalio.android.argus.utils.datetime;

import java.util.Calendar;

/**
 * Picks the meal that fits the current time of day.
 */
public final class MealTimeHelper {
    private MealTimeHelper() {
    }

    /**
     * "breakfast" from 4:00, "lunch" from 11:00, "dinner" from 16:00 and "snack" from 22:00 until
     * 4:00.
     */
    public static String getMealLabelByTimeOfDay() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 4 && hour < 11) {
            return "breakfast";
        } else if (hour >= 11 && hour < 16) {
            return "lunch";
        } else if (hour >= 16 && hour < 22) {
            return "dinner";
        }
        return "snack";
    }
}
