package com.tellalio.android.argus.db;

/**
 * What a statistic aggregates: the property's value, or the time of day it was logged at
 * (optionally counting times just after midnight as late evening).
 */
public enum StatisticType {
    VALUE,
    TIME_OF_DAY,
    TIME_OF_DAY_MIDNIGHT_ROUNDED
}
