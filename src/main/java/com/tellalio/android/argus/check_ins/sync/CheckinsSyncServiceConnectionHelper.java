/*
 * Binds to CheckInsSyncService through the application context and hands the local service object
 * and its binder to callers once the connection is up. Callers register through the callback
 * connect, the Single-returning connect, or setOnServiceReadyListener. Waiting listeners sit in a
 * list that onServiceConnected notifies once and then clears. When the cached service is already
 * set, both connect variants answer at once. unbindService drops waiting listeners and cached
 * references, and a disconnect clears the cache and binds again.
 */
package com.tellalio.android.argus.check_ins.sync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Pair;

import com.tellalio.android.argus.utils.Log;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class CheckinsSyncServiceConnectionHelper {

    private static final String LOG_TAG = "TAG";

    /**
     * Called with the service instance and the same binder object typed as the binder interface.
     */
    public interface OnServiceReadyListener {
        void onServiceReady(CheckInsSyncService service, ICheckInsSyncService binder);
    }

    private final Context context;
    /**
     * Set from the binder in onServiceConnected and null before that or after a disconnect or
     * unbind; a non-null value is what makes connect answer synchronously.
     */
    private CheckInsSyncService mCheckInsSyncService;
    private CheckInsSyncServiceBinder mSyncServiceBinder;
    private ServiceConnection mServiceConnection;

    /**
     * Listeners waiting for the next connection; the clear after dispatch means each is notified
     * at most once.
     */
    private List<OnServiceReadyListener> listeners = new ArrayList<>();

    public CheckinsSyncServiceConnectionHelper(Context context) {
        this.context = context;
        this.mServiceConnection = new ServiceConnectionImplementation();
    }

    /**
     * Each call made while not connected queues its listener and calls bindService again, so two
     * early callers both request a bind.
     */
    public void connect(OnServiceReadyListener listener){
        if (mCheckInsSyncService != null) {
            listener.onServiceReady(mCheckInsSyncService, mSyncServiceBinder);
        } else {
            listeners.add(listener);
            bindService();
        }
    }

    public Single<Pair<CheckInsSyncService, ICheckInsSyncService>> connect() {
        if (mCheckInsSyncService != null) {
            return Single.just(Pair.create(mCheckInsSyncService, mSyncServiceBinder));
        } else {
            // Deferred until subscription; disposing before the connection arrives removes the
            // listener from the waiting list, so it is not invoked later.
            return Single.create(emitter -> {
                OnServiceReadyListener listener = (service, binder) ->
                        emitter.onSuccess(Pair.create(service, binder));
                emitter.setCancellable(() -> listeners.remove(listener));
                connect(listener);
            });
        }
    }

    /**
     * Only queues the listener: unlike connect it neither binds nor fires when already connected,
     * so it waits for the next onServiceConnected.
     */
    public void setOnServiceReadyListener( OnServiceReadyListener listener) {
        listeners.add(listener);
    }

    /**
     * Bind and unbind both go through the application context, so the two calls refer to the same
     * binding.
     */
    public void bindService() {
        Context applicationContext = context.getApplicationContext();
        applicationContext.bindService(new Intent(context,
                CheckInsSyncService.class), mServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT |
                Context.BIND_IMPORTANT);
    }

    public void unbindService() {
        // Clearing first means a connection arriving after the unbind notifies none of the earlier
        // callers.
        listeners.clear();
        context.getApplicationContext().unbindService(mServiceConnection);
        mCheckInsSyncService = null;
        mSyncServiceBinder = null;
    }

    private class ServiceConnectionImplementation implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceConnected(ComponentName, IBinder)");
            if (mServiceConnection != null) {
                // The cast relies on the service returning a CheckInsSyncServiceBinder in this
                // process; a binder of another type would throw ClassCastException here.
                mSyncServiceBinder = (CheckInsSyncServiceBinder) binder;
                mCheckInsSyncService = mSyncServiceBinder.getService();
                // Iterating a copy lets a listener call connect or setOnServiceReadyListener
                // during dispatch without a ConcurrentModificationException; listeners added that
                // way are removed by the clear below.
                for (OnServiceReadyListener listener : new ArrayList<>(listeners)) {
                    listener.onServiceReady(mCheckInsSyncService, mSyncServiceBinder);
                }
                listeners.clear();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceDisconnected(ComponentName)");
            mSyncServiceBinder = null;
            mCheckInsSyncService = null;
            // Binds again after losing the connection; listeners still queued are served by the
            // next onServiceConnected.
            if (mServiceConnection != null) {
                bindService();
            }
        }
    }

}
