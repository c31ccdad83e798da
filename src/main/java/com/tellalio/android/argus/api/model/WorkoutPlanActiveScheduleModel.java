package com.tellalio.android.argus.api.model;

/**
 * The user's active workout program schedule (programs/v1/schedules/active).
 */
public class WorkoutPlanActiveScheduleModel {
}
