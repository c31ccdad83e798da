// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/** Live data: the sources are those that inserted data in this process; listeners get new points. */
public class SensorsClient {
    SensorsClient() {
    }

    public Task<List<DataSource>> findDataSources(DataSourcesRequest request) {
        return Tasks.forResult(LocalFit.dataSources(request.getDataTypes()));
    }

    public Task<Void> add(SensorRequest request, OnDataPointListener listener) {
        LocalFit.addListener(request, listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> remove(OnDataPointListener listener) {
        return Tasks.forResult(LocalFit.removeListener(listener));
    }
}
