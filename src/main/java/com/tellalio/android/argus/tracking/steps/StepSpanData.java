/*
 * Immutable record of the steps counted between two millisecond timestamps, read and written as
 * JSON with Jackson: the constructor builds instances from JSON and the getters give the values
 * when writing.
 */
package com.tellalio.android.argus.tracking.steps;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Steps counted in one time span (timestamps in milliseconds). Stored as JSON.
 */
public class StepSpanData {

    public final int stepsCountInSpan;
    public final long timestampOfStart;
    public final long timestampOfEnd;

    /**
     * The property names here and on the getters must match; renaming one changes the keys and no
     * longer matches JSON already stored.
     */
    @JsonCreator
    public StepSpanData(@JsonProperty("stepsCountInSpan") int stepsCountInSpan,
                        @JsonProperty("timestampOfStart") long timestampOfStart,
                        @JsonProperty("timestampOfEnd") long timestampOfEnd) {
        this.stepsCountInSpan = stepsCountInSpan;
        this.timestampOfStart = timestampOfStart;
        this.timestampOfEnd = timestampOfEnd;
    }

    @JsonProperty("stepsCountInSpan")
    public int getStepsCountInSpan() {
        return stepsCountInSpan;
    }

    @JsonProperty("timestampOfStart")
    public long getTimestampOfStart() {
        return timestampOfStart;
    }

    @JsonProperty("timestampOfEnd")
    public long getTimestampOfEnd() {
        return timestampOfEnd;
    }

    @Override
    public String toString() {
        // E.g. 120 steps from 1000 to 61000 prints StepSpanData{120 steps, 1000..61000}.
        return "StepSpanData{" + stepsCountInSpan + " steps, " + timestampOfStart + ".." + timestampOfEnd + "}";
    }
}
