package com.tellalio.android.argus.api.model;

/**
 * Details of the next workout of a program schedule.
 */
public class WorkoutPlanDownloadNextWorkoutDetailModel {
}
