package com.tellalio.android.argus.sensor;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.tellalio.matlab.MotionProcessorLocation;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

/**
 * Told by {@link MotionMonitorService} about new recording data. Calls come on the service's
 * thread.
 */
public interface IOnMotionMonitorServiceDataChangedListener extends IInterface {

    void onNewMotionProcessorStepCounterDetails(double totalSteps, MotionProcessorStepCounterDetail[] details) throws RemoteException;

    void onNewMotionProcessorLocations(MotionProcessorLocation[] locations) throws RemoteException;

    void onLocationAccuracyChanged(float accuracy) throws RemoteException;

    /** Ordinal of {@link MotionMonitorService.State}. */
    void onMotionProcessorStateChanged(int state) throws RemoteException;

    /** Google location services are missing; the resolution may let the user fix it. */
    void onGoogleServiceConnectionFailed(int errorCode, PendingIntent resolution) throws RemoteException;

    abstract class Stub extends Binder implements IOnMotionMonitorServiceDataChangedListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
