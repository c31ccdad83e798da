// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

/** Recording subscriptions through a GoogleApiClient. */
public interface RecordingApi {
    PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType);

    PendingResult<Status> unsubscribe(GoogleApiClient client, DataType dataType);

    PendingResult<ListSubscriptionsResult> listSubscriptions(GoogleApiClient client, DataType dataType);
}
