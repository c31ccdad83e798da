package com.tellalio.android.argus.utils;

import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UserProfile;

/**
 * Calories burnt, from the MET value of the activity: kcal = MET x body weight (kg) x hours.
 */
public class CheckInCaloriesStatisticsCalculator {
    private static final double MILLIS_PER_HOUR = 60 * 60 * 1000;
    private static final double SECONDS_PER_HOUR = 60 * 60;

    private final UserProfile userProfile;
    private final ActivityDefinition activityDefinition;

    public CheckInCaloriesStatisticsCalculator(UserProfile userProfile, ActivityDefinition activityDefinition) {
        this.userProfile = userProfile;
        this.activityDefinition = activityDefinition;
    }

    /**
     * Calories of the check-in's activity over its active duration (or, without one, its duration),
     * in seconds. Null when the profile or the duration is missing.
     */
    public Double computeCalories(UserProfile profile, ICheckIn checkIn) {
        UserProfile user = profile != null ? profile : userProfile;
        Double seconds = checkIn.getActiveDuration() != null ? checkIn.getActiveDuration() : checkIn.getDuration();
        Number met = activityDefinition.getMet();
        if (user == null || seconds == null || met == null) {
            return null;
        }
        return met.doubleValue() * weightInKilograms(user) * seconds / SECONDS_PER_HOUR;
    }

    /**
     * Calories for [start, end] in milliseconds at the given MET, or null without a profile.
     */
    public static Float computeCaloriesFromSpan(UserProfile profile, float met, long start, long end) {
        if (profile == null) {
            return null;
        }
        return (float) (met * weightInKilograms(profile) * (end - start) / MILLIS_PER_HOUR);
    }

    private static double weightInKilograms(UserProfile profile) {
        Number weight = profile.getWeightOrDefault();
        return weight != null ? weight.doubleValue() : 0;
    }
}
