package com.tellalio.android.argus.goal;

/**
 * The period a goal's target is set for. Goals without a period (e.g. a body-weight goal) are
 * UNDEFINED.
 */
public enum AZGoalTargetType {
    DAILY,
    WEEKLY,
    UNDEFINED
}
