/*
 * Starts and stops Activity Recognition updates sent to MovementMonitorService through a
 * PendingIntent. Whether that PendingIntent exists, checked with FLAG_NO_CREATE, decides whether
 * tracking counts as active. The state is kept in a static field shared by all instances, and
 * setState notifies this instance's listener. Every PendingIntent and service intent is built from
 * MovementMonitorService.context, so that field must be set before this class is used.
 */
package com.tellalio.android.movementmonitor.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tellalio.android.movementmonitor.impl.MovementMonitorService;
import com.tellalio.android.movementmonitor.log.Log;
import com.tellalio.android.movementmonitor.utils.ContextHelper;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public class TrackingManager {

    public enum TrackingState {
        TRACKING, NOT_TRACKING, PAUSED, ERROR
    }

    public interface StateListener {
        void onTrackingManagerState(TrackingState state);
    }

    private static final String TAG = "Tracking Manager";

    /**
     * Static, so the last instance to call setState decides the value any code reads.
     */
    public static TrackingState state;

    private final StateListener listener;
    private final Context appContext;
    private final ActivityRecognitionClient activityRecognitionClient;

    public TrackingManager(Context context, StateListener listener) {
        this.appContext = ContextHelper.getAppContext(context);
        this.listener = listener;
        activityRecognitionClient = ActivityRecognition.getClient(appContext);
        // The initial state comes from whether the PendingIntent exists, not from any stored
        // value.
        setState(isPendingIntentActive() ? TrackingState.TRACKING : TrackingState.NOT_TRACKING);
    }

    public void startTracking(long interval) {
        Log.v(TAG,"start tracking, current state: " + state);
        // If updates are already registered, the method returns without changing or reporting the
        // state.
        if (isPendingIntentActive())
            return;

        // onComplete runs on both success and failure, and the failure listener also sets ERROR,
        // so a failure can report ERROR twice.
        activityRecognitionClient.requestActivityUpdates(interval, getPendingIntent())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        setState(task.isSuccessful() ? TrackingState.TRACKING : TrackingState.ERROR);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.v(TAG,"Failed to request activity updates in startTracking!");
                setState(TrackingState.ERROR);
            }
        });
    }

    public void stopTracking() {
        Log.v(TAG,"start tracking, currentState: " + state);
        // With nothing registered there is nothing to remove, so NOT_TRACKING is reported at once.
        if (!isPendingIntentActive()) {
            setState(TrackingState.NOT_TRACKING);
            return;
        }

        // Use the same PendingIntent that was used to request the updates.
        final PendingIntent pendingIntent = getPendingIntent();

        activityRecognitionClient.removeActivityUpdates(pendingIntent)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        setState(task.isSuccessful() ? TrackingState.NOT_TRACKING : TrackingState.ERROR);
                    }
                });
        // The PendingIntent is cancelled right after removal is requested, without waiting for it
        // to finish. After this, isPendingIntentActive returns false, and a later startTracking
        // builds a new one.
        pendingIntent.cancel();
    }

    private static Intent getServiceIntent() {
        return MovementMonitorService.getIntent(MovementMonitorService.context);
    }

    private PendingIntent getPendingIntent() {
        // Mutable, so the system can add the recognition result to the intent it delivers to the
        // service.
        return createPendingIntent(PendingIntent.FLAG_MUTABLE);
    }

    public static boolean isPendingIntentActive() {
        // FLAG_NO_CREATE returns null instead of creating one when no matching PendingIntent
        // exists, so this check never registers anything.
        return createPendingIntent(PendingIntent.FLAG_NO_CREATE) != null;
    }

    private static PendingIntent createPendingIntent(int flags) {
        // Request code 0 and the same service intent are used every time, so the create path and
        // the check path refer to the same PendingIntent.
        return PendingIntent.getService(MovementMonitorService.context, 0, getServiceIntent(), flags);
    }

    private synchronized void setState(TrackingState state) {
        TrackingManager.state = state;
        listener.onTrackingManagerState(state);
    }
}
