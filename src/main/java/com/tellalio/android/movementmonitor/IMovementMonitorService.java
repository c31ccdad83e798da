/*
 * Defines the Binder interface of a movement monitor service. Callers use it to register state
 * callbacks, read or write a MovementMonitorConfig, retry, switch tracking on or off, and pause
 * tracking for a number of seconds. They also use it to query locations, steps, events, data or
 * cumulative steps between a start and end value. Proxy writes the interface token and the
 * arguments into a parcel, and the remote Stub.onTransact reads them back in the same order before
 * calling the subclass. Query replies carry only the exception status, so results can come back
 * only through the callback passed in.
 */
package com.tellalio.android.movementmonitor;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import com.tellalio.android.movementmonitor.callback.ICumulativeStepsCallback;
import com.tellalio.android.movementmonitor.callback.IDataCallback;
import com.tellalio.android.movementmonitor.callback.IEventsCallback;
import com.tellalio.android.movementmonitor.callback.ILocationsCallback;
import com.tellalio.android.movementmonitor.callback.IStepsCallback;

public interface IMovementMonitorService extends android.os.IInterface {
    static final String DESCRIPTOR = "com.tellalio.android.movementmonitor.IMovementMonitorService";

    void register(IMovementMonitorCallback cb) throws android.os.RemoteException;
    void unregister(IMovementMonitorCallback cb) throws android.os.RemoteException;
    void setConfig(MovementMonitorConfig config) throws android.os.RemoteException;
    MovementMonitorConfig getConfig() throws android.os.RemoteException;
    void retry() throws android.os.RemoteException;
    void enableTracker(boolean enabled) throws android.os.RemoteException;
    void pauseTracking(long seconds) throws android.os.RemoteException;
    void queryLocations(long start, long end, ILocationsCallback cb) throws android.os.RemoteException;
    void querySteps(long start, long end, IStepsCallback cb) throws android.os.RemoteException;
    void queryEvents(long start, long end, IEventsCallback cb) throws android.os.RemoteException;
    void queryData(long start, long end, IDataCallback cb) throws android.os.RemoteException;
    void queryCumulativeSteps(long start, long end, ICumulativeStepsCallback cb) throws android.os.RemoteException;

    /**
     * Encodes a nullable Parcelable: a leading int of 0 means null, and any other value means the
     * object's fields follow.
     */
    static class _Parcel
    {
        /**
         * Reads the marker first and lets creator read the object only when the marker is nonzero;
         * for example, a parcel holding just 0 yields null after four bytes.
         */
        private static <T> T readTypedObject(Parcel in, Parcelable.Creator<T> creator) {
            return 0 != in.readInt() ? creator.createFromParcel(in) : null;
        }

        /**
         * Writes 1 followed by the object, or a lone 0 for null, which is the layout
         * readTypedObject expects; the flags go to writeToParcel unchanged.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel out,
                T parcelable, int parcelableFlags) {
            if (parcelable != null) {
                out.writeInt(1);
                parcelable.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }
    }

    abstract static class Stub extends android.os.Binder implements IMovementMonitorService {
        // Construct the stub and attach it to the interface.
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder owned by this process returns its own Stub through
         * queryLocalInterface. Any other binder is wrapped in a Proxy that marshals each call.
         */
        public static IMovementMonitorService asInterface(android.os.IBinder binder) {
            if (binder == null) return null;

            android.os.IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof IMovementMonitorService) {
                return (IMovementMonitorService)iface;
            }

            return new IMovementMonitorService.Stub.Proxy(binder);
        }

