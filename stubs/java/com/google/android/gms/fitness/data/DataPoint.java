// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** One reading: field values at a time (the end time) or over an interval (start to end). */
public final class DataPoint {
    private final DataSource dataSource;
    private final Map<Field, Value> values = new HashMap<>();
    private long startNanos;
    private long endNanos;

    private DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    /** The value of field; an unset value answers 0 / null. */
    public Value getValue(Field field) {
        Value value = values.get(field);
        return value != null ? value : new Value();
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    @Override
    public String toString() {
        return "DataPoint{" + values + "@[" + startNanos + ", " + endNanos + "] " + dataSource + "}";
    }

    public static final class Builder {
        private final DataPoint point;

        private Builder(DataSource dataSource) {
            point = new DataPoint(dataSource);
        }

        /**
         * No check is made that field belongs to this point's data type; the library's builder
         * throws IllegalArgumentException for a field outside the data type.
         */
        private Builder put(Field field, Object value) {
            Value holder = new Value();
            holder.set(value);
            point.values.put(field, holder);
            return this;
        }

        public Builder setField(Field field, int value) {
            return put(field, value);
        }

        public Builder setField(Field field, float value) {
            return put(field, value);
        }

        public Builder setField(Field field, String value) {
            return put(field, value);
        }

        public Builder setActivityField(Field field, String activity) {
            return put(field, activity);
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            point.endNanos = unit.toNanos(timestamp);
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            point.startNanos = unit.toNanos(startTime);
            point.endNanos = unit.toNanos(endTime);
            return this;
        }

        public DataPoint build() {
            return point;
        }
    }
}
