// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/** Subscriptions to record data types. */
public class RecordingClient {
    RecordingClient() {
    }

    public Task<Void> subscribe(DataType dataType) {
        LocalFit.subscribe(dataType);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribe(DataType dataType) {
        LocalFit.unsubscribe(dataType);
        return Tasks.forResult(null);
    }

    public Task<List<Subscription>> listSubscriptions() {
        return Tasks.forResult(LocalFit.subscriptions(null));
    }
}