        /**
         * Codes run from FIRST_CALL_TRANSACTION (1) up to 12 in declaration order. Proxy and Stub
         * must agree on each number, so inserting a method in the middle shifts every later code
         * for peers built with the old numbering.
         */
        static final int TRANSACTION_register = Binder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregister = android.os.Binder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setConfig = android.os.Binder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getConfig = android.os.Binder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_retry = android.os.Binder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_enableTracker = android.os.Binder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_pauseTracking = android.os.Binder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_queryLocations = android.os.Binder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_querySteps = android.os.Binder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_queryEvents = android.os.Binder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_queryData = android.os.Binder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_queryCumulativeSteps = android.os.Binder.FIRST_CALL_TRANSACTION + 11;

        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel out_reply, int flags) throws android.os.RemoteException {
            // All twelve codes above fall in the user range 1 to 16777215, so the caller's token
            // must match DESCRIPTOR before any argument is read.
            if (code >= 1 && code <= 16777215) data.enforceInterface(DESCRIPTOR);

            switch (code) {
                case TRANSACTION_register: {
                    // A null binder in the parcel becomes a null cb, since asInterface returns
                    // null for it, and register receives that null.
                    IMovementMonitorCallback cb = IMovementMonitorCallback.Stub.asInterface(data.readStrongBinder());
                    register(cb);
                    out_reply.writeNoException();
                    return true;
                }

                case TRANSACTION_unregister: {
                    IMovementMonitorCallback cb = IMovementMonitorCallback.Stub.asInterface(data.readStrongBinder());
                    unregister(cb);
                    out_reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setConfig: {
                    // A leading 0 in the parcel gives a null config, which setConfig receives as
                    // is.
                    MovementMonitorConfig config = _Parcel.readTypedObject(data,
                            MovementMonitorConfig.CREATOR);
                    setConfig(config);
                    out_reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getConfig: {
                    MovementMonitorConfig _result = getConfig();
                    // The no-exception header must come before the result, because the proxy's
                    // readException consumes it before readTypedObject reads the marker; a null
                    // result is sent as a lone 0.
                    out_reply.writeNoException();
                    _Parcel.writeTypedObject(out_reply, _result,
                            Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                case TRANSACTION_retry: {
                    retry();
                    out_reply.writeNoException();
                    return true;
                }

                case TRANSACTION_enableTracker: {
                    // Any nonzero int counts as true, which matches the 1 or 0 the proxy writes.
                    boolean _arg0 = data.readInt() != 0;
                    enableTracker(_arg0);
                    out_reply.writeNoException();
                    return true;
                }

                case TRANSACTION_pauseTracking: {
                    // The value is passed on unchecked, so zero or negative seconds reach
                    // pauseTracking unchanged.
                    long seconds = data.readLong();
                    pauseTracking(seconds);
                    out_reply.writeNoException();
                    return true;
                }

                case TRANSACTION_queryLocations: {
                    // start is read before end, the order the proxy writes them; swapping these
                    // reads would swap the range bounds.
                    long start = data.readLong();
                    long end = data.readLong();
                    ILocationsCallback cb = ILocationsCallback.Stub.asInterface(data.readStrongBinder());
                    queryLocations(start, end, cb);
                    // Nothing but the header goes into the reply; query output has to travel
                    // through cb.
                    out_reply.writeNoException();
                    return true;
                }

                case TRANSACTION_querySteps: {
                    long start = data.readLong();
                    long end = data.readLong();
                    // Same layout as queryLocations: start, end, then the callback binder.
                    IStepsCallback cb = IStepsCallback.Stub.asInterface(data.readStrongBinder());
                    querySteps(start, end, cb);
                    out_reply.writeNoException();
                    return true;
                }

                case TRANSACTION_queryEvents: {
                    long start = data.readLong();
                    long end = data.readLong();
                    // Same start, end, callback layout as the other queries.
                    IEventsCallback cb = IEventsCallback.Stub.asInterface(data.readStrongBinder());
                    queryEvents(start, end, cb);
                    out_reply.writeNoException();
                    return true;
                }

                case TRANSACTION_queryData: {
                    long start = data.readLong();
                    long end = data.readLong();
                    // Same start, end, callback layout as the other queries.
                    IDataCallback cb = IDataCallback.Stub.asInterface(data.readStrongBinder());
                    queryData(start, end, cb);
                    out_reply.writeNoException();
                    return true;
                }

                case TRANSACTION_queryCumulativeSteps: {
                    long start = data.readLong();
                    long end = data.readLong();
                    // Same start, end, callback layout as the other queries.
                    ICumulativeStepsCallback cb = ICumulativeStepsCallback.Stub.asInterface(data.readStrongBinder());
                    queryCumulativeSteps(start, end, cb);
                    out_reply.writeNoException();
                    return true;
                }

                case INTERFACE_TRANSACTION: {
                    // Replies with DESCRIPTOR so the caller can learn which interface this binder
                    // implements.
                    out_reply.writeString(DESCRIPTOR);
                    return true;
                }
            }

            // Codes not matched above go to Binder.onTransact, which handles system codes and
            // returns false for the rest.
            return super.onTransact(code, data, out_reply, flags);
        }

        @Override public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Sends each call to mRemote and blocks until it returns. Every method takes two pooled
         * parcels and recycles them in finally, so they return to the pool even when transact or
         * readException throws.
         */
        private static class Proxy implements IMovementMonitorService {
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

            @Override public void register(IMovementMonitorCallback cb) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes cb's binder, or a null binder when cb is null, which the stub reads
                    // back as a null callback.
                    data.writeStrongInterface(cb);

                    mRemote.transact(TRANSACTION_register, data, reply, 0);
                    // Rethrows here any exception the service wrote in place of the no-exception
                    // header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void unregister(IMovementMonitorCallback cb) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(cb);

                    mRemote.transact(TRANSACTION_unregister, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void setConfig(MovementMonitorConfig config) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 writes the config as an argument; a null config becomes a lone 0
                    // marker.
                    _Parcel.writeTypedObject(data, config, 0);

                    mRemote.transact(TRANSACTION_setConfig, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public MovementMonitorConfig getConfig() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getConfig, data, reply, 0);
                    // Must run before reading the result: it consumes the header the stub writes
                    // first, and it throws instead of returning if the service failed.
                    reply.readException();
                    // Yields null when the service sent a 0 marker, that is, when its getConfig
                    // returned null.
                    return _Parcel.readTypedObject(reply, MovementMonitorConfig.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void retry() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    // Only the token is sent; the stub reads no arguments for this code.
                    data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(TRANSACTION_retry, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void enableTracker(boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean travels as int 1 or 0.
                    data.writeInt(enabled ? 1 : 0);

                    mRemote.transact(TRANSACTION_enableTracker, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void pauseTracking(long seconds) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeLong(seconds);
                    mRemote.transact(TRANSACTION_pauseTracking, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void queryLocations(long start, long end, ILocationsCallback cb) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // The order start, end, cb must match the reads in onTransact, because a
                    // parcel carries no field names.
                    data.writeLong(start);
                    data.writeLong(end);
                    data.writeStrongInterface(cb);
                    mRemote.transact(TRANSACTION_queryLocations, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void querySteps(long start, long end, IStepsCallback cb) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeLong(start);
                    data.writeLong(end);
                    // Same start, end, callback order that the stub's case for this code reads.
                    data.writeStrongInterface(cb);
                    mRemote.transact(TRANSACTION_querySteps, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void queryEvents(long start, long end, IEventsCallback cb) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeLong(start);
                    data.writeLong(end);
                    // Same start, end, callback order that the stub's case for this code reads.
                    data.writeStrongInterface(cb);
                    mRemote.transact(TRANSACTION_queryEvents, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void queryData(long start, long end, IDataCallback cb) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeLong(start);
                    data.writeLong(end);
                    // Same start, end, callback order that the stub's case for this code reads.
                    data.writeStrongInterface(cb);
                    mRemote.transact(TRANSACTION_queryData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void queryCumulativeSteps(long start, long end, ICumulativeStepsCallback cb) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeLong(start);
                    data.writeLong(end);
                    // Same start, end, callback order that the stub's case for this code reads.
                    data.writeStrongInterface(cb);
                    mRemote.transact(TRANSACTION_queryCumulativeSteps, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation: each void method returns at once, while getConfig and asBinder return
     * null, so no binder backs it.
     */
    class Default implements IMovementMonitorService  {

        @Override public android.os.IBinder asBinder() {
            return null;
        }

        @Override public void register(IMovementMonitorCallback cb) throws android.os.RemoteException {
        }

        @Override public void unregister(IMovementMonitorCallback cb) throws android.os.RemoteException {
        }

        @Override public void setConfig(MovementMonitorConfig config) throws android.os.RemoteException {
        }

        /**
         * Always returns null, so callers must handle a missing config.
         */
        @Override public MovementMonitorConfig getConfig() throws android.os.RemoteException {
            return null;
        }

        @Override public void retry() throws android.os.RemoteException {

        }

        @Override public void enableTracker(boolean enabled) throws android.os.RemoteException {

        }

        @Override public void pauseTracking(long seconds) throws android.os.RemoteException {

        }

        /**
         * Ignores the range and never calls cb, so the caller gets no result through it.
         */
        @Override public void queryLocations(long start, long end, ILocationsCallback cb) throws android.os.RemoteException {
        }

        @Override public void querySteps(long start, long end, IStepsCallback cb) throws android.os.RemoteException {
        }

        @Override public void queryEvents(long start, long end, IEventsCallback cb) throws android.os.RemoteException {
        }

        @Override public void queryData(long start, long end, IDataCallback cb) throws android.os.RemoteException {
        }

        /**
         * Like the other queries here, leaves cb uncalled.
         */
        @Override public void queryCumulativeSteps(long start, long end, ICumulativeStepsCallback cb) throws android.os.RemoteException {
        }
    }
}
