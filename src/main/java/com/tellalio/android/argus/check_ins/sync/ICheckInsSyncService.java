/*
 * Defines the binder contract for reading session, profile and check-in data from the sync service
 * and sending step pings to it, together with the marshalling for both ends of a call. Stub is the
 * service-side base: asInterface returns it directly for an in-process binder or wraps a remote
 * one in Proxy, and onTransact turns each transaction code into a call on the implementing
 * methods. Proxy writes arguments in the order Stub reads them, sends the matching code and
 * decodes the reply. _Parcel provides the null-aware object and list encoding both ends share.
 * Default answers every call with null, false or nothing.
 */
package com.tellalio.android.argus.check_ins.sync;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.JsonNodeParcelableObjectWrapper;

import java.util.List;

/**
 * Defines the interface to interact with the CheckInsSyncService through the CheckInsSyncServiceBinder.
 */
public interface ICheckInsSyncService extends IInterface {

    /**
     * Every Proxy call writes this as the interface token and Stub.onTransact checks it, so both
     * ends must use the identical string or enforceInterface rejects the call.
     */
    java.lang.String DESCRIPTOR = "com.tellalio.android.argus.check_ins.sync.ICheckInsSyncService";

    com.tellalio.android.argus.api.model.Session getSession() throws RemoteException;

    com.tellalio.android.argus.api.model.UserProfile getUserProfile() throws RemoteException;

    /**
     * Returns 'true' if the service completed its initial data load.
     */
    boolean initialDataLoadCompleted() throws RemoteException;

    /**
     * Each typed query variant sends the property name as a string followed by the value in its
     * own primitive encoding, so the matching Stub case must read the same type; the returned list
     * may be null.
     */
    List<com.tellalio.android.argus.api.model.CheckIn> queryCheckInsByStringProperty(
            java.lang.String property, java.lang.String value) throws RemoteException;

    List<com.tellalio.android.argus.api.model.CheckIn> queryCheckInsByFloatProperty(
            java.lang.String property, float value) throws RemoteException;

    List<com.tellalio.android.argus.api.model.CheckIn> queryCheckInsByDoubleProperty(
            java.lang.String property, double value) throws RemoteException;

    List<com.tellalio.android.argus.api.model.CheckIn> queryCheckInsByIntProperty(
            java.lang.String property, int value) throws RemoteException;

    List<com.tellalio.android.argus.api.model.CheckIn> queryCheckInsByLongProperty(
            java.lang.String property, long value) throws RemoteException;

    /**
     * Returns nothing, but the Proxy still waits for the reply so that a remote exception reaches
     * the caller.
     */
    void sendStepsPing(int pingType, long timestamp, long runLastTimestamp, double pingCargo) throws RemoteException;

    /**
     * The check-in is sent as a presence flag plus its parcel data, so a null checkIn arrives as
     * null on the service side.
     */
    JsonNodeParcelableObjectWrapper loadFragmentPropertyFromCache(
            com.tellalio.android.argus.api.model.CheckIn checkIn, java.lang.String key) throws RemoteException;

    JsonNodeParcelableObjectWrapper loadFragmentProperty(
            com.tellalio.android.argus.api.model.CheckIn checkIn, java.lang.String key) throws RemoteException;

   /**
    * Service-side base: a subclass supplies the interface methods and inherits asInterface and the
    * transaction dispatch.
    */
   abstract class Stub extends Binder implements ICheckInsSyncService {

