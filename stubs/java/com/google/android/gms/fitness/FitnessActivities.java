// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness;

/** Activity names. */
public final class FitnessActivities {
    public static final String BIKING = "biking";
    public static final String WALKING = "walking";
    public static final String WEIGHTLIFTING = "weightlifting";

    private FitnessActivities() {
    }
}
