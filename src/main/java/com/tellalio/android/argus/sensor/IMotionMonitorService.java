package com.tellalio.android.argus.sensor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;

import java.util.List;

/**
 * Interface of {@link MotionMonitorService} for the recording screens. The service runs in the
 * app's process: {@link Stub#asInterface} hands out the service's binder itself.
 */
public interface IMotionMonitorService extends IInterface {

    String DESCRIPTOR = "com.tellalio.android.argus.sensor.IMotionMonitorService";

    void registerOnMotionMonitorServiceDataChangedListener(IOnMotionMonitorServiceDataChangedListener listener) throws RemoteException;

    void unregisterOnMotionMonitorServiceDataChangedListener(IOnMotionMonitorServiceDataChangedListener listener) throws RemoteException;

    void clearOnMotionMonitorServiceDataChangedListeners() throws RemoteException;

    boolean isHeartRateEnabled() throws RemoteException;

    boolean isGPSEnabled() throws RemoteException;

    boolean isStepCounterEnabled() throws RemoteException;

    /** Tags, photo, privacy and place to add to the recorded check-in. */
    void updateCheckInSocialData(CheckInSocialDataBundle checkInSocialDataBundle) throws RemoteException;

    /** The check-in being recorded, or null when idle. */
    CheckIn getCheckIn() throws RemoteException;

    /** The check-in being recorded without its large properties (e.g. the path). */
    CheckIn getCheckInWithoutFragments() throws RemoteException;

    /** Stores the logged exercises in the recorded check-in. */
    void addExercisesData(List list) throws RemoteException;

    void setHeartRateData(int currentHeartRate, int averageHeartRate, int maxHeartRate) throws RemoteException;

    /** Ordinal of {@link MotionMonitorService.State}. */
    int getState() throws RemoteException;

    /** Accuracy of the last location in meters; 0 without a fix, -1 when GPS is off. */
    float getLocationAccuracy() throws RemoteException;

    abstract class Stub extends Binder implements IMotionMonitorService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's interface for a binder of this process, otherwise null. */
        public static IMotionMonitorService asInterface(IBinder binder) {
            IInterface local = binder != null ? binder.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof IMotionMonitorService ? (IMotionMonitorService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
