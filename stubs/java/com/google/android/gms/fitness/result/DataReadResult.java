// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.List;

/** Result of a history read: buckets when the request was bucketed, else plain data sets. */
public final class DataReadResult implements Result {
    private final List<Bucket> buckets;
    private final List<DataSet> dataSets;

    public DataReadResult(List<Bucket> buckets, List<DataSet> dataSets) {
        this.buckets = buckets;
        this.dataSets = dataSets;
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    /** The data set of dataType (empty when nothing was recorded), or null if it was not requested. */
    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType() == dataType) {
                return dataSet;
            }
        }
        return null;
    }
}
