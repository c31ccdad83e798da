// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

/** History reads through a GoogleApiClient. */
public interface HistoryApi {
    PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request);
}
