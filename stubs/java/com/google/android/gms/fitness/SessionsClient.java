// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Inserts sessions; their data sets go into the history. */
public class SessionsClient {
    SessionsClient() {
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        for (DataSet dataSet : request.getDataSets()) {
            LocalFit.insert(dataSet);
        }
        return Tasks.forResult(null);
    }
}
