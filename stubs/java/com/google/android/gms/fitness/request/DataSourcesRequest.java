// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.Arrays;
import java.util.List;

/** Asks for the data sources of some data types. */
public final class DataSourcesRequest {
    private final List<DataType> dataTypes;

    private DataSourcesRequest(List<DataType> dataTypes) {
        this.dataTypes = dataTypes;
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public static final class Builder {
        private DataType[] dataTypes = new DataType[0];

        public Builder setDataTypes(DataType... dataTypes) {
            this.dataTypes = dataTypes;
            return this;
        }

        public DataSourcesRequest build() {
            return new DataSourcesRequest(Arrays.asList(dataTypes));
        }
    }
}
