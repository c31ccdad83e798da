package com.tellalio.android.argus.api.model;

/**
 * Reply to a purchase receipt upload (v2/assets); callers only need the call to succeed.
 */
public class WorkoutPlanUpdateSubscribedReceiptModel {
}
