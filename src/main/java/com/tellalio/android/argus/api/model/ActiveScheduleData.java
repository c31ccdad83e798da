package com.tellalio.android.argus.api.model;

/**
 * The user's active workout program schedule, as the old program engine reports it.
 */
public class ActiveScheduleData {
}
