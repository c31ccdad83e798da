/*
 * Turns connectivity broadcasts into Observer notifications, with observers registered through
 * static methods on one shared Observable. Each broadcast re-checks whether the active network has
 * internet capability and publishes that Boolean, even when it has not changed. isOnline can also
 * be asked directly, using the application context.
 */
package com.tellalio.android.argus.utils.reachability;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.tellalio.android.argus.utils.AppContextProvider;

import java.util.Observable;
import java.util.Observer;

/**
 * Receives connectivity changes and tells its observers whether the internet is reachable. The
 * value passed to observers is a Boolean.
 */
public class InternetReachabilityManager extends BroadcastReceiver {

    /**
     * Static, so it is shared by every receiver instance and by the static add and delete methods.
     */
    private static final ReachabilityObservable OBSERVABLE = new ReachabilityObservable();

    @Override
    public void onReceive(Context context, Intent intent) {
        OBSERVABLE.publish(isOnline(context));
    }

    public static void addObserver(Observer observer) {
        OBSERVABLE.addObserver(observer);
    }

    public static void deleteObserver(Observer observer) {
        OBSERVABLE.deleteObserver(observer);
    }

    public static boolean isOnline() {
        return isOnline(AppContextProvider.getContext());
    }

    /** True when the active network has internet access. */
    private static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Missing capabilities count as offline.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private static final class ReachabilityObservable extends Observable {
        void publish(boolean online) {
            // Observable notifies only after setChanged, so without this line observers would
            // never hear of a broadcast.
            setChanged();
            notifyObservers(online);
        }
    }
}
