/*
 * Forwards each binder interface call to the CheckInsSyncService given to the constructor and
 * returns its results unchanged, apart from the fragment-property calls. For those, a JsonNode
 * from the service is wrapped in a JsonNodeParcelableObjectWrapper so it can be passed back to the
 * caller, and a missing node comes back as null rather than a wrapper. The binder keeps no state
 * of its own beyond the service reference, so any caching or session handling happens in the
 * service.
 */
package com.tellalio.android.argus.check_ins.sync;

import android.os.RemoteException;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.JsonNodeParcelableObjectWrapper;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/**
 * Binder of {@link CheckInsSyncService}: in this process it hands out the service itself
 * ({@link #getService()}), other processes use the {@link ICheckInsSyncService} calls.
 */
public class CheckInsSyncServiceBinder extends ICheckInsSyncService.Stub {

    private static final String LOG_TAG = "CheckInsSyncServiceBinder";

    /**
     * Set once in the constructor; every method below reads through it.
     */
    private final CheckInsSyncService service;

    public CheckInsSyncServiceBinder(CheckInsSyncService service) {
        this.service = service;
    }

    public CheckInsSyncService getService() {
        return service;
    }

    @Override
    public Session getSession() {
        return service.getSession();
    }

    @Override
    public UserProfile getUserProfile() {
        return service.getUserProfile();
    }

    @Override
    public boolean initialDataLoadCompleted() {
        return service.initialDataLoadCompleted();
    }

    @Override
    public List<CheckIn> queryCheckInsByStringProperty(String property, String value) {
        // Each of the five typed query methods passes the property name and value straight to
        // queryCheckInsByPropertyAsList, keeping the primitive type of the value.
        return service.queryCheckInsByPropertyAsList(property, value);
    }

    @Override
    public List<CheckIn> queryCheckInsByFloatProperty(String property, float value) {
        return service.queryCheckInsByPropertyAsList(property, value);
    }

    @Override
    public List<CheckIn> queryCheckInsByDoubleProperty(String property, double value) {
        return service.queryCheckInsByPropertyAsList(property, value);
    }

    @Override
    public List<CheckIn> queryCheckInsByIntProperty(String property, int value) {
        return service.queryCheckInsByPropertyAsList(property, value);
    }

    @Override
    public List<CheckIn> queryCheckInsByLongProperty(String property, long value) {
        return service.queryCheckInsByPropertyAsList(property, value);
    }

    /** The steps ping: steps of the day, the day number, the measurement time and the zone offset. */
    @Override
    public void sendStepsPing(int pingType, long timestamp, long runLastTimestamp, double pingCargo) {
        service.sendStepsPing(pingType, timestamp, runLastTimestamp, pingCargo);
    }

    @Override
    public JsonNodeParcelableObjectWrapper loadFragmentPropertyFromCache(CheckIn checkIn, String key) {
        // Exceptions from the cache lookup are not caught here, so they reach the caller; only a
        // null node is mapped to a null result.
        JsonNode node = service.loadFragmentPropertyFromCache(checkIn, key);
        return node != null ? new JsonNodeParcelableObjectWrapper(node) : null;
    }

    /** Null when the property cannot be loaded. */
    @Override
    public JsonNodeParcelableObjectWrapper loadFragmentProperty(CheckIn checkIn, String key) throws RemoteException {
        // Any exception from the load is logged with the key and turned into null, so a failed
        // load looks to the caller like a property that is not there.
        try {
            JsonNode node = service.loadFragmentProperty(checkIn, key);
            return node != null ? new JsonNodeParcelableObjectWrapper(node) : null;
        } catch (Exception e) {
            Log.w(LOG_TAG, "Could not load fragment " + key, e);
            return null;
        }
    }
}
