package com.tellalio.android.argus.api.model;

/**
 * Reply to creating or updating a workout program schedule.
 */
public class WorkoutPlanPostServerModel {
}
