// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A history read over a time range: raw points of the read() types, and/or sums of the aggregate() input
 * types reported as their output types, per bucket of bucketByTime() (one bucket for the whole range if unset).
 */
public final class DataReadRequest {
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;
    private final List<DataType> dataTypes;
    private final List<DataType> aggregatedInputTypes;
    private final List<DataType> aggregatedOutputTypes;

    private DataReadRequest(Builder builder) {
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        bucketMillis = builder.bucketMillis;
        dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
        aggregatedInputTypes = Collections.unmodifiableList(new ArrayList<>(builder.inputs));
        aggregatedOutputTypes = Collections.unmodifiableList(new ArrayList<>(builder.outputs));
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** 0 when the result is not bucketed. */
    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public List<DataType> getAggregatedDataTypes() {
        return aggregatedInputTypes;
    }

    /** The output type of each aggregated input type, in the same order. */
    public List<DataType> getAggregatedOutputDataTypes() {
        return aggregatedOutputTypes;
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private long bucketMillis;
        private final List<DataType> dataTypes = new ArrayList<>();
        private final List<DataType> inputs = new ArrayList<>();
        private final List<DataType> outputs = new ArrayList<>();

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder aggregate(DataType inputType, DataType outputType) {
            inputs.add(inputType);
            outputs.add(outputType);
            return this;
        }

        public DataReadRequest build() {
            if (startMillis <= 0 || endMillis <= startMillis) {
                throw new IllegalStateException("Invalid time range: " + startMillis + " to " + endMillis);
            }
            if (dataTypes.isEmpty() && inputs.isEmpty()) {
                throw new IllegalStateException("Must add at least one data type to read or aggregate");
            }
            return new DataReadRequest(this);
        }
    }
}