        // Keep these assigned to distinct integers to prevent bugs
        static final int TRANSACTION_getSession = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getUserProfile = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_initialDataLoadCompleted = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_queryCheckInsByStringProperty = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_queryCheckInsByFloatProperty = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_queryCheckInsByDoubleProperty = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_queryCheckInsByIntProperty = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_queryCheckInsByLongProperty = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_sendStepsPing = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_loadFragmentPropertyFromCache = IBinder.FIRST_CALL_TRANSACTION + 9;
        /**
         * Codes run from FIRST_CALL_TRANSACTION + 0 to + 10; Proxy and onTransact both select by
         * these constants, so a renumbering must keep the two ends in step.
         */
        static final int TRANSACTION_loadFragmentProperty = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object itself when the binder belongs to this
         * process, and otherwise a Proxy that marshals each call.
         */
        public static ICheckInsSyncService asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            android.os.IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICheckInsSyncService))) {
                return ((ICheckInsSyncService) iin);
            }
            return new Proxy(binder);
        }

        /**
         * The stub is its own binder because it extends Binder.
         */
        public android.os.IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws
                RemoteException {
            // Only codes in the user call range carry the interface token; system codes such as
            // INTERFACE_TRANSACTION skip the check and are handled below or by the superclass.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query with DESCRIPTOR, so a caller can learn which
                    // interface this binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getSession: {
                    com.tellalio.android.argus.api.model.Session session = getSession();
                    // The status is written before the result because the Proxy calls
                    // readException before reading any value; if getSession throws, nothing has
                    // been written to reply yet.
                    reply.writeNoException();
                    // Flag 1 is the value of Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the
                    // object as a return value; a null session is written as a single 0.
                    _Parcel.writeTypedObject(reply, session, 1);
                    return true;
                }
                case TRANSACTION_getUserProfile: {
                    com.tellalio.android.argus.api.model.UserProfile userProfile = getUserProfile();
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, userProfile, 1);
                    return true;
                }
                case TRANSACTION_initialDataLoadCompleted: {
                    boolean result = initialDataLoadCompleted();
                    reply.writeNoException();
                    // Sent as 1 or 0; the Proxy reads any non-zero int as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryCheckInsByStringProperty: {
                    // Arguments are read in the order the Proxy wrote them: property name first,
                    // then value.
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    java.util.List<com.tellalio.android.argus.api.model.CheckIn> checkins = queryCheckInsByStringProperty(_arg0, _arg1);
                    reply.writeNoException();
                    // Writes the count and then each element with its presence flag, or -1 for a
                    // null list, the layout createTypedArrayList reads on the Proxy side.
                    _Parcel.writeTypedList(reply, checkins, 1);
                    return true;
                }
                case TRANSACTION_queryCheckInsByFloatProperty: {
                    java.lang.String _arg0 = data.readString();
                    float _arg1 = data.readFloat();
                    java.util.List<com.tellalio.android.argus.api.model.CheckIn> checkins = queryCheckInsByFloatProperty(_arg0, _arg1);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, checkins, 1);
                    return true;
                }
                case TRANSACTION_queryCheckInsByDoubleProperty: {
                    java.lang.String _arg0 = data.readString();
                    double _arg1 = data.readDouble();
                    java.util.List<com.tellalio.android.argus.api.model.CheckIn> checkins = queryCheckInsByDoubleProperty(_arg0, _arg1);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, checkins, 1);
                    return true;
                }
                case TRANSACTION_queryCheckInsByIntProperty: {
                    java.lang.String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    java.util.List<com.tellalio.android.argus.api.model.CheckIn> checkins = queryCheckInsByIntProperty(_arg0, _arg1);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, checkins, 1);
                    return true;
                }
                case TRANSACTION_queryCheckInsByLongProperty: {
                    java.lang.String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    java.util.List<com.tellalio.android.argus.api.model.CheckIn> checkins = queryCheckInsByLongProperty(_arg0, _arg1);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, checkins, 1);
                    return true;
                }
                case TRANSACTION_loadFragmentPropertyFromCache: {
                    com.tellalio.android.argus.api.model.CheckIn _arg0;
                    // The check-in arrives with the leading flag from writeTypedObject, so a 0
                    // flag gives a null argument.
                    _arg0 = _Parcel.readTypedObject(data, com.tellalio.android.argus.api.model.CheckIn.CREATOR);
                    java.lang.String _arg1 = data.readString();
                    JsonNodeParcelableObjectWrapper jsonNode = loadFragmentPropertyFromCache(_arg0, _arg1);
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, jsonNode, 1);
                    return true;
                }
                case TRANSACTION_loadFragmentProperty: {
                    com.tellalio.android.argus.api.model.CheckIn _arg0;
                    _arg0 = _Parcel.readTypedObject(data, com.tellalio.android.argus.api.model.CheckIn.CREATOR);
                    java.lang.String _arg1 = data.readString();
                    JsonNodeParcelableObjectWrapper jsonNode = loadFragmentProperty(_arg0, _arg1);
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, jsonNode, 1);
                    return true;
                }
                // Arguments are read as int, long, long, double, the order the Proxy writes them;
                // reading a different type or order would shift every later value. No result
                // follows the status.
                case TRANSACTION_sendStepsPing: {
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    long _arg2;
                    _arg2 = data.readLong();
                    double _arg3;
                    _arg3 = data.readDouble();
                    this.sendStepsPing(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not matched above, including unknown ones, go to Binder's own handling of the
            // remaining system codes.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side used when the binder lives in another process; it holds only the remote
         * binder and reaches the service through transact.
         */
        private static class Proxy implements ICheckInsSyncService {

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

            @Override
            public com.tellalio.android.argus.api.model.Session getSession() throws RemoteException {
                // Each call takes two parcels from the pool and recycles both in finally, so they
                // are returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous: transact blocks until the service has
                    // filled reply.
                    mRemote.transact(TRANSACTION_getSession, data, reply, 0);
                    // Throws the exception the service reported, if any, before a result is read.
                    reply.readException();
                    return _Parcel.readTypedObject(reply, com.tellalio.android.argus.api.model.Session.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public com.tellalio.android.argus.api.model.UserProfile getUserProfile() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getUserProfile, data, reply, 0);
                    reply.readException();
                    return _Parcel.readTypedObject(reply, com.tellalio.android.argus.api.model.UserProfile.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean initialDataLoadCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_initialDataLoadCompleted, data, reply, 0);
                    reply.readException();
                    // The int written by the Stub case as 1 or 0 becomes the boolean here.
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public java.util.List<com.tellalio.android.argus.api.model.CheckIn>
                queryCheckInsByStringProperty(java.lang.String propertyName, java.lang.String value) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written in the order the Stub case for this code reads them: name, then
                    // value.
                    data.writeString(propertyName);
                    data.writeString(value);
                    mRemote.transact(TRANSACTION_queryCheckInsByStringProperty, data, reply, 0);
                    reply.readException();
                    // Reads the count and elements written by _Parcel.writeTypedList; a -1 count
                    // gives null instead of a list.
                    return reply.createTypedArrayList(com.tellalio.android.argus.api.model.CheckIn.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public java.util.List<com.tellalio.android.argus.api.model.CheckIn>
                queryCheckInsByFloatProperty(java.lang.String propertyName, float value) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(propertyName);
                    data.writeFloat(value);
                    mRemote.transact(TRANSACTION_queryCheckInsByFloatProperty, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(com.tellalio.android.argus.api.model.CheckIn.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public java.util.List<com.tellalio.android.argus.api.model.CheckIn>
                queryCheckInsByDoubleProperty(java.lang.String propertyName, double value) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(propertyName);
                    data.writeDouble(value);
                    mRemote.transact(TRANSACTION_queryCheckInsByDoubleProperty, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(com.tellalio.android.argus.api.model.CheckIn.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public java.util.List<com.tellalio.android.argus.api.model.CheckIn>
            queryCheckInsByIntProperty(java.lang.String propertyName, int value) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(propertyName);
                    data.writeInt(value);
                    mRemote.transact(TRANSACTION_queryCheckInsByIntProperty, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(com.tellalio.android.argus.api.model.CheckIn.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public java.util.List<com.tellalio.android.argus.api.model.CheckIn>
            queryCheckInsByLongProperty(java.lang.String propertyName, long value) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(propertyName);
                    data.writeLong(value);
                    mRemote.transact(TRANSACTION_queryCheckInsByLongProperty, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(com.tellalio.android.argus.api.model.CheckIn.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendStepsPing(
                    int pingType, long timestamp, long runLastTimestamp, double pingCargo) throws
                    android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(pingType);
                    data.writeLong(timestamp);
                    data.writeLong(runLastTimestamp);
                    data.writeDouble(pingCargo);
                    mRemote.transact(TRANSACTION_sendStepsPing, data, reply, 0);
                    // The status is checked although no value is returned, so remote failures
                    // still reach the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public JsonNodeParcelableObjectWrapper
                    loadFragmentPropertyFromCache(
                            com.tellalio.android.argus.api.model.CheckIn
                            checkIn, java.lang.String key) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 because the check-in is an argument, not a return value; a null
                    // check-in is written as a single 0.
                    _Parcel.writeTypedObject(data, checkIn, 0);
                    data.writeString(key);
                    mRemote.transact(TRANSACTION_loadFragmentPropertyFromCache, data, reply, 0);
                    reply.readException();
                    return _Parcel.readTypedObject(reply, JsonNodeParcelableObjectWrapper.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public JsonNodeParcelableObjectWrapper
                    loadFragmentProperty(
                         com.tellalio.android.argus.api.model.CheckIn checkIn, java.lang.String key) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(data, checkIn, 0);
                    data.writeString(key);
                    mRemote.transact(TRANSACTION_loadFragmentProperty, data, reply, 0);
                    reply.readException();
                    // A 0 flag in the reply means the service returned null.
                    return _Parcel.readTypedObject(reply, JsonNodeParcelableObjectWrapper.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Implementation without behaviour: every query returns null or false, sendStepsPing does
     * nothing and asBinder returns null, so callers that need a binder cannot use it.
     */
    class Default implements ICheckInsSyncService {

        @Override
        public Session getSession() throws RemoteException {
            return null;
        }

        @Override
        public UserProfile getUserProfile() throws RemoteException {
            return null;
        }

        @Override
        public boolean initialDataLoadCompleted() throws RemoteException {
            return false;
        }

        @Override
        public List<CheckIn> queryCheckInsByStringProperty(String propertyName,
                String value) throws RemoteException {
            return null;
        }

        @Override
        public List<CheckIn> queryCheckInsByFloatProperty(String propertyName,
                float value) throws RemoteException {
            return null;
        }

        @Override
        public List<CheckIn> queryCheckInsByDoubleProperty(
                String propertyName, double value) throws RemoteException {
            return null;
        }

        @Override
        public List<CheckIn> queryCheckInsByIntProperty(String propertyName, int value) throws
                RemoteException {
            return null;
        }

        @Override
        public List<CheckIn> queryCheckInsByLongProperty(String propertyName,
                long value) throws RemoteException {
            return null;
        }

        @Override
        public void sendStepsPing(int pingType, long timestamp,
                long runLastTimestamp,
                double pingCargo) throws RemoteException {

        }

        @Override
        public JsonNodeParcelableObjectWrapper loadFragmentPropertyFromCache(
                CheckIn checkIn,
                String key) throws RemoteException {
            return null;
        }

        @Override
        public JsonNodeParcelableObjectWrapper loadFragmentProperty(
                CheckIn checkIn,
                String key) throws RemoteException {
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Null-aware encoding shared by Stub and Proxy: each object is preceded by an int flag, 1 when
     * present and 0 for null, so reader and writer must agree on this layout.
     */
    class _Parcel {

        /**
         * Reads the flag and calls the creator only when it is non-zero; each call must line up
         * with a writeTypedObject at the same position in the parcel.
         */
        private static <T> T readTypedObject(
                Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        private static <T extends Parcelable> void writeTypedObject(
                Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }

        /**
         * Example: a list of two check-ins writes 2, then 1 and the first check-in's data, then 1
         * and the second's; a null list writes only -1 and a null element writes 0.
         */
        private static <T extends Parcelable> void writeTypedList(
                Parcel parcel, List<T> val, int parcelableFlags) {
            if (val == null) {
                parcel.writeInt(-1);
            } else {
                int N = val.size();
                int i = 0;
                parcel.writeInt(N);
                while (i < N) {
                    writeTypedObject(parcel, val.get(i), parcelableFlags);
                    i++;
                }
            }
        }
    }
}
