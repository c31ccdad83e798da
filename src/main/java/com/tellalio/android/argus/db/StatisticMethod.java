package com.tellalio.android.argus.db;

/**
 * How the values of a statistic are aggregated.
 */
public enum StatisticMethod {
    AVERAGE,
    MAX,
    MIN,
    SUM,
    COUNT
}
