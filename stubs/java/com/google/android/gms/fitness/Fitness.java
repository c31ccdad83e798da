// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

/**
 * Entry points of the Fit APIs. Everything is served by an in-process store (see LocalFit), so any
 * account, or none, works; data lives as long as the process.
 */
public final class Fitness {
    public static final Api<Api.ApiOptions.NoOptions> RECORDING_API = LocalFitApiClient.api("Fitness.RECORDING_API");
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = LocalFitApiClient.api("Fitness.HISTORY_API");

    public static final RecordingApi RecordingApi = new RecordingApi() {
        @Override
        public PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType) {
            // The client is ignored, so it need not be connected, and success comes back at once
            // from the shared store; Google Fit works through a connected client and answers
            // asynchronously.
            LocalFit.subscribe(dataType);
            return new LocalPendingResult<>(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> unsubscribe(GoogleApiClient client, DataType dataType) {
            LocalFit.unsubscribe(dataType);
            return new LocalPendingResult<>(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<ListSubscriptionsResult> listSubscriptions(GoogleApiClient client, DataType dataType) {
            return new LocalPendingResult<>(new ListSubscriptionsResult(LocalFit.subscriptions(dataType)));
        }
    };

    public static final HistoryApi HistoryApi = new HistoryApi() {
        @Override
        public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
            return new LocalPendingResult<>(LocalFit.read(request));
        }
    };

    private Fitness() {
    }

    /**
     * The context and account are ignored; each call makes a new client over the same in-process
     * store, so data is not kept apart by account as in Google Fit.
     */
    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static SensorsClient getSensorsClient(Context context, GoogleSignInAccount account) {
        return new SensorsClient();
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient();
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient();
    }
}
