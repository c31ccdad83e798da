package com.tellalio.android.argus.utils.span_range;

/** The length of the period shown in insights. */
public enum SpanType {
    DAY, WEEK, MONTH, YEAR
}
