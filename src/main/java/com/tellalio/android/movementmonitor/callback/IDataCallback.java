/*
 * Carries the locations and the activity events of one query together across Binder in a single
 * call. A Proxy writes both lists into one Parcel and transacts. The receiving Stub reads them
 * back in the same order and calls its onResult. The lists' element types supply the CREATORs used
 * on the reading side, so the sender and the receiver must share those classes, DESCRIPTOR and the
 * field order.
 */
package com.tellalio.android.movementmonitor.callback;

import com.tellalio.android.movementmonitor.model.MovementEvent;
import com.tellalio.android.movementmonitor.model.MovementLocation;

import java.util.List;

/**
 * Receives all data (locations and activity events) recorded in a queried time range. Binder
 * callback; DESCRIPTOR must be identical on both ends.
 */
public interface IDataCallback extends android.os.IInterface {
    String DESCRIPTOR = "com.tellalio.android.movementmonitor.callback.IDataCallback";

    void onResult(List<MovementLocation> locations, List<MovementEvent> events) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IDataCallback {
        /**
         * This is the only call code; the Stub and the Proxy must use the same value.
         */
        static final int TRANSACTION_onResult = android.os.IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object so that queryLocalInterface finds it, which lets callers in
            // the same process call it without a Parcel.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object for a binder of this process, otherwise a proxy, and returns
         * null for null.
         */
        public static IDataCallback asInterface(android.os.IBinder binder) {
            if (binder == null) return null;
            android.os.IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDataCallback) return (IDataCallback) local;
            return new Proxy(binder);
        }

        @Override public android.os.IBinder asBinder() {
            return this;
        }

        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onResult) {
                // Fails the call before reading if the token written by Proxy.onResult does not
                // match DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                // Locations are read into a local first because the Parcel must be read in the
                // order Proxy.onResult wrote it: locations, then events.
                List<MovementLocation> locations = data.createTypedArrayList(MovementLocation.CREATOR);
                onResult(locations, data.createTypedArrayList(MovementEvent.CREATOR));
                // Tells the Proxy that the call succeeded.
                reply.writeNoException();
                return true;
            }
            // Codes other than the ones above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDataCallback {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override public void onResult(List<MovementLocation> locations, List<MovementEvent> events) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null list is written as a count of -1, and createTypedArrayList turns that
                    // back into null on the receiving side.
                    data.writeTypedList(locations);
                    data.writeTypedList(events);
                    // A two-way call that returns only after the receiver's onResult has run. A
                    // dead receiver shows up as a RemoteException.
                    mRemote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both pooled Parcels are recycled whatever happens inside the try.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
