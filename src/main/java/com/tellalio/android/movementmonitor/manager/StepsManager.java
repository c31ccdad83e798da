/*
 * Reads step-count data from Google Fit through a GoogleApiClient set up with the Recording and
 * History APIs. A StepsState value records progress, and each change is reported to the listener.
 * init starts a connection. onConnected checks the existing subscriptions to choose SUBSCRIBED or
 * UNSUBSCRIBED, while a failed connection gives PERMISSION_NEEDED or FAILED. Subscribing,
 * unsubscribing and querySteps require a ready state, or they throw NotInitializedException. All
 * results arrive asynchronously through result callbacks.
 */
package com.tellalio.android.movementmonitor.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.tellalio.android.movementmonitor.callback.ICumulativeStepsCallback;
import com.tellalio.android.movementmonitor.callback.IStepsCallback;
import com.tellalio.android.movementmonitor.impl.GooglePermissionActivity;
import com.tellalio.android.movementmonitor.model.MovementSteps;
import com.tellalio.android.movementmonitor.utils.ContextHelper;
import com.tellalio.android.movementmonitor.utils.NotInitializedException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StepsManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * isReady is true only for the five subscription states, which are reached after a successful
     * connection. checkState uses it to allow API calls.
     */
    public enum StepsState {
        IDLE(false),
        IN_PROGRESS(false),
        PERMISSION_NEEDED(false),
        FAILED(false),
        UNSUBSCRIBED(true),
        SUBSCRIBING(true),
        SUBSCRIBED(true),
        UNSUBSCRIBING(true),
        SUBSCRIBE_ERROR(true);

        public final boolean isReady;
        private StepsState(boolean isReady) {
            this.isReady = isReady;
        }
    }

    public interface StateListener {
        void onStepsManagerState(StepsState state);
    }

    /**
     * Read-only access to step-count deltas, the only data type used by this class.
     */
    public static final FitnessOptions FITNESS_OPTIONS =
            FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                    .build();

    private static final String TAG = "StepsManager";


    private final StateListener listener;
    private final GoogleApiClient googleApiClient;
    private StepsState state;

    /**
     * The listener is called from inside this constructor with IDLE, so it must already be able to
     * handle callbacks.
     */
    public StepsManager(Context context, StateListener listener) {
        context = ContextHelper.getAppContext(context);
        this.listener = listener;

        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Fitness.RECORDING_API)
                .addApi(Fitness.HISTORY_API)
                .build();

        googleApiClient.registerConnectionCallbacks(this);
        googleApiClient.registerConnectionFailedListener(this);

        setState(StepsState.IDLE);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Any non-empty subscription list for step deltas counts as subscribed.
        Fitness.RecordingApi.listSubscriptions(googleApiClient, DataType.TYPE_STEP_COUNT_DELTA)
                .setResultCallback(new ResultCallback<ListSubscriptionsResult>() {
                    @Override
                    public void onResult(ListSubscriptionsResult listSubscriptionsResult) {
                        if (listSubscriptionsResult.getSubscriptions().size() > 0)
                            setState(StepsState.SUBSCRIBED);
                        else
                            setState(StepsState.UNSUBSCRIBED);
                    }
                });
    }

    @Override
    public void onConnectionSuspended(int i) {
        // IN_PROGRESS is not ready, so API calls throw until onConnected runs again.
        setState(StepsState.IN_PROGRESS);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // SIGN_IN_REQUIRED means the user must grant Fit access first; requestPermissions starts
        // that flow.
        if (connectionResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED)
            setState(StepsState.PERMISSION_NEEDED);
        else
            setState(StepsState.FAILED);
    }

    /**
     * A manager in a ready state keeps its connection. From IDLE, FAILED, PERMISSION_NEEDED or
     * IN_PROGRESS it connects again.
     */
    public synchronized void init() {
        if (state.isReady)
            return;

        setState(StepsState.IN_PROGRESS);
        googleApiClient.connect();
    }

    public void subscribeStepsCounting() {
        checkState();
        setState(StepsState.SUBSCRIBING);
        Fitness.RecordingApi.subscribe(googleApiClient, DataType.TYPE_STEP_COUNT_DELTA)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        // A failed subscribe leads to SUBSCRIBE_ERROR, which is still ready, so
                        // the call can be retried.
                        setState(status.isSuccess() ? StepsState.SUBSCRIBED : StepsState.SUBSCRIBE_ERROR);
                    }
                });
    }

    public void unsubscribeStepsCounting() {
        checkState();
        setState(StepsState.UNSUBSCRIBING);
        Fitness.RecordingApi.unsubscribe(googleApiClient, DataType.TYPE_STEP_COUNT_DELTA)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        // A failed unsubscribe also reports SUBSCRIBE_ERROR, because there is no
                        // separate unsubscribe error state.
                        setState(status.isSuccess() ? StepsState.UNSUBSCRIBED : StepsState.SUBSCRIBE_ERROR);
                    }
                });
    }

    public static void requestPermissions(Context context) {
        GooglePermissionActivity.startForGooglePermission(ContextHelper.getAppContext(context));
    }

    public void querySteps(long startTime, long endTime, final IStepsCallback callback) {
        checkState();
        // Sums step deltas into 30-second buckets over the millisecond range. For example, a
        // 10-minute range gives 20 buckets.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .bucketByTime(30, TimeUnit.SECONDS)
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .build();

        // The result callback is given a one-minute timeout.
        Fitness.HistoryApi.readData(googleApiClient, readRequest).setResultCallback(new ResultCallback<DataReadResult>() {
            @Override
            public void onResult(DataReadResult dataReadResult) {
                List<MovementSteps> groupedSteps = new ArrayList<>();
                for (Bucket bucket : dataReadResult.getBuckets()) {
                    DataSet stepDataSet = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA);
                    MovementSteps movementSteps = getMovementSteps(stepDataSet);
                    // Buckets with no steps are dropped, so the list holds only intervals with
                    // movement.
                    if (movementSteps.getSteps() > 0)
                        groupedSteps.add(movementSteps);
                }
                // A failure to deliver the result to the callback is ignored.
                try {
                    callback.onResult(groupedSteps);
                } catch (RemoteException e) {/*NOP*/}
            }
        }, 1, TimeUnit.MINUTES);
    }

    public void queryCumulativeSteps(long startTime, long endTime, final ICumulativeStepsCallback callback) {
        // Unlike querySteps, this method runs no checkState and reads raw data points with no
        // bucketing.
        Fitness.HistoryApi.readData(googleApiClient, new DataReadRequest.Builder()
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .read(DataType.TYPE_STEP_COUNT_DELTA)
                .build()
        ).setResultCallback(new ResultCallback<DataReadResult>() {
            @Override
            public void onResult(DataReadResult dataReadResult) {
                // On a failed read the callback is never called.
                if (!dataReadResult.getStatus().isSuccess())
                    return;
                DataSet stepDataSet = dataReadResult.getDataSet(DataType.TYPE_STEP_COUNT_DELTA);
                try {
                    callback.onResult(getStepsCount(stepDataSet));
                } catch (RemoteException e) {/*NOP*/}
            }
        });
    }

    /**
     * Synchronized with init and checkState. The listener runs inside the lock, on whichever
     * thread changed the state.
     */
    private synchronized void setState(StepsState state) {
        this.state = state;
        listener.onStepsManagerState(state);
    }

    private synchronized void checkState() {
        if (!state.isReady)
            throw new NotInitializedException(getClass());
    }

    /**
     * Zero marks a field as unset, so the first data point sets it. Start time and timestamp keep
     * the minimum, end time keeps the maximum, and steps add up. For points (1000–2000 ms, 5
     * steps) and (1500–3000 ms, 7 steps) the result is 1000–3000 ms with 12 steps. An empty
     * dataset gives all zeros.
     */
    private MovementSteps getMovementSteps(DataSet dataset) {
        long startTime = 0;
        long endTime = 0;
        long timeStamp = 0;
        int steps = 0;
        for (DataPoint dp : dataset.getDataPoints()) {
            long dpTimeStamp = dp.getTimestamp(TimeUnit.MILLISECONDS);
            long dpStartTime = dp.getStartTime(TimeUnit.MILLISECONDS);
            long dpEndTime = dp.getEndTime(TimeUnit.MILLISECONDS);
            timeStamp = timeStamp == 0 ? dpTimeStamp : Math.min(timeStamp, dpTimeStamp);
            startTime = startTime == 0 ? dpStartTime : Math.min(startTime, dpStartTime);
            endTime = endTime == 0 ? dpEndTime : Math.max(endTime, dpEndTime);
            steps += dp.getValue(Field.FIELD_STEPS).asInt();
        }
        return new MovementSteps(timeStamp, startTime, endTime, steps);
    }

    /**
     * Steps are summed in an int and widened to long on return.
     */
    private long getStepsCount(DataSet dataset) {
        int steps = 0;
        for (DataPoint dp : dataset.getDataPoints()) {
            steps += dp.getValue(Field.FIELD_STEPS).asInt();
        }
        return steps;
    }
}
