/*
 * Defines a one-method Binder interface that delivers an int movement monitor state to a receiver
 * that may live in another process. Stub is the receiving side: onTransact checks the interface
 * token, reads the int and calls onMovementMonitorState on the subclass. Proxy is the calling
 * side: it writes the token and the int and sends them with code 1, then rethrows any exception
 * the receiver reported. asInterface picks the local object or a Proxy, and Default ignores every
 * call.
 */
package com.tellalio.android.movementmonitor;

public interface IMovementMonitorCallback extends android.os.IInterface {
    static final String DESCRIPTOR = "com.tellalio.android.movementmonitor.IMovementMonitorCallback";

    void onMovementMonitorState(int state) throws android.os.RemoteException;

    abstract static class Stub extends android.os.Binder implements IMovementMonitorCallback {
        // Construct the stub and attach it to the interface.
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the object itself when queryLocalInterface finds
         * one registered under DESCRIPTOR in this process, so same-process calls skip parceling.
         * Otherwise it wraps the binder in a new Proxy.
         */
        public static IMovementMonitorCallback asInterface(android.os.IBinder binder) {
            if (binder == null) return null;

            android.os.IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof IMovementMonitorCallback) {
                return (IMovementMonitorCallback)iface;
            }

            return new Proxy(binder);
        }

        static final int TRANSACTION_onMovementMonitorState = 1;

        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel out_reply, int flags) throws android.os.RemoteException {
            // Codes 1 to 16777215 are the user call range and carry an interface token;
            // enforceInterface throws if the token names another descriptor. INTERFACE_TRANSACTION
            // lies outside this range and is answered below without the check.
            if (code >= 1 && code <= 16777215) data.enforceInterface(DESCRIPTOR);

            switch (code) {
                case TRANSACTION_onMovementMonitorState: {
                    int state = data.readInt();

                    this.onMovementMonitorState(state);

                    out_reply.writeNoException();
                    return true;
                }

                case INTERFACE_TRANSACTION: {
                    out_reply.writeString(DESCRIPTOR);
                    return true;
                }
            }

            return super.onTransact(code, data, out_reply, flags);
        }

        @Override public android.os.IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IMovementMonitorCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override public void onMovementMonitorState(int state) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);

                    // Flags 0 makes the call wait for the receiver to finish. readException then
                    // rethrows any exception the receiver wrote. The finally block recycles both
                    // parcels even when transact throws.
                    mRemote.transact(TRANSACTION_onMovementMonitorState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }


    class Default implements IMovementMonitorCallback {

        @Override public android.os.IBinder asBinder() {
            return null;
        }

        @Override public void onMovementMonitorState(int state) throws android.os.RemoteException {
        }
    }
}
