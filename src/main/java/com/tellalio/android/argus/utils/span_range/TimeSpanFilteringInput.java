/*
 * Holds, unchanged after construction, what a controller's createFilteringData hands to insights:
 * the span type, the grouping mode and the period.
 */
package com.tellalio.android.argus.utils.span_range;

import com.tellalio.android.argus.insights.CheckInsGroupingMode;

/**
 * What insights show: the span type, how check-ins are grouped, and the period.
 */
public class TimeSpanFilteringInput {
    private final SpanType spanType;
    private final CheckInsGroupingMode groupingMode;
    private final TimeSpanRange spanRange;

    public TimeSpanFilteringInput(SpanType spanType, CheckInsGroupingMode groupingMode, TimeSpanRange spanRange) {
        this.spanType = spanType;
        this.groupingMode = groupingMode;
        this.spanRange = spanRange;
    }

    public SpanType getSpanType() {
        return spanType;
    }

    public CheckInsGroupingMode getGroupingMode() {
        return groupingMode;
    }

    public TimeSpanRange getSpanRange() {
        return spanRange;
    }

    /**
     * Delegates to the range, so a null range throws here. The result is null when the range is
     * open at its start.
     */
    public Long getFromTimestamp() {
        return spanRange.getFromTimestamp();
    }
}
