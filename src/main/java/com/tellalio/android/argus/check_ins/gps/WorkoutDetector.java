package com.tellalio.android.argus.check_ins.gps;

import com.tellalio.android.argus.api.model.ActivityDefinition;

/**
 * Tells gym workouts (logged exercise by exercise, without a map) from movement activities.
 */
public final class WorkoutDetector {

    private WorkoutDetector() {
    }

    /** True for the "activity/workout" definition and for workout logs. */
    public static boolean isWorkout(ActivityDefinition activityDefinition) {
        if (activityDefinition == null) {
            return false;
        }
        return "workout_log".equalsIgnoreCase(activityDefinition.getType())
                || ("activity".equalsIgnoreCase(activityDefinition.getType())
                && "workout".equalsIgnoreCase(activityDefinition.getSubtype()));
    }
}
