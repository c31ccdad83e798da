/*
 * Keeps two sets of change listeners, strong and weak, and tells them about changed check-ins on
 * the main thread. A caller first takes a snapshot of the listeners with newLocalDispatchList,
 * then passes it with the check-ins to dispatchNotification. The add, remove and snapshot methods
 * share one lock, but the dispatch itself runs later without it.
 */
package com.tellalio.android.argus.check_ins.sync;

import android.os.Handler;
import android.os.Looper;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.db.ObjectDatabase;
import com.tellalio.android.argus.utils.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells the registered listeners about changes of the stored check-ins, on the main thread.
 * Listeners added with {@link #addWeakListener} (those of open cursors) are dropped once nothing
 * else holds them.
 */
public class CheckInsNotificationsService {

    private static final String LOG_TAG = "CheckInsNotificationsService";

    /**
     * Bound to the main looper, so listeners are called on the main thread whatever thread
     * dispatches.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn>> mListeners = new ArrayList<>();
    /**
     * Used as a weak set; the Boolean value carries no meaning. An entry vanishes once its
     * listener is garbage-collected.
     */
    private final Map<ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn>, Boolean> mWeakListeners = new WeakHashMap<>();

    public synchronized void addListener(ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> listener) {
        // Null is ignored, and a listener equal to one already present is not added twice.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeListener(ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> listener) {
        // Removes the listener from both sets, however it was added.
        mListeners.remove(listener);
        mWeakListeners.remove(listener);
    }

    public synchronized void addWeakListener(ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> listener) {
        if (listener != null) {
            mWeakListeners.put(listener, Boolean.TRUE);
        }
    }

    /** A copy of the current listeners, to be passed to {@link #dispatchNotification}. */
    public synchronized List<ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn>> newLocalDispatchList() {
        List<ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn>> list = new ArrayList<>(mListeners);
        // A listener held in both sets appears twice here and is called twice. The list also holds
        // weak listeners strongly until the dispatch finishes.
        list.addAll(mWeakListeners.keySet());
        return list;
    }

    /** Tells the given listeners about the check-ins; INSERT, UPDATE and DELETE map to added, changed, removed. */
    public void dispatchNotification(List<ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn>> listeners,
                                     Collection<? extends ICheckIn> checkIns, SyncAction action) {
        // Nothing is posted when there is no listener or no check-in.
        if (listeners.isEmpty() || checkIns.isEmpty()) {
            return;
        }
        // The check-ins are copied on the caller's thread, so later changes to the caller's
        // collection do not reach listeners. The copy is unmodifiable because every listener
        // shares it.
        final List<ICheckIn> items = Collections.unmodifiableList(new ArrayList<ICheckIn>(checkIns));
        mMainHandler.post(() -> {
            for (ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> listener : listeners) {
                try {
                    // Any other action calls nothing. A null action throws inside the try and is
                    // logged.
                    switch (action) {
                        case INSERT:
                            listener.onObjectsAdded(items);
                            break;
                        case UPDATE:
                            listener.onObjectsChanged(items);
                            break;
                        case DELETE:
                            listener.onObjectsRemoved(items);
                            break;
                    }
                } catch (Throwable t) {
                    // Each listener's failure is caught separately, so the remaining listeners are
                    // still called.
                    Log.e(LOG_TAG, "Listener failed on " + action, t);
                }
            }
        });
    }
}
