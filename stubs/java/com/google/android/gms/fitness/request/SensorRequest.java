// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/** Asks for live data of a data type (from one data source, if given). */
public final class SensorRequest {
    private final DataSource dataSource;
    private final DataType dataType;
    private final long samplingRateMicros;
    private final long maxDeliveryLatencyMicros;

    private SensorRequest(Builder builder) {
        dataSource = builder.dataSource;
        // When both a data source and a data type are set, the type is kept with no check, while
        // the library's builder throws if it differs from the source's type.
        dataType = builder.dataType != null ? builder.dataType : builder.dataSource.getDataType();
        samplingRateMicros = builder.samplingRateMicros;
        maxDeliveryLatencyMicros = builder.maxDeliveryLatencyMicros;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private DataSource dataSource;
        private DataType dataType;
        private long samplingRateMicros;
        private long maxDeliveryLatencyMicros;

        public Builder setDataSource(DataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setSamplingRate(long interval, TimeUnit unit) {
            samplingRateMicros = unit.toMicros(interval);
            return this;
        }

        public Builder setMaxDeliveryLatency(int latency, TimeUnit unit) {
            maxDeliveryLatencyMicros = unit.toMicros(latency);
            return this;
        }

        public SensorRequest build() {
            if (dataSource == null && dataType == null) {
                throw new IllegalStateException("Must call setDataSource() or setDataType()");
            }
            return new SensorRequest(this);
        }
    }
}
