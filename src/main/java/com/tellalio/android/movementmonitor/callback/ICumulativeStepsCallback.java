/*
 * Carries a single long step total from one process to another over Binder. The sender gets a
 * Proxy from Stub.asInterface, and the Proxy's onResult packs the value into a Parcel and
 * transacts. The receiving Stub's onTransact unpacks the value and calls its own onResult. Both
 * ends must agree on DESCRIPTOR, on the transaction code and on writing and reading the long in
 * the same place.
 */
package com.tellalio.android.movementmonitor.callback;

/**
 * Receives the total number of steps of a queried time range. Binder callback; DESCRIPTOR must be identical on both ends.
 */
public interface ICumulativeStepsCallback extends android.os.IInterface {
    String DESCRIPTOR = "com.tellalio.android.movementmonitor.callback.ICumulativeStepsCallback";

    void onResult(long steps) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements ICumulativeStepsCallback {
        /**
         * This is the only call code. onTransact and Proxy.onResult must use the same value, or
         * the call falls through unrecognised.
         */
        static final int TRANSACTION_onResult = android.os.IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // returns it directly to callers in this process, skipping the Parcel round trip.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for a binder of this process, otherwise a proxy; null for null. */
        public static ICumulativeStepsCallback asInterface(android.os.IBinder binder) {
            if (binder == null) return null;
            android.os.IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICumulativeStepsCallback) return (ICumulativeStepsCallback) local;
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
                // Rejects a Parcel whose interface token differs from DESCRIPTOR before any field
                // is read.
                data.enforceInterface(DESCRIPTOR);
                onResult(data.readLong());
                // Marks the reply as successful, which is what Proxy.onResult expects when it
                // calls readException.
                reply.writeNoException();
                return true;
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICumulativeStepsCallback {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override public void onResult(long steps) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(steps);
                    // Flags 0 make this a two-way call, so it blocks until the receiver's onResult
                    // returns. A receiver in a dead process surfaces here as a RemoteException.
                    mRemote.transact(TRANSACTION_onResult, data, reply, 0);
                    // Rethrows an exception that the receiver wrote into the reply in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    // Parcels come from a pool, so both are returned in finally, even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
